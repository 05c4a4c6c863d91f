/*
 * Carries a setup intent, the flow's int outcome and an optional failure message as a payment
 * result. It writes them to a parcel in a fixed order: intent, then outcome, then message. The
 * creator reads them back in that same order, so any field change must update both sides.
 */
package payment

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.model.SetupIntent

data class SetupIntentResult(
  override val intent: SetupIntent,
  private val outcomeFromFlow: Int,
  override val failureMessage: String?,
) : PaymentResult(
  flowOutcome = outcomeFromFlow
) {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      intent.writeToParcel(this, flags)
      writeInt(outcomeFromFlow)
      writeString(failureMessage)
    }
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<SetupIntentResult> {

    override fun createFromParcel(parcel: Parcel): SetupIntentResult {
      // Named arguments are evaluated in source order, so the intent is read before the int and
      // the string.
      return SetupIntentResult(
        // SetupIntent's CREATOR is a JVM static field of a Kotlin class, reached by reflection.
        intent = (SetupIntent::class.java.getField("CREATOR").get(null) as Parcelable.Creator<SetupIntent>).createFromParcel(parcel),
        outcomeFromFlow = parcel.readInt(),
        failureMessage = parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<SetupIntentResult?> = arrayOfNulls(size)
  }

  companion object {

    @JvmField val CREATOR = Creator()
  }
}
