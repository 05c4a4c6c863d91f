/*
 * Builds the Knot state machine behind the SelvaTec account form. A reducer maps each
 * PayAccountChange onto the next FormState plus an optional action, and action handlers turn those
 * actions back into changes or side effects. The expected path is Started, then SetCountry, then
 * InitialLoaded, which moves Loading to Ready. FieldChanged edits follow on Ready, and Submitted
 * sends SubmitForm and moves the state to Loading. That ends in Redirect to Done, or in a Message
 * that returns to Ready. Messages travel as ShowMessage actions, which are pushed to
 * messageEmitter and produce no further change.
 */
package payment.selvatec.account

import app.destination.CreateWithBraintree
import app.destination.CreateWithCard
import app.destination.CreateWithSelvaTec
import app.format.DateFormatter
import app.onboarding.GetInitialDataAction
import app.onboarding.SubmitSelvaTecFormAction
import app.state.attachMachineLogger
import io.reactivex.rxjava3.subjects.Subject
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.Effect
import de.halfbit.knot3.Knot
import de.halfbit.knot3.KnotBuilder
import de.halfbit.knot3.knot

/**
 * The PaymentMethod given here is fixed for the whole knot and decides both the submitted payment
 * type and the redirect destination.
 */
internal fun createFlow(
    type: PaymentMethod,
    getInitialData: GetInitialDataAction,
    submitAction: SubmitSelvaTecFormAction,
    dateFormatter: DateFormatter,
    messageEmitter: Subject<Any>,
    locale: Locale
): Knot<FormState, PayAccountChange> =
    buildFlow(type, getInitialData, submitAction, dateFormatter, messageEmitter, locale)

private fun buildFlow(
    type: PaymentMethod,
    getInitialData: GetInitialDataAction,
    submitAction: SubmitSelvaTecFormAction,
    dateFormatter: DateFormatter,
    messageEmitter: Subject<Any>,
    locale: Locale
): Knot<FormState, PayAccountChange> =
    knot<FormState, PayAccountChange, PayAccountAction> {
        configureKnot(locale, dateFormatter, type, getInitialData, submitAction, messageEmitter, this)
    }

private fun configureKnot(
    locale: Locale,
    dateFormatter: DateFormatter,
    type: PaymentMethod,
    getInitialData: GetInitialDataAction,
    submitAction: SubmitSelvaTecFormAction,
    messageEmitter: Subject<Any>,
    knot: KnotBuilder<FormState, PayAccountChange, PayAccountAction>
) {
    // Attaches a logger under the name "ManageSelvaTecAccount" before the initial state and handlers
    // are registered.
    knot.attachMachineLogger("ManageSelvaTecAccount")

    // Every knot starts in Initial; only the Started change moves it on to Loading.
    knot.state { initial = FormState.Initial }

    knot.changes { configureChanges(locale, dateFormatter, type, this) }

    knot.actions { configureActions(getInitialData, submitAction, messageEmitter, this) }
}

