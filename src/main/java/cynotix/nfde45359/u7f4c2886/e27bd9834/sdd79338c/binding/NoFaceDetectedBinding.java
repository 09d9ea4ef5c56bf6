/*
 * Binds a LinearLayout-rooted screen whose only looked-up child is an ActionButton for starting a
 * recording. The inflate overloads create the view and call bind, which returns the binding if the
 * button is found and otherwise throws a NullPointerException naming the missing id.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

public final class NoFaceDetectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton btStartRecording;

  private NoFaceDetectedBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton btStartRecording) {
    this.rootView = rootView;
    this.btStartRecording = btStartRecording;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFaceDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoFaceDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; the view is attached below only if
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.onfido_avc_fragment_no_face_detected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFaceDetectedBinding bind(@NonNull View rootView) {
    int id = R.id.btStartRecording;
    ActionButton btStartRecording = ViewBindings.<ActionButton>findChildViewById(rootView, id);
    if (btStartRecording != null) {
      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new NoFaceDetectedBinding((LinearLayout) rootView, btStartRecording);
    }
    // Only one id is checked, so the message always names R.id.btStartRecording.
    String missingId = StringDecoder.lookupSecureString("10248").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
