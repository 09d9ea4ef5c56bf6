package com.app.platform.sdk.module.feature.permissions

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.quanenix.android.sdk.capture.model.CaptureDataBundle

/**
 * Asks for the runtime permissions of a capture. Once they are granted it hands the capture's
 * bundle back to its host under the request key it was started with (the key also keys the bundle).
 */
class PermissionsFragment : Fragment() {

    private val requestKey: String get() = requireArguments().getString(KEY_REQUEST)!!

    private val captureDataBundle: CaptureDataBundle
        get() = requireArguments().getSerializable(KEY_BUNDLE) as CaptureDataBundle

    private val permissionsRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) parentFragmentManager.setFragmentResult(requestKey, bundleOf(requestKey to captureDataBundle))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            permissionsRequest.launch(PermissionsManager.permissionsFor(captureDataBundle.captureType))
        }
    }

    companion object {
        private const val KEY_REQUEST = "requestKey"
        private const val KEY_BUNDLE = "captureDataBundle"

        fun createInstance(requestKey: String, captureDataBundle: CaptureDataBundle) = PermissionsFragment().apply {
            arguments = bundleOf(KEY_REQUEST to requestKey, KEY_BUNDLE to captureDataBundle)
        }
    }
}
