/*
 * Models an uploaded file as a Parcelable so it can travel through a Parcel, with four
 * implementations behind one interface. Each writeToParcel writes fields in a fixed order, and the
 * matching CREATOR reads them back in exactly that order, so the two must change together. Three
 * classes parcel every field, while UuidDocumentFile parcels only its uuid and date and rebuilds
 * the rest on read. Reading fails on a null required string, a non-Date value or, for identity
 * files, an unknown type name.
 */
package com.prilaren.core.data.source.applicant.model

import android.os.Parcel
import android.os.Parcelable
import app.crypto.StringLookup
import java.util.Date
import com.app.sdk.flow.base.DocumentType
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
interface DocumentFile : Parcelable {
    val id: String
    val createdAt: Date
    val fileName: String
    val fileType: String
    val fileSize: Long
    val href: String
    val downloadHref: String

    /**
     * Unlike IdentityDocumentFile and BasicDocumentFile, this class parcels href before
     * downloadHref, so its CREATOR cannot read a Parcel written by either of those.
     */
    data class StandardDocumentFile(
        override val id: String,
        override val createdAt: Date,
        override val fileName: String,
        override val fileType: String,
        override val fileSize: Long,
        override val href: String,
        override val downloadHref: String
    ) : DocumentFile {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        /**
         * This write order is the contract that createFromParcel below relies on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeSerializable(createdAt)
            parcel.writeString(fileName)
            parcel.writeString(fileType)
            parcel.writeLong(fileSize)
            parcel.writeString(href)
            parcel.writeString(downloadHref)
        }

        companion object CREATOR : Parcelable.Creator<StandardDocumentFile> {
            /**
             * Each !! throws if the Parcel held a null string, and the cast throws if the stored
             * value is not a Date.
             */
            override fun createFromParcel(parcel: Parcel): StandardDocumentFile = StandardDocumentFile(
                id = parcel.readString()!!,
                createdAt = parcel.readSerializable() as Date,
                fileName = parcel.readString()!!,
                fileType = parcel.readString()!!,
                fileSize = parcel.readLong(),
                href = parcel.readString()!!,
                downloadHref = parcel.readString()!!
            )

            /**
             * The Parcelable framework calls this to allocate arrays of this type, and every slot
             * starts out null.
             */
            override fun newArray(size: Int): Array<StandardDocumentFile?> = arrayOfNulls(size)
        }
    }

    /**
     * Document file that also carries its side, issuing country, document type and applicant.
     */
    data class IdentityDocumentFile(
        override val id: String,
        override val createdAt: Date,
        override val fileName: String,
        override val fileType: String,
        override val fileSize: Long,
        override val downloadHref: String,
        override val href: String,
        val side: String?,
        val issuingCountry: String?,
        val type: DocumentType,
        val applicantId: String
    ) : DocumentFile {
        override fun describeContents(): Int = 0

        /**
         * side and issuingCountry may be null and are written as null, and type is stored by its
         * enum name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeSerializable(createdAt)
            parcel.writeString(fileName)
            parcel.writeString(fileType)
            parcel.writeLong(fileSize)
            parcel.writeString(downloadHref)
            parcel.writeString(href)
            parcel.writeString(side)
            parcel.writeString(issuingCountry)
            parcel.writeString(type.name)
            parcel.writeString(applicantId)
        }

        companion object CREATOR : Parcelable.Creator<IdentityDocumentFile> {
            /**
             * DocumentType.valueOf throws IllegalArgumentException if the stored name matches no
             * constant.
             */
            override fun createFromParcel(parcel: Parcel): IdentityDocumentFile = IdentityDocumentFile(
                id = parcel.readString()!!,
                createdAt = parcel.readSerializable() as Date,
                fileName = parcel.readString()!!,
                fileType = parcel.readString()!!,
                fileSize = parcel.readLong(),
                downloadHref = parcel.readString()!!,
                href = parcel.readString()!!,
                side = parcel.readString(),
                issuingCountry = parcel.readString(),
                type = DocumentType.valueOf(parcel.readString()!!),
                applicantId = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<IdentityDocumentFile?> = arrayOfNulls(size)
        }
    }

    /**
     * Basic implementation of [DocumentFile] parcelable.
     */
    data class BasicDocumentFile(
        override val id: String,
        override val createdAt: Date,
        override val fileName: String,
        override val fileType: String,
        override val fileSize: Long,
        override val downloadHref: String,
        override val href: String
    ) : DocumentFile {
        override fun describeContents(): Int = 0

        /**
         * Up to href this uses the same field order as IdentityDocumentFile.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeSerializable(createdAt)
            parcel.writeString(fileName)
            parcel.writeString(fileType)
            parcel.writeLong(fileSize)
            parcel.writeString(downloadHref)
            parcel.writeString(href)
        }

        companion object CREATOR : Parcelable.Creator<BasicDocumentFile> {
            /**
             * Swapping the order on either side would not fail, because both links are strings,
             * but it would silently exchange downloadHref and href.
             */
            override fun createFromParcel(parcel: Parcel): BasicDocumentFile = BasicDocumentFile(
                id = parcel.readString()!!,
                createdAt = parcel.readSerializable() as Date,
                fileName = parcel.readString()!!,
                fileType = parcel.readString()!!,
                fileSize = parcel.readLong(),
                downloadHref = parcel.readString()!!,
                href = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<BasicDocumentFile?> = arrayOfNulls(size)
        }

    }

    /**
     * [DocumentFile] known only by its [uuid], which also serves as its id.
     * Name, type and both links share one fixed value; the size stays 0.
     */
    data class UuidDocumentFile(
        val uuid: String,
        override val createdAt: Date
    ) : DocumentFile {
        override val id: String = uuid

        /**
         * The value comes from StringLookup.lookupSecureString with a fixed key and is computed
         * once per instance.
         */
        override val fileName: String = StringLookup.lookupSecureString("12018")

        /**
         * Initializers run from top to bottom, so this line and the next two each copy a value
         * already set above; moving one above its source would break the chain.
         */
        override val fileType: String = fileName

        override val href: String = fileType

        override val downloadHref: String = href

        /**
         * This property is declared in the body, so the data class equals, hashCode and copy
         * ignore it and use only uuid and createdAt.
         */
        override var fileSize: Long = 0
            private set

        override fun describeContents(): Int = 0

        /**
         * Only the constructor values are written, and every derived field is recomputed when
         * createFromParcel calls the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uuid)
            parcel.writeSerializable(createdAt)
        }

        companion object CREATOR : Parcelable.Creator<UuidDocumentFile> {
            override fun createFromParcel(parcel: Parcel): UuidDocumentFile = UuidDocumentFile(
                uuid = parcel.readString()!!,
                createdAt = parcel.readSerializable() as Date
            )

            override fun newArray(size: Int): Array<UuidDocumentFile?> = arrayOfNulls(size)
        }

    }
}
