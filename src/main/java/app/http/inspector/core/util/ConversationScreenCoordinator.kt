package app.http.inspector.core.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.core.ChannelKey
import chat.messaging.R
import chat.ui.core.common.model.BubblePosition
import chat.ui.core.common.model.GroupPosition
import chat.ui.core.common.model.MessageDirection
import chat.ui.core.common.model.SharedFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messaging.ui.android.conversation.header.ConversationHeaderView
import sdk.android.messaging.LinkType
import sdk.android.messaging.MessagingConnection
import sdk.conversation.core.model.Conversation
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.ParticipantRole
import sdk.messaging.android.LegacyMessagingDelegate
import sdk.messaging.android.UrlSource
import sdk.ui.android.components.composer.ComposerView
import support.messaging.android.shared.ActivityIntentProvider
import support.messaging.android.shared.UriClickListener
import chat.ui.core.common.model.Message as UIMessage

/**
 * The conversation screen: runs on the chat SDK's session for the screen's channel key, shows its conversation through
 * the message list (each message's cell from [sdk.messaging.android.internal.conversation.cells.CellFactory]) and the
 * header, and hands the composer's, the cells' and the forms' actions to its [ConversationScreenStore].
 */
internal class ConversationScreenCoordinator(
    private val channelKeyProvider: () -> ChannelKey,
    private val screenView: View,
    private val onBackButtonClicked: () -> Unit,
    private val onAttachButtonClicked: (Int) -> Unit,
    private val uriHandler: UriClickListener,
    private val attachmentIntents: ActivityIntentProvider,
    private val scope: CoroutineScope,
) {
    private var store: ConversationScreenStore? = null
    private var typingIndicatorManager: TypingIndicatorManager? = null
    private val header: ConversationHeaderView = screenView.findViewById(R.id.zma_conversation_header)
    private val composer: ComposerView = screenView.findViewById(R.id.zma_message_composer)
    private val adapter = MessageLogAdapter(uriHandler, ::dispatch)
    private val containerFactory = MessageContainerFactory(
        MessageLogLabelProvider(screenView.context),
        TimeFormatter(screenView.context),
    )

    init {
        screenView.findViewById<RecyclerView>(R.id.zma_message_list).let {
            it.layoutManager = LinearLayoutManager(screenView.context).apply { stackFromEnd = true }
            it.adapter = adapter
        }
        header.render {
            it.toBuilder().onBackButtonClicked(onBackButtonClicked)
                .state { state -> state.copy(title = screenView.context.getString(R.string.zma_conversation_title)) }
                .build()
        }
    }

    /**
     * Opens the conversation and shows it until the calling job is cancelled (the screen stops); [onFailure] when the
     * channel key gives no session or the conversation can't be opened.
     */
    suspend fun init(context: Context, onFailure: () -> Unit) {
        val store = store ?: obtainSession(context, channelKeyProvider())?.let { session ->
            ConversationScreenStore(session.kit).also {
                store = it
                typingIndicatorManager = TypingIndicatorManager(it, scope)
            }
        }
        if (store == null || !store.open()) return onFailure()
        composer.render { rendering ->
            rendering.toBuilder()
                .onSendButtonClicked { text ->
                    typingIndicatorManager?.onSendMessage()
                    dispatch(MessageState.TextMessage(text))
                }
                .onAttachButtonClicked(onAttachButtonClicked)
                .onTyping { typingIndicatorManager?.onTyping() }
                .state { state ->
                    state.toBuilder()
                        .showAttachment(true)
                        .cameraSupported(attachmentIntents.isCameraSupported())
                        .gallerySupported(attachmentIntents.isGallerySupported())
                        .build()
                }
                .build()
        }
        store.state.collect { state -> state.conversation?.let { adapter.submit(messageItems(it)) } }
    }

    /** The list's items: each message's container, by its direction and its place in its author's run. */
    private fun messageItems(conversation: Conversation): List<UIMessage> {
        val messages = conversation.messages.map { message -> withQuotedMessage(message) { id -> conversation.messages.find { it.id == id } } }
        return messages.flatMapIndexed { index, message ->
            val sameAsPrevious = messages.getOrNull(index - 1)?.let { sameRun(it, message) } == true
            val sameAsNext = messages.getOrNull(index + 1)?.let { sameRun(it, message) } == true
            val position = when {
                sameAsPrevious && sameAsNext -> BubblePosition.GROUP_MIDDLE
                sameAsNext -> BubblePosition.GROUP_TOP
                sameAsPrevious -> BubblePosition.GROUP_BOTTOM
                else -> BubblePosition.STANDALONE
            }
            containerFactory.createMessageContainer(
                message,
                direction(message),
                position,
                GroupPosition.valueOf(position.name),
                index == messages.lastIndex,
            )
        }
    }

    private fun sameRun(a: Message, b: Message) = a.author.userId == b.author.userId && direction(a) == direction(b)

    private fun direction(message: Message) =
        if (message.author.type == ParticipantRole.USER) MessageDirection.OUTBOUND else MessageDirection.INBOUND

    private fun dispatch(action: MessageState) {
        scope.launch { store?.dispatchAction(action) }
    }

    /** A tapped link: the app's delegate may keep it; else [openInActivity] opens it. */
    fun handleUri(uri: String, source: LinkType, openInActivity: () -> Unit) {
        val urlSource = when (source) {
            LinkType.IMAGE -> UrlSource.IMAGE
            LinkType.CAROUSEL -> UrlSource.CAROUSEL
            LinkType.TEXT -> UrlSource.TEXT
        }
        @Suppress("DEPRECATION")
        val delegate = MessagingConnection.delegate as? LegacyMessagingDelegate
        if (delegate?.shouldHandleUrl(uri, urlSource) != false) openInActivity()
    }

    fun uploadFiles(files: List<SharedFile>) = dispatch(MessageState.UploadBatch(files))

    /** The screen is gone: its store stops following the kit. */
    fun close() {
        store?.close()
    }
}
