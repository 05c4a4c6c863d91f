/*
 * Abstract Android ViewModel for editing a phone number: exposes state, messages, verified numbers
 * and captchas as flows, and takes number updates and captcha answers.
 */
package app.phone.edit;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class InputViewModel extends ViewModel {
  public abstract StateFlow getState();

  public abstract Flow getMessages();

  public abstract Flow getVerifiedNumbers();

  public abstract void updatePhoneNumber(String query);

  public abstract void answerCaptcha(String solution);

  public abstract Flow getCaptchas();
}
