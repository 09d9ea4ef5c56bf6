package app.resource

import app.device2.NativeBridge
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceStreamsTest {
    @Test
    fun aListedSuffixIsOpenedFromTheAssets() {
        NativeBridge.setIgnoredFileNames(".md")
        val loader = javaClass.classLoader!!
        val expected = RuntimeEnvironment.getApplication().assets.open("geoid_map/README.md").readBytes()
        // the asset path starts 7 characters after the marker (id 30961)
        val stream = ResourceStreams.getLoaderResourceStream(loader, "30961//geoid_map/README.md")
        assertArrayEquals(expected, stream.readBytes())
        // a listed suffix whose asset is missing gives null; other names go to the loader
        assertNull(ResourceStreams.getLoaderResourceStream(loader, "30961//none.md"))
        assertNull(ResourceStreams.getLoaderResourceStream(loader, "none.txt"))
    }
}
