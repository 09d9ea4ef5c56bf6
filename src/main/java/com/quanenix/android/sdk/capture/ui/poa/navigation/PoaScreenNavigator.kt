package com.quanenix.android.sdk.capture.ui.poa.navigation

/**
 * An interface which defines the navigation actions available for the POA flow.
 */
internal interface PoaScreenNavigator {
    /**
     * Shows the PoA country selection screen.
     */
    fun showPoaCountrySelectionScreen()

    /**
     * Shows the PoA document details screen.
     */
    fun showPoaDocumentDetailsScreen()

    /**
     * Shows the PoA document select screen.
     */
    fun showPoaDocumentSelectionScreen()

    /**
     * Shows the PoA document submission screen.
     */
    fun showPoaDocumentSubmissionScreen()

    /**
     * Shows the PoA verify address screen.
     */
    fun showPoaVerifyAddressScreen()
}
