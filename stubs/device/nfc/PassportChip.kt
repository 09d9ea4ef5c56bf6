/*
 * Stand-in: a passport's contactless chip (a device). Its files (EF.COM, DG1 with the MRZ given, DG2 with the photo
 * given, and an EF.SOD signed by a document signer key made here) are built with jmrtd; it answers the ISO 7816
 * commands a reader sends: SELECT, GET CHALLENGE, EXTERNAL AUTHENTICATE (BAC with the keys from its own MRZ) and
 * READ BINARY under secure messaging. It offers no EF.CardAccess, so a reader falls back from PACE to BAC.
 */
package device.nfc

import net.sf.scuba.data.Gender
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.jmrtd.PassportService
import org.jmrtd.Util
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.MRZInfo
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.imageio.ImageIO

/**
 * A chip holding the document whose machine-readable zone is [mrz] (two or three lines, as printed) and the face
 * [photoJpeg]. It stays in the reader's field for [presentFor] exchanged commands, then is gone (the tag is lost).
 */
class PassportChip(
    mrz: String,
    private val photoJpeg: ByteArray = plainPhoto(),
    private var presentFor: Int = Int.MAX_VALUE
) {
    val mrzInfo = MRZInfo(mrz.replace("\n", ""))
    private val files: Map<Short, ByteArray> = buildFiles()
    private val random = SecureRandom()
    private val keySeed = Util.computeKeySeed(mrzInfo.documentNumber, mrzInfo.dateOfBirth, mrzInfo.dateOfExpiry, "SHA-1", true)
    private val kEnc = Util.deriveKey(keySeed, Util.ENC_MODE)
    private val kMac = Util.deriveKey(keySeed, Util.MAC_MODE)

    private var appletSelected = false
    private var selectedFile: ByteArray? = null
    private var rndIc: ByteArray? = null
    private var ksEnc: SecretKey? = null
    private var ksMac: SecretKey? = null
    private var ssc = 0L

    val isPresent: Boolean get() = presentFor > 0

    /** One command APDU in, its response APDU out; null once the chip has left the field. */
    @Synchronized
    fun transceive(command: ByteArray): ByteArray? {
        if (presentFor <= 0) return null
        presentFor--
        val apdu = Apdu.parse(command)
        if (apdu.cla and 0x0C != 0x0C) {
            if (apdu.ins == INS_SELECT && apdu.p1 == 0x04) endSession()
            return process(apdu, secured = false).let { (data, sw) -> data + sw.toBytes() }
        }
        val keyEnc = ksEnc ?: return SW_CONDITIONS_NOT_SATISFIED.toBytes()
        val keyMac = ksMac!!
        val (plain, macOk) = unwrap(apdu, keyEnc, keyMac)
        if (!macOk) {
            endSession()
            return SW_SM_DATA_INCORRECT.toBytes()
        }
        val (data, sw) = process(plain, secured = true)
        return wrap(data, sw, keyEnc, keyMac)
    }

    private fun endSession() {
        ksEnc = null
        ksMac = null
        selectedFile = null
    }

    private fun process(apdu: Apdu, secured: Boolean): Pair<ByteArray, Int> = when (apdu.ins) {
        INS_SELECT -> select(apdu, secured)
        INS_GET_CHALLENGE -> ByteArray(8).also { random.nextBytes(it); rndIc = it } to SW_OK
        INS_EXTERNAL_AUTHENTICATE -> mutualAuthenticate(apdu.data)
        INS_READ_BINARY -> readBinary(apdu, secured)
        else -> ByteArray(0) to SW_INS_NOT_SUPPORTED
    }

    private fun select(apdu: Apdu, secured: Boolean): Pair<ByteArray, Int> {
        if (apdu.p1 == 0x04) {
            appletSelected = apdu.data.contentEquals(MRTD_AID)
            return ByteArray(0) to if (appletSelected) SW_OK else SW_FILE_NOT_FOUND
        }
        val fid = ((apdu.data[0].toInt() and 0xFF) shl 8 or (apdu.data[1].toInt() and 0xFF)).toShort()
        val file = files[fid]
        return when {
            !appletSelected || file == null -> ByteArray(0) to SW_FILE_NOT_FOUND
            !secured -> ByteArray(0) to SW_SECURITY_STATUS_NOT_SATISFIED
            else -> ByteArray(0).also { selectedFile = file } to SW_OK
        }
    }

    private fun readBinary(apdu: Apdu, secured: Boolean): Pair<ByteArray, Int> {
        if (!secured) return ByteArray(0) to SW_SECURITY_STATUS_NOT_SATISFIED
        val file = selectedFile ?: return ByteArray(0) to SW_NO_CURRENT_EF
        val offset = (apdu.p1 and 0x7F) shl 8 or apdu.p2
        if (offset > file.size) return ByteArray(0) to SW_WRONG_P1P2
        val length = minOf(if (apdu.le == 0) 256 else apdu.le, file.size - offset)
        return file.copyOfRange(offset, offset + length) to SW_OK
    }

    /** BAC, the chip's side: checks the reader's cryptogram with the keys from the chip's MRZ, answers its own. */
    private fun mutualAuthenticate(data: ByteArray): Pair<ByteArray, Int> {
        val challenge = rndIc ?: return ByteArray(0) to SW_CONDITIONS_NOT_SATISFIED
        rndIc = null
        if (data.size != 40) return ByteArray(0) to SW_WRONG_LENGTH
        val eIfd = data.copyOf(32)
        if (!mac(kMac, Util.pad(eIfd, 8)).contentEquals(data.copyOfRange(32, 40))) return ByteArray(0) to SW_AUTHENTICATION_FAILED
        val s = cipher(Cipher.DECRYPT_MODE, kEnc).doFinal(eIfd)
        val rndIfd = s.copyOf(8)
        if (!s.copyOfRange(8, 16).contentEquals(challenge)) return ByteArray(0) to SW_AUTHENTICATION_FAILED
        val kIfd = s.copyOfRange(16, 32)
        val kIc = ByteArray(16).also { random.nextBytes(it) }
        val eIc = cipher(Cipher.ENCRYPT_MODE, kEnc).doFinal(challenge + rndIfd + kIc)
        val seed = ByteArray(16) { (kIfd[it].toInt() xor kIc[it].toInt()).toByte() }
        ksEnc = Util.deriveKey(seed, Util.ENC_MODE)
        ksMac = Util.deriveKey(seed, Util.MAC_MODE)
        ssc = BigInteger(1, challenge.copyOfRange(4, 8) + rndIfd.copyOfRange(4, 8)).toLong()
        return eIc + mac(kMac, Util.pad(eIc, 8)) to SW_OK
    }

    /** Secure messaging, the chip's side: checks the command's MAC and decrypts its data (DO'87). */
    private fun unwrap(apdu: Apdu, keyEnc: SecretKey, keyMac: SecretKey): Pair<Apdu, Boolean> {
        ssc++
        var do87: ByteArray? = null
        var encrypted: ByteArray? = null
        var do97: ByteArray? = null
        var cc: ByteArray? = null
        var i = 0
        val body = apdu.data
        while (i < body.size) {
            val tag = body[i].toInt() and 0xFF
            var len = body[i + 1].toInt() and 0xFF
            var start = i + 2
            if (len == 0x81) { len = body[i + 2].toInt() and 0xFF; start++ }
            val whole = body.copyOfRange(i, start + len)
            when (tag) {
                0x87 -> { do87 = whole; encrypted = body.copyOfRange(start + 1, start + len) }
                0x97 -> do97 = whole
                0x8E -> cc = body.copyOfRange(start, start + len)
            }
            i = start + len
        }
        val header = Util.pad(byteArrayOf(apdu.cla.toByte(), apdu.ins.toByte(), apdu.p1.toByte(), apdu.p2.toByte()), 8)
        val macInput = Util.pad(ssc.toBytes8() + header + (do87 ?: ByteArray(0)) + (do97 ?: ByteArray(0)), 8)
        val macOk = cc != null && mac(keyMac, macInput).contentEquals(cc)
        val data = encrypted?.let { Util.unpad(cipher(Cipher.DECRYPT_MODE, keyEnc).doFinal(it)) } ?: ByteArray(0)
        val le = do97?.let { it[2].toInt() and 0xFF } ?: -1
        return Apdu(apdu.cla and 0xF3, apdu.ins, apdu.p1, apdu.p2, data, le) to macOk
    }

    /** Secure messaging, the chip's side: encrypts the response data (DO'87), adds the status (DO'99) and the MAC. */
    private fun wrap(data: ByteArray, sw: Int, keyEnc: SecretKey, keyMac: SecretKey): ByteArray {
        ssc++
        val do87 = if (data.isEmpty()) ByteArray(0) else {
            val encrypted = byteArrayOf(1) + cipher(Cipher.ENCRYPT_MODE, keyEnc).doFinal(Util.pad(data, 8))
            byteArrayOf(0x87.toByte()) + length(encrypted.size) + encrypted
        }
        val do99 = byteArrayOf(0x99.toByte(), 2) + sw.toBytes()
        val cc = mac(keyMac, Util.pad(ssc.toBytes8() + do87 + do99, 8))
        return do87 + do99 + byteArrayOf(0x8E.toByte(), 8) + cc + sw.toBytes()
    }

    private fun buildFiles(): Map<Short, ByteArray> {
        val dg1 = DG1File(mrzInfo).encoded
        val image = FaceImageInfo(
            Gender.UNSPECIFIED, FaceImageInfo.EyeColor.UNSPECIFIED, 0, FaceImageInfo.HAIR_COLOR_UNSPECIFIED,
            0, intArrayOf(0, 0, 0), intArrayOf(0, 0, 0), FaceImageInfo.FACE_IMAGE_TYPE_FULL_FRONTAL,
            FaceImageInfo.IMAGE_COLOR_SPACE_RGB24, FaceImageInfo.SOURCE_TYPE_STATIC_PHOTO_DIGITAL_CAM, 0, 0,
            arrayOf(), PHOTO_WIDTH, PHOTO_HEIGHT, photoJpeg.inputStream(), photoJpeg.size, FaceImageInfo.IMAGE_DATA_TYPE_JPEG
        )
        val dg2 = DG2File(listOf(FaceInfo(listOf(image)))).encoded
        val com = COMFile("1.7", "4.0.0", intArrayOf(LDSFileUtil.lookupTagByDataGroupNumber(1), LDSFileUtil.lookupTagByDataGroupNumber(2))).encoded
        val sha256 = MessageDigest.getInstance("SHA-256")
        val hashes = mapOf(1 to sha256.digest(dg1), 2 to sha256.digest(dg2))
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val sod = SODFile("SHA-256", "SHA256withRSA", hashes, keys.private, documentSigner(keys)).encoded
        return mapOf(
            PassportService.EF_COM to com,
            PassportService.EF_DG1 to dg1,
            PassportService.EF_DG2 to dg2,
            PassportService.EF_SOD to sod
        )
    }

    /** A self-signed document signer certificate for the SOD's signature. */
    private fun documentSigner(keys: java.security.KeyPair): X509Certificate {
        val algorithm = AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption)
        val name = X500Name("CN=Document Signer " + mrzInfo.issuingState.replace("<", ""))
        val tbs = V3TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(1))
            setIssuer(name)
            setSubject(name)
            setStartDate(Time(Date(System.currentTimeMillis() - DAY_MS)))
            setEndDate(Time(Date(System.currentTimeMillis() + 3650 * DAY_MS)))
            setSignature(algorithm)
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys.public.encoded))
        }.generateTBSCertificate()
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(keys.private); update(tbs.encoded) }.sign()
        val certificate = DERSequence(ASN1EncodableVector().apply { add(tbs); add(algorithm); add(DERBitString(signature)) })
        return CertificateFactory.getInstance("X.509").generateCertificate(certificate.encoded.inputStream()) as X509Certificate
    }

    private class Apdu(val cla: Int, val ins: Int, val p1: Int, val p2: Int, val data: ByteArray, val le: Int) {
        companion object {
            /** Short APDUs: CLA INS P1 P2 [Lc data] [Le]. */
            fun parse(b: ByteArray): Apdu {
                val u = { i: Int -> b[i].toInt() and 0xFF }
                if (b.size <= 5) return Apdu(u(0), u(1), u(2), u(3), ByteArray(0), if (b.size == 5) u(4) else -1)
                val lc = u(4)
                return Apdu(u(0), u(1), u(2), u(3), b.copyOfRange(5, 5 + lc), if (b.size > 5 + lc) u(5 + lc) else -1)
            }
        }
    }

    companion object {
        private const val INS_SELECT = 0xA4
        private const val INS_GET_CHALLENGE = 0x84
        private const val INS_EXTERNAL_AUTHENTICATE = 0x82
        private const val INS_READ_BINARY = 0xB0
        private const val SW_OK = 0x9000
        private const val SW_AUTHENTICATION_FAILED = 0x6300
        private const val SW_WRONG_LENGTH = 0x6700
        private const val SW_SECURITY_STATUS_NOT_SATISFIED = 0x6982
        private const val SW_NO_CURRENT_EF = 0x6986
        private const val SW_SM_DATA_INCORRECT = 0x6988
        private const val SW_CONDITIONS_NOT_SATISFIED = 0x6985
        private const val SW_FILE_NOT_FOUND = 0x6A82
        private const val SW_WRONG_P1P2 = 0x6B00
        private const val SW_INS_NOT_SUPPORTED = 0x6D00
        private const val PHOTO_WIDTH = 60
        private const val PHOTO_HEIGHT = 80
        private const val DAY_MS = 24 * 3600 * 1000L
        private val MRTD_AID = byteArrayOf(0xA0.toByte(), 0, 0, 2, 0x47, 0x10, 1)

        /** A plain placeholder portrait: a light oval on a dark ground, as a JPEG. */
        fun plainPhoto(): ByteArray {
            val image = BufferedImage(PHOTO_WIDTH, PHOTO_HEIGHT, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = Color(0x30, 0x38, 0x48)
                fillRect(0, 0, PHOTO_WIDTH, PHOTO_HEIGHT)
                color = Color(0xE8, 0xC8, 0xA8)
                fillOval(12, 12, 36, 50)
                dispose()
            }
            return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
        }

        private fun cipher(mode: Int, key: SecretKey): Cipher =
            Util.getCipher("DESede/CBC/NoPadding").apply { init(mode, key, IvParameterSpec(ByteArray(8))) }

        private fun mac(key: SecretKey, data: ByteArray): ByteArray =
            Mac.getInstance("ISO9797Alg3Mac", Util.getBouncyCastleProvider()).apply { init(key) }.doFinal(data)

        private fun length(n: Int) = if (n < 0x80) byteArrayOf(n.toByte()) else byteArrayOf(0x81.toByte(), n.toByte())

        private fun Int.toBytes() = byteArrayOf((this shr 8).toByte(), this.toByte())

        private fun Long.toBytes8() = ByteArray(8) { (this shr (56 - 8 * it)).toByte() }
    }
}
