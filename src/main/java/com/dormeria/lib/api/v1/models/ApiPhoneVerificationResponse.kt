package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the phone number is required. Either or both of the captcha and the client challenge may be
 * absent.
 */
@JsonClass(generateAdapter = true)
public data class ApiPhoneVerificationResponse(
  /**
   * The phone number requesting verification.
   */
  @Json(name = "phone_number")
  public val phoneNumber: String,
  public val captcha: Captcha?,
  @Json(name = "client_challenge")
  public val clientChallenge: ClientChallenge?,
) {
  @JsonClass(generateAdapter = true)
  public data class Captcha(
    /**
     * Identifier of the CAPTCHA.
     */
    public val id: String,
    /**
     * URL of the CAPTCHA image.
     */
    @Json(name = "image_url")
    public val imageUrl: String?,
    /**
     * Question prompt to present to the user.
     */
    @Json(name = "question_prompt")
    public val questionPrompt: String?,
  )

  /**
   * Unlike Captcha, both fields here are required, so neither may be null.
   */
  @JsonClass(generateAdapter = true)
  public data class ClientChallenge(
    /**
     * Identifier of the client challenge.
     */
    public val id: String,
    /**
     * The challenge string.
     */
    public val challenge: String,
  )
}
