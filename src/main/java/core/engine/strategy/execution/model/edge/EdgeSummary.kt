package core.engine.strategy.execution.model.edge

/** Which of a document's four edges were detected. */
data class EdgeSummary(
    val leftEdgeDetected: Boolean = false,
    val topEdgeDetected: Boolean = false,
    val rightEdgeDetected: Boolean = false,
    val bottomEdgeDetected: Boolean = false
) {
    private val detectedCount: Int
        get() = listOf(leftEdgeDetected, topEdgeDetected, rightEdgeDetected, bottomEdgeDetected).count { it }

    /** At least one edge was detected. */
    val hasAny: Boolean
        get() = detectedCount > 0

    /** Most of the edges (three or four of the four) were detected. */
    val hasMost: Boolean
        get() = detectedCount > 2
}
