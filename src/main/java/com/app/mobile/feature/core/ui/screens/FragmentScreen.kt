package com.app.mobile.feature.core.ui.screens

import androidx.fragment.app.Fragment

import kotlinx.parcelize.Parcelize

import com.example.android.sdk.capture.ui.nfc.permission.NfcPermissionFragment

// Parcelable singleton; unparcelling always yields this same instance.
@Parcelize
object FragmentScreen : ScreenContract {
    /**
     * Builds a new fragment instance on every call, so callers never share fragment state.
     */
    override fun createFragment(): Fragment =
        NfcPermissionFragment.createInstance()
}
