package app.eldezo.notification;

import kotlinx.coroutines.Job;

public interface UrlResolver {

  /**
   * Takes the url as a string. The module's provideNotifications supplies the implementation.
   */
  Job resolve(String url);

}
