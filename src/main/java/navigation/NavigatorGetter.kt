package navigation

import androidx.fragment.app.Fragment

/** The navigator of the activity the fragment is in. */
fun Fragment.getNavigator(): Navigator = navigator()
