/*
 * Checks whether the running app was built debuggable by reading the FLAG_DEBUGGABLE bit of its
 * own ApplicationInfo. If the bit is set, it sends one event through NativeBridge.reportEvent with
 * two strings fetched from StringLookup.
 */
package app.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.device2.NativeBridge;
import app.crypto.StringLookup;

public class DebugChecker {
    /**
     * Set only once the debuggable bit has been found, so a non-debuggable app is checked again on
     * every call.
     */
    static boolean eventSent = false;

    public static void reportIfDebuggable(Context context) {
        if (eventSent) {
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),  0);
            if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                eventSent = true;
                NativeBridge.reportEvent("YOUR_APP_ID",
                        StringLookup.lookupPlainString("30819"),
                        StringLookup.lookupPlainString("30820"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
