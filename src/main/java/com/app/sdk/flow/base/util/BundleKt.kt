/*
 * Creates property delegates typed as ReadWriteProperty on Bundle and stores values of any
 * supported type under a key. Both delegate factories and putBundleValue are public, while put is
 * private.
 */
package com.app.sdk.flow.base.util

import android.os.Bundle
import android.os.Parcelable
import app.crypto.StringLookup
import java.io.Serializable
import kotlin.properties.ReadWriteProperty

/**
 * T is bound to Any, so the default value must be non-null.
 */
fun <T : Any> bundleProperty(defaultValue: T): ReadWriteProperty<Bundle, T> =
    BundleProperty(defaultValue)

fun <T> nullableBundleProperty(): ReadWriteProperty<Bundle, T?> =
    NullableBundleProperty()

/** Stores the value under the key with the Bundle setter that matches its type */
private fun Bundle.put(key: String, value: Any?) {
    // Branch order matters: String is matched before CharSequence, primitive arrays before
    // Serializable, and Serializable before Parcelable, so a value that is both goes through
    // putSerializable. A null value matches no branch and throws.
    when (value) {
        is Boolean -> putBoolean(key, value)
        is Byte -> putByte(key, value)
        is Char -> putChar(key, value)
        is Short -> putShort(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is String -> putString(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Bundle -> putBundle(key, value)

        is BooleanArray -> putBooleanArray(key, value)
        is ByteArray -> putByteArray(key, value)
        is CharArray -> putCharArray(key, value)
        is ShortArray -> putShortArray(key, value)
        is IntArray -> putIntArray(key, value)
        is LongArray -> putLongArray(key, value)
        is FloatArray -> putFloatArray(key, value)
        is DoubleArray -> putDoubleArray(key, value)

        is Serializable -> putSerializable(key, value)
        is Parcelable -> putParcelable(key, value)
        else -> error(StringLookup.lookup("17230") + key + StringLookup.lookup("17231"))
    }
}

/**
 * Exposes the private put, so unsupported or null values throw IllegalStateException.
 */
fun Bundle.putBundleValue(key: String, value: Any?) = put(key, value)
