package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

/** Binding of the bulleted message screen: title, subtitle, the steps under their header, and next. */
public final class BulletedMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView subtitle;

  public final TextView listHeader;

  public final LinearLayout stepsContainer;

  public final ActionButton next;

  private BulletedMessageBinding(LinearLayout rootView, TextView title, TextView subtitle, TextView listHeader,
      LinearLayout stepsContainer, ActionButton next) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.listHeader = listHeader;
    this.stepsContainer = stepsContainer;
    this.next = next;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BulletedMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.listHeader;
      TextView listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.next;
      ActionButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new BulletedMessageBinding((LinearLayout) rootView, title, subtitle, listHeader, stepsContainer, next);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
