package app.eldezo.notification;

import r50.c2_2;

public interface UrlResolver {

  /**
   * Takes the url as a string. The module's provideNotifications supplies the implementation.
   */
  c2_2 resolve(String url);

}
