/*
 * Uploads a captured video through the repository and retries uploads that come back as failures.
 * A success first runs deleteAllFiles and only then emits the outcome. A failure is recorded and
 * turned into an error, so retryWithDelay subscribes again on the timer scheduler.
 */
package cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl

import android.accounts.NetworkErrorException

import io.reactivex.rxjava3.core.Single

import java.io.File

import app.crypto.StringLookup

import kotlin.jvm.internal.Ref

import com.app.sdk.flow.base.util.retryWithDelay
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.ActiveVideoCaptureRepository
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.vcf81e66a.UploadOutcome

class UploadActiveVideoCapture(
  private val repository: ActiveVideoCaptureRepository,
  private val schedulersProvider: SchedulerProvider
) {

  operator fun invoke(
    videoFile: File
  ): Single<UploadOutcome> = repository.uploadActiveVideoCapture(videoFile).withRetry()

  // A failed upload is turned into an error so it gets retried; once retries run out, the last failure is returned.
  private fun Single<UploadOutcome>.withRetry() = run {
    // A new holder is created for each call, so concurrent uploads never share a recorded failure.
    val lastResult = Ref.ObjectRef<UploadOutcome>()
    this.flatMap<UploadOutcome> { result ->
      when (result) {
        is UploadOutcome.UploadSuccess -> repository.deleteAllFiles().andThen(Single.just(result))
        is UploadOutcome.UploadFailure -> {
          // This is overwritten on every failed attempt. If three failures occur and retries run
          // out, only the third is emitted. If no failure was ever recorded, for example because
          // the upload errored outright, the original error passes through.
          lastResult.element = result
          // This exception only drives the retry. When a failure has been recorded, subscribers
          // get that failure instead of this error.
          Single.error(NetworkErrorException(StringLookup.resolveObfuscatedString("8777")))
        }
      }
    }.retryWithDelay(
      retryCount = RETRY_COUNT,
      retryDelay = RETRY_DELAY_MS,
      scheduler = schedulersProvider.timer
    ).onErrorResumeNext { error ->
      lastResult.element?.let { Single.just(it) } ?: Single.error<UploadOutcome>(error)
    }
  }

  companion object {
    private const val RETRY_COUNT = 3L
    private const val RETRY_DELAY_MS = 1500L
  }
}
