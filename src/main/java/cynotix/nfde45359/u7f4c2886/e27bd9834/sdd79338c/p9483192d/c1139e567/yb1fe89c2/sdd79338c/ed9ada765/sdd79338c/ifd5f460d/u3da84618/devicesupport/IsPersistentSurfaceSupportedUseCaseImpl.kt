package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport

import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import com.app.sdk.flow.base.util.Helper

/**
 * Persistent input surfaces came with Android 6 and feed a video encoder: supported where the device
 * has an H.264 encoder and isn't on the list of devices where they fail.
 */
internal class IsPersistentSurfaceSupportedUseCaseImpl(
    private val helper: Helper,
    private val unsupportedDeviceList: UnsupportedDeviceListSource,
) : SupportCheck {

    override fun invoke(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasVideoEncoder() &&
            helper.getDeviceModel() !in unsupportedDeviceList.unsupportedDeviceList

    private fun hasVideoEncoder(): Boolean = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { codec ->
        codec.isEncoder && codec.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true) }
    }
}
