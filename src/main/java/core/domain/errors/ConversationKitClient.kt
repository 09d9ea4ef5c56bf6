/*
 * Entry point: a client made from an Android context runs ConversationSetup with settings and an
 * optional config, and on success returns the setup as the ConversationData.
 */
package core.domain.errors

import android.content.Context
import sdk.conversation.core.model.ClientConfig as ConversationConfig

/**
 * The start point for the ConversationKit SDK.
 * @property context The Android context
 * */
class ConversationKitClient private constructor(private val context: Context) {
    suspend fun create(settings: ConversationKitSettings, config: ConversationConfig? = null):
    Result<ConversationData> {
        val setup = ConversationSetup(context)
        // Every non-success outcome becomes AppError.FailureKindTwo, so the setup's own failure
        // detail is not passed on.
        return when (setup.setup(settings, config)) {
            is Result.Success -> Result.Success(setup)
            else -> Result.Failure(AppError.FailureKindTwo)
        }
    }

    companion object {
        @JvmStatic
        fun from(context: Context): ConversationKitClient {
            return ConversationKitClient(context)
        }
    }
}
