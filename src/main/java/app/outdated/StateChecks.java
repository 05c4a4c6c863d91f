package app.outdated;

import sd.a_2;

public abstract class StateChecks {

  public static final boolean isCountAbove(a_2 receiver, int count) {
    return countExceeds(receiver, count);
  }

  public static final boolean isFirstSlotOn(a_2 receiver) {
    return firstSlotActive(receiver);
  }

  public static final boolean isSecondSlotOn(a_2 receiver) {
    return secondSlotActive(receiver);
  }

  public static final boolean isKindTwo(a_2 receiver) {
    return isKindTwoState(receiver);
  }

  public static final boolean isKindThree(a_2 receiver) {
    return isKindThreeState(receiver);
  }

  private static final boolean countExceeds(a_2 state, int count) {
    Number currentCount = state.a();
    // A null count yields false. The comparison is strict: with count 5, a() of 5 gives false and
    // 6 gives true.
    return currentCount != null && currentCount.intValue() > count;
  }

  private static final boolean firstSlotActive(a_2 state) {
    // Requires e() to be exactly 0, whereas the second-slot check accepts any e() of 1 or more.
    return state.e() == 0 && state.b(0);
  }

  private static final boolean secondSlotActive(a_2 state) {
    return state.e() >= 1 && state.b(1);
  }

  private static final boolean isKindTwoState(a_2 state) {
    return state.d() == 2;
  }

  private static final boolean isKindThreeState(a_2 state) {
    return state.d() == 3;
  }
}
