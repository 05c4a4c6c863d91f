/*
 * Bridges ApiTimezone and ZoneId for Moshi; reading throws when ZoneId.of rejects the identifier.
 */
package com.dormeria.lib.api.v1.models

import java.time.ZoneId
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TimezoneAdapter {
    @FromJson
    fun fromJson(timezone: ApiTimezone): ZoneId = ZoneId.of(timezone.identifier)

    @ToJson
    fun toJson(timezone: ZoneId) = ApiTimezone(timezone.id)
}
