/*
 * Entry point that returns the failed-payment priming view model from a component.
 */
package feature.failedpayment.primer;

public interface ScreenComponentProvider {
  FailedPaymentPrimingViewModel getScreen();
}
