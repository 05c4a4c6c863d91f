package app.eldezo.notification;

import kotlinx.coroutines.Job;

public interface UrlResolver {

  /**
   * Takes the url as a string. The module's provideNotifications supplies the implementation.
   */
  Job resolve(String url);

  /** Watches a newly created series and notifies about it: resolve, as the booking presenter calls it. */
  default Job notifyCreated(String eldeZoId) {
    return resolve(eldeZoId);
  }

}
