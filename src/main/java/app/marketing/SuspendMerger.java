/*
 * Single-method hook for a suspending merge of two lists toward a notification target.
 */
package app.marketing;

import app.notifications2.NotificationTarget;

import java.util.List;

public interface SuspendMerger {
    Object merge(List first, List second, NotificationTarget target, boolean flag, kotlin.coroutines.Continuation continuation);
}
