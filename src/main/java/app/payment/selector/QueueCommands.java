/*
 * Queue commands: set an item id, shuffle, clear, and toggle looping or enabled.
 */
package app.payment.selector;

public interface QueueCommands {
  void setItemId(String id);

  void shuffleQueue();

  void clearQueue();

  void setLooping(boolean value);

  void setEnabled(boolean value);
}
