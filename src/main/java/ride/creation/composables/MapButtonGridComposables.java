package ride.creation.composables;

import androidx.compose.foundation.layout.e0_2;

import app.resources.AppResourceIds;

import h1.r_2;

import icons.GoogleBrand;

import kotlin.Unit;

import p1.l_2;

import v1.m_2;

import kotlin.jvm.functions.Function2;

import y0.e5_2;

import z2.g_2;

public final class MapButtonGridComposables {


    public static final MapButtonGridComposables INSTANCE = new MapButtonGridComposables();
    /**
     * Both contents are built once when the class loads and are shared by every caller of
     * getContent1 and getContent2. The key -1723521260 is also passed to h1.d0_2.s in
     * mapButtonGridContent1.
     */
    private static Function2 firstContent = l_2.c(-1723521260, false, (Function2) ((composer, i) -> MapButtonGridComposables.mapButtonGridContent1((r_2) composer, (Integer) i)));;
    private static Function2 secondContent = l_2.c(2014765489, false, (Function2) ((composer, i) -> MapButtonGridComposables.mapButtonGridContent2((r_2) composer, (Integer) i)));;

    private static final Unit mapButtonGridContent2(r_2 composer, int i) {
        // When composer.r returns false, the body is skipped and composer.N is called instead.
        if (composer.r(((i & 3) != 2), i & 1)) {

            // Each h1.d0_2.s call is paired with the h1.d0_2.r call below, under the same
            // h1.d0_2.o check.
            if (h1.d0_2.o()) {
                h1.d0_2.s(2014765489, i, -1, "com.dormeria.feature.ride.creation.fragment.composables.ComposableSingletons$MapButtonGridKt.lambda$2014765489.<anonymous> (MapButtonGrid.kt:125)");
            }

            m_2 modifier = e0_2.t(m_2.a_6, MapButtonGrid.getIconPadding());

            e5_2.c(z2.d_2.c(GoogleBrand.secondButtonIcon, composer, 0), g_2.a(AppResourceIds.secondButtonLabel, composer, 0), modifier, 0L, composer, 384, 8);

            if (h1.d0_2.o()) {

                h1.d0_2.r();
            }
        } else {

            composer.N();
        }
        return Unit.INSTANCE;
    }

    /**
     * This differs from mapButtonGridContent2 only in its key, icon and label.
     */
    private static final Unit mapButtonGridContent1(r_2 composer, int i) {
        if (composer.r((i & 3) != 2, i & 1)) {

            if (h1.d0_2.o()) {
                h1.d0_2.s(-1723521260, i, -1, "com.dormeria.feature.ride.creation.fragment.composables.ComposableSingletons$MapButtonGridKt.lambda$-1723521260.<anonymous> (MapButtonGrid.kt:96)");
            }

            m_2 modifier = e0_2.t(m_2.a_6, MapButtonGrid.getIconPadding());

            e5_2.c(z2.d_2.c(GoogleBrand.firstButtonIcon, composer, 0), g_2.a(AppResourceIds.firstButtonLabel, composer, 0), modifier, 0L, composer, 384, 8);

            if (h1.d0_2.o()) {

                h1.d0_2.r();
            }
        } else {

            composer.N();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getContent1() {
        return firstContent;
    }

    public final Function2 getContent2() {
        return secondContent;
    }
}
