/*
 * Holds the RelativeLayout root of an error screen together with its two required children, a
 * reload ActionButton and a Toolbar. inflate builds the tree and delegates to bind, which looks up
 * each child by id in order. bind either returns the complete binding or throws, naming the first
 * id it could not find.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

public final class LivenessChallengesErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionButton reloadButton;

  @NonNull
  public final Toolbar toolbar;

  private LivenessChallengesErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionButton reloadButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.reloadButton = reloadButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivenessChallengesErrorBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it holding the id
    // that failed; for example, if reloadButton is found but toolbar is not, the message names the
    // toolbar id.
    missingId: {
      id = R.id.reloadButton;
      ActionButton reloadButton = (ActionButton) ViewBindings.findChildViewById(view, id);
      if (reloadButton == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LivenessChallengesErrorBinding((RelativeLayout) view, reloadButton, toolbar);
    }
    // This line is reached only through a break, and it turns the numeric id into its resource
    // name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("10385").concat(missingId));
  }

  @NonNull
  public static LivenessChallengesErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivenessChallengesErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.onfido_liveness_challenges_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
