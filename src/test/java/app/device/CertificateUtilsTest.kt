package app.device

import java.security.MessageDigest
import java.security.MessageDigestSpi
import java.security.Provider
import java.security.Security
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CertificateUtilsTest {
    private val der = Base64.getMimeDecoder().decode(
        """MIIBbTCCAROgAwIBAgIUFd3sC49z3RH0cr8PCeSBRfxT6DswCgYIKoZIzj0EAwIw
DDEKMAgGA1UEAwwBdDAeFw0yNjEyMTIxNjE2MDFaFw0zNjEyMDkxNjE2MDFaMAwx
CjAIBgNVBAMMAXQwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQQtGSNyGZwnEbS
TTToppahgPCT2n5PaMFq1l/LVyWRqJ1vpeuymK8MfDxsAl+8nsKY8kxXuKJpXXjy
7vDiuW0Go1MwUTAdBgNVHQ4EFgQUqpSIy8l0OJh95heHaFBWZcrXrR8wHwYDVR0j
BBgwFoAUqpSIy8l0OJh95heHaFBWZcrXrR8wDwYDVR0TAQH/BAUwAwEB/zAKBggq
hkjOPQQDAgNIADBFAiEA/Kt1WqTcvH1a36DQQILH3Cyd6372J35Q/wkvnEbU/N8C
IGIYtKj4z8+lciAJo+sicjAG+BGaFEoDZKE/9jSnfnna""")
    private val cert = CertificateFactory.getInstance("X.509")
        .generateCertificate(der.inputStream()) as X509Certificate

    /** The digest algorithm's name is hidden id 30759; this provider serves SHA-256 under it. */
    class Sha256Spi : MessageDigestSpi() {
        private val d = MessageDigest.getInstance("SHA-256")
        override fun engineUpdate(input: Byte) = d.update(input)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int) = d.update(input, offset, len)
        override fun engineDigest(): ByteArray = d.digest()
        override fun engineReset() = d.reset()
    }

    @Test
    fun fingerprintIsTheColonHexDigestOfTheCertificate() {
        assertNull(CertificateUtils.getFingerprint(cert)) // no such algorithm: null
        val provider = object : Provider("ids", "1", "hidden-id digest") {
            init { putService(object : Service(this, "MessageDigest", "30759", Sha256Spi::class.java.name, null, null) {
                override fun newInstance(param: Any?): Any = Sha256Spi()
            }) }
        }
        Security.addProvider(provider)
        try {
            // byte 0x00 is a single hex digit and gets the looked-up prefix (id 30756)
            assertEquals("11:20:1A:F5:68:D3:B2:2D:82:CA:7A:2E:ED:26:D5:AB:307560:57:39:EE:10:39:CF:2D:48:5B:23:6B:51:B5:26:82",
                CertificateUtils.getFingerprint(cert))
        } finally {
            Security.removeProvider("ids")
        }
    }
}
