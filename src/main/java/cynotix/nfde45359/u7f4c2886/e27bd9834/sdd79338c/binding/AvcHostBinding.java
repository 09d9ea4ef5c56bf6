/*
 * Binds a host screen layout whose FrameLayout root holds a RelativeLayout used as a loading view
 * and a FragmentContainerView. The inflate overloads inflate the layout without attaching it, add
 * it to the parent when asked, and hand the root to bind. bind looks up the two children in order
 * and fails on the first one missing, so a returned binding always holds both views.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class AvcHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout avcHostLoadingView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private AvcHostBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout avcHostLoadingView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.avcHostLoadingView = avcHostLoadingView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvcHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvcHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.onfido_avc_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvcHostBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order. If avcHostLoadingView is found but fragmentContainerView is
    // not, id has already been reassigned, so the error names the fragment container.
    missingId: {
      id = R.id.avcHostLoadingView;
      RelativeLayout avcHostLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (avcHostLoadingView == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type passed to bind throws
      // ClassCastException.
      return new AvcHostBinding((FrameLayout) rootView, avcHostLoadingView, fragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a looked-up prefix with the missing view's resource name appended.
    throw new NullPointerException(StringLookup.lookupSecureString("10241").concat(missingId));
  }
}
