/*
 * Stand-in for Play Core's SplitCompat (Google's Play Core library is not on Maven Central): the app here is one
 * installed APK with no feature splits, so there is nothing to add to an activity's context.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;

public final class SplitCompat {
    private SplitCompat() {
    }

    /** Makes installed splits reachable from the activity; with no splits installed, nothing to do. */
    public static boolean installActivity(Context context) {
        return true;
    }
}
