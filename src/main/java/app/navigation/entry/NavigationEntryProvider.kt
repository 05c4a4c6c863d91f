/*
 * Maps each navigation Destination key to a NavEntry whose content lambda draws the matching
 * screen for the Navigation 3 runtime. NavigationEntryProvider.createNavigationEntry only forwards
 * to navigationEntryProvider2. That function first resets the two shared override holders, then
 * walks a when chain from top to bottom and returns at the first branch that matches.
 * Argument-free keys are matched with ==, and keys that carry data are matched with is and passed
 * to their screen. Some content lambdas set their own strategy overrides or drawer setting when
 * they are composed, which is after the reset has run.
 */
package app.navigation.entry

import androidx.navigation3.runtime.NavEntry
import app.ixvilin.seriesdetail.BookingSeriesDetailScreen as EldeZoDetailScreen
import app.destination.CreateWithCard
import app.destination.Booking
import app.destination.Cancel
import app.destination.CancellationPrimingDestination
import app.destination.CreateWithBraintree
import app.destination.CreateWithSelvaTec
import app.destination.CreateWithStripe
import app.destination.CreateRideRequest
import app.destination.Destination
import app.destination.DriverDetails
import app.destination.EditPhoneNumber
import app.destination.FailedPaymentPrimer
import app.destination.Cards
import app.destination.ConcessionaryFareDestination
import app.destination.Help
import app.destination.Home
import app.destination.Intro
import account.manage.ManageAccountScreen
import app.destination.Account
import app.destination.Launch
import app.destination.Legal
import legal.LegalScreen
import app.destination.Loading
import app.destination.Locale
import app.destination.Logout
import app.destination.MapDestination
import app.destination.MessageCenter
import app.destination.ManageSelvaTecAccount
import app.destination.NavigationTarget
import app.destination.Onboarding
import app.destination.Overview
import app.destination.SylaVoDestination
import app.destination.PersonalDiscountPromoDestination
import app.destination.LanroDex
import app.destination.Privacy
import app.destination.Rating
import app.destination.Referrals
import app.destination.Support
import app.destination.TicketItem
import ticket.TicketFragment
import help.HelpScreen
import app.destination.SolroLioDestination
import app.destination.RideDetailsDestination
import app.destination.RideStatusDestination
import app.destination.SearchDestination
import app.destination.SeriesDestination
import app.destination.Splash
import app.destination.Stations
import app.destination.CalriVik
import app.destination.UserTickets
import app.destination.VehicleDetailsDestination
import app.selvatec.AddSelvaTecCreditCardScreen
import app.selvatec.AddSelvaTecSepaDebitScreen
import app.onboarding.ui.OnboardingScreen
import app.pincode.PinCodeScreen
import app.rating.RatingScreen
import app.ride.view.RideStatusScreen
import app.solrolio.SolroLioScreen as solroLioDestination
import app.solrolio.SolroLioScreenInBooking as solroLioScreenInBooking
import app.schedule.StationsScreen
import app.screens.resolveScreen
import app.search.action.SearchScreen
import app.strategy.StrategyOverride
import app.strategy.StrategyOverrides
import app.stripe.facade.resolveMessage
import app.ui.DrawerBehaviorOverride
import app.ui.state.CancelRideScreen
import app.vehicle.details.VehicleDetailsScreen
import cancellation.priming.CancellationPrimingScreen
import feature.approval.PhoneNumberScreen
import brarevex.PermissionRationaleScreen
import passenger.options.SylaVoScreen
import payment.selvatec.account.ManageSelvaTecAccountScreen
import lanrodex.PersonalDiscountPromoScreen
import registration.Content
import ride.details.RideDetailsScreen
import support.ConcessionaryFareScreen
import calrivik.CalriVikScreen

/**
 * Holds no state of its own, so each call's result depends only on its three arguments and on what
 * the two override holders do with the calls made on them.
 */
internal object NavigationEntryProvider {

    /**
     * Adds nothing of its own: the returned entry, the two resets and any thrown exception all
     * come from navigationEntryProvider2.
     */
    fun createNavigationEntry(
        destination: Destination,
        drawerBehaviorOverride: DrawerBehaviorOverride,
        strategyOverrides: StrategyOverrides,
    ): NavEntry<Destination> = navigationEntryProvider2(destination, drawerBehaviorOverride, strategyOverrides)
}

/**
 * Builds one entry per call and changes both holders before returning, so calling it just to
 * obtain an entry still resets the drawer and strategy settings. Every NavEntry uses the
 * destination itself as its key, so two equal destinations yield entries with equal keys.
 */
