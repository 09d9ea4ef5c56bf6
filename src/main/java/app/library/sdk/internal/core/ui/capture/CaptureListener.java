/*
 * Callbacks that report capture events: picture bytes with width and height, video timeout, stop,
 * finish with a success flag and path, and camera errors.
 */
package app.library.sdk.internal.core.ui.capture;

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker;
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSource;

@TrackingMarker
public interface CaptureListener {
    void onPictureCaptured(byte[] data, int width, int height);

    void onVideoTimeoutExceeded();

    void onCaptureStopped();

    void onCaptureFinished(boolean success, String path);

    void onCaptureError(CameraSource.CameraSourceException e);
}
