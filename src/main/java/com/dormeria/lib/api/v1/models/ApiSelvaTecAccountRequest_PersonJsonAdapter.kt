/*
 * Serialises ApiSelvaTecAccountRequest.Person under JSON keys that differ from its property names:
 * firstName is forename, lastName is surname and dateOfBirth is birth. All three are required
 * strings. fromJson throws on a null value at once, or on a missing key after reading the whole
 * object, and it skips unknown keys. writePerson, used by toJson, writes the keys in that same
 * order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiSelvaTecAccountRequest_PersonJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSelvaTecAccountRequest.Person>() {
  /**
   * Indexes 0 to 2 here line up with the firstName, lastName and dateOfBirth branches below.
   * Reordering these names without also reordering the branches would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("forename", "surname", "birth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "firstName")

  public override fun toJson(writer: JsonWriter, `value`: ApiSelvaTecAccountRequest.Person?) {
    writePerson(writer, `value`)
  }

  public override fun fromJson(reader: JsonReader): ApiSelvaTecAccountRequest.Person {
    var firstName: String? = null
    var lastName: String? = null
    var dateOfBirth: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // firstName at 0
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "forename",
              reader)
        }
        1 -> {
          // lastName at 1
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "surname",
              reader)
        }
        // The birth value is kept as the raw string that was read, with no date parsing or format
        // check.
        2 -> {
          // dateOfBirth at 2
          dateOfBirth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateOfBirth", "birth",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiSelvaTecAccountRequest.Person(
        firstName = firstName ?: throw Util.missingProperty("firstName", "forename", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "surname", reader),
        dateOfBirth = dateOfBirth ?: throw Util.missingProperty("dateOfBirth", "birth", reader)
    )
  }

  /**
   * Passing null throws NullPointerException; wrap the adapter with nullSafe() to allow null
   * values.
   */
  public fun writePerson(writer: JsonWriter, person: ApiSelvaTecAccountRequest.Person?) {
    if (person == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forename")
    stringAdapter.toJson(writer, person.firstName)
    writer.name("surname")
    stringAdapter.toJson(writer, person.lastName)
    writer.name("birth")
    stringAdapter.toJson(writer, person.dateOfBirth)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ApiSelvaTecAccountRequest.Person").append(')') }
}
