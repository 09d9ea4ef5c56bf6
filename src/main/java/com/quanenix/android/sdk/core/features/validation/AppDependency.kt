/*
 * Keeps the latest valid validation result for each barcode format, but only for formats listed as
 * retainable, in a concurrent map that clear empties.
 */
package com.quanenix.android.sdk.core.features.validation

import com.sdk.api.capture.validation.model.BarcodeFormat
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.ExecutionCheckResult
import java.util.concurrent.ConcurrentHashMap

class AppDependency(
    private val retainableValidations: Set<BarcodeFormat>
) {
    private val retainedValidationResultMap = ConcurrentHashMap<BarcodeFormat, ExecutionCheckResult>()

    internal fun clear() {
        retainedValidationResultMap.clear()
    }

    /**
     * Returns the backing map itself, so later retains and clears show through.
     */
    internal fun getRetainedValidationResults(): Map<BarcodeFormat, ExecutionCheckResult> = retainedValidationResultMap

    internal fun retainValidValidationResult(validationTypeResultMap: Map<BarcodeFormat, ExecutionCheckResult>) {
        val validTypeResultMap = mutableMapOf<BarcodeFormat, ExecutionCheckResult>()

        // For example, if only format A is retainable, an input with valid A and valid B results
        // keeps just A.
        validationTypeResultMap.forEach { (validationType, validationResult) ->
            if (retainableValidations.contains(validationType) && validationResult.isValid) {
                validTypeResultMap[validationType] = validationResult
            }
        }

        // Merging only adds or overwrites entries, so an invalid result never removes one already
        // held.
        validTypeResultMap.forEach { entry ->
            retainedValidationResultMap[entry.key] = entry.value
        }
    }

    internal fun wasValidationRetained(validationType: BarcodeFormat): Boolean {
        val validationResult = retainedValidationResultMap[validationType] ?: return false
        return retainableValidations.contains(validationType) && validationResult.isValid
    }
}
