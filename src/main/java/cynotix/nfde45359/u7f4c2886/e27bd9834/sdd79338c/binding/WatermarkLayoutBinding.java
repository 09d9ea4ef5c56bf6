/*
 * Binds the watermark layout: a FrameLayout root containing a WatermarkView. bind finds the
 * watermark child by id and throws with that id's resource name if it is absent. It exposes the
 * root twice, through getRoot and through the watermarkLayout field.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.WatermarkView;

public final class WatermarkLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final WatermarkView watermark;

    public final FrameLayout watermarkLayout;

    private WatermarkLayoutBinding(FrameLayout rootView,
                                   WatermarkView watermark,
                                   FrameLayout watermarkLayout) {
        this.rootView = rootView;
        this.watermark = watermark;
        this.watermarkLayout = watermarkLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WatermarkLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WatermarkLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onfido_watermark_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one child to find, a direct check and throw does the work that the labeled block
     * does in the bindings with several children.
     */
    public static WatermarkLayoutBinding bind(View rootView) {
        int id = R.id.watermark;
        WatermarkView watermark = ViewBindings.findChildViewById(rootView, id);
        if (watermark == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringLookup.get("10313").concat(missingId));
        }

        // The root view itself is the watermark layout.
        FrameLayout watermarkLayout = (FrameLayout) rootView;

        // watermarkLayout and getRoot return the same object. The cast throws ClassCastException
        // if the given root is not a FrameLayout.
        return new WatermarkLayoutBinding((FrameLayout) rootView, watermark, watermarkLayout);
    }
}
