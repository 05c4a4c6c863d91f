package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A null consent flag means no answer was sent, which is distinct from false.
 */
@JsonClass(generateAdapter = true)
public data class ApiPhoneVerificationRequest(
  /**
   * The phone number to verify.
   */
  @Json(name = "phone_number")
  public val phoneNumber: String,
  /**
   * Whether the user has accepted the transfer of data to the US.
   */
  @Json(name = "us_data_transfer_accepted")
  public val usDataTransferAccepted: Boolean?,
)
