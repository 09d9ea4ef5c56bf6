package com.app.platform.sdk.module.feature.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2

/**
 * Asks for the runtime permissions of a capture: the screen says what it asks for and why, and its button asks again;
 * after a denial it says so and offers the app's settings as well. Once they are granted (in the system's dialog or in
 * the settings) it hands the capture's bundle back to its host under the request key it was started with (the key
 * also keys the bundle).
 */
class PermissionsFragment : BaseFragment2(R.layout.identity_fragment_permissions) {

    internal lateinit var presenter: PermissionsPresenter

    private val requestKey: String get() = requireArguments().getString(KEY_REQUEST)!!

    private val captureDataBundle: CaptureDataBundle
        get() = requireArguments().getSerializable(KEY_BUNDLE) as CaptureDataBundle

    private var handedBack = false

    private val permissionsRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (presenter.onPermissionsResult(captureDataBundle.captureType, granted)) handBack() else showDenied()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        CaptureComponent.getInstance().createComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            askForPermissions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val video = captureDataBundle.captureType.isVideo()
        view.findViewById<TextView>(R.id.permissionsTitle).setText(
            if (video) R.string.identity_permissions_title_camera_microphone else R.string.identity_permissions_title_camera
        )
        view.findViewById<TextView>(R.id.permissionsMessage).setText(
            if (video) R.string.identity_permissions_reason_camera_microphone else R.string.identity_permissions_reason_camera
        )
        view.findViewById<View>(R.id.permissionsAllow).setOnClickListener { askForPermissions() }
        view.findViewById<View>(R.id.permissionsSettings).setOnClickListener { openSettings() }
    }

    override fun onResume() {
        super.onResume()
        // back from the app's settings with the permissions granted there
        if (presenter.hasPermissions(captureDataBundle.captureType)) handBack()
    }

    private fun askForPermissions() {
        presenter.onScreenShown(captureDataBundle.captureType, PermissionRequestStatus.REQUESTED)
        permissionsRequest.launch(presenter.permissionsFor(captureDataBundle.captureType))
    }

    private fun showDenied() {
        presenter.onScreenShown(captureDataBundle.captureType, PermissionRequestStatus.DENIED)
        val view = view ?: return
        view.findViewById<TextView>(R.id.permissionsDenied).visibility = View.VISIBLE
        view.findViewById<View>(R.id.permissionsSettings).visibility = View.VISIBLE
    }

    private fun openSettings() {
        presenter.onSettingsClicked(captureDataBundle.captureType)
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
        )
    }

    private fun handBack() {
        if (handedBack) return
        handedBack = true
        parentFragmentManager.setFragmentResult(requestKey, bundleOf(requestKey to captureDataBundle))
    }

    companion object {
        private const val KEY_REQUEST = "requestKey"
        private const val KEY_BUNDLE = "captureDataBundle"

        fun createInstance(requestKey: String, captureDataBundle: CaptureDataBundle) = PermissionsFragment().apply {
            arguments = bundleOf(KEY_REQUEST to requestKey, KEY_BUNDLE to captureDataBundle)
        }
    }
}
