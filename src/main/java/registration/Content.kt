package registration

import androidx.compose.runtime.Composable
import app.destination.Destination

/**
 * The registration screen for a [Destination.Registration] back stack entry: opens the registration
 * flow on the step the destination names.
 */
@Composable
fun Content(destination: Destination.Registration) {
    RegistrationScreen(destination = destination)
}
