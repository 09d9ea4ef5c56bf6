/*
 * Binds the activity layout: a FrameLayout root holding a fragment container, a loading overlay
 * and a toolbar. Either inflate overload builds the layout detached, attaches it only on request,
 * and passes the root to bind. bind looks up each child by id and throws if any is absent, so a
 * returned binding never has a null field.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class OnfidoActivityBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FragmentContainerView flContent;

    public final RelativeLayout loadingView;

    public final Toolbar toolbar;

    private OnfidoActivityBinding(FrameLayout rootView,
                                  FragmentContainerView flContent,
                                  RelativeLayout loadingView,
                                  Toolbar toolbar) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OnfidoActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false returns the layout's own root rather than the parent, which is
     * what bind needs. A true attachToParent with a null parent throws NullPointerException from
     * addView.
     */
    public static OnfidoActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onfido_activity_onfido, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnfidoActivityBinding bind(View rootView) {
        // On a missing child view, id holds the resource id that was not found.
        int id;
        // Each failed lookup breaks out of the labeled block to one shared error path; only a
        // complete set of three children reaches the return inside it.
        missingId: {
            id = R.id.fl_content;
            FragmentContainerView flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new OnfidoActivityBinding((FrameLayout) rootView, flContent, loadingView,
                    toolbar);
        }
        // id still holds the lookup that failed, for example the toolbar id when only that child
        // is missing. Its resource name is appended to the looked-up message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.get("10234").concat(missingId));
    }
}
