/*
 * Binds a layout whose root is itself a FragmentContainerView with no child lookups. inflate loads
 * it detached, attaches it only on request, and passes the root to bind. bind rejects null and
 * stores the same view as both root and container.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class FragmentContainerBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView container;

  private FragmentContainerBinding(FragmentContainerView rootView, FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is never null here, so the null check in bind matters only to direct
    // callers.
    return bind(root);
  }

  public static FragmentContainerBinding bind(View rootView) {
    if (rootView == null) {
      // Without child lookups there is no id to report, so a null root gets a looked-up message
      // alone.
      throw new NullPointerException(StringLookup.lookupSecureString("10213"));
    }


    // container and rootView are the same instance; a root of another type throws
    // ClassCastException.
    FragmentContainerView view = (FragmentContainerView) rootView;

    return new FragmentContainerBinding((FragmentContainerView) rootView, view);
  }
}
