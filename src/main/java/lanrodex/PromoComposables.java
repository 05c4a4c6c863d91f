/*
 * Keeps one cached Compose lambda that draws a brand icon with 4 dp padding and a localized
 * content description. Callers get that shared lambda through the singleton's getter. The lambda
 * either runs its body or tells the composer to skip the group.
 */
package lanrodex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.DpKt;

import app.compose.ComposeJava;
import app.promos.PaymentConfigKt;

import brand.GoogleBrand;

import kotlin.Unit;

public final class PromoComposables {
    public static final PromoComposables INSTANCE = new PromoComposables();

    // Singleton composable lambda drawing the promo's brand icon
    private static kotlin.jvm.functions.Function2 lambda$1029516182 = ComposableLambdaKt.composableLambdaInstance(1029516182, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> promoIconContent((Composer) composer, (Integer) changed));

    /**
     * Runs only when the low two bits of changed are not 2, or when the composer forces execution.
     * For example, changed = 2 skips the body and keeps the previous output, while changed = 0
     * draws the icon again.
     */
    private static final Unit promoIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The trace start and end calls are each guarded by the same check, so they stay
            // paired only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1029516182, changed, -1, "com.dormeria.feature.payment.promos.lanrodex.ComposableSingletons$PersonalDiscountPromoContentKt.lambda$1029516182.<anonymous> (PersonalDiscountPromoContent.kt:86)");
            }
            // The padding is built fresh on each execution and passed to the icon as its modifier.
            Modifier modifier = ComposeJava.padding(Modifier.Companion, DpKt.getDp(4));
            ComposeJava.icon(PainterResources_androidKt.painterResource(GoogleBrand.icon, composer, 0), StringResources_androidKt.stringResource(PaymentConfigKt.personalDiscountPromoGoogleBrandIconId, composer, 0), modifier, 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping here keeps the composer's group structure intact without redrawing the
            // icon.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the same static lambda on every call, never a new one.
     */
    public final kotlin.jvm.functions.Function2 getLambda$1029516182() {
        return lambda$1029516182;
    }
}
