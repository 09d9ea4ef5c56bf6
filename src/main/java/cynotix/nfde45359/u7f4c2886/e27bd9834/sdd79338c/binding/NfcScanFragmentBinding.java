/*
 * Binds the NFC scan screen, a ConstraintLayout holding an instruction list, title and subtitle, a
 * ChallengeVideoView, two ActionButtons and an included watermark sub-layout. bind walks the ids
 * in a fixed order, delegating the included view to WatermarkLayoutBinding.bind, and returns only
 * when every lookup succeeds. A missing view makes bind throw a NullPointerException whose message
 * ends with that view's resource name.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;
import com.quanenix.android.sdk.capture.ui.camera.view.ChallengeVideoView;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

public final class NfcScanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lvInstructions;

  /**
   * A nested binding built by WatermarkLayoutBinding.bind from the included view, not a plain
   * view.
   */
  @NonNull
  public final WatermarkLayoutBinding onfidoInclude3;

  /**
   * The root cast to ConstraintLayout, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout onfidoRelativelayout3;

  @NonNull
  public final ActionButton primaryAction;

  @NonNull
  public final ActionButton secondaryAction;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ChallengeVideoView videoView;

  private NfcScanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lvInstructions, @NonNull WatermarkLayoutBinding onfidoInclude3,
      @NonNull ConstraintLayout onfidoRelativelayout3, @NonNull ActionButton primaryAction,
      @NonNull ActionButton secondaryAction, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ChallengeVideoView videoView) {
    this.rootView = rootView;
    this.lvInstructions = lvInstructions;
    this.onfidoInclude3 = onfidoInclude3;
    this.onfidoRelativelayout3 = onfidoRelativelayout3;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.subtitle = subtitle;
    this.title = title;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_fragment_nfc_scan, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcScanFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.lv_instructions;
    ListView lvInstructions = ViewBindings.<ListView>findChildViewById(rootView, id);
    if (lvInstructions != null) {
      id = R.id.onfidoInclude3;
      // Looked up as a plain View because its typing is left to WatermarkLayoutBinding.bind.
      View onfidoInclude3 = ViewBindings.findChildViewById(rootView, id);
      if (onfidoInclude3 != null) {
        // The nested bind runs here, before primaryAction and the later ids are looked up.
        WatermarkLayoutBinding binding_onfidoInclude3 = WatermarkLayoutBinding.bind(onfidoInclude3);
        // Throws ClassCastException when the root is not a ConstraintLayout.
        ConstraintLayout onfidoRelativelayout3 = (ConstraintLayout) rootView;
        id = R.id.primaryAction;
        ActionButton primaryAction = ViewBindings.<ActionButton>findChildViewById(rootView, id);
        if (primaryAction != null) {
          id = R.id.secondaryAction;
          ActionButton secondaryAction = ViewBindings.<ActionButton>findChildViewById(rootView, id);
          if (secondaryAction != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (subtitle != null) {
              id = R.id.title;
              TextView title = ViewBindings.<TextView>findChildViewById(rootView, id);
              if (title != null) {
                // videoView is the last lookup; if only it is missing, id still equals
                // R.id.videoView when the code reaches the throw.
                id = R.id.videoView;
                ChallengeVideoView videoView = ViewBindings.<ChallengeVideoView>findChildViewById(rootView, id);
                if (videoView != null) {
                  return new NfcScanFragmentBinding((ConstraintLayout) rootView, lvInstructions,
                      binding_onfidoInclude3, onfidoRelativelayout3, primaryAction,
                      secondaryAction, subtitle, title, videoView);
                }
              }
            }
          }
        }
      }
    }

    // id holds the first lookup that returned null, for example R.id.secondaryAction when
    // lv_instructions, the include and primaryAction were all found, and getResourceName turns it
    // into the readable name appended to the looked-up prefix.
    String missingId = StringDecoder.lookupSecureString("10271").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
