/*
 * Declares the upload and cleanup operations for active video captures. UploadActiveVideoCapture
 * uploads through it and calls deleteAllFiles after a success.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.vcf81e66a.UploadOutcome

interface ActiveVideoCaptureRepository {

  fun uploadActiveVideoCapture(videoFile: File): Single<UploadOutcome>

  fun deleteVideoFiles(): Completable

  fun deleteAllFiles(): Completable
}
