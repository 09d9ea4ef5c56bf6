package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The liveness host's state, shared by its screens: the navigator they move with, whether the video
 * records sound and which face detector the recording uses, and the host's results.
 */
internal class AvcHostViewModel(
    savedStateHandle: SavedStateHandle,
    val shouldUseMLKit: Boolean,
    val avcComponentName: String,
    val navigator: Navigator2,
    val navigationManagerHolder: NavigationManagerHolder,
) : ViewModel() {

    val audioEnabled: Boolean = savedStateHandle.get<Boolean>(KEY_AUDIO_ENABLED) ?: false

    private val resultSubject = PublishSubject.create<AvcComponentHost.AvcHostResult>()
    private val permissionSubject = PublishSubject.create<Unit>()

    /** What the host hands back to its flow. */
    val result: Observable<AvcComponentHost.AvcHostResult> = resultSubject.hide()

    /** Asks the host for the camera (and, with sound, microphone) permission before recording. */
    val permissionRequests: Observable<Unit> = permissionSubject.hide()

    /** The first screen, the intro, when the host starts afresh. */
    fun start() = navigator.forward(ProcessingDestination)

    fun showPermission() = permissionSubject.onNext(Unit)

    fun onCameraError(message: String) = resultSubject.onNext(AvcComponentHost.AvcHostResult.Failure(message))

    fun onVideoUploadSuccess(uploadArtifact: DocumentFile) =
        resultSubject.onNext(AvcComponentHost.AvcHostResult.Success(uploadArtifact))

    interface Factory {
        fun create(savedStateHandle: SavedStateHandle, useMLKit: Boolean, avcComponentName: String): AvcHostViewModel
    }

    companion object {
        const val KEY_AUDIO_ENABLED = "audio_enabled"
    }
}
