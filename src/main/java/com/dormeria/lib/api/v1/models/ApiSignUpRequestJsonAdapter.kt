package com.dormeria.lib.api.v1.models

import nv.h_2
import nv.m_2
import nv.q_2
import nv.t_2
import pv.b_2

class ApiSignUpRequestJsonAdapter(
    moshi: t_2,
) : h_2<ApiSignUpRequest>() {

    /**
     * A name's position in this list gives the index matched in c, from 0 for first_name through 5
     * for version.
     */
    private val options: m_2.b_2 =
        m_2.b_2.a("first_name", "last_name", "terms_accepted", "minimum_age_confirmed", "email", "version")

    /**
     * This adapter serves both first_name and last_name, which share the String type.
     */
    private val firstNameAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "firstName")

    private val termsAcceptedAdapter: h_2<Boolean> = moshi.f(Boolean::class.javaPrimitiveType!!, emptySet(), "termsAccepted")

    /**
     * javaObjectType gives a boxed Boolean, so this field can carry null, unlike termsAccepted.
     */
    private val minimumAgeConfirmedAdapter: h_2<Boolean?> = moshi.f(Boolean::class.javaObjectType, emptySet(), "minimumAgeConfirmed")

    private val emailAdapter: h_2<ApiEmail> = moshi.f(ApiEmail::class.java, emptySet(), "email")

    private val versionAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType!!, emptySet(), "version")

    override fun j(writer: q_2, value: ApiSignUpRequest?) {
        writeSignUpRequest(writer, value)
    }

    override fun c(reader: m_2): ApiSignUpRequest {
        reader.u()
        var firstName: String? = null
        var lastName: String? = null
        var termsAccepted: Boolean? = null
        var minimumAgeConfirmed: Boolean? = null
        var email: ApiEmail? = null
        // All locals start null so a missing required key is detected after the loop; repeated
        // keys keep the last value.
        var version: Int? = null
        while (reader.hasNext()) {
            when (reader.J(options)) {
                -1 -> {
                    reader.y0()
                    reader.Q()
                }
                0 -> firstName = firstNameAdapter.c(reader) ?: throw b_2.w("firstName", "first_name", reader)
                1 -> lastName = firstNameAdapter.c(reader) ?: throw b_2.w("lastName", "last_name", reader)
                2 -> termsAccepted = termsAcceptedAdapter.c(reader) ?: throw b_2.w("termsAccepted", "terms_accepted", reader)
                // There is no null check here, so absent and explicit null both leave
                // minimumAgeConfirmed null.
                3 -> minimumAgeConfirmed = minimumAgeConfirmedAdapter.c(reader)
                4 -> email = emailAdapter.c(reader) ?: throw b_2.w("email", "email", reader)
                5 -> version = versionAdapter.c(reader) ?: throw b_2.w("version", "version", reader)
            }
        }
        reader.E()
        // For example, a body without "version" throws here even if every other field was read.
        return ApiSignUpRequest(
            firstName = firstName ?: throw b_2.o("firstName", "first_name", reader),
            lastName = lastName ?: throw b_2.o("lastName", "last_name", reader),
            termsAccepted = termsAccepted ?: throw b_2.o("termsAccepted", "terms_accepted", reader),
            minimumAgeConfirmed = minimumAgeConfirmed,
            email = email ?: throw b_2.o("email", "email", reader),
            version = version ?: throw b_2.o("version", "version", reader),
        )
    }

    fun writeSignUpRequest(writer: q_2, value: ApiSignUpRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.k()
        writer.H("first_name")
        firstNameAdapter.j(writer, value.firstName)
        writer.H("last_name")
        firstNameAdapter.j(writer, value.lastName)
        writer.H("terms_accepted")
        termsAcceptedAdapter.j(writer, value.termsAccepted)
        // This key is written even when the value is null; all six keys are written in list order.
        writer.H("minimum_age_confirmed")
        minimumAgeConfirmedAdapter.j(writer, value.minimumAgeConfirmed)
        writer.H("email")
        emailAdapter.j(writer, value.email)
        writer.H("version")
        versionAdapter.j(writer, value.version)
        writer.s()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiSignUpRequest)"
    }
}
