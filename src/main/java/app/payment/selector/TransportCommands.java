/*
 * Two commands that skip to the previous or next item.
 */
package app.payment.selector;

public interface TransportCommands {
  void skipPrevious();

  void skipNext();
}
