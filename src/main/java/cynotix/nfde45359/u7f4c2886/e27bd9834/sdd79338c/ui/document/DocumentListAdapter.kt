/*
 * Shows DocumentItem rows in a RecyclerView and reports taps. On each bind the adapter asks the
 * item factory (DocumentOptionMapper by default) for a DocumentUiModel. The view holder fills the
 * icon, title and description from that model. It then sets a click listener that passes the type
 * and, for generic models, the title and pages to onDocumentClick. DiffUtil treats rows with the
 * same type id as the same row, and it adds a title check for generic contents.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import com.app.sdk.flow.base.DocumentType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.DocumentItemBinding
import app.sdk.verification.document.model.details.GenericDocPages

/**
 * Custom RecyclerView adapter for displaying a list of document categories.
 * Uses DiffUtil for efficient updates and ViewBinding for view access.
 */
class DocumentListAdapter(
    private val onDocumentClick: (documentType: DocumentType, title: String?, pages: GenericDocPages?) -> Unit,
    private val itemFactory: DocumentItemFactory = DocumentOptionMapper()
) : ListAdapter<DocumentItem, DocumentListAdapter.DocumentViewHolder>(DocumentDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val binding =
            DocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = getItem(position)
        // The UI model is built again on every bind and not cached, so the factory runs each time
        // a row is bound.
        val uiModel = itemFactory.createUiModel(item)
        holder.bind(uiModel, onDocumentClick)
    }

    /**
     * View holder that binds DocumentUiModel data to the item views.
     *
     * @property binding ViewBinding instance for the item layout
     */
    class DocumentViewHolder(
        private val binding: DocumentItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        fun bind(item: DocumentUiModel, onDocumentClick: (DocumentType, String?, GenericDocPages?) -> Unit) {
            binding.ivDocumentIcon.setImageResource(item.iconRes)
            // Only GenericDocumentUiModel carries a title, subtitle and pages; for other models
            // genericItem is null, so those click arguments are null.
            val genericItem = item as? GenericDocumentUiModel
            val fallbackType = genericItem?.title ?: item.documentType.id
            // A titleId of 0 means no string resource. GenericDocumentUiModel always passes 0, so
            // a generic row shows its own title, while any other model with 0 shows the type id.
            binding.tvDocumentType.text =
                if (item.titleId != 0) {
                    itemView.context.getString(item.titleId)
                } else {
                    fallbackType
                }
            // The description follows the same rule: a zero subtitleId shows the generic subtitle,
            // or the looked-up string when that subtitle is null or the model is not generic.
            val fallbackDescription = genericItem?.subtitle
                ?: StringLookup.lookupSecureString("16156")
            binding.tvDescription.text = if (item.subtitleId != 0) {
                itemView.context.getString(item.subtitleId)
            } else {
                fallbackDescription
            }
            // Setting the listener on every bind replaces the one left by the row's previous item,
            // so a recycled view reports the item it now shows.
            itemView.setOnClickListener {
                    onDocumentClick(
                        item.documentType,
                        genericItem?.title,
                        genericItem?.genericDocumentPages
                    )
            }
        }

    }

    private class DocumentDiffCallback : DiffUtil.ItemCallback<DocumentItem>() {
        override fun areItemsTheSame(
            oldItem: DocumentItem,
            newItem: DocumentItem
        ): Boolean {
            // Rows match by type id alone, so two generic items with different titles count as one
            // row and are then told apart in areContentsTheSame.
            return ReflectionUtils.safeEquals(oldItem.documentType.id, newItem.documentType.id)
        }

        override fun areContentsTheSame(
            oldItem: DocumentItem,
            newItem: DocumentItem
        ): Boolean {
            val oldType = oldItem.documentType
            val newType = newItem.documentType

            // When either type is GENERIC, both items are cast to GenericDocumentItem, so generic
            // rows must be built from that class. A change only in subtitle or pages does not mark
            // the contents changed.
            return if (oldType == DocumentType.GENERIC || newType == DocumentType.GENERIC) {
                // Generic items: must have the same type and title to be considered same content
                oldType == newType && ReflectionUtils.safeEquals(
                    (oldItem as GenericDocumentItem).title,
                    (newItem as GenericDocumentItem).title
                )
            } else {
                // Non-generic items: type must match (title check is skipped)
                oldType == newType
            }
        }
    }
}
