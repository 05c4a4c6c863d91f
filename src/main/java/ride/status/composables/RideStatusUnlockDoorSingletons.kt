package ride.status.composables

import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.resources.R
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import app.di5.RideUnlockState

/**
 * Singletons for ride status composables (unlock door).
 */
internal object RideStatusUnlockDoorSingletons {

    /**
     * Composable for the text button content.
     */
    @Composable
    fun textButtonContent(textButtonScope: RowScope) {
        Text(stringResource(R.string.text_button_label))
    }

    /**
     * Cached lambda reference for the text button content.
     */
    val textButtonLambda: (@Composable RowScope.() -> Unit) =
        { textButtonContent(this) }

    /**
     * Cached lambda reference for the slide-to-unlock content.
     */
    val slideToUnlockLambda: (@Composable () -> Unit) = {
        slideToUnlockContent()
    }


    /**
     * Shows the slide-to-unlock state; the action shows a toast.
     */
    @Composable
    fun slideToUnlockContent() {
        val context = LocalContext.current
        // The context is read during composition so the click lambda can show the toast later.
        RideStatusUnlockDoorHeaderContent(
            unlockDoorHeaderContent = RideUnlockState.SlideToUnlock,
            unlockDoorEvent = {
                Toast.makeText(context, "Sliding to unlock!", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Cached lambda reference for the unlocking state content.
     */
    val unlockSlideActionLambda: (@Composable () -> Unit) = {
        unlockSlideActionContent()
    }

    /**
     * Shows the unlocking state; the action must not be triggered.
     */
    @Composable
    fun unlockSlideActionContent() {
        // onAction calls error(), which throws IllegalStateException, so this state must never
        // invoke it.
        RideStatusUnlockDoorHeaderContent(
            unlockDoorHeaderContent = RideUnlockState.UnlockInProgress,
            unlockDoorEvent = {
                error("Shouldn't be called")
            }
        )
    }

    /**
     * Cached lambda reference for the unlocked state content.
     */
    val placeholderActionLambda: (@Composable () -> Unit) = {
        placeholderActionContent()
    }

    /**
     * Shows the Unlocked state. Invoking its action throws IllegalStateException.
     */
    @Composable
    fun placeholderActionContent() {
        RideStatusUnlockDoorHeaderContent(
            unlockDoorHeaderContent = RideUnlockState.Unlocked(phoneNumber = null),
            unlockDoorEvent = {
                error("Shouldn't be called")
            }
        )
    }

    /**
     * Cached lambda reference for the phone number content.
     */
    val phoneNumberLambda: (@Composable () -> Unit) = {
        phoneNumberContent()
    }

    /**
     * Shows the Contact state with a fixed number. Invoking its action throws
     * IllegalStateException.
     */
    @Composable
    fun phoneNumberContent() {
        val state = RideUnlockState.Unlocked(phoneNumber = "+10 555 0100000")
        RideStatusUnlockDoorHeaderContent(
            unlockDoorHeaderContent = state,
            unlockDoorEvent = {
                error("Shouldn't be called")
            }
        )
    }

    /**
     * Cached lambda reference for state holder content.
     * Starts without a phone number and sets one after 2 seconds.
     */
    val stateHolderLambda: (@Composable () -> Unit) = {
        stateHolderContent()
    }

    @Composable
    fun stateHolderContent() {
        // remember keeps the state across recompositions. Without it, each recomposition would
        // reset the number to null and undo the update below.
        val phoneNumber = remember {
            mutableStateOf(RideUnlockState.Unlocked(phoneNumber = null))
        }
        RideStatusUnlockDoorHeaderContent(
            unlockDoorHeaderContent = phoneNumber.value,
            unlockDoorEvent = {
                error("Shouldn't be called")
            }
        )

        // The Unit key runs this once per entry into composition. If the content leaves before 2
        // seconds, the coroutine is cancelled and the number is never set.
        LaunchedEffect(Unit) {
            delay(2.seconds)
            phoneNumber.value = RideUnlockState.Unlocked(phoneNumber = "+10 555 0100000")
        }
    }
}
