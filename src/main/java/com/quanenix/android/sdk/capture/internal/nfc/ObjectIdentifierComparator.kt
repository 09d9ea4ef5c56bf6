/*
 * Orders PACEInfo entries so those with IM mapping come first. IM maps to 1 and any other mapping
 * to 2. Comparing IM with GM gives compareValues(1, 2) < 0, so IM sorts first, and two non-IM
 * entries compare equal.
 */
package com.quanenix.android.sdk.capture.internal.nfc

import org.jmrtd.lds.PACEInfo

class ObjectIdentifierComparator<T> : kotlin.Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // A non-PACEInfo argument throws ClassCastException.
        val left = (o1 as PACEInfo).objectIdentifier
        val right = (o2 as PACEInfo).objectIdentifier
        return compareValues(
            if (PACEInfo.toMappingType(left) == PACEInfo.MappingType.IM) 1 else 2,
            if (PACEInfo.toMappingType(right) == PACEInfo.MappingType.IM) 1 else 2
        )
    }
}
