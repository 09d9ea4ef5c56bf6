/*
 * Declares a field-free singleton case of the sealed ViewState hierarchy.
 */
package com.example.mobile.sdk.core.ui.nfc.state

object Done : ViewState()
