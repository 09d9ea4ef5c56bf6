/*
 * Defines a single-method validator that lambdas can implement, mapping text to an
 * OperationResult.
 */
package com.sdk.api.capture.validation.model

import app.crypto.StringLookup

fun interface TextValidator {
  fun validate(text: String): OperationResult
  companion object {
    // Accepts every input.
    val None: TextValidator = TextValidator { text -> OperationResult(true, StringLookup.lookupSecureString("17274")) }
  }
}
