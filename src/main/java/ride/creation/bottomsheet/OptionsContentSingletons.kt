/*
 * Holds composable lambdas, each built once as an object property, that render sample
 * booking-option screens. Every lambda calls a private composable. That composable builds fixed
 * sample data or remembered state and passes it to a rendering function together with a callback.
 * Mutating callbacks replace the remembered value with a copy made by withValue, and that change
 * triggers recomposition. Only iconLambda and the state-holding composables mutate or expose
 * anything beyond fixed sample values.
 */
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
import booking.ItemEntry
import app.options.withValue
import app.text.TextRef
import app.theme.getThemeColors

object OptionsContentSingletons {

    /**
     * Stored as a property, so every caller gets the same lambda instance rather than a new one on
     * each access.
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
        // The ready state uses literal sample text, an empty ride-option list, the group hidden
        // and the driver note not in editing mode.
        val rideRoute = ServiceAreaState.ReadyState(
            origin = TextRef.ofString("Musterweg 3"),
            destination = TextRef.ofString("Musterweg 4"),
            time = TextRef.ofString("05:15am"),
            passenger = TextRef.ofString("1 Passenger"),
            rideOptions = persistentListOf(),
            showGroup = false,
            driverNote = DriverNote.Text("I have orange hear, you can't miss me"),
            isEditingDriverNote = false
        )
        // The trailing empty lambda makes the callback a no-op, so interactions in this sample
        // change nothing.
        optionsContent(rideRoute) {}
    }

    @Composable
    private fun defaultItemContent() {
        // Renders the same options content with the loading state instead of ready data, again
        // with a no-op callback.
        optionsContent(ServiceAreaState.LoadingState) {}
    }

    private val defaultItemLambda: (@Composable () -> Unit) = @Composable {
        defaultItemContent()
    }

    @Composable
    private fun optionsListContent() {
        val context = LocalContext.current
        // Every sample entry shares the same id strings. The copies below differ from firstOption
        // only in name and storage key.
        val firstOption = ItemEntry.BooleanEntry("id", "id", ItemEntry.StorageKey.STORAGE, "First option", null)
        // Remember keeps the list across recompositions. firstOption is rebuilt on each
        // recomposition, but only its first instance reaches the list.
        val options = remember {
            mutableStateListOf<ItemEntry>(
                firstOption,
                firstOption.copy(name = "Second Option", key = ItemEntry.StorageKey.FALLBACK),
                firstOption.copy(name = "Third Option", key = ItemEntry.StorageKey.BOOK_FOR_OTHERS),
                ItemEntry.NumberEntry("id", "id", ItemEntry.StorageKey.FALLBACK, "Integer Option", null),
                ItemEntry.StringEntry("id", "id", ItemEntry.StorageKey.FALLBACK, "String Option", null)
            )
        }

        showRideOptionContent(
            options = options.toList().toImmutableList(),
            onItemClick = { option: ItemEntry, value: Any ->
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
                ItemEntry.BooleanEntry("id", "id", ItemEntry.StorageKey.STORAGE, "Boolean option", null)
            )
        }
        // A null stored value is shown as false. For example, the initial entry built with null
        // renders as unchecked.
        showBooleanOption(
            text = options.value.title,
            value = options.value.value ?: false,
            icon = painterResource(R.drawable.ic_option),
            onValueChange = { newValue ->
                options.value = options.value.withValue(newValue) as ItemEntry.BooleanEntry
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
                ItemEntry.NumberEntry("id", "id", ItemEntry.StorageKey.BOOK_FOR_OTHERS, "Integer option", null)
            )
        }
        // A null value is shown as 0. The cast below likewise narrows the withValue result back to
        // NumberEntry.
        showIntegerRideOption(
            text = options.value.title,
            value = options.value.value ?: 0,
            icon = painterResource(R.drawable.ic_option),
            onValueChange = { newValue ->
                options.value = options.value.withValue(newValue) as ItemEntry.NumberEntry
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
                ItemEntry.StringEntry("id", "id", ItemEntry.StorageKey.FALLBACK, "String option", null)
            )
        }
        // A null value is shown as an empty string. The cast below narrows the withValue result to
        // StringEntry.
        showStringRideOption(
            text = options.value.title,
            value = options.value.value ?: "",
            icon = painterResource(R.drawable.ic_option),
            onValueChange = { newValue ->
                options.value = options.value.withValue(newValue) as ItemEntry.StringEntry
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
            text = text.value,
            onValueChange = {
                text.value = it ?: ""
            })
    }

    private val textFieldLambda: (@Composable () -> Unit) = @Composable {
        textFieldContent()
    }
}
