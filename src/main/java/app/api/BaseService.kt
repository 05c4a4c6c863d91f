package app.api

import api.client.AuthApi
import api.client.MapApi
import api.client.ReceiptApi
import api.client.TripApi
import app.stations.StationsService
import app.tip.TipService
import network.BootstrapService
import network.ClientApi
import network.CurrentRideService
import network.EldeZoService
import network.FirebaseService
import network.GeocodingService
import network.GetPaymentService
import network.PurchaseService
import network.RideService
import network.SignUpApi
import network.TicketingService

/**
 * The whole backend API of the passenger app; the app graph hands it out as each of its facets.
 */
interface BaseService :
    FacetF,
    FacetK,
    FacetL,
    FacetP,
    FacetR,
    FacetT,
    AuthApi,
    MapApi,
    ReceiptApi,
    TripApi,
    BootstrapService,
    ClientApi,
    CurrentRideService,
    EldeZoService,
    FirebaseService,
    GeocodingService,
    GetPaymentService,
    PurchaseService,
    RideService,
    SignUpApi,
    StationsService,
    TicketingService,
    TipService,
    services.VenuesService
