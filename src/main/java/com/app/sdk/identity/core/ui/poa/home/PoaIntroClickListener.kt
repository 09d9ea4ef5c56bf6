/*
 * Forwards clicks on the intro button to HomeFragment.onNextButtonClick, which opens country
 * selection.
 */
package com.app.sdk.identity.core.ui.poa.home

import android.view.View

internal class PoaIntroClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        HomeFragment.onNextButtonClick(fragment, v)
    }
}
