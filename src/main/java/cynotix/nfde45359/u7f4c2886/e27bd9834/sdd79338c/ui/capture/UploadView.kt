/*
 * Screen callbacks for showing an upload error and forcing retry.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import sdk.client.core.service.api.errors.TitleInfo

internal interface UploadView {

    fun showError(descriptor: TitleInfo)

    fun setForceRetryButton()
}
