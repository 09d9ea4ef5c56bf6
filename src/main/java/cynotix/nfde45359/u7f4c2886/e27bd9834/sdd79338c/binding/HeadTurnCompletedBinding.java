/*
 * Binds the completed head-turn view, whose root is a FrameLayout, to its instruction text and its
 * WatermarkView. Both inflate overloads build the layout and pass the root to bind. bind finds the
 * two children in a fixed order and builds the binding only when both exist; otherwise it throws
 * with the missing child's resource name.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.WatermarkView;

public final class HeadTurnCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView instructionTextView;

  @NonNull
  public final WatermarkView watermark;

  private HeadTurnCompletedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView instructionTextView, @NonNull WatermarkView watermark) {
    this.rootView = rootView;
    this.instructionTextView = instructionTextView;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadTurnCompletedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id, so a missing view can be reported by its resource name.
    int id;
    // Checks run instructionTextView first, then watermark, so a layout missing both reports only
    // instructionTextView.
    missingId: {
      id = R.id.instructionTextView;
      TextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      id = R.id.watermark;
      // The generic lookup casts the found view to WatermarkView. A view with the watermark id but
      // a different class throws ClassCastException here.
      WatermarkView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new HeadTurnCompletedBinding((FrameLayout) rootView, instructionTextView, watermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the looked-up string followed by the resource name of the id that failed, in
    // the form package:id/watermark when the second lookup is the one that returned null.
    throw new NullPointerException(StringLookup.lookupSecureString("10074").concat(missingId));
  }

  @NonNull
  public static HeadTurnCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadTurnCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is only added to the parent when attachToParent is true, so parent may be null only
    // when that flag is false.
    View root = inflater.inflate(R.layout.onfido_avc_view_head_turn_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
