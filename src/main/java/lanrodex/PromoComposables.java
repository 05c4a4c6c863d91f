package lanrodex;

import app.promos.PaymentConfigKt;

import brand.GoogleBrand;

import h1.d0_2;
import h1.r_2;

import kotlin.Unit;

import p1.l_2;

import r3.h_2;

import v1.m_2;

import y0.e5_2;

import z2.d_2;

/**
 * Holds the cached icon lambda in a single shared INSTANCE.
 */
public final class PromoComposables {
    public static final PromoComposables INSTANCE = new PromoComposables();

    // Singleton composable lambda drawing the promo's brand icon
    private static kotlin.jvm.functions.Function2 lambda$1029516182 = l_2.c(1029516182, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> promoIconContent((r_2) composer, (Integer) changed));

    /**
     * The two trace calls use the same guard, so each start call is matched by an end call.
     */
    private static final Unit promoIconContent(r_2 composer, int changed) {
        if (composer.r((changed & 3) != 2, changed & 1)) {
            if (d0_2.o()) {
                d0_2.s(1029516182, changed, -1, "com.dormeria.feature.payment.promos.lanrodex.ComposableSingletons$PersonalDiscountPromoContentKt.lambda$1029516182.<anonymous> (PersonalDiscountPromoContent.kt:86)");
            }
            m_2 modifier = androidx.compose.foundation.layout.z_2.n(m_2.a_6, h_2.g(4));
            e5_2.c(d_2.c(GoogleBrand.icon, composer, 0), z2.g_2.a(PaymentConfigKt.personalDiscountPromoGoogleBrandIconId, composer, 0), modifier, 0L, composer, 384, 8);
            if (d0_2.o()) {
                d0_2.r();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getLambda$1029516182() {
        return lambda$1029516182;
    }
}
