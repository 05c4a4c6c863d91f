package navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment

// Screens reach the activity's navigator in several ways; every one of them ends at the activity,
// which is the NavigatorProvider.

/** The navigator of the activity the fragment is in. */
fun Fragment.navigator(): Navigator = (requireActivity() as NavigatorProvider).navigator

val Fragment.navigator: Navigator
    get() = navigator()

@JvmName("navigatorOf")
fun navigator(fragment: Fragment): Navigator = fragment.navigator()

fun Fragment.findNavigator(): Navigator = navigator()

@JvmName("findNavigatorOf")
fun findNavigator(fragment: Fragment): Navigator = fragment.navigator()

fun of(fragment: Fragment): Navigator = fragment.navigator()

fun Fragment.driverData(): Navigator = navigator()

val Fragment.navController: Navigator
    get() = navigator()

/** The navigator of the activity the composition runs in. */
@Composable
fun currentNavigator(): Navigator = LocalContext.current.findNavigatorProvider().navigator

@Composable
fun localNavigator(): Navigator = currentNavigator()

@Composable
fun rememberNavigator(): Navigator = currentNavigator()

/** Unwraps context wrappers until it reaches the activity that provides the navigator. */
internal fun Context.findNavigatorProvider(): NavigatorProvider = when (this) {
    is NavigatorProvider -> this
    is ContextWrapper -> baseContext.findNavigatorProvider()
    else -> error("No NavigatorProvider in $this")
}

object Navigation {

    fun of(fragment: Fragment): Navigator = fragment.navigator()

    @Composable
    fun current(): Navigator = currentNavigator()
}

object NavigatorHolder {

    fun from(fragment: Fragment): Navigator = fragment.navigator()

    val current: Navigator
        @Composable get() = currentNavigator()
}

object NavigationHelper {

    fun of(fragment: Fragment): Navigator = fragment.navigator()
}

object NavigationHost {

    fun get(fragment: Fragment): Navigator = fragment.navigator()
}
