/*
 * Packs the captcha parameters, publishable key and product-usage list into an Android Parcel and
 * rebuilds them from one, so these arguments can be passed between Android components.
 */
package teldato

import android.os.Parcel
import android.os.Parcelable
import captcha.PassiveCaptchaParams

data class TeldaToWarmerArgs(
  val passiveCaptchaParams: PassiveCaptchaParams,
  val publishableKey: String,
  val productUsage: List<String>
) : Parcelable {
  /**
   * Fields are written in a fixed order that createFromParcel reads back in the same order, so
   * changing one side alone misaligns every later read.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    passiveCaptchaParams.writeToParcel(parcel, flags)
    parcel.writeString(publishableKey)
    parcel.writeStringList(productUsage)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TeldaToWarmerArgs> {
    override fun createFromParcel(parcel: Parcel): TeldaToWarmerArgs =
      TeldaToWarmerArgs(PassiveCaptchaParams.CREATOR.createFromParcel(parcel),
                                 parcel.readString()!!,
                                 parcel.createStringArrayList()!!)

    override fun newArray(size: Int): Array<TeldaToWarmerArgs?> = arrayOfNulls(size)
  }
}
