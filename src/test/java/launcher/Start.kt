package launcher

import android.Manifest
import app.prefs.PreferencesHolder
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendServer
import server.Catalogue
import server.NotificationSetting
import server.ClientInfo
import server.CreditPackage
import server.DiscountType
import server.Product
import server.PromoCode
import server.Provider
import server.TicketOption
import server.Venue
import server.TicketProduct
import server.Tipping

/**
 * Starts the backend stand-in on a free loopback port and points the app's setting (app.environment.Environment:
 * the environment.* system properties) at it. Call it before the app starts, e.g. in a @BeforeClass.
 */
fun startBackend(catalogue: Catalogue = Catalogue(), sms: (phoneNumber: String, pin: String) -> Unit = { _, _ -> }): BackendServer {
    // The phone's key store is there before the app starts: the app's logger (crash reporting) reads the stored
    // session from its Application.
    AndroidKeyStore.install()
    val server = BackendServer(catalogue = catalogue, sms = sms)
    server.start(0)
    System.setProperty("environment.baseUrl", server.baseUrl)
    System.setProperty("environment.clientIdentifier", server.clientIdentifier)
    System.setProperty("environment.clientSecret", server.clientSecret)
    System.setProperty("environment.appLinkHost", "127.0.0.1")
    System.setProperty("environment.firebaseDatabaseUrl", server.baseUrl.removeSuffix("/"))
    System.getenv("STANDIN_MINIMUM_APP_VERSION")?.let { server.appVersions.minimum = it } // ./start with an outdated app
    server.booking.autonomousVehicles = System.getenv("STANDIN_AUTONOMOUS_VEHICLES") == "1" // Self-driving vehicles
    server.booking.rideTickets = System.getenv("STANDIN_RIDE_TICKETS") == "1" // Booked rides have a ticket and a web page
    server.rides.declinePayments = System.getenv("STANDIN_DECLINED_PAYMENTS") == "1" // Rides dropped off aren't paid
    server.devices.accepting = System.getenv("STANDIN_NO_PUSH_DEVICES") != "1" // The backend refuses push devices (406)
    System.setProperty("environment.sentryDsn", server.sentryDsn)
    // The Stripe SDK reaches the stand-in's Stripe, whose publishable key the app holds.
    System.setProperty("environment.stripePublishableKey", "pk_test_standin")
    StripeSdk.api = server.stripe
    BraintreeSdk.api = server.braintree // PayPal through Braintree
    // The phone's geocoder knows the addresses of the stand-in's places.
    StreetMap.addresses = server.geocoding.places.map {
        StreetMap.address(listOfNotNull(it.street, it.number).joinToString(" "), it.postalCode, it.city, it.lat, it.lng)
    }
    return server
}

/** A test class whose tests run against one backend stand-in (see startBackend), which serves them [catalogue]. */
abstract class BackendTest(catalogue: Catalogue = Catalogue()) {
    protected val server: BackendServer = running.also { it.catalogue = catalogue }

    companion object {
        private lateinit var running: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            running = startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = running.stop()
    }
}

/** The user saw the onboarding slides on an earlier start and lets the app use the phone's location. */
fun introSeenAndLocationGranted() {
    PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
}

/** Logs in through the app's phone number login, with the PIN that the stand-in "sent by SMS" to [phoneNumber]. */
fun Phone.logIn(server: BackendServer, phoneNumber: String): Phone {
    type("Phone number", phoneNumber).tap("Continue").waitFor("Enter the code")
    return type("Code", server.lastPin(phoneNumber) ?: error("no PIN was sent to $phoneNumber")).waitFor(2_000)
}

/**
 * Plans a ride at home up to the booking's options step: departs now, from the place that a search for [from] lists
 * as [fromPlace], to the one that a search for [to] lists as [toPlace] (the stand-in's geocoding places).
 */
/** Logs a registered user Ada Lovelace with [phoneNumber] in and opens Menu > Account; [marketingDecided]: she decided on marketing before. */
fun openAccount(server: BackendServer, phoneNumber: String, marketingDecided: Boolean = false): Phone {
    introSeenAndLocationGranted()
    server.accounts.addRegisteredUser(phoneNumber, "Ada", "Lovelace", "ada@example.org").also { if (marketingDecided) it.allowMarketing = false }
    return Phone().launch().logIn(server, phoneNumber)
        .waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("Account").waitFor("Delete account", 20_000)
}

