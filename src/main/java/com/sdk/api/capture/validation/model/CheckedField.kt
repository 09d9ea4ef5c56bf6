/*
 * Pairs a field type and value with a checksum, and compares, hashes and prints all three.
 */
package com.sdk.api.capture.validation.model

import app.crypto.StringLookup

data class CheckedField(val type: FieldType, val value: String, val checkSum: String) {
    /**
     * Equal only when type, value and checkSum all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckedField) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (checkSum != other.checkSum) return false
        
        return true
    }
    
    /**
     * Hashes the same three properties that equals compares, folded with multiplier 31, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + checkSum.hashCode()
        return result
    }
    
    /**
     * The label text between fields comes from StringLookup; only the closing parenthesis is
     * literal.
     */
    override fun toString(): String =
        buildString {
            append(StringLookup.lookupSecureString("17383"))
            append(type)
            append(StringLookup.lookupSecureString("17384"))
            append(value)
            append(StringLookup.lookupSecureString("17385"))
            append(checkSum)
            append(')')
        }
}
