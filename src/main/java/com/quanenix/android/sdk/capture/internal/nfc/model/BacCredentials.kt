/*
 * Holds the document number, birth date and expiry date used to derive a jmrtd BACKey for chip
 * access. isValid gates the values by checking shape only. equals compares the three fields
 * through ReflectionUtils.safeEquals, and hashCode combines the same three fields, so both cover
 * the same state.
 */
package com.quanenix.android.sdk.capture.internal.nfc.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

import java.io.Serializable

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

import org.jmrtd.BACKey

@TrackingMarker
data class BacCredentials(
    private val number: String,
    private val dateOfBirth:String,
    private val expireDate: String
): Serializable{

    companion object {
        /**
         * Dates are expected as six-character strings.
         */
        private const val VALID_DATE_LENGTH = 6
    }
    /**
     * A new BACKey is built from the three strings on every read; no key is cached.
     */
    internal val BACKey: BACKey
        get() = BACKey(number, dateOfBirth, expireDate)

    /**
     * Only blankness and lengths are checked, not content. For example, "900101" and "ABCDEF" both
     * pass as dates, while a number made only of spaces fails.
     */
    internal fun isValid() = number.isNotBlank()
            && dateOfBirth.length == VALID_DATE_LENGTH
            && expireDate.length == VALID_DATE_LENGTH

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BacCredentials) return false

        if (!ReflectionUtils.safeEquals(number, other.number)) return false
        if (!ReflectionUtils.safeEquals(dateOfBirth, other.dateOfBirth)) return false
        if (!ReflectionUtils.safeEquals(expireDate, other.expireDate)) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier mix over number, dateOfBirth and expireDate, in the same order
        // equals checks them.
        var result = number.hashCode()
        result = 31 * result + dateOfBirth.hashCode()
        result = 31 * result + expireDate.hashCode()
        return result
    }

    /**
     * Unlike the generated data-class output, this text comes from looked-up separators placed
     * between the three raw field values.
     */
    override fun toString(): String = StringBuilder(StringLookup.secureString("12097"))
        .append(number)
        .append(StringLookup.secureString("12098"))
        .append(dateOfBirth)
        .append(StringLookup.secureString("12099"))
        .append(expireDate)
        .append(')')
        .toString()

}
