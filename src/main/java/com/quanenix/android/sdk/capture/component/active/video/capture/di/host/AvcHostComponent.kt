package com.quanenix.android.sdk.capture.component.active.video.capture.di.host

import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.CameraComponent
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.AvcConfirmationFragment
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.AvcIntroFragment
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.AvcUploadFragment
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.NoFaceDetectedFragment
import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.UploadErrorFragment

/** The graph of one liveness (AVC) host and its screens. */
internal interface AvcHostComponent {

    fun inject(avcComponentHost: AvcComponentHost)

    fun inject(avcIntroFragment: AvcIntroFragment)

    fun inject(avcConfirmationFragment: AvcConfirmationFragment)

    fun inject(avcUploadFragment: AvcUploadFragment)

    fun inject(uploadErrorFragment: UploadErrorFragment)

    fun inject(noFaceDetectedFragment: NoFaceDetectedFragment)

    /** The recording screen's graph. */
    fun activeVideoCaptureFragmentComponentFactory(): CameraComponent.Factory

    interface Factory {
        fun create(): AvcHostComponent
    }
}
