/*
 * Wraps any value in a StateValue, an alias of ConsumableEvent.
 */
package com.example.android.sdk.core.document.analysis.impl.service

internal fun <T> T.toStateValue(): StateValue<T> = StateValue(this)

internal typealias StateValue<T> = ConsumableEvent<T>
