/*
 * Provides a field-free ViewState singleton that exhaustive when branches can match by identity.
 */
package com.example.mobile.sdk.core.ui.nfc.state

object Loading : ViewState()
