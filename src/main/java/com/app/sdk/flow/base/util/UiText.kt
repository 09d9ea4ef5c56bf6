/*
 * Holds text that becomes a String only once a Context is supplied, either from one string
 * resource or from several joined in list order.
 */
package com.app.sdk.flow.base.util

import android.content.Context
import app.crypto.e5af144c2

sealed class UiText {
    data class ResId(private val resId: Int) : UiText() {
        override fun getString(context: Context): String = context.getString(resId)
    }

    data class ResIdList(
        private val resIds: List<Int>,
        private val separator: String = e5af144c2.o674f5fb7("16592")
    ) : UiText() {
        override fun getString(context: Context): String {
            // An empty list yields an empty string.
            return resIds.asSequence().map { resId -> context.getString(resId) }.joinToString(separator = separator)
        }
    }

    abstract fun getString(context: Context): String
}
