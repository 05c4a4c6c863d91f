/*
 * Converts backend attribute descriptions into typed ticket option values. toAttribute checks the
 * attribute's type, and for strings and objects its format, in a fixed order and returns the
 * option for the first match. It passes the caller's option type and the display zone through.
 * Combinations it cannot represent are logged and yield null, so callers drop them with
 * mapNotNull.
 */
package app.ticketing.shop

import api.models.ApiAttribute
import app.format.ZoneDisplayInfo
import logging.LogLevel
import logging.Logger
import app.ticketing.TicketValue as Option

/**
 * Only the names birth_date and valid_from get a date constraint; every other date attribute is
 * unconstrained.
 */
private fun attributeKind(name: String): Option.DateOption.DateConstraint = when (name) {
    "birth_date" -> Option.DateOption.DateConstraint.BIRTHDAY
    "valid_from" -> Option.DateOption.DateConstraint.FUTURE
    else -> Option.DateOption.DateConstraint.NONE
}

private fun ApiAttribute.AttributeOption.toOption() =
    Option.EnumOption.EnumChoice(value = value, label = label, id = id, description = description)

fun ApiAttribute.toAttribute(
    type: Option.OptionType,
    timeProvider: ZoneDisplayInfo,
): Option? = when {
    this.type == ApiAttribute.AttributeType.BOOLEAN -> {
        Option.BooleanOption(name, label, description, isRequired, type)
    }

    this.type == ApiAttribute.AttributeType.INTEGER -> {
        Option.IntegerOption(name, label, description, isRequired, type)
    }

    this.type == ApiAttribute.AttributeType.NUMBER -> {
        Option.NumberOption(name, label, description, isRequired, type)
    }

    // Order matters here. A STRING with DATE or DATETIME format becomes a date option even if it
    // has options, and a STRING with neither format nor options falls to the plain string branch.
    this.type == ApiAttribute.AttributeType.STRING &&
            this.format == ApiAttribute.AttributeFormat.DATE -> {
        Option.DateOption(
            name, label, description, isRequired, type, zone = timeProvider.zone,
            dateConstraint = attributeKind(name)
        )
    }

    this.type == ApiAttribute.AttributeType.STRING &&
            this.format == ApiAttribute.AttributeFormat.DATETIME -> {
        Option.DateTimeOption(name, label, description, isRequired, type, zone = timeProvider.zone)
    }

    this.type == ApiAttribute.AttributeType.STRING && this.hasOptions -> {
        Option.ChoiceOption(
            name,
            label,
            description,
            isRequired,
            type,
            options = options.map { it.toOption() })
    }

    this.type == ApiAttribute.AttributeType.STRING -> {
        Option.StringOption(name, label, description, isRequired, type)
    }

    // An OBJECT without GEOLOCATION format, and any type not checked above, reaches the null
    // branch.
    this.type == ApiAttribute.AttributeType.OBJECT &&
            this.format == ApiAttribute.AttributeFormat.GEOLOCATION -> {
        Option.LocationOption(name, label, description, isRequired, type)
    }

    else -> {
        if (Logger.isEnabled(LogLevel.WARN)) {
            Logger.warn(this, "Unsupported DataType from backend for '${this}'")
        }
        null
    }
}
