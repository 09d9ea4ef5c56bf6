/*
 * Binds an overlay layout holding two text views and exposes each one as a public field beside the
 * root. inflate creates the layout and passes its root to bind, which looks up mainText and then
 * secondaryText by id. The root RelativeLayout serves as both getRoot and overlayTextContainer. If
 * a child is absent, bind stops at the first missing id and throws with that id's resource name.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class OverlayTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final RelativeLayout overlayTextContainer;

  @NonNull
  public final TextView secondaryText;

  private OverlayTextViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView mainText,
      @NonNull RelativeLayout overlayTextContainer, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.overlayTextContainer = overlayTextContainer;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_overlay_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path below, and id still holds the lookup that
    // failed. For example, if mainText exists but secondaryText does not, id is R.id.secondaryText
    // when the message is built.
    missingId: {
      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // The container is the root itself, not a separate child, so overlayTextContainer and
      // getRoot return the same view.
      RelativeLayout overlayTextContainer = (RelativeLayout) rootView;

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new OverlayTextViewBinding((RelativeLayout) rootView, mainText, overlayTextContainer,
          secondaryText);
    }
    // Reached only through a break, so id always names a missing child here.
    String resourceName = rootView.getResources().getResourceName(id);
    // The message is a looked-up prefix followed by the resource name, and it is thrown as a
    // NullPointerException.
    String missingId = StringLookup.lookupSecureString("10195").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
