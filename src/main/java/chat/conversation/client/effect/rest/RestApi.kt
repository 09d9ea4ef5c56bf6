package chat.conversation.client.effect.rest

import com.client.messaging.effect.data.model.AuthorMessage
import com.client.messaging.effect.data.model.ChatSession
import com.client.messaging.effect.data.model.ClientRequest
import com.client.messaging.effect.data.model.ConfigWrapper
import com.client.messaging.effect.data.model.ConversationMessages
import com.client.messaging.effect.data.model.IdentityRequest
import com.client.messaging.effect.data.model.MessageBatch
import com.client.messaging.effect.data.model.MessageRef
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** The chat server's REST API. */
interface RestApi {
    @GET("v2/integrations/{integrationId}/config")
    suspend fun getConfig(@Path("integrationId") integrationId: String): ConfigWrapper

    @POST("v2/apps/{appId}/appusers")
    suspend fun createUser(@Path("appId") appId: String, @Body request: IdentityRequest): ChatSession

    @POST("v2/apps/{appId}/appusers/login")
    suspend fun loginUser(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Body request: IdentityRequest,
    ): ChatSession

    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun createConversation(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Header("Authorization") authorization: String,
        @Body request: ClientRequest,
    ): ConversationMessages

    @GET("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun getMessages(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Header("Authorization") authorization: String,
    ): ConversationMessages

    @POST("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun sendMessage(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Header("Authorization") authorization: String,
        @Body message: AuthorMessage,
    ): MessageBatch

    @Multipart
    @POST("v2/apps/{appId}/conversations/{conversationId}/files")
    suspend fun uploadFile(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Header("Authorization") authorization: String,
        @Part("author") author: okhttp3.RequestBody,
        @Part source: MultipartBody.Part,
    ): MessageRef
}
