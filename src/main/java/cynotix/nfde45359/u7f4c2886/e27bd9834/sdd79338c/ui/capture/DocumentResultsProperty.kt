/*
 * Gives a plain function form for reading a DocumentScanFrame's documentProcessingResults, typed
 * only as nullable Any.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import com.sdk.mobile.vision.scanner.core.model.DocumentScanFrame

// Property reference to DocumentScanFrame.documentProcessingResults.
internal object DocumentResultsProperty {
    fun get(frame: DocumentScanFrame): Any? = frame.documentProcessingResults
}
