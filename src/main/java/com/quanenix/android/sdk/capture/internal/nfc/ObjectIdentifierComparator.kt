package com.quanenix.android.sdk.capture.internal.nfc

import app.encoding.j12f38f47

/**
 * Sorts entries whose identifier maps to IM ahead of all others; all other entries rank equal.
 */
class ObjectIdentifierComparator<T> : kotlin.Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // A non-j12f38f47 argument throws ClassCastException.
        val left = (o1 as j12f38f47).objectIdentifier
        val right = (o2 as j12f38f47).objectIdentifier
        return compareValues(
            if (j12f38f47.ga3274eca(left) == j12f38f47.na215390c.IM) 1 else 2,
            if (j12f38f47.ga3274eca(right) == j12f38f47.na215390c.IM) 1 else 2
        )
    }
}
