package com.app.platform.sdk.module.feature.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.app.platform.sdk.module.feature.storage.Storage
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

/** Knows which runtime permissions a capture needs and whether the app holds them. */
class PermissionsManager(private val context: Context, private val storage: Storage) {

    fun hasPermissionsForCaptureType(captureType: CaptureType): Boolean = permissionsFor(captureType).all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /** A picture needs the camera; a video also needs the microphone. */
        fun permissionsFor(captureType: CaptureType): Array<String> =
            if (captureType.isVideo()) arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            else arrayOf(Manifest.permission.CAMERA)
    }
}
