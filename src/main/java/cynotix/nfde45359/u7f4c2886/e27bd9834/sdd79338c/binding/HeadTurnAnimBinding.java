/*
 * Wraps a layout whose FrameLayout root holds one ChallengeVideoView and exposes that view as a
 * field. Inflation feeds the root to bind, which returns a holder only when the video view is
 * found; otherwise it throws an exception naming the missing id.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import com.quanenix.android.sdk.capture.ui.camera.view.ChallengeVideoView;

public final class HeadTurnAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChallengeVideoView videoView;

  private HeadTurnAnimBinding(@NonNull FrameLayout rootView,
      @NonNull ChallengeVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadTurnAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadTurnAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_avc_view_head_turn_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadTurnAnimBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before the lookup so the error path after this block can report which
    // view was missing.
    missingId: {
      id = R.id.videoView;
      ChallengeVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; binding any other root throws
      // ClassCastException.
      return new HeadTurnAnimBinding((FrameLayout) rootView, videoView);
    }
    // getResourceName turns the numeric id into its full resource name; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("10270").concat(missingId));
  }
}
