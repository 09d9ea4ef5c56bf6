package messaging.client.core.conversation.impl

import chat.conversation.client.effect.rest.AppRestClient
import com.client.messaging.effect.data.model.ClientInfo
import com.client.messaging.effect.data.model.DeviceInfo
import com.client.messaging.effect.data.model.IdentityRequest
import core.domain.errors.AppError
import core.domain.errors.ConversationKitSettings
import core.domain.errors.Result
import priravan.l129abc14.u7f4c2886.effect.Action2
import priravan.l129abc14.u7f4c2886.effect.ActionOutcome
import priravan.l129abc14.u7f4c2886.effect.ActionProcessor
import sdk.conversation.core.model.ClientConfig
import sdk.conversation.core.model.Participant
import sdk.conversation.core.model.RealtimeSettings
import sdk.conversation.core.model.ToggleConfig
import sdk.conversation.core.model.User
import sdk.conversation.core.model.toChatConfig
import java.util.UUID

/** The app's config is known: creates a user ([Action2.Start]) or logs one in by its JWT ([Action2.SetJwt]). */
class AppProcessor(
    val conversationKitSettings: ConversationKitSettings,
    val config: ClientConfig,
    private val restClient: AppRestClient,
) : ActionProcessor {
    private val client = ClientInfo(
        id = UUID.randomUUID().toString(),
        platform = "android",
        integrationId = conversationKitSettings.integrationId,
        pushNotificationToken = null,
        appVersion = null,
        info = DeviceInfo(config.app.id, null, null, null, "android", null, null, null, null, null),
    )

    override suspend fun process(action: Action2): ActionOutcome = when (action) {
        Action2.Start -> userResult { restClient.createUser(IdentityRequest(client)).toChatConfig(config.app.id) }
        is Action2.SetJwt -> userResult {
            val claims = when (val decoded = JwtClaims.JwtDecoder().decode(action.jwt)) {
                is Result.Success -> decoded.value
                is Result.Failure -> throw decoded.cause
            }
            val session = restClient.loginUser(
                buildAuthorizationHeader(loginUser(claims.externalId, action.jwt)),
                IdentityRequest(client, userId = claims.externalId),
            )
            session.toChatConfig(config.app.id, Participant.NameParticipant(action.jwt))
        }
        else -> ActionOutcome.FailureReported(Result.Failure(AppError.FailureKindFive))
    }

    /** The user a JWT names, before the server has answered: it carries the token the login header is built from. */
    private fun loginUser(externalId: String, jwt: String) = User(
        "", externalId, null, null, null, null, null, emptyList(),
        RealtimeSettings(false, "", 0, 0, 0, appId = config.app.id, userId = ""), ToggleConfig(false), jwt = jwt,
    )

    private inline fun userResult(block: () -> User): ActionOutcome =
        ActionOutcome.UserResult(
            try {
                Result.Success(block())
            } catch (e: Exception) {
                Result.Failure(e)
            },
            conversationKitSettings,
            config,
            client.id,
        )
}
