package captcha

import android.os.Parcel
import android.os.Parcelable

/**
 * What a passive (invisible) captcha is started with: the site key and its optional request data.
 */
data class PassiveCaptchaParams(
  val siteKey: String,
  val rqData: String?
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(siteKey)
    parcel.writeString(rqData)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<PassiveCaptchaParams> {
    override fun createFromParcel(parcel: Parcel): PassiveCaptchaParams =
      PassiveCaptchaParams(parcel.readString()!!, parcel.readString())

    override fun newArray(size: Int): Array<PassiveCaptchaParams?> = arrayOfNulls(size)
  }
}
