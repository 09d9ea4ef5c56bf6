/*
 * Uploads a captured active video file and exposes the outcome as observable state for the UI.
 * upload runs the upload on the io scheduler and delivers the result on the ui scheduler. Each
 * outcome or stream error is mapped to an UploadState and posted to uploadResult, which starts as
 * Idle. All subscriptions go into one CompositeDisposable that onCleared disposes, so no result is
 * delivered after the model is cleared.
 */
package com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File

import app.crypto.StringLookup

import com.app.sdk.flow.base.util.plusAssign
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.UploadActiveVideoCapture
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.vcf81e66a.UploadOutcome
import com.app.platform.sdk.module.feature.objects.ErrorResult

internal class UploadViewModel(
    private val uploadActiveVideoCapture: UploadActiveVideoCapture,
    private val schedulersProvider: SchedulerProvider,
    private val analytics: AnalyticsStore,
) : ViewModel() {

    /**
     * Each call adds a new subscription without cancelling earlier ones, so repeated calls post
     * their results in completion order.
     */
    fun upload(videoFile: File) {
        analytics.track(FaceScreens.FaceScreenCamera)
        compositeDisposable += uploadActiveVideoCapture(videoFile = videoFile)
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe(
                ::handleUploadOutcome,
                ::handleUploadError,
            )
    }

    /**
     * A stream error becomes a Failure that wraps the throwable with a message from StringLookup,
     * so observers handle it the same way as a reported upload failure.
     */
    private fun handleUploadError(throwable: Throwable) {
        _uploadResult.postValue(
            UploadState.Failure(
                reason = ErrorResult(
                    exception = throwable,
                    message = StringLookup.lookup("9590"),
                ),
            ),
        )
    }

    /**
     * The when has no else branch, so these two cases cover every UploadOutcome, and only a
     * success records the FaceViewMask event.
     */
    private fun handleUploadOutcome(uploadOutcome: UploadOutcome) {
        val state = when (uploadOutcome) {
            is UploadOutcome.UploadSuccess -> {
                analytics.track(FaceScreens.FaceViewMask)
                UploadState.Success(uploadArtifact = uploadOutcome.uploadedArtifact)
            }
            is UploadOutcome.UploadFailure -> {
                UploadState.Failure(reason = uploadOutcome.reason)
            }
        }

        _uploadResult.postValue(state)
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts as Idle so observers see a defined state before any upload finishes.
     */
    private val _uploadResult = MutableLiveData<UploadState>(UploadState.Idle)

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Read-only view of _uploadResult, so only this class can post states.
     */
    val uploadResult: LiveData<UploadState>
        get() = _uploadResult

    sealed interface UploadState {
        data class Success(val uploadArtifact: DocumentFile) : UploadState
        data class Failure(val reason: ErrorResult) : UploadState
        object Idle : UploadState
    }
}
