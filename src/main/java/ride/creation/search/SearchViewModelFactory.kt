/*
 * Supplies the search screen's ViewModel by assembling a SearchComponent from process-wide
 * singletons and the caller's destination parameters.
 */
package ride.creation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.clock.ClockProvider
import app.destination.DestinationSearch
import app.net.AppComponent
import app.prefs.PreferencesHolder

internal class SearchViewModelFactory(
    private val parameters: DestinationSearch.Parameters,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return SearchComponent.builder()
            .preferences(PreferencesHolder.getSharedPreferences())
            .sessionRepository(SessionProvider.sessionRepository)
            .appComponent(AppComponent.instance)
            .clock(ClockProvider.instance)
            .parameters(ParametersMapper(parameters))
            .build().searchView() as T

    }


}
