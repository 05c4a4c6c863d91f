/*
 * Maps a Notification to its icon, its tint colour and the callback for its secondary action, and
 * tests a Context for night mode. The four public methods only forward to private ones. The icon
 * and colour lookups switch on the notification type and throw NoWhenBranchMatchedException for
 * any type outside the four handled. The colour lookup reads theme colours through the Composer,
 * so it has to run during composition. The action lookup returns either a callback or null.
 */
package app.main;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import extensions.OpenUrlKt;

import icons.Type;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.Navigator;

import notifications2.Notification;

import app.theme.AppThemeKt;

public abstract class ComposeUtils {
   public static final boolean isDarkTheme(Context $this$isDarkTheme) {
      return isDarkModeEnabled($this$isDarkTheme);
   }

   public static final int getNotificationIconType(Notification $this$getNotificationIconType) {
      return iconTypeFor($this$getNotificationIconType);
   }

   public static final long getNotificationIconColor(Notification $this$getNotificationIconColor, Composer $composer, int $changed) {
      return iconColorFor($this$getNotificationIconColor, $composer, $changed);
   }

   public static final Function0<Unit> getNotificationAction(Notification $this$getNotificationAction, Navigator navigator, Context context) {
      return actionFor($this$getNotificationAction, navigator, context);
   }

   /**
    * INFO, WARNING and ERROR all map to Type.MEGAPHONE; only MAINTENANCE gets Type.MAINTENANCE. So
    * a WARNING and an ERROR notification look alike here and are told apart only by colour.
    */
   private static final int iconTypeFor(Notification $this$iconTypeFor) {
      int icon;
      switch($this$iconTypeFor.getType()) {
      case INFO:
         icon = Type.MEGAPHONE;
         break;
      case WARNING:
         icon = Type.MEGAPHONE;
         break;
      case ERROR:
         icon = Type.MEGAPHONE;
         break;
      case MAINTENANCE:
         icon = Type.MAINTENANCE;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return icon;
   }

   /**
    * $changed is used only to start the trace event. The colour itself depends on nothing but the
    * notification type and the current theme colours.
    */
   private static final long iconColorFor(Notification $this$iconColorFor, Composer $composer, int $changed) {
      long color;
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-910667600, $changed, -1, "com.dormeria.ui.screens.main.iconColorTintForNotification (MainActivity.kt:362)");
      }

      switch($this$iconColorFor.getType()) {
      case INFO:
         // Each branch, including the throwing default, makes one startReplaceGroup call followed
         // by one endReplaceGroup call.
         $composer.startReplaceGroup(1021769246);
         color = AppThemeKt.getThemeColors($composer, 0).info();
         $composer.endReplaceGroup();
         break;
      case WARNING:
         $composer.startReplaceGroup(1021771169);
         color = AppThemeKt.getThemeColors($composer, 0).warning();
         $composer.endReplaceGroup();
         break;
      case ERROR:
         $composer.startReplaceGroup(1021773119);
         color = AppThemeKt.getThemeColors($composer, 0).error();
         $composer.endReplaceGroup();
         break;
      case MAINTENANCE:
         $composer.startReplaceGroup(1021775201);
         color = AppThemeKt.getThemeColors($composer, 0).maintenance();
         $composer.endReplaceGroup();
         break;
      default:
         $composer.startReplaceGroup(1021767298);
         $composer.endReplaceGroup();
         throw new NoWhenBranchMatchedException();
      }

      // Closes the trace event opened at the start, just before the colour is returned.
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return color;
   }

   private static final boolean isDarkModeEnabled(Context $this$isDarkModeEnabled) {
      // 48 masks the night-mode bits of uiMode; 32 means night mode is on
      int uiMode = $this$isDarkModeEnabled.getResources().getConfiguration().uiMode & 48;
      // Worked example: a uiMode of 33 masked with 48 gives 32, so this becomes true. A uiMode of
      // 17 gives 16, so it stays false, as does 0 for an undefined night mode.
      boolean darkMode = false;
      if(uiMode == 32) {
         darkMode = true;
      }

      return darkMode;
   }

   /**
    * Returns null when the notification has no secondary action, so callers must accept a missing
    * callback. OpenDestination yields a callback that navigates, and OpenUrl yields one that opens
    * the URL with the given context. Any other action subtype throws right away rather than when
    * the callback runs.
    */
   private static final Function0<Unit> actionFor(Notification $this$actionFor, Navigator navigator, Context context) {
      final Notification.Action action = $this$actionFor.getSecondaryAction();
      if(action == null) {
         return null;
      }
      if(action instanceof Notification.Action.OpenDestination) {
         // The lambda captures navigator and the final action. The cast inside openDestination
         // holds because of the instanceof test just above.
         return () -> openDestination(navigator, action);
      }
      if(!(action instanceof Notification.Action.OpenUrl)) {
         throw new NoWhenBranchMatchedException();
      }

      return () -> openActionUrl(context, action);
   }

   private static final Unit openDestination(Navigator navigator, Notification.Action action) {
      navigator.navigateTo(((Notification.Action.OpenDestination) action).getDestination());
      return Unit.INSTANCE;
   }

   /**
    * The cast to OpenUrl holds only because actionFor reaches this path after its other checks
    * have ruled out every other subtype.
    */
   private static final Unit openActionUrl(Context context, Notification.Action action) {
      OpenUrlKt.openUrl(context, ((Notification.Action.OpenUrl) action).getUrl());
      return Unit.INSTANCE;
   }
}
