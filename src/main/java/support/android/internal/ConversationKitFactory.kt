package support.android.internal

import android.content.Context
import core.domain.errors.ConversationData
import core.domain.errors.ConversationKitClient
import core.domain.errors.ConversationKitSettings
import core.domain.errors.Result
import priravan.l129abc14.u7f4c2886.effect.Action2
import sdk.client.core.settings.model.KitSettings
import sdk.conversation.core.model.User
import sdk.conversation.core.model.toSdkSettings

/** Sets up the conversation kit of a channel's settings and creates its user. */
internal object ConversationKitFactory {
    suspend fun createConversationKit(settings: KitSettings, context: Context): Result<ConversationData> {
        val config = settings.remoteConfig?.toSdkSettings() ?: return Result.Failure(KitException.MissingConfigError)
        val integrationId = settings.nativeMessaging.integrationId ?: return Result.Failure(KitException.MissingConfigError)
        val kit = when (val created = ConversationKitClient.from(context).create(ConversationKitSettings(integrationId, config.baseUrl), config)) {
            is Result.Success -> created.value
            is Result.Failure -> return created
        }
        return when (val user = kit.dispatch<User>(Action2.Start)) {
            is Result.Success -> Result.Success(kit)
            is Result.Failure -> user
        }
    }
}