fun navigationEntryProvider2(
    destination: Destination,
    drawerBehaviorOverride: DrawerBehaviorOverride,
    strategyOverrides: StrategyOverrides,
): NavEntry<Destination> {

    // Every entry starts from the default drawer behaviour and no strategy overrides.
    drawerBehaviorOverride.setDrawerBehaviorEnabled(true)
    // These resets run when the entry is built, while the override calls inside content lambdas
    // run only when that content is composed. For Onboarding, for example, the list is first
    // emptied here and later replaced by the list set in its lambda.
    strategyOverrides.setStrategyOverrides(emptyList())

    // Branches are tried in source order and the first match returns. Order matters where an is
    // check could also match a later one: Destination.Registration.PinCode is tested before
    // Destination.Registration. If PinCode is a Registration, moving the broader branch higher
    // would send PIN keys to Content. A key that matches no branch reaches else and throws
    // NoWhenBranchMatchedException, so every new Destination needs its own branch.
    when {
        // case 1
        destination == Home -> {
            // Only the content lambda is deferred; the NavEntry itself is created immediately with
            // the key, and HomeScreen is called with no arguments because Home carries none.
            return NavEntry(
                key = destination,
                content = { HomeScreen()
                }
            )
        }

        // case 2
        destination == NavigationTarget -> {
            // The override list is set inside the content lambda, so it takes effect each time
            // PhoneNumberScreen is composed rather than when the entry is created. The same two
            // overrides, TermsOfService and Unauthorized, are used for Onboarding and for the PIN
            // code step.
            return NavEntry(
                key = destination,
                content = {
                    strategyOverrides.setStrategyOverrides(
                        listOf(
                            StrategyOverride.TermsOfService,
                            StrategyOverride.Unauthorized,
                        )
                    )
                    PhoneNumberScreen()
                }
            )
        }

        // case 3
        destination is Booking -> {
            // Reads rideId and solutionId off the Booking key, so the in-booking SolroLio screen
            // opens for that exact ride and solution. The drawer call runs at composition, after
            // the reset at the top of the function.
            return NavEntry(
                key = destination,
                content = {
                    drawerBehaviorOverride.setDrawerBehaviorEnabled(true)
                    solroLioScreenInBooking(
                        rideId = destination.rideId,
                        solutionId = destination.solutionId
                    )
                }
            )
        }

        // case 4
        destination == Destination.Bookings -> {
            return NavEntry(
                key = destination,
                content = { BookingsScreen()
                }
            )
        }

        // case 5
        destination is Cancel -> {
            // Cancel carries data, so the whole key is handed to CancelRideScreen, unlike Booking,
            // where two fields are pulled out first.
            return NavEntry(
                key = destination,
                content = {
                    CancelRideScreen(destination = destination)
                }
            )
        }

        // case 6
        destination is CancellationPrimingDestination -> {
            return NavEntry(
                key = destination,
                content = {
                    CancellationPrimingScreen(destination = destination)
                }
            )
        }

        // case 7
        destination is ConcessionaryFareDestination -> {
            return NavEntry(
                key = destination,
                content = {
                    ConcessionaryFareScreen(destination = destination)
                }
            )
        }

        // case 8
        destination == CreateWithBraintree -> {
            // Braintree and Stripe are argument-free keys matched with ==. CreateWithCard and
            // CreateWithSelvaTec are matched with is and pass their key on to the SelvaTec card
            // and SEPA debit screens.
            return NavEntry(
                key = destination,
                content = { CreateWithBraintreeScreen()
                }
            )
        }

        // case 9
        destination is CreateWithCard -> {
            return NavEntry(
                key = destination,
                content = {
                    AddSelvaTecCreditCardScreen(destination = destination)
                }
            )
        }

        // case 10
        destination is CreateWithSelvaTec -> {
            return NavEntry(
                key = destination,
                content = {
                    AddSelvaTecSepaDebitScreen(destination = destination)
                }
            )
        }

        // case 11
        destination == Launch -> {
            // Launch, Loading and Splash render argument-free screens and make no override calls,
            // so they keep the state set at the top: drawer enabled and an empty strategy list.
            return NavEntry(
                key = destination,
                content = { LaunchScreen()
                }
            )
        }

        // case 12
        destination == CreateWithStripe -> {
            return NavEntry(
                key = destination,
                content = { CreateWithStripeScreen()
                }
            )
        }

        // case 13
        destination is SolroLioDestination -> {
            // This branch and the CreateRideRequest branch below both render solroLioDestination
            // with the key and both enable the drawer, so one screen serves both key types.
            return NavEntry(
                key = destination,
                content = {
                    drawerBehaviorOverride.setDrawerBehaviorEnabled(true)
                    solroLioDestination(destination = destination)
                }
            )
        }

        // A ride to create from a link: the booking screen, started with the link's ride.
        destination is CreateRideRequest -> {
            return NavEntry(
                key = destination,
                content = {
                    drawerBehaviorOverride.setDrawerBehaviorEnabled(true)
                    solroLioDestination(destination = destination)
                }
            )
        }

        // case 14
        destination == Loading -> {
            return NavEntry(
                key = destination,
                content = { LoadingScreen()
                }
            )
        }

        // case 15
        destination is RideDetailsDestination -> {
            // Ride details, discount promo, SylaVo, search, series, stations and vehicle details
            // all follow this shape: an is check, then the key passed to the screen as
            // destination.
            return NavEntry(
                key = destination,
                content = {
                    RideDetailsScreen(destination = destination)
                }
            )
        }

        // case 16
        destination is PersonalDiscountPromoDestination -> {
            return NavEntry(
                key = destination,
                content = {
                    PersonalDiscountPromoScreen(destination = destination)
                }
            )
        }

        // case 17
        destination == Splash -> {
            return NavEntry(
                key = destination,
                content = { SplashScreen()
                }
            )
        }

        // case 18
        destination == Logout -> {
            return NavEntry(
                key = destination,
                content = { LogoutScreen()
                }
            )
        }

        // case 19
        destination == EditPhoneNumber -> {
            return NavEntry(
                key = destination,
                content = { EditPhoneNumberScreen()
                }
            )
        }

        // case 20
        destination == FailedPaymentPrimer -> {
            return NavEntry(
                key = destination,
                content = { FailedPaymentPrimerScreen()
                }
            )
        }

        // case 21
        destination == DriverDetails -> {
            return NavEntry(
                key = destination,
                content = { DriverDetailsScreen()
                }
            )
        }

        // case 22
        destination is ManageSelvaTecAccount -> {
            // ManageSelvaTecAccount is matched by type and its key is forwarded, unlike Account
            // further down, which is an == match that shows ManageAccountScreen without arguments.
            return NavEntry(
                key = destination,
                content = {
                    ManageSelvaTecAccountScreen(destination = destination)
                }
            )
        }

        // case 23
        destination == Privacy.MarketingSettings -> {
            // Privacy.MarketingSettings, Privacy and Privacy.FenleTro are separate == checks, so
            // each maps to its own screen whatever order these three branches are in.
            return NavEntry(
                key = destination,
                content = { MarketingSettingsScreen()
                }
            )
        }

        // case 24
        destination is MessageCenter.Message -> {
            // resolveMessage returns a composable chosen from the message id, and the trailing ()
            // calls it inside the content lambda. Which message screen appears therefore depends
            // on destination.id each time this entry is composed.
            return NavEntry(
                key = destination,
                content = {
                    resolveMessage(messageId = destination.id)()
                }
            )
        }

        // case 25
        destination == MessageCenter -> {
            return NavEntry(
                key = destination,
                content = { MessageCenterScreen()
                }
            )
        }

        // case 26
        destination == Cards -> {
            return NavEntry(
                key = destination,
                content = { CardsScreen()
                }
            )
        }

        // case 27
        destination == Onboarding -> {
            // Uses the same TermsOfService and Unauthorized list as the phone number step, applied
            // when OnboardingScreen is composed.
            return NavEntry(
                key = destination,
                content = {
                    strategyOverrides.setStrategyOverrides(
                        listOf(
                            StrategyOverride.TermsOfService,
                            StrategyOverride.Unauthorized,
                        )
                    )
                    OnboardingScreen()
                }
            )
        }

        // case 28
        destination == Overview -> {
            return NavEntry(
                key = destination,
                content = { OverviewScreen()
                }
            )
        }

        // case 29
        destination is SylaVoDestination -> {
            return NavEntry(
                key = destination,
                content = {
                    SylaVoScreen(destination = destination)
                }
            )
        }

        // case 30
        destination == Help -> {
            // Help sets only TermsOfService, without Unauthorized, and shows
            // PermissionRationaleScreen rather than a help page.
            return NavEntry(
                key = destination,
                content = {
                    strategyOverrides.setStrategyOverrides(listOf(StrategyOverride.TermsOfService))
                    PermissionRationaleScreen()
                }
            )
        }

        // case 31
        destination == LanroDex -> {
            return NavEntry(
                key = destination,
                content = { LanroDexScreen()
                }
            )
        }

        // case 32
        destination is Destination.Registration.PinCode -> {
            // Uses the same two overrides as the phone number and onboarding steps, and, unlike
            // those two, also passes its key to the screen.
            return NavEntry(
                key = destination,
                content = {
                    strategyOverrides.setStrategyOverrides(
                        listOf(
                            StrategyOverride.TermsOfService,
                            StrategyOverride.Unauthorized,
                        )
                    )
                    PinCodeScreen(destination = destination)
                }
            )
        }

        // case 33
        destination == Privacy -> {
            return NavEntry(
                key = destination,
                content = { PrivacyScreen()
                }
            )
        }

        // case 34
        destination == Destination.Purchases -> {
            return NavEntry(
                key = destination,
                content = { PurchasesScreen()
                }
            )
        }

        // case 35
        destination is Rating -> {
            // RatingScreen, and CalriVikScreen further down, receive the key through a parameter
            // named screen rather than destination.
            return NavEntry(
                key = destination,
                content = {
                    RatingScreen(screen = destination)
                }
            )
        }

        // case 36
        destination == Referrals -> {
            return NavEntry(
                key = destination,
                content = { ReferralsScreen()
                }
            )
        }

        // case 37
        destination == Locale -> {
            return NavEntry(
                key = destination,
                content = { LocaleScreen()
                }
            )
        }

        // case 38
        destination is Destination.Registration -> {
            // Catches every Registration key not taken by the PIN code branch above and hands it
            // to Content. Because this is an is check, a new Registration subtype lands here
            // unless it gets an earlier branch.
            return NavEntry(
                key = destination,
                content = {
                    Content(destination = destination)
                }
            )
        }

        // case 39
        destination == Privacy.FenleTro -> {
            return NavEntry(
                key = destination,
                content = { FenleTroScreen()
                }
            )
        }

        // case 40
        destination is SearchDestination -> {
            return NavEntry(
                key = destination,
                content = {
                    SearchScreen(destination = destination)
                }
            )
        }

        // case 41
        destination is SeriesDestination -> {
            return NavEntry(
                key = destination,
                content = {
                    EldeZoDetailScreen(destination = destination)
                }
            )
        }

        // case 42
        destination is Stations -> {
            return NavEntry(
                key = destination,
                content = {
                    StationsScreen(destination = destination)
                }
            )
        }

        // case 43
        destination is RideStatusDestination -> {
            // Like the booking and SolroLio branches, this enables the drawer at composition
            // before RideStatusScreen draws.
            return NavEntry(
                key = destination,
                content = {
                    drawerBehaviorOverride.setDrawerBehaviorEnabled(true)
                    RideStatusScreen(destination = destination)
                }
            )
        }

        // case 44
        destination == Intro -> {
            return NavEntry(
                key = destination,
                content = { IntroScreen()
                }
            )
        }

        // case 45
        destination is MapDestination -> {
            // resolveScreen picks a composable from the key's mapId and the trailing () draws it,
            // so this single branch can lead to different screens depending on mapId.
            return NavEntry(
                key = destination,
                content = {
                    resolveScreen(destination.mapId)()
                }
            )
        }

        // case 46
        destination is CalriVik -> {
            return NavEntry(
                key = destination,
                content = {
                    CalriVikScreen(screen = destination)
                }
            )
        }

        // case 47
        destination == UserTickets -> {
            return NavEntry(
                key = destination,
                content = { UserTicketsScreen()
                }
            )
        }

        // case 48
        destination is VehicleDetailsDestination -> {
            return NavEntry(
                key = destination,
                content = {
                    VehicleDetailsScreen(destination = destination)
                }
            )
        }

        // The drawer's account, legal and support entries.
        destination == Account -> return NavEntry(key = destination, content = { ManageAccountScreen() })
        destination == Legal -> return NavEntry(key = destination, content = { LegalScreen() })
        // Support shows HelpScreen, while the Help key above shows the permission rationale
        // screen, so the two names map to different screens.
        destination == Support -> return NavEntry(key = destination, content = { HelpScreen() })
        // A ride's ticket (its web page or mobile ticket), the screen TicketFragment serves.
        destination is TicketItem -> return NavEntry(key = destination, content = { TicketFragment.newInstance(destination.ticket)() })

        // Unhandled backstack key.
        else -> throw NoWhenBranchMatchedException()
    }
}