private fun configureChanges(
    locale: Locale,
    dateFormatter: DateFormatter,
    type: PaymentMethod,
    knot: KnotBuilder.ChangesBuilder<FormState, PayAccountChange, PayAccountAction>
) {
    // The receiver of the reduce block is the current state. Every branch returns an Effect
    // holding the next state and, where needed, one action for the handlers registered in
    // configureActions.
    knot.reduce { change: PayAccountChange ->
        val state: FormState = this
        when (change) {
            is PayAccountChange.Started -> {
                when (state) {
                    // Only a Started in Initial requests data, using the locale's country code. A
                    // repeated Started in any other state keeps the state and sends no action, so
                    // the initial data is not requested twice.
                    FormState.Initial -> Effect.WithAction(
                        FormState.Loading.empty(),
                        PayAccountAction.SetCountry(locale.country)
                    )

                    else -> Effect.WithAction(state)
                }
            }
            is PayAccountChange.InitialLoaded -> {
                // Initial data loaded, show the form for the first time
                when (state) {
                    is FormState.Loading -> {
                        // Starting from an empty Ready means birth date and address begin empty,
                        // and any values held in the Loading state are not carried over.
                        val ready = FormState.Ready.empty()

                        Effect.WithAction(
                            ready.copy(
                                firstName = change.data.firstName,
                                lastName = change.data.lastName,
                                phoneNumber = change.data.phoneNumber,
                                email = change.data.email,
                                countries = change.data.countries,
                                selectedCountry = change.data.initialCountry
                            )
                        )
                    }

                    else -> with(knot) { state.unexpected(change) }
                }
            }
            is PayAccountChange.FieldChanged -> {
                // Edits apply only while Ready; in every other state the change is passed to
                // unexpected.
                when (state) {
                    is FormState.Ready ->
                        when (val field = change.field) {
                            is FieldChange.BirthDateChange -> {
                                val date: LocalDate = field.value
                                // UTC is passed as the offset for display formatting only. The raw
                                // LocalDate is kept next to the text because submission formats it
                                // separately as ISO.
                                val offset = ZoneOffset.UTC
                                val displayed = dateFormatter.formatLocalDate(
                                    date,
                                    offset,
                                    DateFormatter.FormatStyle2.DATE_MEDIUM
                                ).toString()

                                Effect.WithAction(
                                    state.copy(
                                        dateOfBirth = date,
                                        displayedDateOfBirth = displayed
                                    )
                                )
                            }

                            is FieldChange.CountryChange -> {
                                val country = field.country

                                Effect.WithAction(
                                    state.copy(
                                        selectedCountry = country
                                    )
                                )
                            }

                            is FieldChange.StringChange -> {
                                val value = field.value
                                // Each StringFieldType writes exactly one field. For example, City
                                // with value "Springfield" yields a copy with city = "Springfield"
                                // and all else unchanged. Phone number has no branch here, so it
                                // only comes from the loaded data.
                                Effect.WithAction(
                                    when (field.type) {
                                        FieldChange.StringChange.StringFieldType.FirstName -> state.copy(
                                            firstName = value
                                        )

                                        FieldChange.StringChange.StringFieldType.LastName -> state.copy(
                                            lastName = value
                                        )

                                        FieldChange.StringChange.StringFieldType.Email -> state.copy(
                                            email = value
                                        )

                                        FieldChange.StringChange.StringFieldType.Street -> state.copy(
                                            street = value
                                        )

                                        FieldChange.StringChange.StringFieldType.ZipCode -> state.copy(
                                            zipCode = value
                                        )

                                        FieldChange.StringChange.StringFieldType.City -> state.copy(
                                            city = value
                                        )
                                    }
                                )
                            }
                        }

                    FormState.Initial, is FormState.Done, is FormState.Loading -> with(knot) {
                        state.unexpected(change)
                    }
                }
            }
            is PayAccountChange.Message -> {
                // A Message can arrive from the initial load or from a failed submit, and both of
                // those leave the state as Loading. Either way the form goes back to Ready with
                // its fields intact so the user can retry, while Ready stays Ready.
                val ready = when (state) {
                    is FormState.Loading -> state.toVerifiedState()
                    is FormState.Ready -> state
                    else -> with(knot) { state.unexpected(change) }
                }

                // ShowMessage is picked up by the watch in configureActions, which forwards the
                // text to messageEmitter.
                Effect.WithAction(ready, PayAccountAction.ShowMessage(change.message))
            }

            is PayAccountChange.Submitted -> {
                // Loading state. Submitting the data via backend
                when (state) {
                    is FormState.Ready -> {
                        // Maps the knot's fixed PaymentMethod to the backend payment type; BACK
                        // gives null.
                        val paymentType = when (type) {
                            PaymentMethod.CARD -> SubmitSelvaTecFormAction.PaymentType.CARD
                            PaymentMethod.SEPA_DEBIT -> SubmitSelvaTecFormAction.PaymentType.SEPA_DEBIT
                            PaymentMethod.PAYPAL -> SubmitSelvaTecFormAction.PaymentType.PAYPAL
                            PaymentMethod.BACK -> null
                        }

                        // The state moves to Loading before SubmitForm runs. A second Submitted
                        // while the request is in flight therefore hits the Loading branch and is
                        // ignored.
                        Effect.WithAction(state.toUnverifiedState(), state.toFormState(paymentType))
                    }

                    is FormState.Loading -> Effect.WithAction(state)

                    FormState.Initial -> {
                        //TODO initial state should be handled nicely
                        Effect.WithAction(state)
                    }

                    is FormState.Done -> {
                        // Seems like we already navigated elsewhere
                        Effect.WithAction(state)
                    }
                }
            }

            is PayAccountChange.Redirect -> {
                // Redirect is accepted in any state and always ends in Done. CARD and SEPA_DEBIT
                // carry the returned url, PAYPAL's destination takes no url, and BACK gives
                // Done(null).
                Effect.WithAction(
                    FormState.Done(
                        when (type) {
                            PaymentMethod.CARD -> {
                                CreateWithCard(change.url)
                            }

                            PaymentMethod.SEPA_DEBIT -> CreateWithSelvaTec(change.url)

                            PaymentMethod.PAYPAL -> CreateWithBraintree

                            PaymentMethod.BACK -> null
                        }
                    )
                )
            }
        }
    }
}

