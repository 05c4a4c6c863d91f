/*
 * Supplies the BoolPreference by asking the persistence factory to build a repository over the
 * given SharedPreferences.
 */
package app.auth.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferenceStoreFactory implements Factory<BoolPreference> {

  /**
   * Throws NullPointerException if createRepository returns null, so callers never receive a null
   * preference from here.
   */
  public static BoolPreference create(PersistenceRepositoryFactory preferenceModule,
      SharedPreferences pref) {
    return Preconditions.checkNotNullFromProvides(preferenceModule.createRepository(pref));
  }
}
