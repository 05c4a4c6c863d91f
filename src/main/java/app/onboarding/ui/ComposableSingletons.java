/*
 * Holds two Compose content lambdas as static singletons, each created once with its own fixed key
 * and a static body. The empty one only opens and closes a trace section. The step-one lambda
 * renders OnboardingContentKt.StepInternal with 1 and stringResB. Both bodies skip themselves when
 * the composer allows it.
 */
package app.onboarding.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * The false argument marks the lambda as untracked. Its key must stay equal to the one passed
     * to traceEventStart in emptyContent.
     */
    private static kotlin.jvm.functions.Function2 emptyLambda = ComposableLambdaKt.composableLambdaInstance(1830825642, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> invokeEmptyContent((Composer) composer, (Integer) changed));
    /**
     * This key must match the one passed to ComposerKt.traceEventStart in stepOneContent.
     */
    private static kotlin.jvm.functions.Function2 stepOneLambda = ComposableLambdaKt.composableLambdaInstance(-58271730, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> invokeStepOneContent((Composer) composer, (Integer) changed));

    public static Unit invokeStepOneContent(Composer composer, int changed) {
        return stepOneContent(composer, changed);
    }

    public static Unit invokeEmptyContent(Composer composer, int changed) {
        return emptyContent(composer, changed);
    }

    private static final Unit emptyContent(Composer composer, int changed) {
        // Runs the body unless the composer can skip this group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing calls run only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1830825642, changed, -1, "com.dormeria.feature.onboarding.ComposableSingletons$OnboardingContentKt.lambda$1830825642.<anonymous> (OnboardingContent.kt:79)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit stepOneContent(Composer composer, int changed) {
        // Same skip rule as emptyContent: the body runs unless (changed & 3) equals 2 and the
        // composer allows skipping. Otherwise skipToGroupEnd is called.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-58271730, changed, -1, "com.dormeria.feature.onboarding.ComposableSingletons$OnboardingContentKt.lambda$-58271730.<anonymous> (OnboardingContent.kt:94)");
            }
            // Passes 1 and stringResB to StepInternal, along with the composer and the literal 6.
            OnboardingContentKt.StepInternal(1, OnboardingStringRes.stringResB, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared static instance, so every caller gets the same lambda object.
     */
    public final kotlin.jvm.functions.Function2 getEmptyLambda() {
        return emptyLambda;
    }
}
