package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c

/** Face-on-document check of one frame; isFaceOnDocument is null when the check could not tell. */
class FaceOnDocumentResult(wasExecuted: Boolean = false, val isFaceOnDocument: Boolean? = null) : ExecutionCheckResult(wasExecuted) {
    override fun executionResult(): Boolean? = if (wasExecuted) isFaceOnDocument else null
    override val isValid: Boolean get() = !wasExecuted || isFaceOnDocument == true
}
