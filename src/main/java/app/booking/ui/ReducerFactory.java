/*
 * Produces OfferPresenter instances for Dagger: create keeps a CompositeKnot provider and a
 * FormatMoneyAction provider, and each get resolves both and passes them to newInstance.
 */
package app.booking.ui;

import app.payment6.FormatMoneyAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.halfbit.knot3.CompositeKnot;

public final class ReducerFactory implements Factory<OfferPresenter> {
  private final Provider<CompositeKnot> stateProvider;

  private final Provider<FormatMoneyAction> repositoryProvider;

  /**
   * Private, so create is the only way to make this factory.
   */
  private ReducerFactory(Provider<CompositeKnot> stateProvider,
      Provider<FormatMoneyAction> repositoryProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OfferPresenter get() {
    // Resolves the CompositeKnot before the FormatMoneyAction, matching the OfferPresenter
    // constructor order; nothing is cached between calls.
    return newInstance(stateProvider.get(), repositoryProvider.get());
  }

  public static ReducerFactory create(Provider<CompositeKnot> stateProvider,
      Provider<FormatMoneyAction> repositoryProvider) {
    return new ReducerFactory(stateProvider, repositoryProvider);
  }

  public static OfferPresenter newInstance(CompositeKnot state, FormatMoneyAction repository) {
    return new OfferPresenter(state, repository);
  }
}
