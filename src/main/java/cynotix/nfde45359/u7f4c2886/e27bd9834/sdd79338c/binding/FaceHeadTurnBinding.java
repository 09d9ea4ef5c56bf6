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

import com.app.sdk.flow.base.R;
import com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.guidance.GuidanceVideoView;
import com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.guidance.HeadTurnProgressView;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.WatermarkView;

/** Binds the head-turn guidance layout: the side progress, the how-to animation, the instruction and the watermark. */
public final class FaceHeadTurnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeadTurnProgressView headTurnProgressView;

  @NonNull
  public final GuidanceVideoView headTurnAnimView;

  @NonNull
  public final TextView instructionTextView;

  @NonNull
  public final WatermarkView watermark;

  private FaceHeadTurnBinding(@NonNull FrameLayout rootView, @NonNull HeadTurnProgressView headTurnProgressView,
      @NonNull GuidanceVideoView headTurnAnimView, @NonNull TextView instructionTextView, @NonNull WatermarkView watermark) {
    this.rootView = rootView;
    this.headTurnProgressView = headTurnProgressView;
    this.headTurnAnimView = headTurnAnimView;
    this.instructionTextView = instructionTextView;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceHeadTurnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.identity_avc_view_face_head_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceHeadTurnBinding bind(@NonNull View rootView) {
    int id = R.id.headTurnProgressView;
    HeadTurnProgressView headTurnProgressView = ViewBindings.findChildViewById(rootView, id);
    if (headTurnProgressView != null) {
      id = R.id.headTurnAnimView;
      GuidanceVideoView headTurnAnimView = ViewBindings.findChildViewById(rootView, id);
      if (headTurnAnimView != null) {
        id = R.id.instructionTextView;
        TextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
        if (instructionTextView != null) {
          id = R.id.watermark;
          WatermarkView watermark = ViewBindings.findChildViewById(rootView, id);
          if (watermark != null) {
            return new FaceHeadTurnBinding((FrameLayout) rootView, headTurnProgressView, headTurnAnimView,
                instructionTextView, watermark);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
