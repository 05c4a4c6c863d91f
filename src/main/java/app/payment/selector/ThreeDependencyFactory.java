package app.payment.selector;

import r50.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

import u50.EventChannel;
import u50.MutableState;

/**
 * Each get pulls a fresh value from all three providers and builds a new PermissionStateSyncer.
 * Nothing is cached.
 */
public final class ThreeDependencyFactory implements Factory<PermissionStateSyncer> {
  private final Provider<MutableState> first;

  private final Provider<EventChannel> second;

  private final Provider<CoroutineScope> third;

  private ThreeDependencyFactory(Provider<MutableState> first,
      Provider<EventChannel> second, Provider<CoroutineScope> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public PermissionStateSyncer get() {
    return provide(first.get(), second.get(), third.get());
  }

  public static ThreeDependencyFactory create(Provider<MutableState> first,
      Provider<EventChannel> second, Provider<CoroutineScope> third) {
    return new ThreeDependencyFactory(first, second, third);
  }

  /**
   * The three parameter types all differ, so argument mix-ups fail to compile.
   */
  public static PermissionStateSyncer provide(MutableState first, EventChannel second,
      CoroutineScope third) {
    return new PermissionStateSyncer(first, second, third);
  }
}
