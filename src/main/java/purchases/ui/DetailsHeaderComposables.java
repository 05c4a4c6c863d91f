package purchases.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.text.TextRef;
import app.theme.AppThemeKt;

import c1.f_2;

import h1.d0_2;
import h1.r_2;

import kotlin.Unit;

import p1.l_2;

import y0.e5_2;

import z0.a_2;

/**
 * Holds the cached composable lambdas of the details header in one shared INSTANCE.
 */
public final class DetailsHeaderComposables {
    public static final DetailsHeaderComposables INSTANCE = new DetailsHeaderComposables();

    // Preview content of the details header
    private static kotlin.jvm.functions.Function2 lambda$728455599 = l_2.c(-728455599, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> previewContent((r_2) composer, (Integer) changed));

    // Close icon of the details header
    private static kotlin.jvm.functions.Function2 lambda$481733775 = l_2.c(-481733775, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> closeIconContent((r_2) composer, (Integer) changed));

    /**
     * Close handler for the preview only; 0 is Toast.LENGTH_SHORT.
     */
    private static final Unit showCloseToast(Context context) {
        Toast.makeText(context, "Close button clicked", 0).show();
        return Unit.INSTANCE;
    }

    /**
     * Preview of the header with fixed sample texts, date and time, where closing shows a toast.
     */
    private static final Unit previewContent(r_2 composer, int n) {
        if (composer.r((n & 3) != 2, n & 1)) {
            if (d0_2.o()) {
                d0_2.s(-728455599, n, -1, "com.dormeria.feature.purchases.ui.ComposableSingletons$DetailsHeaderKt.lambda$-728455599.<anonymous> (DetailsHeader.kt:82)");
            }
            final Context context = (Context)composer.o(AndroidCompositionLocals_androidKt.g());
            TextRef textRef = TextRef.CREATOR.ofString("Purchase B");
            TextRef textRef2 = TextRef.CREATOR.ofString("Description B");
            // The close callback is rebuilt only when contextChanged is true or the stored value
            // is the r_2.a.a() marker; otherwise the stored lambda is reused.
            boolean contextChanged = composer.F(context);
            Object onClose = composer.D();
            if (contextChanged || onClose == r_2.a.a()) {
                onClose = (kotlin.jvm.functions.Function0) () -> showCloseToast(context);
                composer.v(onClose);
            }
            // Date and time are fixed sample strings, passed without parsing.
            DetailsHeaderKt.showDetailsHeader(textRef, textRef2, "2024-08-05", "12:00", (kotlin.jvm.functions.Function0)onClose, composer, 3456);
            if (d0_2.o()) {
                d0_2.r();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    private static final Unit closeIconContent(r_2 composer, int n) {
        if (composer.r((n & 3) != 2, n & 1)) {
            if (d0_2.o()) {
                d0_2.s(-481733775, n, -1, "com.dormeria.feature.purchases.ui.ComposableSingletons$DetailsHeaderKt.lambda$-481733775.<anonymous> (DetailsHeader.kt:54)");
            }
            e5_2.d(f_2.a(a_2.b_2.a), null, null, AppThemeKt.getThemeColors(composer, 0).getIconColor(), composer, 48, 4);
            if (d0_2.o()) {
                d0_2.r();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getLambda$481733775() {
        return lambda$481733775;
    }
}
