/*
 * Sets a MainActivity's router and feature toggles by assigning its fields directly; the Router
 * goes into the field named drawerRepository.
 */
package app.main;

import com.dormeria.ui.screens.main.MainActivity;

import features.FeatureToggles;

import routing.Router;

public abstract class MainActivityInjector {
   public static void injectRouter(MainActivity mainActivity, Router router) {
      mainActivity.drawerRepository = router;
   }

   public static void injectFeatureToggles(MainActivity mainActivity, FeatureToggles featureToggles) {
      mainActivity.featureToggles = featureToggles;
   }
}
