package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c

/** MRZ check of one frame: whether its machine-readable zone could be read. */
class MrzValidationResult(wasExecuted: Boolean = false, val isMrzReadable: Boolean = false) : ExecutionCheckResult(wasExecuted) {
    override fun executionResult(): Boolean? = if (wasExecuted) isMrzReadable else null
    override val isValid: Boolean get() = !wasExecuted || isMrzReadable
}
