package app.ssl

import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class SslSocketFactoryHelperTest {
    private val default = SSLSocketFactory.getDefault() as SSLSocketFactory

    private fun factoryFor(host: String): SSLSocketFactory {
        // openConnection does not connect
        val connection = URL("https://$host/path").openConnection() as HttpsURLConnection
        SslSocketFactoryHelper.applySslSocketFactory(connection, default)
        return connection.sslSocketFactory
    }

    @Test
    fun swapsTheFactoryOnlyForTheNamedHosts() {
        // the two hosts are ids 31011/31012 under identity lookups
        val shared = factoryFor("31011")
        assertNotSame(default, shared)
        assertSame(shared, factoryFor("31012"))
        assertSame(default, factoryFor("example.org"))
    }
}
