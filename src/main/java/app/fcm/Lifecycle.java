/*
 * Two-call contract, start and stop; RepositoryProviderFactory produces values of this type.
 */
package app.fcm;

public interface Lifecycle {
  void start();

  void stop();
}
