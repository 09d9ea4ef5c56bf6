/*
 * Keeps asking a view to take accessibility focus until an action on it succeeds. A temporary
 * delegate records action results, a main-thread poll retries the request, and completing the poll
 * removes the delegate.
 */
package com.app.sdk.flow.base.util

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

fun View.enableAccessibilityFocus() {
    // Written by the delegate and read by the poll's stop check; it holds the result of the latest
    // accessibility action of any kind.
    var isAccessibilityFocused = false
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            isAccessibilityFocused = super.performAccessibilityAction(host, action, args)
            return isAccessibilityFocused
        }
    })

    // The first tick fires at once, then one every 100 ms; with take, at most 20 attempts run, so
    // polling ends after about 1.9 s without success.
    io.reactivex.rxjava3.core.Observable
        .interval(0, FOCUS_ATTEMPT_INTERVAL_IN_MILLIS, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(Predicate<Long> { isAccessibilityFocused })
        .take(MAX_FOCUS_ATTEMPT)
        .subscribe(
            {
                requestAccessibilityFocus()
                requestFocus()
            },
            {
                // Errors are ignored
            },
            { ViewCompat.setAccessibilityDelegate(this, null) }
        )
}

fun View.requestAccessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

private const val MAX_FOCUS_ATTEMPT = 20L
private const val FOCUS_ATTEMPT_INTERVAL_IN_MILLIS = 100L
