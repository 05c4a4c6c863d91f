package api.flags;

import u50.Flow;

/**
 * Single-method source that returns a Flow from invoke.
 */
public interface ProviderInvoker {
  Flow invoke();
}
