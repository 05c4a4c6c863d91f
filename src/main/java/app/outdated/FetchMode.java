/*
 * Two singleton variants, Flexible and Immediate, implement an interface that declares no methods,
 * so callers tell the modes apart by type or by comparing with each INSTANCE.
 */
package app.outdated;

public interface FetchMode {

  /**
   * Each variant equals only instances of its own class and returns a fixed hash, so the
   * singletons work as map keys and in equals checks.
   */
  final class Flexible implements FetchMode {

    public static final FetchMode.Flexible INSTANCE = new FetchMode.Flexible();

    private Flexible() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof FetchMode.Flexible)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return -482000744;
    }

    @Override
    public String toString() {
      return "Flexible";
    }
  }

  final class Immediate implements FetchMode {

    public static final FetchMode.Immediate INSTANCE = new FetchMode.Immediate();

    private Immediate() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof FetchMode.Immediate)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return 814982276;
    }

    @Override
    public String toString() {
      return "Immediate";
    }
  }
}
