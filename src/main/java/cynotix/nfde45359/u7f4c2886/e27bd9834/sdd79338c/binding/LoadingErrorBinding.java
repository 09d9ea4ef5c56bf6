/*
 * Binds a LinearLayout-rooted error layout with a message text and a reload button backed by a
 * separate background view. bind looks up the three children in order inside a labelled block and
 * either returns the binding or falls through to throw a NullPointerException naming the missing
 * id.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class LoadingErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final FrameLayout reloadButton;

  @NonNull
  public final View reloadButtonBackground;

  private LoadingErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull FrameLayout reloadButton, @NonNull View reloadButtonBackground) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.reloadButton = reloadButton;
    this.reloadButtonBackground = reloadButtonBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingErrorBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw below can read whichever id was tried last.
    int id;
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (errorMessage != null) {
        id = R.id.reloadButton;
        FrameLayout reloadButton = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
        if (reloadButton != null) {
          id = R.id.reloadButtonBackground;
          View reloadButtonBackground = ViewBindings.findChildViewById(rootView, id);
          if (reloadButtonBackground != null) {
            // Casting the root throws ClassCastException if the view is not a LinearLayout.
            return new LoadingErrorBinding((LinearLayout) rootView, errorMessage, reloadButton, reloadButtonBackground);
          }
        }
        // Reached when errorMessage was found but reloadButton or reloadButtonBackground was not;
        // this break, like leaving the block when errorMessage is null, leads to the throw.
        // Example: with errorMessage and reloadButton present but no background, id is
        // R.id.reloadButtonBackground here.
        break missingId;
      }
    }
    String missingId = StringDecoder.lookupSecureString("10165").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
