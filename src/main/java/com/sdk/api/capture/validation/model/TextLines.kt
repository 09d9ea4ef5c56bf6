/*
 * Holds two strings as one immutable value with structural equality.
 */
package com.sdk.api.capture.validation.model

data class TextLines(
  val line1: String,
  val line2: String,
)
