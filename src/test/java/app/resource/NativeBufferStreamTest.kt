package app.resource

import app.device2.NativeBridge
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Plain JVM: there is no application context, so listed names are served as native buffers. */
class NativeBufferStreamTest {
    @Test
    fun withoutAContextAListedSuffixIsReadThroughTheNativeBuffer() {
        NativeBridge.setIgnoredFileNames(".md")
        val name = "assets/geoid_map/README.md"
        val loader = javaClass.classLoader!!
        val expected = loader.getResourceAsStream(name)!!.readBytes()
        val stream = ResourceStreams.getLoaderResourceStream(loader, name)
        assertTrue(stream is NativeBufferInputStream)

        assertEquals(expected.size, stream.available())
        stream.mark(0)
        assertEquals(expected[0].toInt() and 0xFF, stream.read())
        assertEquals(10L, stream.skip(10))
        stream.reset()
        val all = ByteArray(expected.size + 5)
        assertEquals(expected.size, stream.read(all, 0, all.size))
        assertArrayEquals(expected, all.copyOf(expected.size))
        assertEquals(-1, stream.read())
        stream.close()
    }
}
