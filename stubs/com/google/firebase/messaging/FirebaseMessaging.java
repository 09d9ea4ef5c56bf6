/*
 * Stand-in: firebase-messaging's FirebaseMessaging, the members the engagement SDK calls. The real token
 * comes from Firebase's servers, which can't be reached here; this one hands a token computed from the
 * app's id (its package name), the same for each call.
 */
package com.google.firebase.messaging;

import android.app.AppGlobals;
import android.app.Application;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        Application app = AppGlobals.getInitialApplication();
        if (app == null) return Tasks.forException(new IllegalStateException("no application"));
        return Tasks.forResult(UUID.nameUUIDFromBytes(app.getPackageName().getBytes(StandardCharsets.UTF_8)).toString());
    }
}