private fun configureActions(
    getInitialData: GetInitialDataAction,
    submitAction: SubmitSelvaTecFormAction,
    messageEmitter: Subject<Any>,
    it: ActionsBuilder<PayAccountChange, PayAccountAction>
) {
    // SetCountry actions arrive as an Observable; PerformWrapperA turns them into a Flow for
    // FlowPerformer and its output back into an Observable.
    it.perform<PayAccountAction.SetCountry>(
            PerformWrapperA { perform -> wrapPerform(getInitialData, perform) }
    )

    // SubmitForm actions are bridged the same way through PerformWrapperB into performFlow.
    it.perform<PayAccountAction.SubmitForm>(
            PerformWrapperB { actions: Flow<PayAccountAction.SubmitForm> ->
                performFlow(submitAction, actions)
            }
    )

    // watch runs emitEvent as a side effect for each ShowMessage and returns no change, so the
    // state is untouched.
    it.watch<PayAccountAction.ShowMessage>(
            { action: PayAccountAction.ShowMessage ->
                emitEvent(messageEmitter, action)
            }
    )
}

private fun wrapPerform(
    getInitialData: GetInitialDataAction,
    perform: Flow<PayAccountAction.SetCountry>
) = FlowPerformer(
    perform,
    getInitialData
)

/**
 * Each submission goes through SubmitSelvaTecFormAction.perform. Failure becomes a Message change
 * and success becomes a Redirect to the returned URL.
 */
private fun performFlow(
    submitAction: SubmitSelvaTecFormAction,
    actions: Flow<PayAccountAction.SubmitForm>
): Flow<PayAccountChange> {
    // A newer submission cancels the one still in progress
    return actions.mapLatest { action ->
        val result = submitAction.perform(
            action = SubmitSelvaTecFormAction.SelvaTecForm(
                firstName = action.firstName,
                lastName = action.lastName,
                dateOfBirth = action.dateOfBirth,
                companyName = "${action.firstName} ${action.lastName}",
                email = action.email,
                street = action.street,
                city = action.city,
                zipCode = action.zipCode,
                country = action.country,
                paymentType = action.paymentType
            )
        )

        // Each completed submission yields one change, while a submission cancelled by a newer one
        // emits nothing. The companyName sent above joins both names with a space, so "Jane" and
        // "Doe" give "Jane Doe".
        when (result) {
            is SubmitSelvaTecFormAction.SelvaTecResult.Failure ->
                PayAccountChange.Message(result.message)

            is SubmitSelvaTecFormAction.SelvaTecResult.Success ->
                PayAccountChange.Redirect(result.url)
        }
    }
}

private fun emitEvent(messageEmitter: Subject<Any>, it: PayAccountAction.ShowMessage) {
    // The message text is wrapped in PaymentConfigKt before onNext hands it to the subject's
    // current subscribers.
    messageEmitter.onNext(PaymentConfigKt(it.message))
}

/**
 * dateOfBirth must be set before Submitted arrives, as the !! requires. It is sent in
 * ISO_LOCAL_DATE form, so March 7 1990 becomes "1990-03-07", and the country is sent as
 * selectedCountry's countryCode.
 */
private fun FormState.Ready.toFormState(
    paymentType: SubmitSelvaTecFormAction.PaymentType?
) = PayAccountAction.SubmitForm(
    firstName = firstName,
    lastName = lastName,
    dateOfBirth = dateOfBirth!!
        .format(DateTimeFormatter.ISO_LOCAL_DATE),
    email = email,
    street = street,
    city = city,
    zipCode = zipCode,
    country = selectedCountry.countryCode,
    paymentType = paymentType
)

/**
 * Gives the editable fields for any state. Ready and Loading expose their own fields, while Done
 * and Initial fall back to an empty Ready.
 */
internal fun FormState.asEditState(): FormState.ProfileFields = when (this) {
    is FormState.Ready -> this
    is FormState.Loading -> this
    is FormState.Done, FormState.Initial -> FormState.Ready.empty()
}

/**
 * Copies fields positionally, so the argument order must match the Loading constructor, and
 * likewise Ready in toVerifiedState. This pairing lets a failed submit restore Ready without
 * losing input.
 */
private fun FormState.Ready.toUnverifiedState(): FormState.Loading =
    FormState.Loading(
        firstName, lastName,
        email,
        phoneNumber,
        dateOfBirth,
        displayedDateOfBirth,
        selectedCountry,
        countries,
        street, zipCode, city
    )

private fun FormState.Loading.toVerifiedState(): FormState.Ready =
    FormState.Ready(
        firstName, lastName,
        email,
        phoneNumber,
        dateOfBirth,
        displayedDateOfBirth,
        selectedCountry,
        countries,
        street, zipCode, city
    )
