package app.device.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.device2.NativeBridge;
import app.device.AppContextHolder;
import app.crypto.StringLookup;

public class BroadcastDispatcher {

    /**
     * An empty action or missing app context sends nothing. The broadcast is limited to this
     * package and guarded by the receiver permission.
     */
    static public void doDispatch(final String action, Bundle args, boolean localScope) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        final Context appContext = AppContextHolder.get();
        if (appContext == null) {
            return;
        }

        final Intent intent = new Intent(action);
        intent.setPackage(appContext.getPackageName());
        intent.putExtras(args);
        appContext.sendBroadcast(intent, ReceiverFlags.getReceiverPermission());

        // Additionally hand the intent to two receivers looked up by class name, on the main thread
        if (!localScope) {
            // Posted to the main looper so the two receivers run on the UI thread after this
            // method returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    invokeReceiverStatically(StringLookup.lookup("30975"), appContext, intent);
                    invokeReceiverStatically(StringLookup.lookup("30976"), appContext, intent);
                }
            });
        }
    }

    static public void doDispatch(String action, String args, boolean localScope) {
        doDispatch(action, BundleJsonConverter.jsonToBundle(args), localScope);
    }

    public static boolean isLocalAction(Intent intent) {
        if (intent == null) {
            return false;
        }
        return NativeBridge.isInternalAction(intent.getAction());
    }

    /**
     * Calls a static method taking a Context to get an instance, then hands it the intent. Any
     * failure, including a missing class, is silently ignored.
     */
    public static void invokeReceiverStatically(String receiverName, Context context, Intent intent) {
        try {
            Class<?> receiverClass = Class.forName(receiverName);
            Object instance = receiverClass.getMethod(StringLookup.lookup("30977"), Context.class).invoke(null, context);
            receiverClass.getMethod(StringLookup.lookup("30978"), android.content.Intent.class).invoke(instance, intent);
        } catch (Exception e) {
            // do nothing
        }
    }

    static public void sendBroadcast(Object obj, Intent intent) {
        Context context = AppContextHolder.get();
        if (context == null) {
            return;
        }

        // Internal actions are kept inside this package and require the receiver permission; other
        // actions are sent without either.
        if (intent.getAction() != null && NativeBridge.isInternalAction(intent.getAction())) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent, ReceiverFlags.getReceiverPermission());
        } else {
            context.sendBroadcast(intent);
        }
    }

    static public void sendBroadcast(Object obj, Intent intent, String receiverPermission) {
        Context context = AppContextHolder.get();
        if (context == null) {
            return;
        }

        if (intent.getAction() != null && NativeBridge.isInternalAction(intent.getAction())) {
            intent.setPackage(context.getPackageName());

            // fall back to the default receiver permission when none is given
            context.sendBroadcast(intent, TextUtils.isEmpty(receiverPermission) ? ReceiverFlags.getReceiverPermission() : receiverPermission);
        } else {
            context.sendBroadcast(intent);
        }
    }

    static public void broadcastLocal(Intent intent) {
        if (intent == null) {
            return;
        }

        sendBroadcast(null, intent);
    }
}
