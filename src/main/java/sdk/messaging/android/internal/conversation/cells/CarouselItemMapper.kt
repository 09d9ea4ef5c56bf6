/*
 * Turns a carousel message into the state of an item group view: each carousel entry becomes one
 * item, and clicking an item that has a link sends that link to the URI handler as a carousel
 * link. An instance is a function from one rendering to the next, so the caller applies it to an
 * existing rendering and gets back a rebuilt copy.
 */
package sdk.messaging.android.internal.conversation.cells

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import sdk.android.messaging.LinkType
import sdk.conversation.core.model.MessageAction
import sdk.conversation.core.model.MessageContent
import sdk.messaging.R.color as ColorRes
import sdk.messaging.R.string as StringRes
import support.messaging.android.shared.UriClickListener
import messaging.ui.components.views.item.Item
import messaging.ui.components.views.item.ItemGroupRendering
import messaging.ui.components.views.item.ItemGroupView

internal class CarouselItemMapper(
    private val view: ItemGroupView,
    private val content: MessageContent.CarouselContent,
    @param:ColorInt private val pressedColor: Int?,
    private val uriHandler: UriClickListener
) : (ItemGroupRendering) -> ItemGroupRendering {

    override fun invoke(rendering: ItemGroupRendering): ItemGroupRendering {
        return rendering.toBuilder()
            .state {
                copy(
                    items = content.items.map { carouselItem ->
                        val item = carouselItem.actions.filterIsInstance<MessageAction.LinkItem>().firstOrNull()

                        if (item != null) {
                            Item(
                                title = carouselItem.title,
                                subtitle = carouselItem.description,
                                value = item.uri
                            )
                        } else {
                            // An entry with no link action shows a localized unsupported-item
                            // label in the alert color and has no value, so the click handler
                            // below does nothing for it.
                            Item(
                                title = view.resources.getString(StringRes.zuia_conversation_message_label_unsupported_item),
                                titleColor = ContextCompat.getColor(view.context, ColorRes.zma_color_alert)
                            )
                        }
                    },
                    pressedColor = pressedColor
                )
            }
            .onItemClicked<String> { item ->
                item.value?.let { link ->
                    uriHandler.onUriClicked(link, LinkType.CAROUSEL)
                }
            }
            .build()
    }

}
