/*
 * Hand-wired factory for the search screen's view model. The nested Builder collects five
 * dependencies, and build() fails on the first one left unset. searchView() then assembles the
 * stores, loaders and use cases from them. Within one call, the selected-product action and the
 * geocoding API are shared across the loaders, and one SessionStore backs autocomplete, place
 * details and the session-clearing callback.
 */
package ride.creation.search

import android.content.SharedPreferences
import app.bootstrap.SessionRepository
import app.callbacks.LastRidesLoaderImpl
import app.callbacks.PointOfInterestsLoaderImpl
import app.callbacks.ProductSearchFilters
import app.callbacks.ProductStationsLoaderImpl
import app.callbacks.SearchSuggestionsUseCase
import app.net.AppComponent
import app.net.SearchApis
import app.places.FavoritesListProvider
import app.places.PlaceDetailsRepository
import app.product.ProductComponent
import app.storage2.FavoritesRepository
import app.storage2.FavoritesStoreFactory
import app.storage2.SavedAddressesStoreFactory
import app.storage2.SearchFilterStoreFactory
import app.storage2.SearchFiltersRepository
import app.storage2.SessionStore
import clock.Clock
import geocoding.GeocodingSession
import geocoding.GeocodingSessionFetcher
import search.GeocodingAutocompleteRepository
import search.SearchPlacesUseCase

/**
 * Builds the search screen's view model: the stores read the given preferences, the network calls
 * go through the application's services, and one geocoding session store serves the searches and
 * the place details.
 */
internal class SearchComponent private constructor(
    private val preferences: SharedPreferences,
    private val sessionRepository: SessionRepository,
    private val appComponent: AppComponent,
    private val clock: Clock,
    private val parameters: ParametersMapper,
) {

    /**
     * Every call builds new stores and use cases, so two view models from one component share no
     * geocoding session store.
     */
    fun searchView(): SearchViewModel {
        val getSelectedProductAction = ProductComponent.instance.getSelectedProductAction()
        val geocodingService = SearchApis.instance.geocodingApi
        // This one instance goes to the autocomplete repository, PlaceDetailsRepository and the
        // GeocodingSession callback, so the callback's clear() resets the sessions both
        // repositories read.
        val geocodingSessions = SessionStore(GeocodingSessionFetcher(geocodingService, getSelectedProductAction))
        // The cast throws ClassCastException if the store isn't a FavoritesRepository; the same
        // object is later passed to the view model as well.
        val favoritesRepository =
            FavoritesStoreFactory().createFavoritesStore(preferences) as FavoritesRepository
        val favoritePlaces = FavoritesListProvider(favoritesRepository)
        // Filter settings are read from the same preferences; this repository is shared by
        // ProductSearchFilters and the view model.
        val searchFiltersRepository =
            SearchFiltersRepository(SearchFilterStoreFactory().createFilterStore(preferences))
        val savedAddresses = SavedAddressesStoreFactory().createSavedAddresses(preferences)
        // Arguments are positional and must follow SearchViewModel's parameter order;
        // favoritePlaces and getSelectedProductAction reach both use cases.
        return SearchViewModel(
            parameters.toParameters(),
            SearchSuggestionsUseCase(
                PointOfInterestsLoaderImpl(getSelectedProductAction, SearchApis.instance.venuesApi),
                LastRidesLoaderImpl(appComponent.passApi),
                ProductStationsLoaderImpl(getSelectedProductAction),
                favoritePlaces,
                ProductSearchFilters(searchFiltersRepository, getSelectedProductAction),
                savedAddresses,
            ),
            SearchPlacesUseCase(
                GeocodingAutocompleteRepository(geocodingService, geocodingSessions),
                favoritePlaces,
                getSelectedProductAction,
                parameters.toProductTypes(),
            ),
            PlaceDetailsRepository(geocodingSessions, geocodingService),
            GeocodingSession { geocodingSessions.clear() },
            favoritesRepository,
            searchFiltersRepository,
            savedAddresses,
        )
    }

    /**
     * Each setter returns this builder through apply, so calls can be chained in any order before
     * build().
     */
    class Builder {
        private var preferences: SharedPreferences? = null
        private var sessionRepository: SessionRepository? = null
        private var appComponent: AppComponent? = null
        private var clock: Clock? = null
        private var parameters: ParametersMapper? = null

        fun preferences(preferences: SharedPreferences) = apply { this.preferences = preferences }

        fun sessionRepository(sessionRepository: SessionRepository) =
            apply { this.sessionRepository = sessionRepository }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun clock(clock: Clock) = apply { this.clock = clock }

        fun parameters(parameters: ParametersMapper) = apply { this.parameters = parameters }

        /**
         * requireNotNull throws IllegalArgumentException with its message; the checks run top to
         * bottom, so only the first unset dependency is named.
         */
        fun build() = SearchComponent(
            requireNotNull(preferences) { "preferences must be set" },
            requireNotNull(sessionRepository) { "sessionRepository must be set" },
            requireNotNull(appComponent) { "appComponent must be set" },
            requireNotNull(clock) { "clock must be set" },
            requireNotNull(parameters) { "parameters must be set" },
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
