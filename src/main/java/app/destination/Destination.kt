/*
 * Defines the navigation destinations as a sealed Parcelable hierarchy: each subclass here writes
 * its own fields to a Parcel, and a nested Creator reads them back in the same order to rebuild
 * it. Singleton destinations write one placeholder int, which their creator reads and discards
 * before returning the object. Data-carrying destinations write strings or enum names. Every
 * CREATOR is exposed with @JvmField so Android's Parcel machinery finds it as a static field.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

public sealed class Destination : Parcelable {

    /** A destination that outranks modals, like the top-level ones. */
    public interface Blocking

    public data object Bookings : Destination() {
        @JvmField
        public val CREATOR: Parcelable.Creator<Bookings> = BookingsCreator()

        override fun describeContents(): Int = 0

        /**
         * BookingsCreator reads this int back and ignores it, so what is written and what is read
         * stay balanced.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        public class BookingsCreator : Parcelable.Creator<Bookings> {
            override fun createFromParcel(parcel: Parcel): Bookings {
                parcel.readInt()
                return Bookings
            }

            override fun newArray(size: Int): Array<Bookings?> = arrayOfNulls(size)
        }
    }

    public data object Purchases : Destination() {
        @JvmField
        public val CREATOR: Parcelable.Creator<Purchases> = PurchasesCreator()

        override fun describeContents(): Int = 0

        /**
         * The same placeholder-int scheme as Bookings; PurchasesCreator consumes it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        public class PurchasesCreator : Parcelable.Creator<Purchases> {
            override fun createFromParcel(parcel: Parcel): Purchases {
                parcel.readInt()
                return Purchases
            }

            override fun newArray(size: Int): Array<Purchases?> = arrayOfNulls(size)
        }
    }

    public data class Registration(
        public val redirection: RegistrationRedirection,
    ) : Destination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum is stored by name, and RegistrationCreator maps it back with valueOf, which
            // throws IllegalArgumentException for a name the enum no longer has.
            dest.writeString(redirection.name)
        }

        /**
         * PinCode is nested inside Registration but extends Destination directly, so it is a
         * separate destination, not a kind of Registration.
         */
        public data class PinCode(
            public val phoneNumber: String,
            public val usage: PinUsage,
        ) : Destination() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The phone number is written before the usage name, and PinCodeCreator reads them
                // in that same order; swapping either side mixes the two values up.
                dest.writeString(phoneNumber)
                dest.writeString(usage.name)
            }

            public enum class PinUsage {
                REGISTRATION,
                PHONENUMBER_UPDATE,
            }

            public class PinCodeCreator : Parcelable.Creator<PinCode> {
                override fun createFromParcel(parcel: Parcel): PinCode {
                    // The !! throws if a string comes back null. For example, PinCode("123",
                    // REGISTRATION) round-trips as the strings "123" and "REGISTRATION".
                    return PinCode(parcel.readString()!!, PinUsage.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<PinCode?> = arrayOfNulls(size)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<PinCode> = PinCodeCreator()
            }
        }

        public enum class RegistrationRedirection {
            DETAILS,
            PERMISSIONS,
        }

        public class RegistrationCreator : Parcelable.Creator<Registration> {
            override fun createFromParcel(parcel: Parcel): Registration {
                val redirectionName = parcel.readString()
                return Registration(RegistrationRedirection.valueOf(redirectionName!!))
            }

            override fun newArray(size: Int): Array<Registration?> = arrayOfNulls(size)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Registration> = RegistrationCreator()
        }
    }
}
