/*
 * Gives a typed reference to a layout whose root is a FrameLayout holding one ImageView with id
 * icon. inflate builds the layout, optionally adds it to a parent and hands the root to bind. bind
 * throws a NullPointerException naming the id when the icon is absent.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class CircularImageViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView icon;

    private CircularImageViewBinding(FrameLayout rootView, ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static CircularImageViewBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static CircularImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the FrameLayout root itself,
        // then attaches manually only on request.
        View view = inflater.inflate(R.layout.onfido_circular_imageview, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw a NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static CircularImageViewBinding bind(View view) {
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView == null) {
            // The message ends with the icon id's full resource name, so a layout missing the icon
            // is named in the error.
            throw new NullPointerException(StringDecoder.lookupSecureString("10157").concat(view.getResources().getResourceName(R.id.icon)));
        }
        // The root cast requires a FrameLayout, so a different root type throws
        // ClassCastException.
        return new CircularImageViewBinding((FrameLayout) view, imageView);
    }
}
