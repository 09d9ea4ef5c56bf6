/*
 * Turns a DocumentItem into the DocumentUiModel the adapter binds.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

interface DocumentItemFactory {
    fun createUiModel(documentItem: DocumentItem): DocumentUiModel
}
