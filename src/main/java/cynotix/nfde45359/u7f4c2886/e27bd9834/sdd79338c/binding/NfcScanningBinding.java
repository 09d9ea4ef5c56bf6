/*
 * Binds the NFC scanning view, whose root is a LinearLayout, to two progress bars, a secondary
 * action button, subtitle, success icon and title. inflate builds the layout and hands its root to
 * bind; bind can also be called on an existing root. bind resolves all six children by id in order
 * and returns a binding only when each one is found. It throws on the first one missing.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

public final class NfcScanningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarScanning;

  @NonNull
  public final ActionButton secondaryAction;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView title;

  private NfcScanningBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarScanning, @NonNull ActionButton secondaryAction,
      @NonNull TextView subtitle, @NonNull ImageView successIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarScanning = progressBarScanning;
    this.secondaryAction = secondaryAction;
    this.subtitle = subtitle;
    this.successIcon = successIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcScanningBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id, so a missing view can be reported by its resource name.
    int id;
    // The order is progressBar, progressBarScanning, secondaryAction, subtitle, successIcon,
    // title. For example, if successIcon is absent, the four earlier lookups succeed, the break
    // fires with id set to R.id.successIcon, and title is never searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The two progress bars are separate views with separate ids. Both must be present, even
      // though they share a type.
      id = R.id.progressBarScanning;
      ProgressBar progressBarScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressBarScanning == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      // The generic lookup casts to ActionButton. A view with this id but another class throws
      // ClassCastException instead of being reported as missing.
      ActionButton secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.successIcon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new NfcScanningBinding((LinearLayout) rootView, progressBar, progressBarScanning,
          secondaryAction, subtitle, successIcon, title);
    }
    // Reached only through a break. getResourceName gives the failed id's full name, such as one
    // ending in id/successIcon in the example above, and it is appended to the looked-up string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookupSecureString("10232").concat(missingId));
  }

  @NonNull
  public static NfcScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent next only when attachToParent is
    // true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.onfido_view_nfc_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
