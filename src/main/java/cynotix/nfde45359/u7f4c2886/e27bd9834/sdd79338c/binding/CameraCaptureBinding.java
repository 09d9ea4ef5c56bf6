/*
 * Binds a capture screen layout whose RelativeLayout root holds a camera preview, a content frame,
 * an overlay container and a toolbar. Both inflate overloads load the layout without attaching it
 * and pass the root to bind. bind finds each child by id in turn and fails on the first one that
 * is absent. The content field is the root itself, not a looked-up child, so content and getRoot
 * return the same view.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview;

public final class CameraCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final Toolbar toolbar;

  private CameraCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraSourcePreview cameraPreview, @NonNull RelativeLayout content,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout overlayContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.content = content;
    this.contentLayout = contentLayout;
    this.overlayContainer = overlayContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_activity_capture_refactored, parent, false);
    // parent must be non-null here. Inflating unattached and adding afterwards keeps the returned
    // binding rooted at the layout, not at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraCaptureBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.cameraPreview;
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // No lookup is done for content. The cast throws ClassCastException when the root is not a
      // RelativeLayout, before contentLayout, overlayContainer or toolbar are searched.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CameraCaptureBinding((RelativeLayout) rootView, cameraPreview, content,
          contentLayout, overlayContainer, toolbar);
    }
    // Example: if cameraPreview and contentLayout are found but overlayContainer is not, id is
    // R.id.overlayContainer, and its resource name is appended to the looked-up message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.lookupSecureString("10229").concat(missingId));
  }
}
