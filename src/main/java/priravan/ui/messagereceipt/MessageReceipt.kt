/*
 * Holds the display settings of a message receipt as an immutable value, plus a builder that
 * produces changed copies of it. toBuilder seeds a builder with the current value, each builder
 * setter swaps the held state for a copy with one field changed, and build hands back the latest
 * copy. equals and hashCode both use the same five fields, so equal receipts hash alike.
 */
package priravan.ui.messagereceipt

import app.crypto.StringDecoder

/**
 * State of a message receipt: its label, position, whether the icon is shown and
 * the optional label and icon colors.
 */
public data class MessageReceipt(

    internal val label: String = StringDecoder.decode("30908"),

    internal val messageReceiptPosition: MessageReceiptPosition = MessageReceiptPosition.NONE,

    internal val showIcon: Boolean = true,

    internal val labelColor: Int? = null,

    internal val iconColor: Int? = null
) {

    /**
     * The builder starts from this instance, so any field not set afterwards keeps its current
     * value.
     */
    public fun toBuilder(): MessageReceiptBuilder {
        return MessageReceiptBuilder(this)
    }

    override fun toString(): String {
        return StringBuilder(StringDecoder.decode("30911")).append(label).append(StringDecoder.decode("30912"))
            .append(messageReceiptPosition).append(StringDecoder.decode("30913")).append(showIcon)
            .append(StringDecoder.decode("30914")).append(labelColor).append(StringDecoder.decode("30915"))
            .append(iconColor).append(StringDecoder.decode("30916")).toString()
    }

    public override fun hashCode(): Int {
        // Folds the five fields in declaration order with multiplier 31; a null color adds 0 and
        // showIcon adds 1 or 0 after the multiply.
        var result = label.hashCode()
        result = result * 31 + messageReceiptPosition.hashCode()
        result = result * 31 + (if (showIcon) 1 else 0)
        result = result * 31 + (labelColor?.hashCode() ?: 0)
        result = result * 31 + (iconColor?.hashCode() ?: 0)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        // Being the same instance returns true at once; otherwise all five fields must match for
        // true.
        if (this !== other) {
            if (other !is MessageReceipt) return false
            if (label != other.label) return false
            if (messageReceiptPosition != other.messageReceiptPosition) return false
            if (showIcon != other.showIcon) return false
            if (labelColor != other.labelColor) return false
            if (iconColor != other.iconColor) return false
        }
        return true
    }

    public class MessageReceiptBuilder(private var state: MessageReceipt = MessageReceipt()) {

        /**
         * Returns the held state as is; later setter calls replace it with new copies, so an
         * already built value is never changed.
         */
        public fun build(): MessageReceipt {
            return state
        }

        public fun label(label: String): MessageReceiptBuilder {
            state = state.copy(label = label)
            return this
        }

        public fun messageReceiptPosition(messageReceiptPosition: MessageReceiptPosition): MessageReceiptBuilder {
            state = state.copy(messageReceiptPosition = messageReceiptPosition)
            return this
        }

        public fun showIcon(value: Boolean): MessageReceiptBuilder {
            state = state.copy(showIcon = value)
            return this
        }

        /**
         * Takes a non-null Int, so through the builder a color can be set but not put back to
         * null.
         */
        public fun labelColor(color: Int): MessageReceiptBuilder {
            state = state.copy(labelColor = color)
            return this
        }

        public fun iconColor(color: Int): MessageReceiptBuilder {
            state = state.copy(iconColor = color)
            return this
        }
    }
}
