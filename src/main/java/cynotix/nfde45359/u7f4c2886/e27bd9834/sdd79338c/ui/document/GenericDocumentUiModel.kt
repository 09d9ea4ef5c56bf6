/*
 * Row model for generic documents, with a fixed generic icon and zero resource ids, so the adapter
 * shows the title and subtitle strings instead.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import app.sdk.verification.document.model.details.GenericDocPages

class GenericDocumentUiModel(
    val title: String,
    val subtitle: String?,
    val genericDocumentPages: GenericDocPages?
) : DocumentUiModel(DocumentType.GENERIC, R.drawable.onfido_restricted_doc_ic_generic_document, 0, 0)
