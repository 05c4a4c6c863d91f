package app.onboarding.ui;

import h1.d0_2;
import h1.r_2;

import kotlin.Unit;

import p1.l_2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * This group key is repeated in the trace call in emptyContent, so change both together.
     */
    private static kotlin.jvm.functions.Function2 emptyLambda = l_2.c(1830825642, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> invokeEmptyContent((r_2) composer, (Integer) changed));
    /**
     * This key must match the one passed to d0_2.s in stepOneContent.
     */
    private static kotlin.jvm.functions.Function2 stepOneLambda = l_2.c(-58271730, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> invokeStepOneContent((r_2) composer, (Integer) changed));

    public static Unit invokeStepOneContent(r_2 composer, int changed) {
        return stepOneContent(composer, changed);
    }

    public static Unit invokeEmptyContent(r_2 composer, int changed) {
        return emptyContent(composer, changed);
    }

    private static final Unit emptyContent(r_2 composer, int changed) {
        // Runs the body unless the composer can skip this group.
        if (composer.r((changed & 3) != 2, changed & 1)) {
            if (d0_2.o()) {
                d0_2.s(1830825642, changed, -1, "com.dormeria.feature.onboarding.ComposableSingletons$OnboardingContentKt.lambda$1830825642.<anonymous> (OnboardingContent.kt:79)");
            }
            // Closes the trace section only when tracing is on, pairing with the opening check
            // above.
            if (d0_2.o()) {
                d0_2.r();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    private static final Unit stepOneContent(r_2 composer, int changed) {
        // Same skip rule as emptyContent: the body runs unless (changed & 3) equals 2 and the
        // composer allows skipping. Otherwise N is called.
        if (composer.r((changed & 3) != 2, changed & 1)) {
            if (d0_2.o()) {
                d0_2.s(-58271730, changed, -1, "com.dormeria.feature.onboarding.ComposableSingletons$OnboardingContentKt.lambda$-58271730.<anonymous> (OnboardingContent.kt:94)");
            }
            // Shows step 1 with OnboardingStringRes.stringResB, read at composition time.
            OnboardingContentKt.StepInternal(1, OnboardingStringRes.stringResB, composer, 6);
            if (d0_2.o()) {
                d0_2.r();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getEmptyLambda() {
        return emptyLambda;
    }
}
