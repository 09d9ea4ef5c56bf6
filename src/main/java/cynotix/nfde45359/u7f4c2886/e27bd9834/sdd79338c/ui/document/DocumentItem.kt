/*
 * Open base that holds a document type; GenericDocumentItem extends it.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import com.app.sdk.flow.base.DocumentType

open class DocumentItem(val documentType: DocumentType)
