package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder

import android.content.Context

import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraController
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.SupportCheck as IsPersistentSurfaceSupportedUseCase

/** Makes the recorder: on a persistent input surface where the device supports one, else on the recorder's own surface. */
class RecorderWrapperFactory(
    private val context: Context,
    private val isPersistentSurfaceSupportedUseCase: IsPersistentSurfaceSupportedUseCase,
    private val surfaceSizeProvider: CameraUseCase,
    private val cameraRotationUtil: CameraController,
) {
    fun create(): CaptureRecorderWrapper =
        if (isPersistentSurfaceSupportedUseCase()) {
            PersistentSurfaceRecorder(context, surfaceSizeProvider, cameraRotationUtil)
        } else {
            SurfaceCameraRecorder(context, surfaceSizeProvider, cameraRotationUtil)
        }
}
