package app.fcm;

import io.reactivex.rxjava3.core.Single;

/**
 * A single accessor for the Single the implementation exposes.
 */
public interface FlowSource {
  Single<String> getFlow();
}
