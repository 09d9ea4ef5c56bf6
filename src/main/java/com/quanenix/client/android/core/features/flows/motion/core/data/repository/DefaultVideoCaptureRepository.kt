/*
 * Uploads a recorded motion video and removes leftover video files from the app's private files
 * directory. Upload results and errors are both turned into an UploadOutcome value, with errors
 * passed through the injected mapper. Deletion runs lazily inside Completables and picks files by
 * one of two looked-up name prefixes. deleteAllFiles combines both prefix sweeps.
 */
package com.quanenix.client.android.core.features.flows.motion.core.data.repository

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File

import app.crypto.StringLookup

import com.example.android.sdk.core.common.mapper.ErrorMapper
import com.prilaren.core.data.source.applicant.model.toDocumentFile
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.MediaEntry
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.ActiveVideoCaptureRepository
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.vcf81e66a.UploadOutcome
import com.app.platform.sdk.module.feature.objects.ErrorResult

class DefaultVideoCaptureRepository(
    private val motionDataSource: MotionCaptureUploader,
    private val errorMapper: ErrorMapper<Throwable, ErrorResult>,
    private val context: Context,
) : ActiveVideoCaptureRepository {

    /**
     * Upload errors are caught here and emitted as UploadFailure, so subscribers get both outcomes
     * through the success path.
     */
    override fun uploadActiveVideoCapture(videoFile: File): Single<UploadOutcome> =
        motionDataSource.uploadMotionCapture(videoFile)
            .map { upload -> buildUploadResult(upload) }
            .onErrorReturn { error -> buildUploadError(error) }

    /**
     * fromAction defers the sweep until subscription and runs it again on every subscribe.
     */
    override fun deleteVideoFiles(): Completable =
        Completable.fromAction {
            deleteTempVideoFiles()
        }

    private fun deleteTempVideoFiles() {
        // listFiles yields null when the directory can't be listed, and then nothing is deleted;
        // only direct children are filtered, not subdirectories.
        context.filesDir?.listFiles { _, name ->
            isTempVideoFile(name)
        }?.forEach { file ->
            file.delete()
        }
    }

    private fun isTempVideoFile(name: String): Boolean =
        name.startsWith(StringLookup.lookupSecureString("8714"))

    private fun buildUploadResult(upload: MediaEntry): UploadOutcome =
        UploadOutcome.UploadSuccess(upload.toDocumentFile())

    private fun buildUploadError(error: Throwable): UploadOutcome =
        UploadOutcome.UploadFailure(errorMapper.map(error))

    private fun createClearFilesDirCompletable(): Completable =
        Completable.fromAction {
            clearCachedVideoFiles()
        }

    private fun clearCachedVideoFiles() {
        context.filesDir?.listFiles { _, name ->
            isCachedVideoFile(name)
        }?.forEach { file ->
            file.delete()
        }
    }

    /**
     * Completes once both sweeps have finished; an error from either one ends the merged
     * Completable.
     */
    override fun deleteAllFiles(): Completable =
        deleteVideoFiles().mergeWith(createClearFilesDirCompletable())

    private fun isCachedVideoFile(name: String): Boolean =
        name.startsWith(StringLookup.lookupSecureString("8711"))
}
