/*
 * Gives every argument-free destination a parameterless internal composable. Each one forwards a
 * single fixed object from app.destination to its own method on NavigationEntryComposables, so a
 * caller only has to pick the function. Each screen function pairs with exactly one content method
 * and one destination, and no two functions here share a content method.
 */
package app.navigation.entry

import androidx.compose.runtime.Composable
import app.destination.Cards
import app.destination.CreateWithBraintree
import app.destination.CreateWithStripe
import app.destination.Destination
import app.destination.DriverDetails
import app.destination.EditPhoneNumber
import app.destination.FailedPaymentPrimer
import app.destination.Home
import app.destination.Intro
import app.destination.LanroDex
import app.destination.Launch
import app.destination.Loading
import app.destination.Locale
import app.destination.Logout
import app.destination.MessageCenter
import app.destination.Overview
import app.destination.Privacy
import app.destination.Referrals
import app.destination.Splash
import app.destination.UserTickets

// The screens of the destinations that carry no arguments: each shows its destination's content from
// NavigationEntryComposables.

@Composable
internal fun HomeScreen() = NavigationEntryComposables.contentKey818867295(Home)

/**
 * Bookings, like Purchases further down, is taken as a member of Destination rather than through
 * its own import.
 */
@Composable
internal fun BookingsScreen() = NavigationEntryComposables.contentKeyNeg1796823674(Destination.Bookings)

@Composable
internal fun CreateWithBraintreeScreen() = NavigationEntryComposables.contentKey1118480642(CreateWithBraintree)

@Composable
internal fun LaunchScreen() = NavigationEntryComposables.contentKeyNeg369586119(Launch)

@Composable
internal fun CreateWithStripeScreen() = NavigationEntryComposables.contentKeyNeg24670374(CreateWithStripe)

@Composable
internal fun LoadingScreen() = NavigationEntryComposables.contentKeyNeg1059417609(Loading)

@Composable
internal fun SplashScreen() = NavigationEntryComposables.contentKeyNeg2094164844(Splash)

@Composable
internal fun LogoutScreen() = NavigationEntryComposables.contentKey1855886707(Logout)

@Composable
internal fun EditPhoneNumberScreen() = NavigationEntryComposables.contentKey1510970962(EditPhoneNumber)

@Composable
internal fun FailedPaymentPrimerScreen() = NavigationEntryComposables.contentKey1166055217(FailedPaymentPrimer)

@Composable
internal fun DriverDetailsScreen() = NavigationEntryComposables.contentKeyNeg2127123877(DriverDetails)

/**
 * MarketingSettings is reached through Privacy and has its own content method, distinct from the
 * one PrivacyScreen calls.
 */
@Composable
internal fun MarketingSettingsScreen() = NavigationEntryComposables.contentKey1478011929(Privacy.MarketingSettings)

@Composable
internal fun MessageCenterScreen() = NavigationEntryComposables.contentKey788180439(MessageCenter)

@Composable
internal fun CardsScreen() = NavigationEntryComposables.contentKey443264694(Cards)

@Composable
internal fun OverviewScreen() = NavigationEntryComposables.contentKeyNeg246566796(Overview)

@Composable
internal fun LanroDexScreen() = NavigationEntryComposables.contentKey65389916(LanroDex)

/**
 * Passes the Privacy object itself, while its members MarketingSettings and FenleTro go through
 * their own screens here.
 */
@Composable
internal fun PrivacyScreen() = NavigationEntryComposables.contentKeyNeg624441574(Privacy)

@Composable
internal fun PurchasesScreen() = NavigationEntryComposables.contentKeyNeg969357319(Destination.Purchases)

@Composable
internal fun ReferralsScreen() = NavigationEntryComposables.contentKeyNeg1659188809(Referrals)

@Composable
internal fun LocaleScreen() = NavigationEntryComposables.contentKeyNeg2004104554(Locale)

/**
 * FenleTro, the other member of Privacy here, likewise gets its own content method.
 */
@Composable
internal fun FenleTroScreen() = NavigationEntryComposables.contentKey1601031252(Privacy.FenleTro)

@Composable
internal fun IntroScreen() = NavigationEntryComposables.contentKey1223156474(Intro)

/**
 * Each content method name, suffix included, must match the method on NavigationEntryComposables
 * exactly, since each call is bound by name.
 */
@Composable
internal fun UserTicketsScreen() = NavigationEntryComposables.contentKey188409239(UserTickets)
