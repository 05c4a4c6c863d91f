/*
 * Holds two cached Compose lambdas for a details header. One is a preview that renders the header
 * with fixed sample strings and a close callback that shows a toast. The other is a close icon
 * tinted with the theme's icon color. Only the icon lambda has a public getter.
 */
package purchases.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.ComposeJava;

import app.text.TextRef;
import app.theme.AppThemeKt;

import kotlin.Unit;

public final class DetailsHeaderComposables {
    public static final DetailsHeaderComposables INSTANCE = new DetailsHeaderComposables();

    // Preview content of the details header
    private static kotlin.jvm.functions.Function2 lambda$728455599 = ComposableLambdaKt.composableLambdaInstance(-728455599, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> previewContent((Composer) composer, (Integer) changed));

    // Close icon of the details header
    private static kotlin.jvm.functions.Function2 lambda$481733775 = ComposableLambdaKt.composableLambdaInstance(-481733775, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> closeIconContent((Composer) composer, (Integer) changed));

    /**
     * Duration 0 is Toast.LENGTH_SHORT. The Unit return lets this method serve as a Function0
     * body.
     */
    private static final Unit showCloseToast(Context context) {
        Toast.makeText(context, "Close button clicked", 0).show();
        return Unit.INSTANCE;
    }

    private static final Unit previewContent(Composer composer, int n) {
        // Runs unless the low two bits of n equal 2 and execution is not forced. When skipped, the
        // composer jumps past the group and keeps the earlier output.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-728455599, n, -1, "com.dormeria.feature.purchases.ui.ComposableSingletons$DetailsHeaderKt.lambda$-728455599.<anonymous> (DetailsHeader.kt:82)");
            }
            // The current context is read from the composition local. It is needed both to show
            // the toast and as the key for remembering the callback.
            final Context context = (Context)composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            TextRef textRef = TextRef.CREATOR.ofString("Purchase B");
            TextRef textRef2 = TextRef.CREATOR.ofString("Description B");
            // The close callback is rebuilt only when contextChanged is true or the stored value
            // is the Composer.Companion.getEmpty() marker; otherwise the stored lambda is reused.
            boolean contextChanged = composer.changed(context);
            Object onClose = composer.rememberedValue();
            if (contextChanged || onClose == Composer.Companion.getEmpty()) {
                // The lambda captures this context, so rebuilding it when the context changes
                // stops a toast from going to a context that has been replaced.
                onClose = (kotlin.jvm.functions.Function0) () -> showCloseToast(context);
                composer.updateRememberedValue(onClose);
            }
            DetailsHeaderKt.showDetailsHeader(textRef, textRef2, "2024-08-05", "12:00", (kotlin.jvm.functions.Function0)onClose, composer, 3456);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit closeIconContent(Composer composer, int n) {
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-481733775, n, -1, "com.dormeria.feature.purchases.ui.ComposableSingletons$DetailsHeaderKt.lambda$-481733775.<anonymous> (DetailsHeader.kt:54)");
            }
            // The icon color is read from the theme on each execution, so a change of theme
            // recolors the icon.
            ComposeJava.icon(CloseKt.getClose(Icons.Filled.INSTANCE), null, null, AppThemeKt.getThemeColors(composer, 0).getIconColor(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the group structure intact without drawing the icon again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the same static icon lambda on every call.
     */
    public final kotlin.jvm.functions.Function2 getLambda$481733775() {
        return lambda$481733775;
    }
}
