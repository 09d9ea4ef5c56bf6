/*
 * Base contract for navigable screens. Each screen builds its own Fragment, and being Parcelable
 * lets it be written to a Parcel. By default screenName is the implementing class's fully
 * qualified name, unless overridden.
 */
package com.dallavex.android.sdk.capture.internal.navigation

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal interface Screen : Parcelable {
    val screenName: String
        get() = this::class.java.name

    fun createFragment(): Fragment
}
