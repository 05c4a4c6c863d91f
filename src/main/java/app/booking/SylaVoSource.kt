/*
 * Builds the booking options for a product: exactly one passenger, no ride options, and a driver
 * note that is available when the product's passengerNoteToDriver feature is set. The passenger is
 * rebuilt from the one last saved in the store if its type and options still fit the current
 * constraints. Otherwise a fresh passenger of the first allowed type is created, named from the
 * user profile when prefillName is set. The work runs on the injected dispatcher because the store
 * load and the profile read may block.
 */
package app.booking

import app.constraints.BookingConstraints
import booking.PassengerOption
import booking.isSelected
import booking.withValue
import app.booking.model.BookingOptions
import app.booking.model.DriverNote
import app.display.Passenger
import app.passenger.PassengerAndOptions
import app.passenger.SylaVoStore
import app.userprofile.UserProfileRepository2
import app.userprofile.asFlow
import com.dormeria.feature.ride.creation.actions.util.PassengerOptionEntity
import com.dormeria.feature.ride.creation.actions.util.PassengerOptionEntity.PassengerOptionValue.PassengerOptionValueType
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SylaVoSource(
    private val passengerAndOptionsDao: SylaVoStore,
    private val userProfileRepository: UserProfileRepository2,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ProductSuspendSaver {

    override suspend fun saveProduct(
        constraints: BookingConstraints,
        product: ApiProduct,
    ): BookingOptions {
        // The profile read in buildOptions blocks its thread, which is why the whole build is
        // moved onto the dispatcher here.
        return withContext(dispatcher) {
            // Always exactly one passenger and no ride options.
            BookingOptions(
                passengers = listOf(
                    resolveOptions(
                        constraints,
                    ),
                ),
                rideOptions = emptyList(),
                driverNote = product.driverNote(),
            )
        }
    }

    /**
     * Falls back to a fresh passenger when nothing is stored, when the stored type is no longer
     * allowed, or when the rebuilt passenger fails isValid.
     */
    private suspend fun resolveOptions(constraints: BookingConstraints) =
        passengerAndOptionsDao
            .loadOptions()
            ?.let { buildResolved(it, constraints) }
            ?.takeIf { isValid(it, constraints) } ?: buildOptions(constraints)

    /**
     * Stored values are text tagged with a type code. An Integer code with "3" gives 3, and a
     * Boolean code gives true only for "true" in any letter case. An unknown code throws, which
     * aborts saveProduct.
     */
    private fun resolveOptionValue(option: PassengerOptionEntity): Any? {
        return option.optionValue.run {
            when (type) {
                // Text that is not a number makes toInt throw NumberFormatException here.
                PassengerOptionValueType.Integer.code -> resolveIfPresent(value) { value?.toInt() }
                PassengerOptionValueType.String.code -> resolveIfPresent(value) { value }
                PassengerOptionValueType.Boolean.code -> resolveIfPresent(value) { value.toBoolean() }
                else -> error("No passenger option type: $option")
            }
        }
    }

    // Stored values may be the text "null", which counts as no value.
    private fun resolveIfPresent(value: String?, block: () -> Any?): Any? =
        when (value) {
            null -> null
            "null" -> null
            else -> block()
        }

    private fun ApiProduct.driverNote() =
        if (features.passengerNoteToDriver) {
            DriverNote.Available
        } else {
            DriverNote.Unavailable
        }

    /**
     * When prefillName is set, the passenger must also have a name or a selected option. A stored
     * passenger with no name and nothing selected is rejected, so a fresh one is built from the
     * profile instead.
     */
    private fun isValid(passenger: Passenger, constraints: BookingConstraints): Boolean {
        val matchesSelected =
            constraints.sylaVo.map { it.optionId }
                .containsAll(passenger.options.map { it.optionId })

        return passenger.hasMatchingProduct(constraints) &&
            matchesSelected &&
            (
                !constraints.prefillName ||
                    passenger.options.hasSelectedOption() ||
                    passenger.name != null
                )
    }

    private fun Passenger.hasMatchingProduct(constraints: BookingConstraints) =
        constraints.passengerTypes.map { it.id }.contains(type.id)

    private fun List<PassengerOption>.hasSelectedOption() =
        any { it.isSelected() }

    /**
     * Returns null when the stored type id is not among the allowed types. A stored option is kept
     * only if a constraint option with the same id exists and its value resolves to non-null, and
     * the kept option is that constraint option with the stored value.
     */
    private fun buildResolved(
        passengerAndOptions: PassengerAndOptions,
        constraints: BookingConstraints,
    ) = constraints.passengerTypes.find {
        passengerAndOptions.passenger.passengerTypeId == it.id
    }?.let { resolvedPassengerType ->
        Passenger(
            name = passengerAndOptions.passenger.name?.let {
                Passenger.PassengerName(
                    firstName = it.firstName,
                    lastName = it.lastName,
                )
            },
            type = resolvedPassengerType,
            options = passengerAndOptions
                .options
                .mapNotNull { option ->
                    val selectedOption =
                        constraints.sylaVo.firstOrNull { passengerOption ->
                            passengerOption.optionId == option.optionId
                        }

                    resolveOptionValue(option)?.let { value ->
                        selectedOption?.withValue(value)
                    }
                },
        )
    }

    private fun buildOptions(constraints: BookingConstraints) =
        (
            if (constraints.prefillName) {
                userProfileRepository.asFlow
                    .blockingFirst()
                    .run { firstName to lastName }
            } else {
                null to null
            }
            )
            .let { (firstName, lastName) ->
                val option = constraints.passengerTypes.first()
                Passenger(
                    name = if (firstName != null && lastName != null) {
                        Passenger.PassengerName(
                            firstName = firstName,
                            lastName = lastName,
                        )
                    } else null,
                    type = option,
                    options = emptyList(),
                )
            }
}
