package com.quanenix.android.sdk.capture.internal.nfc

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.AccessKeySpec
import org.jmrtd.PACEKeySpec
import org.jmrtd.PassportService
import org.jmrtd.Util
import org.jmrtd.lds.ActiveAuthenticationInfo
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.lds.icao.DG15File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.LDSFileUtil
import java.security.interfaces.ECPublicKey

/**
 * The passport chip reader: opens the tag's ISO-DEP channel, gets access to the chip (PACE where the chip offers it,
 * else BAC from the document number and dates), reads the data groups and the security object, runs active
 * authentication where the chip holds DG15, and reports progress and the read data as [AuthState] values.
 */
class AuthAccess : PassportReader {

    /** How access to the chip was gained; the error and the success state both keep it. */
    data class Token(val paceSucceeded: Boolean, val bacSucceeded: Boolean)

    override fun readNfcTag(
        passportBACKey: BacCredentials,
        aaChallenge: ByteArray,
        tag: Tag,
        canNumber: Number?
    ): Observable<AuthState> =
        Observable.create(NfcReadSubscriber(tag, this, passportBACKey, canNumber, aaChallenge))

    private fun read(
        tag: Tag,
        bacCredentials: BacCredentials,
        canNumber: Number?,
        aaChallenge: ByteArray,
        emitter: ObservableEmitter<AuthState>
    ) {
        val isoDep = IsoDep.get(tag)
        isoDep.timeout = TRANSCEIVE_TIMEOUT_MS
        val service = PassportService(
            CardService.getInstance(isoDep),
            PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
            PassportService.DEFAULT_MAX_BLOCKSIZE,
            false,
            true
        )
        try {
            service.open()
            val paceKey: AccessKeySpec = canNumber?.let { PACEKeySpec.createCANKey(it.toString()) }
                ?: PACEKeySpec.createMRZKey(bacCredentials.BACKey)
            var token = Token(paceSucceeded = doPace(service, paceKey), bacSucceeded = false)
            service.sendSelectApplet(token.paceSucceeded)
            if (!token.paceSucceeded) {
                try {
                    service.doBAC(bacCredentials.BACKey)
                } catch (e: CardServiceException) {
                    // The chip answered, but refused the key: the document number or dates don't match it.
                    if (e.sw == -1 || service.isConnectionLost(e)) throw e
                    emitter.onNext(AuthState.ErrorState(authAccess = token))
                    emitter.onComplete()
                    return
                }
                token = token.copy(bacSucceeded = true)
            }
            emitter.onNext(AuthState.AuthorizedData(readPassport(service, aaChallenge, emitter), token))
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.tryOnError(e)
        } finally {
            service.close()
        }
    }

    /** PACE with each mapping the chip's EF.CardAccess offers, integrated mapping first; false where none works. */
    private fun doPace(service: PassportService, key: AccessKeySpec): Boolean {
        val paceInfos = try {
            CardAccessFile(service.getInputStream(PassportService.EF_CARD_ACCESS)).securityInfos
                .filterIsInstance<PACEInfo>()
                .sortedWith(ObjectIdentifierComparator<PACEInfo>())
        } catch (e: Exception) {
            // No EF.CardAccess: a BAC-only chip.
            return false
        }
        return paceInfos.any { info ->
            try {
                service.doPACE(key, info.objectIdentifier, PACEInfo.toParameterSpec(info.parameterId), info.parameterId)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    private fun readPassport(
        service: PassportService,
        aaChallenge: ByteArray,
        emitter: ObservableEmitter<AuthState>
    ): PassportData {
        val reader = object : DataGroupReader {
            override fun readDGFileAsBytes(dataGroupId: Short): ByteArray? =
                service.getInputStream(dataGroupId).use { it.readBytes() }
        }
        val present = COMFile(service.getInputStream(PassportService.EF_COM)).tagList
            .map { LDSFileUtil.lookupFIDByTag(it) }
        val wanted = listOf(
            PassportService.EF_DG1, PassportService.EF_DG2, PassportService.EF_DG11,
            PassportService.EF_DG14, PassportService.EF_DG15, PassportService.EF_SOD
        )
        val files = HashMap<Short, ByteArray?>()
        wanted.forEachIndexed { index, fid ->
            val required = fid == PassportService.EF_DG1 || fid == PassportService.EF_DG2 || fid == PassportService.EF_SOD
            files[fid] = if (required || fid in present) reader.readDGFileAsBytes(fid) else null
            emitter.onNext(AuthState.ProgressState((index + 1) * 100 / wanted.size))
        }
        val dg1 = files[PassportService.EF_DG1]!!
        val dg14 = files[PassportService.EF_DG14]
        val dg15 = files[PassportService.EF_DG15]
        val mrz = DG1File(dg1.inputStream()).mrzInfo
        return PassportData(
            documentCode = mrz.documentCode,
            issuingState = mrz.issuingState,
            lastName = mrz.primaryIdentifier.replace('<', ' ').trim(),
            firstName = mrz.secondaryIdentifier.replace('<', ' ').trim(),
            nationality = mrz.nationality,
            documentNumber = mrz.documentNumber,
            dateOfBirth = mrz.dateOfBirth,
            gender = mrz.gender.toString(),
            dateOfExpiry = mrz.dateOfExpiry,
            dg1 = dg1,
            dg2 = files[PassportService.EF_DG2]!!,
            dg11 = files[PassportService.EF_DG11],
            dg14 = dg14,
            dg15 = dg15,
            sod = files[PassportService.EF_SOD]!!,
            aaResponse = dg15?.let { activeAuthentication(service, it, dg14, aaChallenge) }
        )
    }

    /** The chip's signature over the challenge with its DG15 key; the algorithm comes from DG14 for an EC key. */
    private fun activeAuthentication(service: PassportService, dg15: ByteArray, dg14: ByteArray?, challenge: ByteArray): ByteArray? {
        val publicKey = DG15File(dg15.inputStream()).publicKey
        val signatureAlgorithm = if (publicKey is ECPublicKey) {
            val info = dg14?.let { DG14File(it.inputStream()).securityInfos.filterIsInstance<ActiveAuthenticationInfo>().firstOrNull() }
                ?: return null
            ActiveAuthenticationInfo.lookupMnemonicByOID(info.signatureAlgorithmOID)
        } else {
            RSA_AA_SIGNATURE
        }
        val digestAlgorithm = if (publicKey is ECPublicKey) Util.inferDigestAlgorithmFromSignatureAlgorithm(signatureAlgorithm) else RSA_AA_DIGEST
        return service.doAA(publicKey, digestAlgorithm, signatureAlgorithm, challenge).response
    }

    companion object {
        private const val TRANSCEIVE_TIMEOUT_MS = 10_000
        private const val RSA_AA_SIGNATURE = "SHA1WithRSA/ISO9796-2"
        private const val RSA_AA_DIGEST = "SHA-1"

        fun readNfcTagOnSubscribe(
            tag: Tag,
            authAccess: AuthAccess,
            bacCredentials: BacCredentials,
            canNumber: Number?,
            aaChallenge: ByteArray,
            emitter: ObservableEmitter<AuthState>
        ) = authAccess.read(tag, bacCredentials, canNumber, aaChallenge, emitter)
    }
}
