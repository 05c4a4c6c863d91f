/*
 * Dagger factory for PermissionStateSyncer built from a raw state flow, a raw shared flow and a
 * coroutine scope. get resolves the three providers in order and passes them to the static
 * provide, which calls the constructor without caching.
 */
package app.payment.selector;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ThreeDependencyFactory implements Factory<PermissionStateSyncer> {
  private final Provider<MutableStateFlow> first;

  private final Provider<MutableSharedFlow> second;

  private final Provider<CoroutineScope> third;

  private ThreeDependencyFactory(Provider<MutableStateFlow> first,
      Provider<MutableSharedFlow> second, Provider<CoroutineScope> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public PermissionStateSyncer get() {
    return provide(first.get(), second.get(), third.get());
  }

  public static ThreeDependencyFactory create(Provider<MutableStateFlow> first,
      Provider<MutableSharedFlow> second, Provider<CoroutineScope> third) {
    return new ThreeDependencyFactory(first, second, third);
  }

  /**
   * Order must match the constructor; because a MutableStateFlow also fits the MutableSharedFlow
   * parameter, a swapped call can still compile.
   */
  public static PermissionStateSyncer provide(MutableStateFlow first, MutableSharedFlow second,
      CoroutineScope third) {
    return new PermissionStateSyncer(first, second, third);
  }
}
