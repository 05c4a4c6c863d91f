/*
 * Keeps one cached composable lambda that draws the Google brand icon with 4 dp padding and a
 * localized content description, used as promo dialog content. The static lambda forwards to
 * invokeRenderPromoDialog, which calls the private renderer. Callers get the lambda from
 * getPromoDialogContent on the shared instance.
 */
package app.lorveria;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.DpKt;

import app.compose.ComposeJava;

import app.promos.PromoStrings;

import icons.GoogleBrand;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ServiceCreditPromoComposables {
    public static final ServiceCreditPromoComposables instance = new ServiceCreditPromoComposables();
    /**
     * Created once when the class loads, so every caller shares one lambda object. The boxed
     * changed argument is unboxed to int before rendering.
     */
    private static Function2 promoDialogContent = ComposableLambdaKt.composableLambdaInstance(2135639761, false,
            (Function2) (composer, changed) -> {
                return invokeRenderPromoDialog((Composer) composer, (Integer) changed);
            });

    public static Unit invokeRenderPromoDialog(Composer p0, int p1) {
        return renderPromoDialog(p0,p1);
    }

    private final static Unit renderPromoDialog(Composer $composer, int $changed) {
        // Skips the body when the composer reports nothing to recompose.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            // Trace start and end are both guarded by the same isTraceInProgress check, so a trace
            // section opened here is closed before the method returns.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2135639761, $changed, -1, "com.example.lib.payment.promos" +
                        ".servicecredits.ComposableSingletons$ServiceCreditPromoDialogKt" +
                        ".lambda$2135639761.<anonymous> (ServiceCreditPromoDialog.kt:178)");
            }

            // painterResource and stringResource resolve resources through the current composer,
            // so this body only works while composition is running.
            Modifier modifier = ComposeJava.padding(Modifier.Companion, DpKt.getDp(4));
            ComposeJava.icon(PainterResources_androidKt.painterResource(GoogleBrand.icon, $composer, 0), StringResources_androidKt.stringResource(PromoStrings.iconDescription, $composer, 0), modifier, 0L, $composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // Both the skipped path and the rendered path return Unit, which is the return value
        // Function2 expects.
        return Unit.INSTANCE;
    }

    public final Function2 getPromoDialogContent() {
        return this.promoDialogContent;
    }
}
