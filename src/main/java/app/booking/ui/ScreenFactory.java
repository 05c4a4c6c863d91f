/*
 * Supplies EldeZoBookingPresenter instances for Dagger from eight stored providers. create keeps
 * the providers, and get pulls one value from each in constructor order and passes them to
 * newInstance, the single place the presenter constructor is called. Every get returns a fresh
 * presenter.
 */
package app.booking.ui;

import app.booking.RangeFactory;
import app.booking.EldeZoSource;

import app.contract.ScopedFactoryHolder;

import app.format.DisplayFormatter;

import app.payment6.PaymentSubmitter;

import app.eldezo.notification.UrlResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.halfbit.knot3.CompositeKnot;

/**
 * Builds a EldeZoBookingPresenter from eight providers, resolved again on every get.
 */
public final class ScreenFactory implements Factory<EldeZoBookingPresenter> {
  private final Provider<CompositeKnot> taskProvider;

  /**
   * First of the two ScopedFactoryHolder providers; its value fills the presenter's second
   * argument. Because both holders share a type, swapping this field with settingsProvider would
   * still compile but hand each value to the other slot.
   */
  private final Provider<ScopedFactoryHolder> stateProvider;

  private final Provider<PaymentSubmitter> repositoryProvider;

  private final Provider<EldeZoSource> useCaseProvider;

  private final Provider<DisplayFormatter> sourceProvider;

  private final Provider<RangeFactory> dispatcherProvider;

  /**
   * Second ScopedFactoryHolder provider, whose value fills the seventh argument.
   */
  private final Provider<ScopedFactoryHolder> settingsProvider;

  private final Provider<UrlResolver> loggerProvider;

  /**
   * Private constructor: create is the only entry, and it passes the providers by position, so
   * create and this constructor must list them in the same order.
   */
  private ScreenFactory(Provider<CompositeKnot> taskProvider,
      Provider<ScopedFactoryHolder> stateProvider,
      Provider<PaymentSubmitter> repositoryProvider,
      Provider<EldeZoSource> useCaseProvider,
      Provider<DisplayFormatter> sourceProvider,
      Provider<RangeFactory> dispatcherProvider,
      Provider<ScopedFactoryHolder> settingsProvider,
      Provider<UrlResolver> loggerProvider) {
    this.taskProvider = taskProvider;
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.sourceProvider = sourceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EldeZoBookingPresenter get() {
    // Eight provider calls happen per get, in field order from taskProvider to loggerProvider, so
    // any side effects of resolving run in that sequence.
    return newInstance(taskProvider.get(), stateProvider.get(), repositoryProvider.get(), useCaseProvider.get(), sourceProvider.get(), dispatcherProvider.get(), settingsProvider.get(), loggerProvider.get());
  }

  public static ScreenFactory create(Provider<CompositeKnot> taskProvider,
      Provider<ScopedFactoryHolder> stateProvider,
      Provider<PaymentSubmitter> repositoryProvider,
      Provider<EldeZoSource> useCaseProvider,
      Provider<DisplayFormatter> sourceProvider,
      Provider<RangeFactory> dispatcherProvider,
      Provider<ScopedFactoryHolder> settingsProvider,
      Provider<UrlResolver> loggerProvider) {
    return new ScreenFactory(taskProvider, stateProvider, repositoryProvider, useCaseProvider, sourceProvider, dispatcherProvider, settingsProvider, loggerProvider);
  }

  /**
   * The argument order must follow the EldeZoBookingPresenter constructor; the two
   * ScopedFactoryHolder parameters sit second and seventh.
   */
  public static EldeZoBookingPresenter newInstance(CompositeKnot task, ScopedFactoryHolder state,
      PaymentSubmitter repository, EldeZoSource useCase, DisplayFormatter source,
      RangeFactory dispatcher, ScopedFactoryHolder settings, UrlResolver logger) {
    return new EldeZoBookingPresenter(task, state, repository, useCase, source, dispatcher, settings, logger);
  }
}
