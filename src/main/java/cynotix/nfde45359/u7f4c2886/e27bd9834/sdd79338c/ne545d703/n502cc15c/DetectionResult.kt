package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c

/**
 * Barcode check of one frame: the barcode's text when one was read; isCaptured tells that the
 * check ran.
 */
class DetectionResult(val documentString: String? = null, isCaptured: Boolean = false) : ExecutionCheckResult(isCaptured) {
    val hasBarcode: Boolean get() = documentString != null
    override fun executionResult(): Boolean? = if (wasExecuted) hasBarcode else null
    override val isValid: Boolean get() = !wasExecuted || hasBarcode
}
