/*
 * Binds an intro screen layout whose LinearLayout root holds a next button, a disclaimer TextView
 * and an intro video view. Inflation always goes through bind, which looks up the three children
 * by id in a fixed order. It either returns a binding that holds them or throws, naming the first
 * id not found, so callers can use the public fields without null checks.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;
import com.quanenix.android.sdk.capture.ui.camera.view.IntroVideoView;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

public final class IntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton btNext;

  @NonNull
  public final TextView introDisclaimerView;

  @NonNull
  public final IntroVideoView videoView;

  private IntroBinding(@NonNull LinearLayout rootView, @NonNull ActionButton btNext,
      @NonNull TextView introDisclaimerView, @NonNull IntroVideoView videoView) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.introDisclaimerView = introDisclaimerView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_avc_fragment_intro, parent, false);
    // parent must be non-null when attachToParent is true. Adding after inflation keeps the
    // layout's own root as the binding root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, and its value at a break identifies the missing child.
    int id;
    missingId: {
      id = R.id.btNext;
      ActionButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.introDisclaimerView;
      TextView introDisclaimerView = ViewBindings.findChildViewById(rootView, id);
      if (introDisclaimerView == null) {
        break missingId;
      }

      id = R.id.videoView;
      IntroVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new IntroBinding((LinearLayout) rootView, btNext, introDisclaimerView, videoView);
    }
    // Example: if btNext and introDisclaimerView are present but videoView is absent, the message
    // ends in the resource name of R.id.videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.lookupSecureString("10243").concat(missingId));
  }
}
