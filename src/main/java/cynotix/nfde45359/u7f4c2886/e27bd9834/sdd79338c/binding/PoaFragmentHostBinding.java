/*
 * Binds a layout whose root is a FragmentContainerView. It exposes that same view both as the root
 * and as poaFragmentContainerView. inflate builds the layout and passes the root to bind, which
 * rejects null and casts. No child views are looked up.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class PoaFragmentHostBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * This field refers to the same object as rootView, because the layout's container is its root.
   */
  @NonNull
  public final FragmentContainerView poaFragmentContainerView;

  private PoaFragmentHostBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView poaFragmentContainerView) {
    this.rootView = rootView;
    this.poaFragmentContainerView = poaFragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoaFragmentHostBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root throws with the looked-up message alone, because no resource id is involved.
      throw new NullPointerException(StringLookup.lookupSecureString("10202"));
    }

    // The root itself serves as the container view, so there is no id lookup and no missing-view
    // case. A root of another class throws ClassCastException here.
    FragmentContainerView poaFragmentContainerView = (FragmentContainerView) rootView;

    return new PoaFragmentHostBinding((FragmentContainerView) rootView,
        poaFragmentContainerView);
  }

  @NonNull
  public static PoaFragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoaFragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only when attachToParent is true, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.onfido_poa_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
