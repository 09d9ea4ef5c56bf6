/*
 * Binds a RelativeLayout-rooted row with an icon inside a container, a name, a description and an
 * arrow. The inflate overloads create the view and pass it to bind, which looks up each child by
 * id in a fixed order and builds the binding only when all five are found. The root itself is
 * exposed both through getRoot and as container.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class DocumentSelectionButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Not a child view: it is the root cast to RelativeLayout, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView documentDescription;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  private DocumentSelectionButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout container, @NonNull TextView documentDescription,
      @NonNull TextView documentName, @NonNull ImageView icon,
      @NonNull FrameLayout iconContainer) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.documentDescription = documentDescription;
    this.documentName = documentName;
    this.icon = icon;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSelectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_document_selection_button, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSelectionButtonBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that on failure it still holds the id that returned
    // null; for example, if arrow and documentDescription are found but documentName is not, id
    // ends as R.id.documentName.
    int id = R.id.arrow;
    ImageView arrow = ViewBindings.<ImageView>findChildViewById(rootView, id);
    if (arrow != null) {
      // Casting the root throws ClassCastException if the bound view is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;
      id = R.id.documentDescription;
      TextView documentDescription = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (documentDescription != null) {
        id = R.id.documentName;
        TextView documentName = ViewBindings.<TextView>findChildViewById(rootView, id);
        if (documentName != null) {
          id = R.id.icon;
          ImageView icon = ViewBindings.<ImageView>findChildViewById(rootView, id);
          if (icon != null) {
            id = R.id.iconContainer;
            FrameLayout iconContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (iconContainer != null) {
              return new DocumentSelectionButtonBinding((RelativeLayout) rootView, arrow,
                  container, documentDescription, documentName, icon,
                  iconContainer);
            }
          }
        }
      }
    }

    // The message is a looked-up prefix followed by the full resource name of the first missing id
    // from Resources.getResourceName, and bind always ends here when any lookup fails.
    String missingId = StringDecoder.lookupSecureString("10188").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
