/*
 * Immutable holder for one boolean that is fixed at construction and read through getEnabled.
 */
package app.auth.di;

public final class FeatureFlag {

  private final boolean enabled;

  public FeatureFlag(boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean getEnabled() {
    return this.enabled;
  }
}
