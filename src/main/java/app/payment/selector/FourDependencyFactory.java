/*
 * Dagger factory for SignUpPresenter. It takes a SignUp, a raw state flow, a raw shared flow and a
 * coroutine scope from four providers, resolved in that order on each get. It passes them to the
 * static provide, which calls the constructor and keeps nothing between calls.
 */
package app.payment.selector;

import app.onboarding2.SignUp;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FourDependencyFactory implements Factory<SignUpPresenter> {
  private final Provider<SignUp> first;

  private final Provider<MutableStateFlow> second;

  private final Provider<MutableSharedFlow> third;

  private final Provider<CoroutineScope> fourth;

  private FourDependencyFactory(Provider<SignUp> first, Provider<MutableStateFlow> second,
      Provider<MutableSharedFlow> third, Provider<CoroutineScope> fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public SignUpPresenter get() {
    return provide(first.get(), second.get(), third.get(), fourth.get());
  }

  public static FourDependencyFactory create(Provider<SignUp> first,
      Provider<MutableStateFlow> second, Provider<MutableSharedFlow> third, Provider<CoroutineScope> fourth) {
    return new FourDependencyFactory(first, second, third, fourth);
  }

  /**
   * Arguments reach the constructor in first-to-fourth order. A MutableStateFlow is also a
   * MutableSharedFlow, so mixing up second and third in a caller can still compile.
   */
  public static SignUpPresenter provide(SignUp first, MutableStateFlow second, MutableSharedFlow third,
      CoroutineScope fourth) {
    return new SignUpPresenter(first, second, third, fourth);
  }
}
