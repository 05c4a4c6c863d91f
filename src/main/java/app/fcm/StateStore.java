/*
 * Read and write access to a single FcmTokenStateRepository2.RegistrationState value.
 */
package app.fcm;

public interface StateStore {
  FcmTokenStateRepository2.RegistrationState read();

  void write(FcmTokenStateRepository2.RegistrationState value);
}
