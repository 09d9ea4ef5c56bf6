/*
 * Builds a configured CameraSource for capture. createCameraSource first checks the requested
 * facing against the device's cameras, then sets facing, focus mode, resolution provider and
 * orientation, adds a flash mode only for the back camera, and sets up recording only when asked,
 * before building.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

import app.crypto.StringLookup;

import timber.log.Timber;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraResolutionProvider;

public class CameraSourceFactory {

    /**
     * Walks every camera index with the legacy Camera API and returns true at the first
     * front-facing one; it returns false when none matches, when there are zero cameras, or when a
     * RuntimeException is thrown inside the loop.
     */
    public static boolean hasFrontCamera() {
        int numCameras = Camera.getNumberOfCameras();
        try {
            for (int i = 0; i < numCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /**
     * Package-private, so code outside this package gets instances through newInstance.
     */
    CameraSourceFactory() {
    }

    public static CameraSourceFactory newInstance() {
        return new CameraSourceFactory();
    }

    public CameraSource createCameraSource(
        Context context,
        int defaultCameraFacing,
        boolean portrait,
        boolean recording,
        boolean recordAudio,
        int width,
        int height,
        int bitRate,
        int frameRate,
        Surface surface,
        CameraResolutionProvider cameraResolutionProvider
    ) {
        // Fall back to the back camera when the device has no front camera
        if (defaultCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT && !hasFrontCamera()) {
            Timber.w(StringLookup.lookupSecureString("15334"), new Object[0]);
            defaultCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        CameraSource.CameraSourceBuilder cameraSourceBuilder = new CameraSource.CameraSourceBuilder(context);
        cameraSourceBuilder.setFacing(defaultCameraFacing);
        cameraSourceBuilder.setFocusMode(StringLookup.lookupSecureString("15335"));
        cameraSourceBuilder.setCameraResolutionProvider(cameraResolutionProvider);
        cameraSourceBuilder.setIsPortrait(portrait);

        // Tested after the fallback above, so a front request on a device with no front camera
        // ends up back-facing and also receives the flash mode.
        if (defaultCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraSourceBuilder.setFlashMode(StringLookup.lookupSecureString("15336"));
        }
        // The recording parameters are used only when recording is true; note that the builder
        // takes frame rate before bit rate, the reverse of this method's parameter order.
        if (recording) {
            cameraSourceBuilder.setupRecording(width, height, frameRate, bitRate, surface, recordAudio);
        }
        return cameraSourceBuilder.build();
    }
}
