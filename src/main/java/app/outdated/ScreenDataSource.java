/*
 * Interface exposing a Single of PotentialAppUpdate and a setter taking one.
 */
package app.outdated;

import io.reactivex.rxjava3.core.Single;

public interface ScreenDataSource {

  Single<PotentialAppUpdate> observeState();

  void setCallback(PotentialAppUpdate callback);
}
