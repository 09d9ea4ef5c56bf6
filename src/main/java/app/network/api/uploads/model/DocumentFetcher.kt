package app.network.api.uploads.model

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The workflow API: a workflow run's current task, and the completion of a task with what it uploaded. */
interface DocumentFetcher {

    /** The run's task to do now; a task without an id means none is ready, or none is left. */
    @GET("workflow_runs/{workflowRunId}/tasks/current")
    fun getCurrentTask(@Path("workflowRunId") workflowRunId: String): Single<WorkflowTask>

    @POST("workflow_runs/{workflowRunId}/tasks/{taskId}/complete")
    fun completeTask(
        @Path("workflowRunId") workflowRunId: String,
        @Path("taskId") taskId: String,
        @Body uploads: UploadBatch,
    ): Completable
}
