/*
 * Models image-quality results from a remote payload as four optional detection outcomes, all
 * serializable with kotlinx.serialization. DetectionResult holds a validity flag and an optional
 * retry count. MrzDetectionResult extends it with extracted info and copies the inherited flag
 * into its own property. Each class builds equality and hashing field by field, and two of them
 * build text from looked-up fragments.
 */
package app.feature.data.remote.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import kotlinx.serialization.Serializable

@Serializable
data class ImageQualityResults(
    val glareDetection: DetectionResult?,
    val blurDetection: DetectionResult?,
    val barcodeDetection: DetectionResult?,
    val mrzExtraction: DetectionResult?)
{
    /**
     * Open so MrzDetectionResult can extend it. The flag stays private, and subclasses reach it
     * only through valid().
     */
    @Serializable
    open class DetectionResult(
        private val isValid: Boolean,
        private val retryCount: Int? = null)
    {
        protected fun valid() = isValid

        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other !is DetectionResult) return false
            if (isValid != other.isValid) return false
            if (!ReflectionUtils.safeEquals(retryCount, other.retryCount)) return false
            return true
        }

        override fun hashCode(): Int
        {
            var result = isValid.hashCode()
            // A null retry count hashes the same as a count of 0. For a valid result with count 2,
            // the hash is 31*1231+2 = 38163.
            result = 31 * result + (retryCount ?: 0)
            return result
        }
    }


    /**
     * Only the flag is passed up, so the inherited retry count stays null and plays no part in
     * this class's equality or hash.
     */
    @Serializable
    data class MrzDetectionResult(
        val extractedInfo: PayloadBody?,
        // Sent once, through DetectionResult.isValid, which gets the same value; a decoded result
        // reads it back from there.
        @kotlinx.serialization.Transient var isValid: Boolean = false,
    ) : DetectionResult(isValid)
    {
        init { isValid = valid() }

        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other !is MrzDetectionResult) return false
            if (!ReflectionUtils.safeEquals(extractedInfo, other.extractedInfo)) return false
            if (isValid != other.isValid) return false
            return true
        }

        override fun hashCode(): Int
        {
            var result = extractedInfo?.hashCode() ?: 0
            // The flag adds 1 or 0, so no info with a valid flag gives 31*0+1 = 1.
            result = 31 * result + (if (isValid) 1 else 0)
            return result
        }

        override fun toString(): String
        {
            // The text is a looked-up prefix, the info, a second looked-up fragment, the flag,
            // then a closing parenthesis.
            return StringBuilder(StringLookup.lookup("18288"))
                .append(extractedInfo)
                .append(StringLookup.lookup("18289"))
                .append(isValid)
                .append(')')
                .toString()
        }
    }

    /**
     * Equal only when glare, blur, barcode and MRZ results all match, each compared through
     * ReflectionUtils.safeEquals.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ImageQualityResults) return false
        if (!ReflectionUtils.safeEquals(glareDetection, other.glareDetection)) return false
        if (!ReflectionUtils.safeEquals(blurDetection, other.blurDetection)) return false
        if (!ReflectionUtils.safeEquals(barcodeDetection, other.barcodeDetection)) return false
        if (!ReflectionUtils.safeEquals(mrzExtraction, other.mrzExtraction)) return false
        return true
    }

    override fun hashCode(): Int
    {
        // Folds the four hashes with multiplier 31, with an absent result counting as 0, so four
        // null results hash to 0.
        var result = glareDetection?.hashCode() ?: 0
        result = 31 * result + (blurDetection?.hashCode() ?: 0)
        result = 31 * result + (barcodeDetection?.hashCode() ?: 0)
        result = 31 * result + (mrzExtraction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        // Appends the fields in declaration order, each after its own looked-up fragment.
        return StringBuilder(StringLookup.lookup("18482"))
            .append(glareDetection)
            .append(
                StringLookup.lookup("18483")
            )
            .append(blurDetection)
            .append(
                StringLookup.lookup("18484")
            )
            .append(barcodeDetection)
            .append(
                StringLookup.lookup("18485")
            )
            .append(mrzExtraction)
            .append(')')
            .toString()
    }


}
