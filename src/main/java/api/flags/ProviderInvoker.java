/*
 * Declares a single call that returns a Flow of Avatar values.
 */
package api.flags;

import kotlinx.coroutines.flow.Flow;

public interface ProviderInvoker {
  Flow<Avatar> invoke();
}
