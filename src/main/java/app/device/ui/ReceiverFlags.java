package app.device.ui;

import android.content.Context;

import app.device.AppContextHolder;

public class ReceiverFlags {
    /**
     * The app's own signature-level receiver permission (the name androidx.core gives it), so
     * broadcasts guarded by it reach only receivers of this app. Null without a context.
     */
    public static String getReceiverPermission() {
        Context context = AppContextHolder.get();
        if (context == null) {
            return null;
        }
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
