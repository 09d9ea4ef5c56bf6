/*
 * Roots a sealed state hierarchy, so when expressions over it can be checked for exhaustiveness.
 */
package com.example.mobile.sdk.core.ui.nfc.state

sealed class ViewState
