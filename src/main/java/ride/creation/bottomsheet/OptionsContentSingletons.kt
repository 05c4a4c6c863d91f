package ride.creation.bottomsheet

import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.booking.model.DriverNote
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import prebooking.ServiceAreaState
import resources.R
import rideoptions.RideOption
import rideoptions.withValue
import app.text.TextRef
import app.theme.getThemeColors

object OptionsContentSingletons {

    /**
     * Held as a val so every use shares one lambda instance instead of a new one per access.
     */
    val iconLambda: (@Composable () -> Unit) = @Composable {
        iconContent()
    }

    @Composable
    private fun iconContent() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            tint = getThemeColors().iconTint
        )
    }

    private val ridePreviewLambda: (@Composable () -> Unit) = @Composable {
        ridePreviewContent()
    }

    @Composable
    private fun ridePreviewContent() {
        val rideRoute = ServiceAreaState.ReadyState(
            pickupLocation = TextRef.ofString("Musterweg 3"),
            destination = TextRef.ofString("Musterweg 4"),
            pickupTime = TextRef.ofString("05:15am"),
            numberOfPassengers = TextRef.ofString("1 Passenger"),
            options = persistentListOf(),
            isAsap = false,
            driverNote = DriverNote.Text("I have orange hear, you can't miss me"),
            showTitle = false
        )
        // Sample ready state with no options; the empty callback makes clicks do nothing.
        optionsContent(rideRoute) {}
    }

    @Composable
    private fun defaultItemContent() {
        // Shows how the content looks while the service area is still loading.
        optionsContent(ServiceAreaState.LoadingState) {}
    }

    private val defaultItemLambda: (@Composable () -> Unit) = @Composable {
        defaultItemContent()
    }

    @Composable
    private fun optionsListContent() {
        val context = LocalContext.current
        val firstOption = RideOption.BooleanRideOption("id", "First option", RideOption.Type.STORAGE, null)
        // remember keeps the list across recompositions. firstOption is rebuilt on every
        // composition but only seeds the list the first time.
        val options = remember {
            mutableStateListOf<RideOption>(
                firstOption,
                firstOption.copy(title = "Second Option", type = RideOption.Type.FALLBACK),
                firstOption.copy(title = "Third Option", type = RideOption.Type.BOOK_FOR_OTHERS),
                RideOption.IntegerRideOption("id", "Integer Option", RideOption.Type.FALLBACK, null),
                RideOption.StringRideOption("id", "String Option", RideOption.Type.FALLBACK, null)
            )
        }

        showRideOptionContent(
            options = options.toList().toImmutableList(),
            onItemClick = { option: RideOption, value: Any ->
                options[options.indexOf(option)] = option.withValue(value)
                Toast.makeText(context, "Option ${option.title} clicked, value changed: $value", Toast.LENGTH_SHORT).show()
            }
        )
    }

    private val optionsListLambda: (@Composable () -> Unit) = @Composable {
        optionsListContent()
    }

    @Composable
    private fun booleanOptionContent() {
        val options = remember {
            mutableStateOf(
                RideOption.BooleanRideOption("id", "Boolean option", RideOption.Type.STORAGE, null)
            )
        }
        showBooleanOption(
            text = options.value.title,
            value = options.value.value ?: false,
            icon = painterResource(R.drawable.ic_option),
            onValueChange = { newValue ->
                options.value = options.value.withValue(newValue) as RideOption.BooleanRideOption
            }
        )
    }

    private val booleanOptionLambda: (@Composable () -> Unit) = @Composable {
        booleanOptionContent()
    }

    @Composable
    private fun integerOptionContent() {
        val options = remember {
            mutableStateOf(
                RideOption.IntegerRideOption("id", "Integer option", RideOption.Type.BOOK_FOR_OTHERS, null)
            )
        }
        showIntegerRideOption(
            text = options.value.title,
            value = options.value.value ?: 0,
            icon = painterResource(R.drawable.ic_option),
            onValueChange = { newValue ->
                options.value = options.value.withValue(newValue) as RideOption.IntegerRideOption
            }
        )
    }

    private val integerOptionLambda: (@Composable () -> Unit) = @Composable {
        integerOptionContent()
    }

    @Composable
    private fun stringOptionContent() {
        val options = remember {
            mutableStateOf(
                RideOption.StringRideOption("id", "String option", RideOption.Type.FALLBACK, null)
            )
        }
        showStringRideOption(
            text = options.value.title,
            value = options.value.value ?: "",
            icon = painterResource(R.drawable.ic_option),
            onValueChange = { newValue ->
                options.value = options.value.withValue(newValue) as RideOption.StringRideOption
            }
        )
    }

    private val stringOptionLambda: (@Composable () -> Unit) = @Composable {
        stringOptionContent()
    }

    @Composable
    private fun textFieldContent() {
        val text = remember { mutableStateOf("") }
        showEditDriverNote(
            text = "",
            onValueChange = {
                text.value = it ?: ""
            })
    }

    private val textFieldLambda: (@Composable () -> Unit) = @Composable {
        textFieldContent()
    }
}
