/*
 * Setters for a player's title, subtitle, artwork, station name, and its shuffle, repeat, mute and
 * visibility flags, plus stop.
 */
package app.payment.selector;

public interface PlayerCommands {
  void setTitleText(String text);

  void setShuffle(boolean value);

  void setSubtitleText(String text);

  void setRepeat(boolean value);

  void setArtworkUrl(String url);

  void setStationName(String name);

  void stop();

  void setMuted(boolean value);

  void setVisible(boolean value);
}
