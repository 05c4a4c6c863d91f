/*
 * Supplies SolroLioPresenter instances through Dagger's Factory interface. create stores five
 * providers, get pulls one value from each and hands them to newInstance, and newInstance calls
 * the presenter constructor. Nothing is cached, so each get yields a new presenter.
 */
package app.booking.ui;

import app.factory.AddressFormatter2;

import app.format.DisplayFormatter;
import app.format.ItemFormatter;
import app.format.ZoneDisplayInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.halfbit.knot3.CompositeKnot;

/**
 * Builds a SolroLioPresenter from five providers, each resolved again on every get.
 */
public final class CoordinatorFactory implements Factory<SolroLioPresenter> {
  /**
   * Provider whose value becomes the presenter's first constructor argument, the CompositeKnot.
   */
  private final Provider<CompositeKnot> taskProvider;

  private final Provider<ZoneDisplayInfo> stateProvider;

  private final Provider<DisplayFormatter> repositoryProvider;

  private final Provider<ItemFormatter> useCaseProvider;

  private final Provider<AddressFormatter2> sourceProvider;

  private CoordinatorFactory(Provider<CompositeKnot> taskProvider,
      Provider<ZoneDisplayInfo> stateProvider, Provider<DisplayFormatter> repositoryProvider,
      Provider<ItemFormatter> useCaseProvider, Provider<AddressFormatter2> sourceProvider) {
    this.taskProvider = taskProvider;
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SolroLioPresenter get() {
    // Providers are asked in constructor-argument order, task first and source last; a provider
    // that builds on demand does so once per call here.
    return newInstance(taskProvider.get(), stateProvider.get(), repositoryProvider.get(), useCaseProvider.get(), sourceProvider.get());
  }

  public static CoordinatorFactory create(Provider<CompositeKnot> taskProvider,
      Provider<ZoneDisplayInfo> stateProvider, Provider<DisplayFormatter> repositoryProvider,
      Provider<ItemFormatter> useCaseProvider, Provider<AddressFormatter2> sourceProvider) {
    return new CoordinatorFactory(taskProvider, stateProvider, repositoryProvider, useCaseProvider, sourceProvider);
  }

  /**
   * Takes already resolved values, so a caller holding the five objects can build a presenter
   * without any provider; arguments pass straight through in the same order.
   */
  public static SolroLioPresenter newInstance(CompositeKnot task, ZoneDisplayInfo state,
      DisplayFormatter repository, ItemFormatter useCase, AddressFormatter2 source) {
    return new SolroLioPresenter(task, state, repository, useCase, source);
  }
}
