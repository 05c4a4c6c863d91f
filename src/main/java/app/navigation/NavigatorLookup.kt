package app.navigation

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import navigation.Navigator

// The same ways to the activity's navigator as in the navigation package, under the names the
// screens of this package's callers use.

fun Fragment.navigator(): Navigator = navigation.navigator(this)

val Fragment.navigator: Navigator
    get() = navigator()

fun Fragment.findNavigator(): Navigator = navigator()

@JvmName("findNavigatorOf")
fun findNavigator(fragment: Fragment): Navigator = fragment.navigator()

fun Fragment.findNavController(): Navigator = navigator()

@Composable
fun currentNavigator(): Navigator = navigation.currentNavigator()

@Composable
fun rememberNavigator(): Navigator = navigation.currentNavigator()

object Navigation {

    fun navigatorFor(fragment: Fragment): Navigator = fragment.navigator()

    @Composable
    fun rememberNavigator(): Navigator = navigation.currentNavigator()
}
