/*
 * Shows a message receipt as a label with an optional status icon, whose drawable, order and
 * colours follow the receipt position. Setup applies a theme overlay, inflates the layout, finds
 * the container, icon and label, then renders the default state. Each render call turns the stored
 * Rendering into a new one through the given function. It then sets the label text and colour and
 * rebuilds the container's children from that state.
 */
package priravan.ui.messagereceipt

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import messaging.ui.android.R
import sdk.ui.android.Renderable
import priravan.ui.messagereceipt.MessageReceiptPosition.INBOUND
import priravan.ui.messagereceipt.MessageReceiptPosition.INBOUND_FAILED
import priravan.ui.messagereceipt.MessageReceiptPosition.NONE
import priravan.ui.messagereceipt.MessageReceiptPosition.OUTBOUND_FAILED
import priravan.ui.messagereceipt.MessageReceiptPosition.OUTBOUND_SENDING
import priravan.ui.messagereceipt.MessageReceiptPosition.OUTBOUND_SENT
import sdk.ui.android.utils.resolveThemeColor

internal class MessageReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), Renderable<Rendering> {

    /**
     * Holds the current state. Each render call replaces it with the result of its update
     * function.
     */
    private var rendering = Rendering()

    private val container: LinearLayout
    private val iconImage: ImageView
    private val labelText: TextView

    init {
        // Applied before inflation so that the layout and resolveThemeColor read the receipt
        // attributes. With force set to false, attributes the theme already defines are kept.
        context.theme.applyStyle(R.style.ThemeOverlay_ChatComponents_MessageReceipt, false)
        inflate(context, R.layout.zuia_view_message_receipt, this)
        container = findViewById(R.id.zuia_message_receipt_container)
        iconImage = findViewById(R.id.zuia_icon_image)
        labelText = findViewById(R.id.zuia_label_text)

        // Identity update that shows the default state. It must run after the three views are
        // assigned.
        render { it }
    }

    /**
     * Only resolves and returns a colour; it sets nothing. Both failed positions share the
     * outbound failed colour, and NONE uses the inbound one.
     */
    private fun setTextColor(position: MessageReceiptPosition): Int {
        val color = when (position) {
            INBOUND, NONE -> context.resolveThemeColor(R.attr.messageReceiptInboundLabelColor)
            OUTBOUND_SENDING, OUTBOUND_SENT -> context.resolveThemeColor(R.attr.messageReceiptOutboundLabelColor)
            INBOUND_FAILED, OUTBOUND_FAILED -> context.resolveThemeColor(R.attr.messageReceiptOutboundFailedLabelColor)
        }
        return color
    }

    private fun updateMessageStatus() {
        // Clearing first keeps repeated renders from adding the same child twice, which addView
        // rejects.
        container.removeAllViews()
        // Inbound cases put the icon before the label, while outbound cases put the label first.
        // NONE leaves the container empty, so nothing shows even though the label text is set.
        when (rendering.state.messageReceiptPosition) {
            INBOUND -> {
                iconImage.setImageResource(R.drawable.zuia_message_status_inbound)

                // A null iconColor leaves any filter set by an earlier render in place.
                rendering.state.iconColor?.let {
                    iconImage.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
                // When showIcon is false, the icon is simply not attached, and only the label is
                // shown.
                if (rendering.state.showIcon) {
                    container.addView(iconImage)
                }
                container.addView(labelText)
            }

            INBOUND_FAILED -> {
                // An inbound failure reuses the outbound failed drawable but keeps the inbound
                // order.
                iconImage.setImageResource(R.drawable.zuia_message_status_outbound_failed)
                rendering.state.iconColor?.let {
                    iconImage.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
                if (rendering.state.showIcon) {
                    container.addView(iconImage)
                }
                container.addView(labelText)
            }

            OUTBOUND_SENDING -> {
                iconImage.setImageResource(R.drawable.zuia_message_status_outbound_sending)
                rendering.state.iconColor?.let {
                    iconImage.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
                container.addView(labelText)
                if (rendering.state.showIcon) {
                    container.addView(iconImage)
                }
            }

            OUTBOUND_SENT -> {
                iconImage.setImageResource(R.drawable.zuia_message_status_outbound_sent)
                rendering.state.iconColor?.let {
                    iconImage.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
                container.addView(labelText)
                if (rendering.state.showIcon) {
                    container.addView(iconImage)
                }
            }

            OUTBOUND_FAILED -> {
                iconImage.setImageResource(R.drawable.zuia_message_status_outbound_failed)
                rendering.state.iconColor?.let {
                    iconImage.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
                container.addView(labelText)
                if (rendering.state.showIcon) {
                    container.addView(iconImage)
                }
            }

            else -> {
                // NO OP
            }
        }
    }

    /**
     * The order is update, text, colour, then layout. The label's text and colour are set even for
     * NONE.
     */
    override fun render(renderingUpdate: (Rendering) -> Rendering) {
        rendering = renderingUpdate(rendering)
        labelText.text = rendering.state.label

        // An explicit labelColor wins. For example, a null labelColor with OUTBOUND_SENT falls
        // back to messageReceiptOutboundLabelColor.
        labelText.setTextColor(
            rendering.state.labelColor ?: setTextColor(rendering.state.messageReceiptPosition),
        )

        updateMessageStatus()
    }
}
