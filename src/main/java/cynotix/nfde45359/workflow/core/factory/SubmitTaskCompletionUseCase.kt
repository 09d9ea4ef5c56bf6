package cynotix.nfde45359.workflow.core.factory

import app.network.api.uploads.model.DocumentFetcher
import app.network.api.uploads.model.UploadBatch
import io.reactivex.rxjava3.core.Completable

/** Tells the workflow API that a task is done, with the ids of what it uploaded; the run then moves on. */
class SubmitTaskCompletionUseCase(
    private val workflowRunId: String,
    private val workflowApi: DocumentFetcher,
) {
    fun execute(task: IntroStep, uploadId: String): Completable = execute(task, listOf(uploadId))

    fun execute(task: IntroStep, uploadIds: List<String>): Completable =
        workflowApi.completeTask(workflowRunId, task.id, UploadBatch(uploadIds.map(UploadBatch::UploadItem)))
}
