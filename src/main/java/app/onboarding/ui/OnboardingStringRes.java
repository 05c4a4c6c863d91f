/*
 * Five fixed string resource ids for the onboarding UI; ComposableSingletons passes stringResB to
 * StepInternal.
 */
package app.onboarding.ui;

public abstract class OnboardingStringRes {
    public static int stringResA = 2131821097;
    public static int stringResB = 2131821098;
    public static int stringResC = 2131821099;
    public static int stringResD = 2131821100;
    public static int stringResE = 2131821101;
}
