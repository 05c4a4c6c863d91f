package app.selvatec.support

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin form of RouteViewModel.java (the build compiles this file and leaves the .java out), so
 * the Kotlin subclass can override the contact states as a property.
 */
abstract class RouteViewModel : ViewModel() {

    abstract val contactStateFlow: Flow<ContactSupportState>
}
