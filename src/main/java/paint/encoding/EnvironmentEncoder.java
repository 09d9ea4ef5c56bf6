/*
 * Builds an EventLog session builder that describes the SDK, device, app and release, with the
 * replay type set to SKIA. encode wraps the context in a one-shot instance whose buildRuntimeInfo
 * combines device fields from Build constants, the app label and the package version name. Any
 * lookup that throws only leaves its own field unset, and the builder is still returned.
 */
package paint.encoding;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import app.crypto.StringLookup;

import lr.EventLog;

public final class EnvironmentEncoder {

    private final Context context;

    private EnvironmentEncoder(Context context) {
        this.context = context;
    }

    private EventLog.Session.Builder buildRuntimeInfo() {
        final EventLog.Session.Builder session = EventLog.Session.newBuilder()
            .setSdkVersion(StringLookup.lookupSecureString("7040"))
            .setDeviceInfo(buildDeviceInfo())
            .setAppInfo(buildAppInfo())
            .setReplayType(EventLog.Session.ReplayType.SKIA);
        // getPackageInfo can throw when the package cannot be found; any Throwable is swallowed,
        // release stays unset and the rest of the session is kept.
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
            session.setRelease(info.versionName);
        } catch (Throwable e) {
            // Ignored
        }

        return session;
    }

    private EventLog.Session.AppInfo.Builder buildAppInfo() {
        final EventLog.Session.AppInfo.Builder appInfo = EventLog.Session.AppInfo.newBuilder();

        // A failing label lookup leaves appName unset but still returns the AppInfo builder.
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            appInfo.setAppName(context.getPackageManager().getApplicationLabel(
                applicationInfo).toString());
        } catch (Throwable e) {
            // Ignored
        }

        return appInfo;
    }

    private EventLog.Session.DeviceInfo.Builder buildDeviceInfo() {
        return EventLog.Session.DeviceInfo.newBuilder()
            .setDeviceType(EventLog.Session.DeviceInfo.DeviceType.ANDROID)
            .setDeviceName(Build.MODEL)
            .setManufacturer(Build.MANUFACTURER)
            .setRelease(Build.VERSION.RELEASE);
    }

    /**
     * Each call returns a new, unbuilt builder, so the caller can still add fields before
     * building.
     */
    public static EventLog.Session.Builder encode(Context context) {
        return new EnvironmentEncoder(context).buildRuntimeInfo();
    }
}
