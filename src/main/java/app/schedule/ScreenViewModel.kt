package app.schedule

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin copy of ScreenViewModel.java: ScheduleViewModel overrides state and loadingState as
 * properties, which the Java form can't declare.
 */
abstract class ScreenViewModel : ViewModel() {
    abstract fun reload()

    abstract val state: StateFlow<StationsViewState>

    abstract val loadingState: Flow<*>

    abstract fun selectPage(index: Int)
}
