/*
 * Stateless predicates over a Play Core AppUpdateInfo. Each public method forwards its arguments
 * unchanged to a private helper holding the logic, so calls can come in any order and a change
 * belongs in the helper.
 */
package app.outdated;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public abstract class StateChecks {

  public static final boolean isCountAbove(AppUpdateInfo receiver, int count) {
    return countExceeds(receiver, count);
  }

  public static final boolean isFirstSlotOn(AppUpdateInfo receiver) {
    return firstSlotActive(receiver);
  }

  public static final boolean isSecondSlotOn(AppUpdateInfo receiver) {
    return secondSlotActive(receiver);
  }

  public static final boolean isKindTwo(AppUpdateInfo receiver) {
    return isKindTwoState(receiver);
  }

  public static final boolean isKindThree(AppUpdateInfo receiver) {
    return isKindThreeState(receiver);
  }

  private static final boolean countExceeds(AppUpdateInfo state, int count) {
    Number currentCount = state.clientVersionStalenessDays();
    // A null count yields false. The comparison is strict: with count 5, 5 days gives false and
    // 6 gives true.
    return currentCount != null && currentCount.intValue() > count;
  }

  private static final boolean firstSlotActive(AppUpdateInfo state) {
    // Requires updatePriority() to be exactly 0, whereas the second-slot check accepts 1 or more.
    return state.updatePriority() == 0 && state.isUpdateTypeAllowed(0);
  }

  private static final boolean secondSlotActive(AppUpdateInfo state) {
    // Priority 3 with type 1 allowed gives true; priority 0 gives false here but may satisfy the
    // first-slot check.
    return state.updatePriority() >= 1 && state.isUpdateTypeAllowed(1);
  }

  private static final boolean isKindTwoState(AppUpdateInfo state) {
    // The two kind checks compare the same field to different values, so at most one of them is
    // true for a given state.
    return state.updateAvailability() == 2;
  }

  private static final boolean isKindThreeState(AppUpdateInfo state) {
    return state.updateAvailability() == 3;
  }
}
