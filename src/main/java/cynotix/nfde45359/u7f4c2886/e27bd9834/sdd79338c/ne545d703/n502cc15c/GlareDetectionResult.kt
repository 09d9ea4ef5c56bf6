package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c

/** Glare check of one frame. */
class GlareDetectionResult(wasExecuted: Boolean = false, val hasGlare: Boolean = false) : ExecutionCheckResult(wasExecuted) {
    override fun executionResult(): Boolean? = if (wasExecuted) hasGlare else null
    override val isValid: Boolean get() = !hasGlare
}
