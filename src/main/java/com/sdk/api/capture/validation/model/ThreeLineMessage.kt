/*
 * Immutable three-line text value whose equality and hashing cover every line in order, so
 * swapping two lines gives an unequal object.
 */
package com.sdk.api.capture.validation.model

import app.crypto.StringLookup

data class ThreeLineMessage constructor(
    val line1: String,
    val line2: String,
    val line3: String
){public override fun equals(other: Any?): Boolean  {if (this === other) return true
if (other !is ThreeLineMessage) return false
if (line1 != other.line1) return false
if (line2 != other.line2) return false
if (line3 != other.line3) return false

return true}
/**
 * Folds the line hashes as (h1*31+h2)*31+h3; for example, line hashes 1, 2 and 3 give 1026.
 */
public override fun hashCode(): Int  {var result: Int = line1.hashCode()
result = 31 * result + line2.hashCode()
result = 31 * result + line3.hashCode()

return result}
public override fun toString(): String  = StringBuilder(StringLookup.lookup("17300")).append(line1).append(StringLookup.lookup("17301")).append(line2).append(StringLookup.lookup("17302")).append(line3).append(')').toString()}
