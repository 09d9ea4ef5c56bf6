package cynotix.nfde45359.workflow.core.factory

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.core.network.auth.token.TokenProvider
import app.network.api.uploads.model.AudioSettings
import app.network.api.uploads.model.DialogConfig
import app.network.api.uploads.model.DocumentFetcher
import app.network.api.uploads.model.IntroSettings
import app.network.api.uploads.model.OnboardingSettings
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.quanenix.android.sdk.core.ui.options.ApplicantOptions
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import com.sdk.workflow.core.ui.state.WorkflowState
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import io.reactivex.rxjava3.core.Observable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.TimeUnit
import app.network.api.uploads.model.WorkflowTask as TaskDto

/**
 * Asks the workflow API for the run's current task whenever the workflow is loading, and turns it
 * into the step its processor runs. While a task runs, or once the run is done, it asks nothing.
 */
class WorkflowPoller(
    private val workflowRunId: String,
    private val workflowApi: DocumentFetcher,
    private val tokenProvider: TokenProvider,
    private val schedulers: SchedulerProvider,
) {

    fun poll(state: WorkflowState): Observable<WorkflowTask> =
        if (state is WorkflowState.Loading) currentTask() else Observable.empty()

    // While the server has no task ready yet, it is asked again after a pause.
    private fun currentTask(): Observable<WorkflowTask> = workflowApi.getCurrentTask(workflowRunId)
        .map(::toWorkflowTask)
        .repeatWhen { it.delay(POLL_INTERVAL_MS, TimeUnit.MILLISECONDS, schedulers.timer) }
        .filter { it != WorkflowTask.NoTask }
        .take(1)
        .toObservable()

    private fun toWorkflowTask(task: TaskDto): WorkflowTask = when {
        task.id != null -> WorkflowTask.InteractiveTaskWrapper(toStep(task.id, task.taskDefId.orEmpty(), task.configuration))
        task.hasNextTask == false -> WorkflowTask.EmptyTask
        else -> WorkflowTask.NoTask
    }

    // A task the SDK doesn't know, or whose configuration it can't read, becomes an error step.
    private fun toStep(id: String, taskDefId: String, configuration: JsonObject?): IntroStep = runCatching {
        val config = configuration ?: JsonObject(emptyMap())
        when (taskDefId) {
            TASK_DOCUMENT -> documentStep(id, config)
            TASK_FACE_PHOTO -> IntroStep.IntroOnlyStep(id, jsonParser.decodeFromJsonElement(IntroSettings.serializer(), config).showIntro)
            TASK_FACE_VIDEO -> jsonParser.decodeFromJsonElement(OnboardingSettings.serializer(), config)
                .let { IntroStep.IntroVideoStep(id, it.showIntro, it.showVideoConfirmation) }
            TASK_FACE_MOTION -> IntroStep.ApplicantStep(
                id,
                ApplicantOptions(jsonParser.decodeFromJsonElement(AudioSettings.serializer(), config).audioEnabled),
                (tokenProvider.provideToken() as? SdkToken)?.applicantUuid.orEmpty(),
            )
            TASK_PROOF_OF_ADDRESS -> IntroStep.DoneStep(id)
            TASK_RETRY -> jsonParser.decodeFromJsonElement(DialogConfig.serializer(), config).textConfig
                .let { IntroStep.PromptStep(id, IntroStep.PromptStep.PromptConfig(it.heading, it.description, it.buttonTitle)) }
            else -> IntroStep.ErrorStep(taskName = taskDefId)
        }
    }.getOrElse { IntroStep.ErrorStep(taskName = taskDefId, reason = it) }

    // A document task's configuration: the NFC option its documents' chips are read with (an option's name; without
    // one, NFC is off) and the documents it takes, by issuing country (country code to document types).
    private fun documentStep(id: String, config: JsonObject) = IntroStep.NfcSupportStep(
        id,
        config[NFC_OPTIONS]?.jsonPrimitive?.content
            ?.let { name -> listOf(NfcModule.Option.Active, NfcModule.Option.Paused, NfcModule.Option.Stopped).first { it.name == name } }
            ?: NfcModule.Idle,
        config[SUPPORTED_DOCS]?.jsonObject.orEmpty().entries.associate { (country, types) ->
            CountryCode.valueOf(country) to types.jsonArray.map { DocumentType.valueOf(it.jsonPrimitive.content) }
        },
    )

    companion object {
        /** The workflow API's task definitions that the SDK runs. */
        const val TASK_DOCUMENT = "upload_document"
        const val TASK_FACE_PHOTO = "upload_face_photo"
        const val TASK_FACE_VIDEO = "upload_face_video"
        const val TASK_FACE_MOTION = "upload_face_motion"
        const val TASK_PROOF_OF_ADDRESS = "upload_proof_of_address"
        const val TASK_RETRY = "retry"

        /** The document task's configuration keys: its NFC option (the option's name) and its supported documents. */
        const val NFC_OPTIONS = "nfcOptions"
        const val SUPPORTED_DOCS = "supportedDocs"

        private const val POLL_INTERVAL_MS = 1000L
    }
}
