/*
 * Holds two composable contents that each draw one icon with a label. The static fields wrap the
 * two private render methods in composable lambdas when the class loads. Callers reach them
 * through INSTANCE.getContent1 and getContent2. The two methods are identical except for their
 * key, trace text, painter resource and string resource.
 */
package ride.creation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.ComposeJava;

import app.resources.AppResourceIds;

import app.brand.GoogleBrand;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class MapButtonGridComposables {


    /**
     * Single shared instance through which the content getters are reached.
     */
    public static final MapButtonGridComposables INSTANCE = new MapButtonGridComposables();
    /**
     * Both contents are built once when the class loads and are shared by every caller of
     * getContent1 and getContent2. The key -1723521260 is also passed to ComposerKt.traceEventStart in
     * mapButtonGridContent1.
     */
    private static Function2 firstContent = ComposableLambdaKt.composableLambdaInstance(-1723521260, false, (Function2) ((composer, i) -> MapButtonGridComposables.mapButtonGridContent1((Composer) composer, (Integer) i)));;
    /**
     * The key 2014765489 is passed again to traceEventStart in mapButtonGridContent2, so the two
     * stay paired.
     */
    private static Function2 secondContent = ComposableLambdaKt.composableLambdaInstance(2014765489, false, (Function2) ((composer, i) -> MapButtonGridComposables.mapButtonGridContent2((Composer) composer, (Integer) i)));;

    private static final Unit mapButtonGridContent2(Composer composer, int i) {
        // When composer.shouldExecute returns false, the body is skipped and composer.skipToGroupEnd is
        // called instead.
        if (composer.shouldExecute(((i & 3) != 2), i & 1)) {

            // Each traceEventStart call is paired with the traceEventEnd call below, under the same
            // isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2014765489, i, -1, "com.dormeria.feature.ride.creation.fragment.composables.ComposableSingletons$MapButtonGridKt.lambda$2014765489.<anonymous> (MapButtonGrid.kt:125)");
            }

            // The icon is sized by MapButtonGrid.getIconPadding(), the same value used in
            // mapButtonGridContent1.
            Modifier modifier = ComposeJava.size(Modifier.Companion, MapButtonGrid.getIconPadding());

            // The painter and the label are both loaded through the composer, so they are read
            // during composition; the label text is passed to icon as its second argument.
            ComposeJava.icon(PainterResources_androidKt.painterResource(GoogleBrand.secondButtonIcon, composer, 0), StringResources_androidKt.stringResource(AppResourceIds.secondButtonLabel, composer, 0), modifier, 0L, composer, 384, 8);

            if (ComposerKt.isTraceInProgress()) {

                ComposerKt.traceEventEnd();
            }
        } else {

            composer.skipToGroupEnd();
        }
        // Always returns Unit.INSTANCE, the result a Function2 wrapper expects; the drawing
        // happens as a side effect on the composer.
        return Unit.INSTANCE;
    }

    private static final Unit mapButtonGridContent1(Composer composer, int i) {
        // Same flow as mapButtonGridContent2: when shouldExecute is false the body is skipped, and
        // tracing starts and ends only while a trace is in progress.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1723521260, i, -1, "com.dormeria.feature.ride.creation.fragment.composables.ComposableSingletons$MapButtonGridKt.lambda$-1723521260.<anonymous> (MapButtonGrid.kt:96)");
            }

            Modifier modifier = ComposeJava.size(Modifier.Companion, MapButtonGrid.getIconPadding());

            // Uses the first button's icon and label resources, with the same size modifier and
            // arguments as the second button.
            ComposeJava.icon(PainterResources_androidKt.painterResource(GoogleBrand.firstButtonIcon, composer, 0), StringResources_androidKt.stringResource(AppResourceIds.firstButtonLabel, composer, 0), modifier, 0L, composer, 384, 8);

            if (ComposerKt.isTraceInProgress()) {

                ComposerKt.traceEventEnd();
            }
        } else {

            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getContent1() {
        // Returns the same lambda object on every call, not a new one.
        return firstContent;
    }

    public final Function2 getContent2() {
        return secondContent;
    }
}
