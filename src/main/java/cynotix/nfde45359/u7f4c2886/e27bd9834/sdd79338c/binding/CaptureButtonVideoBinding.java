/*
 * Wraps a layout whose root view is itself an ActionButton, so binding needs no child lookup. The
 * inflate overloads create the view and hand it to bind, which casts the root and exposes it both
 * through getRoot and as livenessControlButton.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

public final class CaptureButtonVideoBinding implements ViewBinding {
  @NonNull
  private final ActionButton rootView;

  @NonNull
  public final ActionButton livenessControlButton;

  private CaptureButtonVideoBinding(@NonNull ActionButton rootView,
      @NonNull ActionButton livenessControlButton) {
    this.rootView = rootView;
    this.livenessControlButton = livenessControlButton;
  }

  @Override
  @NonNull
  public ActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureButtonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureButtonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout parameters, and attaching
    // happens separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.onfido_capture_button_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureButtonVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.lookupSecureString("10105"));
    }

    ActionButton livenessControlButton = (ActionButton) rootView;
    return new CaptureButtonVideoBinding((ActionButton) rootView, livenessControlButton);
  }
}
