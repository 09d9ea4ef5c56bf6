/*
 * Models the NFC module's state as a closed set of singletons that can be written to and read from
 * an Android Parcel. Each object writes a single int, and its CREATOR reads that int back and
 * returns the same object, so reading from a parcel never creates a new instance and identity
 * comparison holds. The three Option objects each carry a name fetched from
 * StringLookup.lookupSecureString when the object is first initialized.
 */
package com.elvevo.terminal.sdk.nfc.module

import android.os.Parcel
import android.os.Parcelable

import app.crypto.StringLookup

/**
 * States of the NFC module. [Idle] is the disabled state; every [Option] counts as enabled.
 */
public sealed interface NfcModule : Parcelable {
    public object Idle : NfcModule {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Every state writes the same value 1, so the int alone does not tell the states
            // apart; the CREATOR used on read decides which object comes back.
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Idle> = object : Parcelable.Creator<Idle> {
            override fun createFromParcel(parcel: Parcel): Idle =
                Idle.also { parcel.readInt() }

            override fun newArray(size: Int): Array<Idle?> =
                arrayOfNulls(size)
        }
    }

    /**
     * @property name the option's name
     */
    public sealed class Option(public val name: String) : NfcModule {
        /**
         * The name is looked up once, on Active's first initialization, with the key string shown;
         * Paused and Stopped follow the same pattern.
         */
        public object Active : Option(StringLookup.lookupSecureString("13030")) {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            public val CREATOR: Parcelable.Creator<Active> = object : Parcelable.Creator<Active> {
                override fun createFromParcel(parcel: Parcel): Active =
                    Active.also { parcel.readInt() }

                override fun newArray(size: Int): Array<Active?> =
                    arrayOfNulls(size)
            }
        }

        public object Paused : Option(StringLookup.lookupSecureString("13062")) {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            public val CREATOR: Parcelable.Creator<Paused> = object : Parcelable.Creator<Paused> {
                override fun createFromParcel(parcel: Parcel): Paused =
                    Paused.also { parcel.readInt() }

                override fun newArray(size: Int): Array<Paused?> =
                    arrayOfNulls(size)
            }
        }

        public object Stopped : Option(StringLookup.lookupSecureString("13089")) {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            public val CREATOR: Parcelable.Creator<Stopped> = object : Parcelable.Creator<Stopped> {
                override fun createFromParcel(parcel: Parcel): Stopped =
                    Stopped.also { parcel.readInt() }

                override fun newArray(size: Int): Array<Stopped?> =
                    arrayOfNulls(size)
            }
        }
    }
}
