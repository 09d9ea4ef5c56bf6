/*
 * A single shared view state instance that holds no data at all.
 */
package com.example.mobile.sdk.core.ui.nfc.state

object FlowIdle : ViewState()
