/*
 * Defines another field-free ViewState singleton, so every reference shares one instance.
 */
package com.example.mobile.sdk.core.ui.nfc.state

object Idle : ViewState()
