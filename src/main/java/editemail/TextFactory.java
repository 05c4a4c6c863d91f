/*
 * Builds the offline message: registered callers get the offline resource alone, while others get
 * it and a suffix resource joined by a space through the format %s %s.
 */
package editemail;

import app.res.ids.StringIds;
import app.resources.AppResourceIds;
import app.text.TextRef;

public abstract class TextFactory {
  public static final TextRef createMessage(boolean isRegistered) {
    return buildMessage(isRegistered);
  }

  private static final TextRef buildMessage(boolean isRegistered) {
    if (isRegistered) {
      return TextRef.CREATOR.ofResource(StringIds.textOffline);
    } else {
      TextRef message = TextRef.CREATOR.ofString("%s %s", TextRef.CREATOR.ofResource(StringIds.textOffline), TextRef.CREATOR.ofResource(AppResourceIds.messageSuffix));
      return message;
    }
  }
}
