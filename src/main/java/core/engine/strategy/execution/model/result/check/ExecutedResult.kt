package core.engine.strategy.execution.model.result.check

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import core.engine.strategy.execution.model.edge.EdgeSummary
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.ExecutionCheckResult

/** Outcome of an execution together with the edges that were found during it. */
data class ExecutedResult(
        val edges: EdgeSummary = EdgeSummary(),
        override val wasExecuted: Boolean = false) : ExecutionCheckResult(wasExecuted) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExecutedResult) return false

        // Equality needs both fields to match, so the same edges with a different wasExecuted are
        // unequal.
        if (!ReflectionUtils.safeEquals(edges, other.edges)) return false
        if (wasExecuted != other.wasExecuted) return false

        return true
    }

    /** @return the result of the current execution, or null if not executed yet */
    override fun executionResult(): Boolean? =
            if (wasExecuted) hasAny() else null

    /** @return true if the execution happened and had any edge, false otherwise.
     */
    fun hasAny() = wasExecuted && edges.hasAny

    /**
     * Combines the edges hash with the flag so results differing only in wasExecuted usually hash
     * apart, e.g. an edges hash of 10 gives 311 when executed and 310 when not.
     */
    override fun hashCode():
            Int = edges.hashCode().times(31).plus(if (wasExecuted) 1 else 0)

    /** Execution is valid as long as it wasn't executed or its edges report `hasMost`.
     * Any other combination is invalid.
     */
    override val isValid: Boolean
            get() = !wasExecuted || edges.hasMost

    /**
     * The text is built from looked-up fragments around edges and wasExecuted, then closed with
     * ')'.
     */
    override fun toString(): String =
            StringBuilder(StringLookup.lookupSecureString("17409"))
                    .append(edges)
                    .append(StringLookup.lookupSecureString("17410"))
                    .append(wasExecuted)
                    .append(')')
                    .toString()
}
