package app.ui.state

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin copy of BaseViewModel.java (its decompiled form): the view models override these flows as
 * properties, which the Java form can't declare.
 */
abstract class BaseViewModel : ViewModel() {
    abstract val actionFlow: Flow<*>
    abstract val countFlow: Flow<*>
    abstract val errorState: Flow<*>
    abstract val loadingState: Flow<*>
    abstract val messageFlow: Flow<*>
    abstract val processingState: Flow<*>
    abstract val statusFlow: Flow<*>
    abstract val successState: Flow<*>
    abstract val titleFlow: Flow<*>

    abstract fun clearState()

    abstract fun onSelect(position: Int)

    abstract fun onStart()
}
