/*
 * Binds a layout consisting solely of a FragmentContainerView, the host view in which fragments
 * are placed. The inflate overloads create the view and call bind, which rejects a null view and
 * casts the root, exposing it both through getRoot and as fragmentContainerView.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class RestrictedDocumentHostBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private RestrictedDocumentHostBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    // Same object as rootView, set from the one cast in bind.
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestrictedDocumentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestrictedDocumentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_fragment_restricted_document_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestrictedDocumentHostBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass the cast and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.lookupSecureString("10325"));
    }

    // Throws ClassCastException if the root is not a FragmentContainerView.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
    return new RestrictedDocumentHostBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
