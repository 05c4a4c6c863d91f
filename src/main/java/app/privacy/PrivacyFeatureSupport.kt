package app.privacy

import analytics.events.EditMailCtaTap
import analytics.events.MenuAccountEditMailCancelCtaTap
import app.dialog.DialogData
import app.text.TextRef
import consent.ConsentRecord
import consent.Event
import consent.PrivacyAction
import consent.PrivacyEvents

/**
 * The record updated with a new value from the server: a new value replaces the confirmed one and
 * keeps any pending change; a null value (the setting is no longer offered) removes the record.
 */
internal fun ConsentRecord?.merge(value: Boolean?): ConsentRecord? =
    value?.let { this?.copy(enabled = it) ?: ConsentRecord(it) }

/** Wraps [event] so a reducer can emit it as an action. */
internal fun toChecked(event: PrivacyEvents): PrivacyAction = event.toAction()

/**
 * The dialog raised when a consent can't be saved because the user has no email address: its
 * primary button answers [Event.Primary], its secondary one [Event.Secondary].
 */
internal fun missingEmailDialog(): DialogData = DialogData(
    title = TextRef.ofResource(R.string.no_email_address),
    message = TextRef.ofResource(R.string.missing_email_headline),
    positiveButton = DialogData.Button(TextRef.ofResource(R.string.ok), EditMailCtaTap, Event.Primary),
    negativeButton = DialogData.Button(TextRef.ofResource(R.string.cancel), MenuAccountEditMailCancelCtaTap, Event.Secondary),
)
