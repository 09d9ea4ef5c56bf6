package com.lorverel.sdk.core.face.ui.capture.factory.liveness

data class ReciteChallenge(val query: IntArray) : Challenge(ChallengeType.RECITE) {

    // The query array is compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReciteChallenge) return false
        // Identical digits in the same order make two challenges equal even when the arrays
        // differ.
        if (!query.contentEquals(other.query)) return false
        return true
    }

    /**
     * Uses content hashing so that challenges equal by content hash alike, keeping hash sets and
     * maps consistent with equals.
     */
    override fun hashCode(): Int = query.contentHashCode()
}
