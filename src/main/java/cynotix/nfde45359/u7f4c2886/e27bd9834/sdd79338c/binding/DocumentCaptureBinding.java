package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sdk.flow.base.R;
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview;

/**
 * Binding of the document capture view's merge layout: the camera preview, the stub the capture
 * frame overlay is inflated into, the document overlay image and the capture frame.
 */
public final class DocumentCaptureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CameraSourcePreview cameraView;

  @NonNull
  public final ViewStub overlayViewStub;

  @NonNull
  public final ImageView documentOverlayImage;

  @NonNull
  public final View onfidoCaptureFrame;

  private DocumentCaptureBinding(@NonNull View rootView, @NonNull CameraSourcePreview cameraView,
      @NonNull ViewStub overlayViewStub, @NonNull ImageView documentOverlayImage,
      @NonNull View onfidoCaptureFrame) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.overlayViewStub = overlayViewStub;
    this.documentOverlayImage = documentOverlayImage;
    this.onfidoCaptureFrame = onfidoCaptureFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.identity_document_capture, parent);
    return bind(parent);
  }

  @NonNull
  public static DocumentCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cameraView;
      CameraSourcePreview cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }
      id = R.id.overlayViewStub;
      ViewStub overlayViewStub = ViewBindings.findChildViewById(rootView, id);
      if (overlayViewStub == null) {
        break missingId;
      }
      id = R.id.documentOverlayImage;
      ImageView documentOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (documentOverlayImage == null) {
        break missingId;
      }
      id = R.id.onfidoCaptureFrame;
      View onfidoCaptureFrame = ViewBindings.findChildViewById(rootView, id);
      if (onfidoCaptureFrame == null) {
        break missingId;
      }
      return new DocumentCaptureBinding(rootView, cameraView, overlayViewStub, documentOverlayImage,
          onfidoCaptureFrame);
    }
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