/** [openAccount], then its Permission center. */
fun openPrivacy(server: BackendServer, phoneNumber: String): Phone =
    openAccount(server, phoneNumber, marketingDecided = true).tap("Permission center").waitFor("How your data is used and protected.", 20_000)

fun Phone.planRide(from: String, fromPlace: String, to: String, toPlace: String): Phone {
    waitFor("Now", 30_000).tap("Now").tap("Confirm")
    pick("Who is going, and from where?", "Where from?", from, fromPlace).tap("Confirm location")
    return pick("Where are you going?", "Where to?", to, toPlace).tap("Confirm location").waitFor("Depart now", 30_000)
}

/** Opens the search from the location row under the sheet's [title] and picks [place] from what [query] finds. */
internal fun Phone.pick(title: String, field: String, query: String, place: String): Phone {
    waitFor(title, 30_000).waitFor(2_000)
    val sheet = screen()
    tap(sheet[sheet.indexOf(title) + 1]).waitFor(field, 20_000)
    // The search field, under its label, holds the step's place.
    val search = screen()
    type(search[search.indexOf(field) + 1], query).waitFor(place, 20_000).tap(place)
    return waitFor("Confirm location", 30_000).waitFor(2_000)
}

/**
 * The start command (the root script `start` runs it with JUnitCore): the backend stand-in and the app, started as
 * a phone starts it; prints the screen, then takes commands from stdin, one a line, and prints the screen after
 * each. While nobody types, the phone runs on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Phone.DISPLAY)
class Start {
    @Test
    fun start() {
        // The phone's location (GPS): PHONE_LOCATION="LAT,LNG", by default in Stellwerk Mitte's service area.
        val (latitude, longitude) = (System.getenv("PHONE_LOCATION") ?: "52.52,13.40").split(',').map { it.trim().toDouble() }
        LocationOn.locate(latitude, longitude)
        val phone = Phone().launch()
        show(phone)
        val lines = LinkedBlockingQueue<String>()
        thread(isDaemon = true) {
            System.`in`.bufferedReader().forEachLine(lines::put)
            lines.put("quit")
        }
        while (true) {
            val line = lines.poll()?.trim()
            if (line == null) {
                phone.waitFor(20)
                continue
            }
            val command = line.substringBefore(' ')
            val argument = line.substringAfter(' ', "").trim()
            try {
                when (command) {
                    "", "screen" -> {}
                    "tap" -> if (" under " in argument) phone.tap(argument.substringBeforeLast(" under "), argument.substringAfterLast(" under ")) else phone.tap(argument)
                    "slide" -> phone.slide(argument)
                    "marker" -> argument.split(',').map { it.trim().toDouble() }.let { (lat, lng) -> phone.tapMarker(lat, lng) }
                    "type" -> phone.type(argument.substringBefore('=').trim(), argument.substringAfter('=', "").trim())
                    "back" -> phone.back()
                    "open" -> phone.open(argument)
                    "paypal" -> phone.leavePaypal()
                    "date" -> LocalDate.parse(argument).let { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).updateDate(it.year, it.monthValue - 1, it.dayOfMonth) }
                    "drive" -> println(server!!.rides.drive()?.let { "(the vehicle of the ride: ${it.status}${if (it.vehicle?.atPickup == true) ", at the pickup" else ""})" } ?: "! no ride under way")
                    "offline" -> server!!.stop() // The backend can't be reached, until "online"
                    "online" -> server!!.start(java.net.URI(System.getProperty("environment.baseUrl")).port) // the port the app knows
                    "launch" -> phone.launch() // the app's icon tapped again
                    "wait" -> phone.waitFor(argument.toLong())
                    "shot" -> println("wrote " + phone.screenshot(File(argument)).absolutePath)
                    "quit" -> return
                    else -> println(HELP)
                }
            } catch (e: NoSuchElementException) {
                println("! " + e.message)
            } catch (e: Exception) {
                e.printStackTrace(System.out)
            }
            show(phone)
        }
    }

    private var shownElsewhere = 0

    /** What the other app is asked: a chooser's own intent (an e-mail to write), its extras in full. */
    private fun describe(intent: android.content.Intent): String = (intent.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java) ?: intent).let { shown ->
        "${shown.action} " + (shown.dataString ?: shown.extras?.let { e -> e.keySet().joinToString { "$it=${e.get(it).let { v -> (v as? Array<*>)?.toList() ?: v }}" } })
    }

    private fun show(phone: Phone) {
        phone.elsewhere.drop(shownElsewhere).forEach { println("(opens in another app: ${describe(it)})") }
        shownElsewhere = phone.elsewhere.size
        println("---- screen ----")
        runCatching { phone.screen() }.fold({ it.forEach { text -> println("  $text") } }, { println("  (${it.message})") })
        // What the map on the screen shows: its polygons and markers, as the stand-in map recorded them.
        StandInMap.shown.lastOrNull()?.takeIf { it.isShown }?.shapes?.mapNotNull {
            when (it) {
                is PolygonOptions -> "area of ${it.points.distinct().size} points"
                is MarkerOptions -> "marker at %.4f,%.4f".format(Locale.ROOT, it.position.latitude, it.position.longitude) + (it.title?.let { t -> " ($t)" } ?: "")
                else -> null
            }
        }?.takeIf { it.isNotEmpty() }?.let { println("(map: ${it.joinToString("; ")})") }
        print("> ")
        System.out.flush()
    }

    companion object {
        const val HELP = "commands: screen | tap TEXT [under TEXT] | slide TEXT | marker LAT,LNG | type FIELD = TEXT | back | open LINK | paypal | date YYYY-MM-DD | drive | offline | online | launch | wait MS | shot FILE.png | quit"
        private var server: BackendServer? = null

        /** A second service area, north of Stellwerk Mitte's. */
        val NORD = Product("stellwerk-nord", name = "Stellwerk Nord", description = "Shared rides in the north", serviceArea = listOf(52.54 to 13.36, 52.54 to 13.44, 52.58 to 13.44, 52.58 to 13.36))

        /** The ticket shop's products. */
        private val ZONE = TicketOption("zone", "Zone", choices = listOf("AB", "ABC"))
        val TICKETS = listOf(TicketProduct("day", "Day ticket", "All buses and trains for a day", 990, options = listOf(ZONE)),
            TicketProduct("week", "Week ticket", "All buses and trains for 7 days", 3_600, days = 7, renewable = true, options = listOf(ZONE)))

        /** Points of interest in Stellwerk Mitte's area. */
        val VENUES = listOf(Venue("v-charite", 52.5253, 13.3775, "Charité Campus Mitte", "hospital", "Charitéplatz", "1", "10117"),
            Venue("v-adlon", 52.5162, 13.3805, "Hotel Adlon", "hotel", "Unter den Linden", "77", "10117"),
            Venue("v-kaffee", 52.5206, 13.4094, "Kaffee am Alex", "coffee", "Alexanderplatz", "3", "10178"))

        /** The privacy features of STANDIN_PRIVACY_SETTINGS=1; not marketing automation, whose consent this build's registration never asks. */
        val PRIVACY = setOf("analytics_tracking", "newsletter", "receipts")

        /** The provider's notifications, by SMS and e-mail, e-mail on until the user chooses. */
        val NOTIFICATIONS = listOf("ride", "booking", "booking_by_operator", "payment", "referral")
            .map { NotificationSetting("${it}_notifications", listOf("sms", "email"), listOf("email")) }

        /**
         * ./start's provider takes payments (F): Stripe's cards and SEPA debits, service credit (packages on sale and
         * codes), personal discounts, promo codes and the concessionary fare's application; its support has a phone,
         * an e-mail, a region page and two links of the provider's; its referral programme is on.
         * Tickets (G): the shop sells [TICKETS], each for a zone, paid with a saved Stripe method or the credit (the code
         * TICKETS-2026-WXYZ gives €100.00, enough for a week ticket and its renewal).
         */
        val CATALOGUE = Catalogue(
            client = ClientInfo(supportPhoneNumber = "+49 30 1234567", supportWebsiteUrl = "support/mitte"),
            // Series, tips after a ride, reasons to cancel and its fee, points of interest; the bookings list's actions
            // for pre-booked rides, booked up to 30 days ahead (Change time is offered for a ride beyond 7 days).
            products = listOf(Product(features = setOf("update_passengers_after_booking", "show_support_number", "serial_booking", "passenger_cancellation_statement", "venues", "prebooking_ui_assistance"),
                prebookingSeconds = 900..2_592_000,
                venues = VENUES,
                tipping = Tipping(minimum = 100, maximum = 2000, suggestions = listOf(150, 300, 500)),
                cancellationStatements = mapOf("plans" to "My plans changed", "late" to "The vehicle comes too late"), cancellationFeeCents = 250)),
            provider = Provider(
                features = setOf("payment", "service_credits", "purchasable_personal_discounts", "promo_codes", "apply_for_non_purchasable_personal_discounts", "tickets"),
                ridePaymentMethodTypes = listOf("stripe", "service_credits"), stripePaymentMethodTypes = listOf("card", "sepa_debit"),
                serviceCreditPaymentMethodTypes = listOf("stripe"), personalDiscountPaymentMethodTypes = listOf("stripe", "service_credits"),
                tipPaymentMethodTypes = listOf("stripe", "service_credits"), ticketingPaymentMethodTypes = listOf("stripe", "service_credits"),
                creditPackages = listOf(CreditPackage(900, 1_000), CreditPackage(1_800, 2_000)),
                discountTypes = listOf(DiscountType("week", "Week pass", "20% off every ride for 7 days", 400, 20, 7),
                    DiscountType("month", "Month pass", "20% off every ride for 30 days", 900, 20, 30)),
                referralsDescription = "Invite friends: both of you ride for 5 EUR less",
                customUrls = listOf("FAQ" to "https://stellwerk.example/faq", "Lost and found" to "https://stellwerk.example/lost"),
                notificationSettings = NOTIFICATIONS,
            ),
            promoCodes = listOf(PromoCode("GIFT-2026-ABCD-EFGH", "Gift credit", credit = 1_000), PromoCode("TICKETS-2026-WXYZ", "Ticket credit", credit = 10_000),
                PromoCode("SUMMER25", "Summer special", "25% off your rides", relativeDiscount = 25, maximumUsages = 3)),
            ticketProducts = TICKETS,
        )

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // With STANDIN_PAYMENT_SERVICE=selvatec, SelvaTec is the provider's payment service (cards, SEPA, PayPal).
            val catalogue = if (System.getenv("STANDIN_PAYMENT_SERVICE") != "selvatec") CATALOGUE else CATALOGUE.copy(provider = CATALOGUE.provider.copy(
                psp = "selvatec", ridePaymentMethodTypes = listOf("selvatec", "service_credits"), selvaTecPaymentMethodTypes = listOf("card", "sepa_debit", "paypal")))
            // With STANDIN_PRIVACY_SETTINGS=1 the account has privacy settings (analytics, newsletter, receipts).
            val privacy = if (System.getenv("STANDIN_PRIVACY_SETTINGS") != "1") catalogue else catalogue.copy(provider = catalogue.provider.copy(
                features = catalogue.provider.features + PRIVACY))
            // With STANDIN_TICKET_OPTION=1 a passenger may ride on a public transport ticket.
            // With STANDIN_MARKETING_AUTOMATION=1 also marketing automation, with which the account shows its Permission center
            // (a new user's registration then waits for the marketing answer that this build never asks).
            val marketing = if (System.getenv("STANDIN_MARKETING_AUTOMATION") != "1") privacy else privacy.copy(provider = privacy.provider.copy(
                features = privacy.provider.features + "marketing_automation"))
            val tickets = if (System.getenv("STANDIN_TICKET_OPTION") != "1") marketing else marketing.copy(products = marketing.products.map {
                it.copy(passengerOptions = mapOf("public_transport_ticket" to "Public transport ticket")) })
            // With STANDIN_SECOND_PRODUCT=1 a second service area, to switch to from the drawer.
            server = startBackend(if (System.getenv("STANDIN_SECOND_PRODUCT") != "1") tickets else tickets.copy(products = tickets.products + NORD)) { phoneNumber, pin -> println("(SMS to $phoneNumber: your code is $pin)") }
            // A friend whose referral code FRIEDA-5 the user may redeem.
            val frieda = server!!.accounts.addRegisteredUser("+4915100000005", "Frieda", "Friend", null).apply { referralCode = "FRIEDA-5"; remainingReferrals = 3 }
            // Her week ticket, valid from next week, may still be cancelled.
            server!!.ticketing.add(frieda, TICKETS[1], Instant.now().plus(7, ChronoUnit.DAYS))
            // There Grace (0151 00000006) has decided on tracking and marketing, so her login skips the consent step.
            if (privacy !== catalogue) server!!.accounts.addRegisteredUser("+4915100000006", "Grace", "Hopper", "grace@example.org").apply { analyticsTracking = false; allowMarketing = false }
            println("Backend stand-in at ${server!!.baseUrl}. $HELP")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
