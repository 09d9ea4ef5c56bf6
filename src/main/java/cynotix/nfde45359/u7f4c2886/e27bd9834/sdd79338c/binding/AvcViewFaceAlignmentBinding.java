/*
 * Binds a layout whose content is inflated straight into an existing parent instead of into a new
 * root. The parent then serves as the binding's root, alongside the watermark view found inside
 * it. inflate requires a non-null parent. bind throws if the watermark is absent.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.WatermarkView;

public final class AvcViewFaceAlignmentBinding implements ViewBinding {
    private final View rootView;
    public final WatermarkView watermark;

    private AvcViewFaceAlignmentBinding(View rootView, WatermarkView watermark) {
        this.rootView = rootView;
        this.watermark = watermark;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * No single-argument inflate exists here because the content must always go into a parent.
     */
    public static AvcViewFaceAlignmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.onfido_avc_view_face_alignment, parent);
            // The two-argument inflate with a non-null root attaches the content and returns the
            // parent. That is why the parent, not a new view, is bound and becomes getRoot.
            return bind(parent);
        }
        // A null parent fails here, before anything is inflated.
        throw new NullPointerException(StringDecoder.lookupSecureString("10267"));
    }

    public static AvcViewFaceAlignmentBinding bind(View view) {
        WatermarkView watermarkView = (WatermarkView) ViewBindings.findChildViewById(view, R.id.watermark);
        if (watermarkView == null) {
            throw new NullPointerException(StringDecoder.lookupSecureString("10266").concat(view.getResources().getResourceName(R.id.watermark)));
        }
        // The root is kept as a plain View with no cast, so any parent type can hold this content.
        return new AvcViewFaceAlignmentBinding(view, watermarkView);
    }
}
