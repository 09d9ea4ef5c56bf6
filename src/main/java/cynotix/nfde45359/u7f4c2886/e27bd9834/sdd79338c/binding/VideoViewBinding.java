/*
 * Binds a layout that is inflated straight into an existing parent, giving a play button and a
 * TextureView for video. Unlike the unattached inflates elsewhere, the parent becomes the
 * binding's root, and bind searches it for the two ids.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final TextureView videoView;

  private VideoViewBinding(@NonNull View rootView, @NonNull ImageButton play,
      @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.play = play;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it. A null parent throws with a
    // looked-up message.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.lookupSecureString("10226"));
    }
    // This two-argument inflate attaches the inflated views to parent, so bind is then called on
    // parent rather than on a returned view.
    inflater.inflate(R.layout.onfido_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved for the error message after the block.
    int id;
    missingId: {
      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // No cast is made, so rootView stays a plain View and may be any parent type.
      return new VideoViewBinding(rootView, play, videoView);
    }
    // Example: if play is found but videoView is absent, id stays at R.id.videoView, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.lookupSecureString("10225").concat(missingId));
  }
}
