/*
 * Lets java.io directory listings keep only the names that FlowPresenter.isDocumentFile accepts
 * for that directory.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import java.io.File
import java.io.FilenameFilter

class DocumentFileFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = FlowPresenter.isDocumentFile(dir, name)
}
