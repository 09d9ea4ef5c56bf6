/*
 * Stand-in for the native protection runtime's provider hook (JNI, not in the repo): the runtime
 * starts when the app's first content provider is created; here that gives AppContextHolder the
 * application context.
 */
package app.device2;

import android.content.ContentProvider;

import app.device.AppContextHolder;

public final class ContentProviderHook {
    private ContentProviderHook() {
    }

    public static void hookProviderOnCreate(ContentProvider provider) {
        if (provider.getContext() != null) {
            AppContextHolder.set(provider.getContext());
        }
    }
}
