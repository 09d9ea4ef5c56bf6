/*
 * Holds the flow config that DocumentScreen casts to MultiFlowConfig to pick each flow.
 */
package com.app.sdk.flow.base.screen

import com.app.sdk.flow.CoreComponent

internal class FlowViewModel(
    internal val flowConfig: CoreComponent?
) {

    @Suppress("EmptyFunctionBlock")
    internal fun onClear() {
    }
}
