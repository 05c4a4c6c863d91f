/*
 * A parcelable outcome that is either a success holding a token string or a failure holding a
 * throwable. Each case writes its single value to a Parcel and rebuilds itself from one through
 * its own CREATOR, so both sides must read and write in the same way.
 */
package com.stripe.android.challenge

import android.os.Parcel
import android.os.Parcelable

sealed interface b_2 : Parcelable {

    data class Success(
        private val token: String,
    ) : b_2 {
        /**
         * The non-null assertion throws if the parcel holds null here. Because writeToParcel
         * always writes the non-null token, this does not happen for data written by that method.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(token)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * The JvmField annotation exposes CREATOR as a static field, which the Android parcel
             * framework looks up by that name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
                override fun createFromParcel(parcel: Parcel): Success {
                    return Success(parcel)
                }

                override fun newArray(size: Int): Array<Success?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Failed(
        private val error: Throwable,
    ) : b_2 {

        /**
         * The throwable travels through Java serialization, so writeSerializable fails for an
         * error whose fields cannot be serialized.
         */
        constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Throwable,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(error)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Failed> = object : Parcelable.Creator<Failed> {
                override fun createFromParcel(parcel: Parcel): Failed {
                    return Failed(parcel)
                }

                override fun newArray(size: Int): Array<Failed?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
