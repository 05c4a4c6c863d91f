/*
 * Four singleton states implement the UiState marker interface: Failure, Processing, Ready and
 * Success. Each has a private constructor called only from its static block, so INSTANCE is the
 * one object made here, and equals accepts any object of the same class, which agrees with
 * identity for that single instance. hashCode returns a fixed constant per class, so equal objects
 * have equal hashes, and toString gives the class's simple name.
 */
package app.ui.state;

public interface UiState {
  public static final class Failure implements UiState {
    public static final Failure INSTANCE;

    private Failure() {
      // Private empty constructor for singleton class
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      // Null fails this instanceof test, so equals(null) returns false.
      if (other instanceof Failure) {
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Constant rather than computed, since the class has no fields to hash.
      return -165847406;
    }

    public String toString() {
      return "Failure";
    }

    static {
      INSTANCE = new Failure();
    }
  }

  public static final class Processing implements UiState {
    public static final Processing INSTANCE;

    private Processing() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Processing)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 2132903179;
    }

    public String toString() {
      return "Processing";
    }

    static {
      INSTANCE = new Processing();
    }
  }

  public static final class Ready implements UiState {
    public static final Ready INSTANCE;

    private Ready() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Ready)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1347332267;
    }

    public String toString() {
      return "Ready";
    }

    static {
      INSTANCE = new Ready();
    }
  }

  public static final class Success implements UiState {
    public static final Success INSTANCE;

    private Success() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Success)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -946442997;
    }

    public String toString() {
      return "Success";
    }

    static {
      INSTANCE = new Success();
    }
  }
}
