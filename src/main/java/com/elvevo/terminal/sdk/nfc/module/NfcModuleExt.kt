/*
 * Treats every Option state as enabled, so only Idle counts as disabled.
 */
package com.elvevo.terminal.sdk.nfc.module

public fun NfcModule.isEnabled(): Boolean =
    this is NfcModule.Option
