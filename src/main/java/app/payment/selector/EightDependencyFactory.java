/*
 * Dagger factory that builds a PaymentMethodsPresenter from eight providers, covering payment
 * handling, onboarding step and payments inputs, rendering, a state flow, an event flow and a
 * coroutine scope. create only stores the providers. get resolves each one once per call and
 * passes the values to the static provide, which calls the presenter constructor. No presenter is
 * kept, so every get builds a new one, and whether the flows or scope are shared between
 * presenters depends only on what their providers return.
 */
package app.payment.selector;

import app.onboarding2.PaymentsSource;
import app.onboarding2.StepAction;

import app.payment6.ContentRenderer;
import app.payment6.PaymentMethodHandler;
import app.payment6.SavePreferredPaymentMethodAction;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class EightDependencyFactory implements Factory<PaymentMethodsPresenter> {
  private final Provider<PaymentMethodHandler> paymentMethodHandlerProvider;

  /**
   * Typed as SavePreferredPaymentMethodAction despite its repository name; its value fills the
   * presenter's second constructor argument.
   */
  private final Provider<SavePreferredPaymentMethodAction> paymentMethodRepositoryProvider;

  private final Provider<StepAction> stepActionProvider;

  private final Provider<PaymentsSource> paymentsSourceProvider;

  private final Provider<ContentRenderer> contentRendererProvider;

  /**
   * Both flow providers use raw types, so no element type is checked when the presenter is built.
   */
  private final Provider<MutableStateFlow> mutableStateProvider;

  private final Provider<MutableSharedFlow> eventChannelProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private EightDependencyFactory(Provider<PaymentMethodHandler> paymentMethodHandlerProvider,
      Provider<SavePreferredPaymentMethodAction> paymentMethodRepositoryProvider,
      Provider<StepAction> stepActionProvider, Provider<PaymentsSource> paymentsSourceProvider,
      Provider<ContentRenderer> contentRendererProvider, Provider<MutableStateFlow> mutableStateProvider,
      Provider<MutableSharedFlow> eventChannelProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.paymentMethodHandlerProvider = paymentMethodHandlerProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.stepActionProvider = stepActionProvider;
    this.paymentsSourceProvider = paymentsSourceProvider;
    this.contentRendererProvider = contentRendererProvider;
    this.mutableStateProvider = mutableStateProvider;
    this.eventChannelProvider = eventChannelProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PaymentMethodsPresenter get() {
    // Providers are called in declared order, one get each, and their results go straight to
    // provide.
    return provide(paymentMethodHandlerProvider.get(), paymentMethodRepositoryProvider.get(), stepActionProvider.get(), paymentsSourceProvider.get(), contentRendererProvider.get(), mutableStateProvider.get(), eventChannelProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static EightDependencyFactory create(
      Provider<PaymentMethodHandler> paymentMethodHandlerProvider,
      Provider<SavePreferredPaymentMethodAction> paymentMethodRepositoryProvider,
      Provider<StepAction> stepActionProvider, Provider<PaymentsSource> paymentsSourceProvider,
      Provider<ContentRenderer> contentRendererProvider, Provider<MutableStateFlow> mutableStateProvider,
      Provider<MutableSharedFlow> eventChannelProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new EightDependencyFactory(paymentMethodHandlerProvider, paymentMethodRepositoryProvider, stepActionProvider, paymentsSourceProvider, contentRendererProvider, mutableStateProvider, eventChannelProvider, coroutineScopeProvider);
  }

  /**
   * Forwards the eight values in the same order to the constructor. Since MutableStateFlow is a
   * subtype of MutableSharedFlow, putting the state flow in the eventChannel position would still
   * compile, so argument order must be kept in step with the constructor.
   */
  public static PaymentMethodsPresenter provide(PaymentMethodHandler paymentMethodHandler,
      SavePreferredPaymentMethodAction paymentMethodRepository, StepAction stepAction,
      PaymentsSource paymentsSource, ContentRenderer contentRenderer,
      MutableStateFlow mutableState, MutableSharedFlow eventChannel, CoroutineScope coroutineScope) {
    return new PaymentMethodsPresenter(paymentMethodHandler, paymentMethodRepository, stepAction, paymentsSource, contentRenderer, mutableState, eventChannel, coroutineScope);
  }
}
