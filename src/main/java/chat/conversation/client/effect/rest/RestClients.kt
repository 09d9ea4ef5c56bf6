package chat.conversation.client.effect.rest

import android.content.Context
import android.net.Uri
import com.client.messaging.effect.data.model.AuthorMessage
import com.client.messaging.effect.data.model.ClientRequest
import com.client.messaging.effect.data.model.IdentityRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import sdk.conversation.core.model.MessageContent

/** The app's calls: creating and logging in users. */
class AppRestClient(private val appId: String, private val api: RestApi) {
    suspend fun createUser(request: IdentityRequest) = api.createUser(appId, request)

    suspend fun loginUser(authorization: String, request: IdentityRequest) = api.loginUser(appId, authorization, request)
}

/** The channel integration's calls: its app's config. */
class IntegrationRestClient(private val integrationId: String, private val api: RestApi) {
    suspend fun getConfig() = api.getConfig(integrationId)
}

/** A user's calls: conversations, messages and files. */
class UserRestClient(
    private val appId: String,
    private val appUserId: String,
    private val api: RestApi,
    private val files: RestClientFiles,
) {
    suspend fun createConversation(authorization: String, request: ClientRequest) =
        api.createConversation(appId, appUserId, authorization, request)

    suspend fun getMessages(authorization: String, conversationId: String) =
        api.getMessages(appId, conversationId, authorization)

    suspend fun sendMessage(authorization: String, conversationId: String, message: AuthorMessage) =
        api.sendMessage(appId, conversationId, authorization, message)

    suspend fun uploadFile(authorization: String, conversationId: String, file: MessageContent.FileUploadContent) =
        api.uploadFile(appId, conversationId, authorization, appUserId.toRequestBody(), files.part(file))
}

/** Reads the files a user uploads. */
class RestClientFiles(private val context: Context) {
    fun part(file: MessageContent.FileUploadContent): MultipartBody.Part {
        val bytes = context.contentResolver.openInputStream(Uri.parse(file.uri))!!.use { it.readBytes() }
        return MultipartBody.Part.createFormData("source", file.name, bytes.toRequestBody(file.mimeType.toMediaTypeOrNull()))
    }
}
