package app.lorveria;

import androidx.compose.foundation.layout.z_2;

import app.promos.PromoStrings;

import h1.d0_2;
import h1.r_2;

import icons.GoogleBrand;

import kotlin.Unit;

import p1.l_2;

import r3.h_2;

import v1.m_2;

import kotlin.jvm.functions.Function2;

import y0.e5_2;

import z2.g_2;

public final class ServiceCreditPromoComposables {
    /**
     * Shared instance. The dialog content itself lives in a static field.
     */
    public static final ServiceCreditPromoComposables instance = new ServiceCreditPromoComposables();
    /**
     * The key 2135639761 is the same number passed at 561. Keep the two in step.
     */
    private static Function2 promoDialogContent = l_2.c(2135639761, false,
            (Function2) (composer, changed) -> {
                // The boxed Integer is unboxed on the call, so a null value would throw
                // NullPointerException.
                return invokeRenderPromoDialog((r_2) composer, (Integer) changed);
            });

    /**
     * Public entry that forwards unchanged to the private renderer.
     */
    public static Unit invokeRenderPromoDialog(r_2 p0, int p1) {
        return renderPromoDialog(p0,p1);
    }

    private final static Unit renderPromoDialog(r_2 $composer, int $changed) {
        // Skips the body when the composer reports nothing to recompose.
        if (!$composer.r(($changed & 3) != 2, $changed & 1)) {
            $composer.N();
        } else {
            // The call here and the one at 568 are guarded by the same check, so each start is
            // paired with an end.
            if (d0_2.o()) {
                d0_2.s(2135639761, $changed, -1, "com.example.lib.payment.promos" +
                        ".servicecredits.ComposableSingletons$ServiceCreditPromoDialogKt" +
                        ".lambda$2135639761.<anonymous> (ServiceCreditPromoDialog.kt:178)");
            }

            m_2 modifier = z_2.n(m_2.a_6, h_2.g(4));
            // The flags 384 and 8 go together with the 0L before them. Change them only as a set.
            e5_2.c(z2.d_2.c(GoogleBrand.icon, $composer, 0), g_2.a(PromoStrings.iconDescription, $composer, 0), modifier, 0L, $composer, 384, 8);
            if (d0_2.o()) {
                d0_2.r();
            }
        }

        // Both branches reach this return with the same value.
        return Unit.INSTANCE;
    }

    public final Function2 getPromoDialogContent() {
        return this.promoDialogContent;
    }
}
