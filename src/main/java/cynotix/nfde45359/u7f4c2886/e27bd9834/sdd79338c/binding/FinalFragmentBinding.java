/*
 * Binds a final screen layout with a RelativeLayout root holding a submit ActionButton, title and
 * subtitle text views, and a VideoConfirmationIcon. Inflating produces the root without attaching
 * it, adds it to the parent when asked, and passes it to bind. bind looks up the four children in
 * the fixed order submit, subtitle, title, icon. The first one not found stops the search and is
 * named in the thrown exception.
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
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;
import com.elmenia.sdk.flow.capture.ui.watermark.VideoConfirmationIcon;

public final class FinalFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionButton submit;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoConfirmationIcon videoConfirmationIcon;

  private FinalFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ActionButton submit,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull VideoConfirmationIcon videoConfirmationIcon) {
    this.rootView = rootView;
    this.submit = submit;
    this.subtitle = subtitle;
    this.title = title;
    this.videoConfirmationIcon = videoConfirmationIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind
    // expects; addView attaches it afterwards if requested.
    View root = inflater.inflate(R.layout.onfido_fragment_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinalFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching. For example, if submit and subtitle are found but
    // title is missing, id holds the title id at the break, so the message names title and the
    // icon is never searched.
    missingId: {
      id = R.id.submit;
      ActionButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoConfirmationIcon;
      VideoConfirmationIcon videoConfirmationIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoConfirmationIcon == null) {
        break missingId;
      }

      // The constructor is reached only when all four children were found, and the root is cast to
      // RelativeLayout, which throws ClassCastException for any other root type.
      return new FinalFragmentBinding((RelativeLayout) rootView, submit, subtitle, title,
          videoConfirmationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a looked-up prefix with the missing child's resource name appended.
    throw new NullPointerException(StringLookup.lookupSecureString("10233").concat(missingId));
  }
}
