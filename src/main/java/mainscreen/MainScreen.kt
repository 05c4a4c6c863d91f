package mainscreen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.main.ComposeUtils
import navigation.Navigator
import notifications2.Notification

// The main screen's reading of the theme and of its notification banners, as ComposeUtils provides
// them.

val Context.isDarkMode: Boolean
    get() = ComposeUtils.isDarkTheme(this)

/** The drawable of the banner's icon. */
fun Notification.bannerIcon(): Int = ComposeUtils.getNotificationIconType(this)

@Composable
fun Notification.bannerIconTint(): Color = Color(ComposeUtils.getNotificationIconColor(this, currentComposer, 0).toULong())

/** What the banner's details button does, or null when the notification has no details. */
fun Notification.detailsAction(navigator: Navigator, context: Context): (() -> Unit)? =
    ComposeUtils.getNotificationAction(this, navigator, context)
