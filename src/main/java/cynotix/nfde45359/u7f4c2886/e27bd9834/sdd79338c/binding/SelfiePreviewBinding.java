package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sdk.flow.base.R;
import com.quanenix.android.sdk.capture.validation.LiveValidationBubble;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

/**
 * Binds the selfie confirmation layout: the picture, its header or error bubble, and the upload and retake buttons.
 */
public final class SelfiePreviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LiveValidationBubble captureValidationBubble;
    public final ActionButton forceRetakePhotoButton;
    public final TextView headerText;
    public final ImageView previewImageView;
    public final ActionButton retakePhotoButton;
    public final ActionButton uploadPhotoButton;

    private SelfiePreviewBinding(LinearLayout rootView, LiveValidationBubble captureValidationBubble,
                                 ActionButton forceRetakePhotoButton, TextView headerText, ImageView previewImageView,
                                 ActionButton retakePhotoButton, ActionButton uploadPhotoButton) {
        this.rootView = rootView;
        this.captureValidationBubble = captureValidationBubble;
        this.forceRetakePhotoButton = forceRetakePhotoButton;
        this.headerText = headerText;
        this.previewImageView = previewImageView;
        this.retakePhotoButton = retakePhotoButton;
        this.uploadPhotoButton = uploadPhotoButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelfiePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.identity_fragment_selfie_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelfiePreviewBinding bind(View rootView) {
        int[] ids = {R.id.captureValidationBubble, R.id.forceRetakePhotoButton, R.id.headerText, R.id.previewImageView,
            R.id.retakePhotoButton, R.id.uploadPhotoButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException(rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new SelfiePreviewBinding((LinearLayout) rootView, (LiveValidationBubble) views[0], (ActionButton) views[1],
            (TextView) views[2], (ImageView) views[3], (ActionButton) views[4], (ActionButton) views[5]);
    }
}
