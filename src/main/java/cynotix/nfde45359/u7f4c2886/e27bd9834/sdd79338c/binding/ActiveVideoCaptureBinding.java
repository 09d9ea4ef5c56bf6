/*
 * Gives typed, ready-found references to one inflated layout's toolbar, camera preview, face
 * alignment and feedback views, head-turn guidance views and debugging views, so callers never
 * search by id themselves. The inflate methods build the view tree, optionally attach it to a
 * parent, then pass the root to bind. bind looks up every required child in a fixed order and
 * builds the holder only when all nine are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;
import com.mobile.client.android.core.features.verification.flow.core.avc.core.camera.view.FaceRectDebuggingView;
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewView2;
import com.sample.module.client.sdk.core.capture.ui.sdk.feature.sdk.feedback.views.FeedbackView;
import com.sample.module.client.sdk.core.capture.ui.sdk.feature.sdk.feedback.views.FaceAlignmentView;
import com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.guidance.HeadTurnGuidanceView;
import com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.guidance.InstructionOverlayView;

/**
 * Every field is final and set only by the private constructor, so instances come only from bind
 * and never hold a null child view.
 */
public final class ActiveVideoCaptureBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final Toolbar avcCaptureToolbar;
    public final FaceAlignmentView faceAlignmentView;
    public final FaceRectDebuggingView faceRectDebuggingView;
    public final TextView faceYawAngleDebuggingView;
    public final FeedbackView feedbackLabelView;
    public final InstructionOverlayView headTurnCompletedView;
    public final HeadTurnGuidanceView headTurnGuidanceView;
    public final FrameLayout previewContainer;
    public final PreviewView2 previewView;

    /**
     * Does no null checks of its own; it relies on bind having already checked every argument.
     */
    private ActiveVideoCaptureBinding(ConstraintLayout rootView, Toolbar avcCaptureToolbar, FaceAlignmentView faceAlignmentView, FaceRectDebuggingView faceRectDebuggingView, TextView faceYawAngleDebuggingView, FeedbackView feedbackLabelView, InstructionOverlayView headTurnCompletedView, HeadTurnGuidanceView headTurnGuidanceView, FrameLayout previewContainer, PreviewView2 previewView) {
        this.rootView = rootView;
        this.avcCaptureToolbar = avcCaptureToolbar;
        this.faceAlignmentView = faceAlignmentView;
        this.faceRectDebuggingView = faceRectDebuggingView;
        this.faceYawAngleDebuggingView = faceYawAngleDebuggingView;
        this.feedbackLabelView = feedbackLabelView;
        this.headTurnCompletedView = headTurnCompletedView;
        this.headTurnGuidanceView = headTurnGuidanceView;
        this.previewContainer = previewContainer;
        this.previewView = previewView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the view is not attached and gets no layout params from a parent.
     */
    public static ActiveVideoCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActiveVideoCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false because inflating with true would return the
        // parent rather than the layout root. The parent is still passed so its layout params
        // apply to the new root.
        View view = inflater.inflate(R.layout.onfido_fragment_active_video_capture, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActiveVideoCaptureBinding bind(View view) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = R.id.avcCaptureToolbar;
        Toolbar avcCaptureToolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (avcCaptureToolbar != null) {
            id = R.id.faceAlignmentView;
            FaceAlignmentView faceAlignmentView = (FaceAlignmentView) ViewBindings.findChildViewById(view, id);
            if (faceAlignmentView != null) {
                id = R.id.faceRectDebuggingView;
                FaceRectDebuggingView faceRectDebuggingView = (FaceRectDebuggingView) ViewBindings.findChildViewById(view, id);
                if (faceRectDebuggingView != null) {
                    id = R.id.faceYawAngleDebuggingView;
                    TextView faceYawAngleDebuggingView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (faceYawAngleDebuggingView != null) {
                        id = R.id.feedbackLabelView;
                        FeedbackView feedbackLabelView = (FeedbackView) ViewBindings.findChildViewById(view, id);
                        if (feedbackLabelView != null) {
                            id = R.id.headTurnCompletedView;
                            InstructionOverlayView headTurnCompletedView = (InstructionOverlayView) ViewBindings.findChildViewById(view, id);
                            if (headTurnCompletedView != null) {
                                id = R.id.headTurnGuidanceView;
                                HeadTurnGuidanceView headTurnGuidanceView = (HeadTurnGuidanceView) ViewBindings.findChildViewById(view, id);
                                if (headTurnGuidanceView != null) {
                                    id = R.id.previewContainer;
                                    FrameLayout previewContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (previewContainer != null) {
                                        id = R.id.previewView;
                                        PreviewView2 previewView = (PreviewView2) ViewBindings.findChildViewById(view, id);
                                        if (previewView != null) {
                                            // The root view is cast to ConstraintLayout, so
                                            // binding a view tree with another root type throws
                                            // ClassCastException here rather than the
                                            // NullPointerException below.
                                            return new ActiveVideoCaptureBinding((ConstraintLayout) view, avcCaptureToolbar, faceAlignmentView, faceRectDebuggingView, faceYawAngleDebuggingView, feedbackLabelView, headTurnCompletedView, headTurnGuidanceView, previewContainer, previewView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message is a decoded prefix followed by
        // the full resource name of the last id tried. For example, if previewContainer is
        // missing, id is R.id.previewContainer and the text ends with that id's package-qualified
        // name.
        throw new NullPointerException(StringDecoder.lookupSecureString("10209").concat(view.getResources().getResourceName(id)));
    }
}
