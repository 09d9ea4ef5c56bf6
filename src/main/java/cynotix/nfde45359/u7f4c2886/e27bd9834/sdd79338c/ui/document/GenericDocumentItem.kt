/*
 * A GENERIC DocumentItem with a required title, an optional subtitle and its pages.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import com.app.sdk.flow.base.DocumentType
import app.sdk.verification.document.model.details.GenericDocPages

class GenericDocumentItem(
    val title: String,
    val subtitle: String?,
    val pages: GenericDocPages
) : DocumentItem(DocumentType.GENERIC)
