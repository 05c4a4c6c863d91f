package help

import androidx.lifecycle.ViewModel
import app.text.TextRef
import de.halfbit.knot3.Knot
import io.reactivex.rxjava3.core.Observable

/**
 * The help screen's state: a progress while the data loads, then the client's name above the rows
 * each screen builds from the data.
 */
internal class BaseHelpViewModel(private val knot: Knot<HelpState, HelpChange>) : ViewModel() {

    fun progress(): Observable<Boolean> = knot.state.map { it is HelpState.Loading }.distinctUntilChanged()

    fun statusText(): Observable<TextRef> = knot.state.map { state ->
        when (state) {
            HelpState.Loading -> TextRef.EMPTY
            is HelpState.Loaded -> TextRef.ofString(state.data.clientName)
        }
    }.distinctUntilChanged()

    fun menuItems(build: (BaseHelpData) -> List<BaseHelpItem>): Observable<List<BaseHelpItem>> =
        knot.state.ofType(HelpState.Loaded::class.java).map { build(it.data) }

    override fun onCleared() {
        knot.dispose()
    }
}
