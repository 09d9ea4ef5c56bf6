package messaging.ui.components.views.item

import app.crypto.StringLookup
import java.util.UUID

/**
 * Model for an item.
 *
 * @param id the unique id for the item.
 * @param title the item title.
 * @param subtitle option subtitle.
 * @param titleColor the color for the title, applied when not null.
 * @param value Optionally hold the data that back this item.
 */
data class Item<T>(
    val id: String = UUID.randomUUID().toString(),
    val title: String = StringLookup.lookupSecureString("30361"),
    val titleColor: Int? = null,
    val subtitle: String? = null,
    val value: T? = null,
)
