package core.engine.strategy.execution.model.result.check

/** Result of a check that may or may not have run; subclasses give its outcome and validity. */
abstract class ExecutionCheckResult(open val wasExecuted: Boolean) {
    abstract fun executionResult(): Boolean?
    abstract fun isValid(): Boolean
}
