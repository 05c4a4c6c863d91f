/*
 * Package-private interface whose viewModel() default just returns the result of createScreen().
 */
package app.outdated;

 interface ScreenComponent {

  AppVersionOutdatedViewModel createScreen();

  default AppVersionOutdatedViewModel viewModel() {
    return createScreen();
  }
}
