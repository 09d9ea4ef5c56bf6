/*
 * Models an upload result as success or failure; being sealed, a when over it can be exhaustive.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.vcf81e66a

import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.app.platform.sdk.module.feature.objects.ErrorResult

sealed interface UploadOutcome {

    /**
     * Success carries the uploaded DocumentFile.
     */
    class UploadSuccess(val uploadedArtifact: DocumentFile) : UploadOutcome

    /**
     * Failure carries an ErrorResult as its reason.
     */
    class UploadFailure(val reason: ErrorResult) : UploadOutcome
}
