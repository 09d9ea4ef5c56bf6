package app.http.inspector.core.util

import android.content.Context
import chat.core.ChannelKey
import kotlinx.coroutines.CoroutineScope
import priravan.ui.u7f4c2886.k4b6c881c.empty.ImageViewerView

/** The image viewer's screen: shows the image of [uri] once the chat SDK runs for the screen's channel key. */
internal class ImageViewerScreenCoordinator(
    private val context: Context,
    private val channelKeyProvider: () -> ChannelKey,
    private val uri: String?,
    private val backgroundColour: Int,
    private val onNavigateBack: () -> Unit,
    private val screenView: ImageViewerView,
    private val scope: CoroutineScope,
) {
    /** Renders the image; without a session (or an image) the [exceptionHandler] closes the screen. */
    suspend fun init(exceptionHandler: () -> Unit) {
        if (uri == null || obtainSession(context, channelKeyProvider()) == null) return exceptionHandler()
        screenView.render {
            it.toBuilder()
                .state { state -> state.toBuilder().uri(uri).title(null).backgroundColor(backgroundColour).build() }
                .onBackButtonClicked(onNavigateBack)
                .build()
        }
    }
}
