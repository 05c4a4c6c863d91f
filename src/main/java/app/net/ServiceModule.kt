/*
 * Builds one network client and exposes it to the dependency graph under many service interfaces.
 * createService makes the raw client and binds it under the "undecorated" name. applyDecorators
 * takes that binding, wraps it with every bound DecoratorFactory and provides the unnamed
 * BaseService. Each facet provider then takes the unnamed BaseService, so all facets get the
 * decorated client, never the raw one.
 */
package app.net

import app.api.AccessTokenProvider
import app.network2.ListItemChecker
import app.api.BaseService
import network.BootstrapService
import network.ClientApi
import network.CurrentRideService
import app.api.FacetF
import app.api.FacetK
import app.api.FacetL
import app.api.FacetP
import app.api.FacetR
import app.api.FacetT
import network.FirebaseService
import network.GetPaymentService
import network.PurchaseService
import app.api.RequestHeaders
import network.EldeZoService
import network.RideService
import network.SignUpApi
import network.TicketingService
import app.api.TimeOffsetProvider
import app.api.createClient
import app.service.DecoratorFactory
import dev.zacsweers.metro.AppScope
import dev.zacsweers.metro.BindingContainer
import dev.zacsweers.metro.ContributesTo
import dev.zacsweers.metro.Named
import dev.zacsweers.metro.Provides
import okhttp3.Interceptor

/**
 * Service module which extracts the various service facets from the [BaseService].
 */
@ContributesTo(AppScope::class)
@BindingContainer
class ServiceModule {
    /**
     * Build a [BaseService] from the supplied dependencies.
     */
    @Provides
    @Named("undecorated")
    internal fun createService(
        baseUrl: String,
        requestHeaders: RequestHeaders,
        interceptors: Set<Interceptor>,
        accessTokenProvider: AccessTokenProvider,
        timeOffsetProvider: TimeOffsetProvider,
        errorHandlers: Set<ListItemChecker> = emptySet(),
    ): BaseService {
        // The error handlers are passed straight through to createClient, and the default empty
        // set lets the call go ahead with none.
        return createClient(
            baseUrl = baseUrl,
            requestHeaders = requestHeaders,
            interceptors = interceptors,
            timeOffsetProvider = timeOffsetProvider,
            accessTokenProvider = accessTokenProvider,
            // Client version mismatches are ignored.
            onClientVersionMismatch = { message -> },
            errorHandlers = errorHandlers,
        )
    }

    /**
     * Process optional [DecoratorFactory] instances to augment the base [BaseService].
     */
    @Provides
    fun applyDecorators(
        @Named("undecorated") service: BaseService,
        decoratorFactories: Set<DecoratorFactory>
    ): BaseService {
        // Each decorator wraps the result of the one before it, in the set's iteration order. With
        // factories A then B, the result is B.decorate(A.decorate(service)), so the last factory
        // is outermost. An empty set returns the undecorated service unchanged.
        return decoratorFactories.fold(initial = service) { current, decorator ->
            decorator.decorate(current)
        }
    }

    /**
     * The providers from here on return the same decorated instance upcast to one interface each,
     * so no facet gets its own client.
     */
    @Provides
    internal fun asFacetK(service: BaseService): FacetK = service

    @Provides
    internal fun asFacetL(service: BaseService): FacetL = service

    @Provides
    fun asPurchaseService(service: BaseService): PurchaseService = service

    @Provides
    fun asEldeZoService(service: BaseService): EldeZoService = service

    @Provides
    fun asRideService(service: BaseService): RideService = service

    @Provides
    internal fun asFacetP(service: BaseService): FacetP = service

    @Provides
    fun asTicketingService(service: BaseService): TicketingService = service

    @Provides
    internal fun asFacetR(service: BaseService): FacetR = service

    @Provides
    fun asSignUpApi(service: BaseService): SignUpApi = service

    @Provides
    internal fun asFacetT(service: BaseService): FacetT = service

    @Provides
    fun asBootstrapService(service: BaseService): BootstrapService = service

    @Provides
    fun asClientApi(service: BaseService): ClientApi = service

    @Provides
    fun asCurrentRideService(service: BaseService): CurrentRideService = service

    @Provides
    fun asFirebaseService(service: BaseService): FirebaseService = service

    @Provides
    internal fun asFacetF(service: BaseService): FacetF = service

    /**
     * Payment lookups therefore pass through the same decorators and error handlers as every other
     * facet.
     */
    @Provides
    fun asGetPaymentService(service: BaseService): GetPaymentService = service
}
