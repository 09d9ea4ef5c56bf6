package sdk.ui.android

/**
 * A view that shows a rendering: [render] hands the current rendering to [renderingUpdate] and shows what it returns.
 * The chat's views import it under several names (messaging.ui.android, messaging.ui.components, library.ui.android,
 * helpdesk.ui.android, priravan.ui.u7f4c2886, and ViewRenderer), all pointed here.
 */
interface Renderable<T> {
    fun render(renderingUpdate: (T) -> T)
}
