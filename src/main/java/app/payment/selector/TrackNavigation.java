/*
 * Finds the onboarding step after or before the current one in a Ready state's step list. Both
 * lookups scan for the first entry whose step matches getCurrentStep() under ==, then move one
 * index forward or back. They return null when nothing matches or the neighbour would fall outside
 * the list.
 */
package app.payment.selector;

import registration.OnboardingState;

import java.util.Iterator;

public abstract class TrackNavigation {

    public static final OnboardingState.Ready.ReadyContent nextItem(OnboardingState.Ready ready) {
        return findNext(ready);
    }

    public static final OnboardingState.Ready.ReadyContent previousItem(OnboardingState.Ready ready) {
        return findPrevious(ready);
    }

    private static final OnboardingState.Ready.ReadyContent findNext(OnboardingState.Ready ready) {
        int idx = -1;
        int c = 0;
        Object s;
        // Index of the step that matches the current step, or -1 if none does.
        Iterator iterator1 = ready.getSteps().iterator();
        while (iterator1.hasNext()) {
            s = iterator1.next();
            // Each element is cast to ReadyContent, so any other element type throws
            // ClassCastException; with duplicate steps the earliest match wins.
            if (((OnboardingState.Ready.ReadyContent) s).getStep() == ready.getCurrentStep()) {
                idx = c;
                break;
            } else {
                c++;
            }
        } 
        Number index = idx;
        // Not-found is turned into null so the branch below is skipped and null is returned.
        if (index.intValue() == -1) {
            index = null;
        }
        if (index != null) {
            int i = index.intValue() + 1;
            // Example: with 3 steps and the current at index 2, i is 3, which fails the size
            // check, so the last step has no next.
            if (i < ready.getSteps().size()) {
                return (OnboardingState.Ready.ReadyContent) ready.getSteps().get(i);
            }
        }
        return null;
    }

    private static final OnboardingState.Ready.ReadyContent findPrevious(OnboardingState.Ready ready) {
        int idx = -1;
        int c = 0;
        Object s;
        // Index of the step that matches the current step, or -1 if none does.
        Iterator iterator1 = ready.getSteps().iterator();
        while (iterator1.hasNext()) {
            s = iterator1.next();
            if (((OnboardingState.Ready.ReadyContent) s).getStep() == ready.getCurrentStep()) {
                idx = c;
                break;
            } else {
                c++;
            }
        } 
        Number index = idx;
        if (index.intValue() == -1) {
            index = null;
        }
        if (index != null) {
            int i = index.intValue() - 1;
            // Example: with the current at index 0, i is -1, so the first step has no previous and
            // null comes back.
            if (i >= 0) {
                return (OnboardingState.Ready.ReadyContent) ready.getSteps().get(i);
            }
        }
        return null;
    }
}
