package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c

/** Blur check of one frame. */
class BlurDetectionResult(wasExecuted: Boolean = false, val hasBlur: Boolean = false) : ExecutionCheckResult(wasExecuted) {
    override fun executionResult(): Boolean? = if (wasExecuted) hasBlur else null
    override val isValid: Boolean get() = !hasBlur
}
