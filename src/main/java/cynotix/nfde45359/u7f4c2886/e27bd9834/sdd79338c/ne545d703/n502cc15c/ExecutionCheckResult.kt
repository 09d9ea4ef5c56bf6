/*
 * Abstract check outcome: whether it ran, a nullable result, and a validity flag.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c

abstract class ExecutionCheckResult(open val wasExecuted: Boolean) {
    abstract fun executionResult(): Boolean?
    abstract val isValid: Boolean
}
