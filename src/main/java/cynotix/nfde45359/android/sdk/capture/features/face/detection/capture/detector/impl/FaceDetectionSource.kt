/*
 * Checks whether the ML Kit face detection module is installed on the device and reports the
 * answer as a one-shot Rx Single. invoke asks the ModuleInstallClient about the detector, logs the
 * answer and maps it to the sealed ModuleAvailability. If that task fails or is cancelled, the
 * result is Unavailable rather than an error.
 */
package cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl

import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.mlkit.vision.face.FaceDetector

import io.reactivex.rxjava3.core.Single

import app.crypto.StringLookup

import timber.log.Timber

open class FaceDetectionSource(
  private val moduleInstallClient: ModuleInstallClient,
  private val faceDetectionModel: FaceDetector
) {
  open operator fun invoke(): Single<ModuleAvailability> = Single.create { emitter ->
    moduleInstallClient.areModulesAvailable(faceDetectionModel)
      .addOnSuccessListener { response ->
        val areModulesAvailable = response.areModulesAvailable()

        Timber.tag(StringLookup.resolveObfuscatedString("9091"))
          .d(StringLookup.resolveObfuscatedString("9092") + "$areModulesAvailable")

        val availability =
          if (areModulesAvailable) ModuleAvailability.Available
          else ModuleAvailability.Unavailable

        // The task callbacks run whether or not anyone is still subscribed, so this check keeps a
        // disposed subscriber from receiving a value.
        if (!emitter.isDisposed) emitter.onSuccess(availability)
      }
      .addOnFailureListener { e ->
        Timber.tag(StringLookup.resolveObfuscatedString("9094"))
          .e(StringLookup.resolveObfuscatedString("9095") + "$e")
        // A failed availability check counts as the module being missing, so callers handle one
        // outcome instead of a separate error path.
        if (!emitter.isDisposed) emitter.onSuccess(ModuleAvailability.Unavailable)
      }
      .addOnCanceledListener { if (!emitter.isDisposed) emitter.onSuccess(ModuleAvailability.Unavailable) }
  }

  sealed class ModuleAvailability {
    object Available : ModuleAvailability()
    object Unavailable : ModuleAvailability()
  }

  companion object {
    @JvmField
    val ERROR_MESSAGE_ML_KIT = StringLookup.resolveObfuscatedString("9087")
  }
}
