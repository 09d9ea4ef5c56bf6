/*
 * Binds the video view layout: a FrameLayout root holding a play ImageButton and a TextureView for
 * the video. inflate builds the layout detached and attaches it to the parent only on request.
 * bind then resolves both children by id and throws with the missing id's resource name when
 * either is absent.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class ScalableVideoViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageButton play;

    public final TextureView videoView;

    private ScalableVideoViewBinding(FrameLayout rootView,
                                     ImageButton play,
                                     TextureView videoView) {
        this.rootView = rootView;
        this.play = play;
        this.videoView = videoView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the result is a detached root that the caller must add to
     * a view tree.
     */
    public static ScalableVideoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScalableVideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onfido_scalable_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run play first, then videoView, so when both are missing the error names play. The
     * cast at the return throws ClassCastException if the root is not a FrameLayout.
     */
    public static ScalableVideoViewBinding bind(View rootView) {
        // On a missing child view, id holds the resource id that was not found.
        int id;
        missingId: {
            id = R.id.play;
            ImageButton play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.videoView;
            TextureView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new ScalableVideoViewBinding((FrameLayout) rootView, play, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.get("10219").concat(missingId));
    }
}
