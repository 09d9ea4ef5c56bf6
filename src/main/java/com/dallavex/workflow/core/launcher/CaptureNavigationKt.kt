/*
 * Extension that sends the navigator back to the title tab through backTo.
 */
package com.dallavex.workflow.core.launcher

import cynotix.nfde45359.workflow.core.ui.TitleTab
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2

internal fun Navigator2.backToHome() {
    backTo(TitleTab)
}
