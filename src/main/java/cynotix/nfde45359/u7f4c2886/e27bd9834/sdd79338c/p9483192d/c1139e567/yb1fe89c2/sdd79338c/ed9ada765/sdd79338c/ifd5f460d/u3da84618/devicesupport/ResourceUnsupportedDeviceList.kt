/*
 * Reads a bundled raw text resource through the injected ResourceReader and turns it into the list
 * of entries that UnsupportedDeviceListSource exposes.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport

import app.crypto.e5af144c2
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.ResourceReader

internal class ResourceUnsupportedDeviceList(
    private val rawResourceReader: ResourceReader,
) : UnsupportedDeviceListSource {

    /**
     * The getter has no backing field, so every access reads and splits the resource again. An
     * empty resource gives one empty string, and a trailing delimiter adds an empty last entry.
     */
    override val unsupportedDeviceList: List<String>
        get() = rawResourceReader.read(R.raw.onfido_avc_persistent_recorder_surface_unsupported_devices)
            .split(e5af144c2.o674f5fb7("9003"))

}
