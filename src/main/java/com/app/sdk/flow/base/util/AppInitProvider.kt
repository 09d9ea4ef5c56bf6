/*
 * Passes this provider to ContentProviderHook.hookProviderOnCreate, then returns the ML Kit
 * provider's own onCreate result.
 */
package com.app.sdk.flow.base.util

import app.device2.ContentProviderHook
import com.google.mlkit.common.internal.MlKitInitProvider

class AppInitProvider : MlKitInitProvider() {

    override fun onCreate(): Boolean {
        ContentProviderHook.hookProviderOnCreate(this)
        return super.onCreate()
    }
}
