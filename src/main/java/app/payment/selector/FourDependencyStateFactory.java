/*
 * Dagger factory for PermissionController. It combines an AnalyticsConsentAction, a raw state
 * flow, a raw shared flow and a coroutine scope. get resolves the four providers in order and
 * hands the values to the static provide, which calls the constructor, so each get yields a new
 * controller.
 */
package app.payment.selector;

import app.onboarding2.AnalyticsConsentAction;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FourDependencyStateFactory implements Factory<PermissionController> {
  private final Provider<AnalyticsConsentAction> first;

  private final Provider<MutableStateFlow> second;

  private final Provider<MutableSharedFlow> third;

  private final Provider<CoroutineScope> fourth;

  private FourDependencyStateFactory(Provider<AnalyticsConsentAction> first,
      Provider<MutableStateFlow> second, Provider<MutableSharedFlow> third, Provider<CoroutineScope> fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public PermissionController get() {
    return provide(first.get(), second.get(), third.get(), fourth.get());
  }

  /**
   * create keeps the providers but calls none of them; resolution waits for get.
   */
  public static FourDependencyStateFactory create(Provider<AnalyticsConsentAction> first,
      Provider<MutableStateFlow> second, Provider<MutableSharedFlow> third, Provider<CoroutineScope> fourth) {
    return new FourDependencyStateFactory(first, second, third, fourth);
  }

  /**
   * Order is first to fourth, matching the constructor; the state flow type also fits the third
   * slot, so a swap would not be caught by the compiler.
   */
  public static PermissionController provide(AnalyticsConsentAction first, MutableStateFlow second,
      MutableSharedFlow third, CoroutineScope fourth) {
    return new PermissionController(first, second, third, fourth);
  }
}
