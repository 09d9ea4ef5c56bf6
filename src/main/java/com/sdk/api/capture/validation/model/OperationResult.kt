/*
 * Immutable pair of a success flag and a message, compared, hashed and printed field by field.
 */
package com.sdk.api.capture.validation.model

import app.crypto.StringLookup

data class OperationResult constructor(
    val success: Boolean,
    val message: String
){public override fun equals(other: Any?): Boolean  {if (this === other) return true
if (other !is OperationResult) return false
if (success != other.success) return false
if (message != other.message) return false

return true}
/**
 * Seeds 1 for success and 0 otherwise, then folds in the message hash after multiplying by 31, so
 * equal objects get equal hashes.
 */
public override fun hashCode(): Int  {var result: Int = if (success) 1 else 0
result = 31 * result + (message?.hashCode() ?: 0)

return result}
public override fun toString(): String  = StringBuilder(StringLookup.lookup("17289")).append(success).append(StringLookup.lookup("17290")).append(message).append(')').toString()}
