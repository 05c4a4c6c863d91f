/*
 * Holds the single shared Scene instance, and the private constructor stops any other instance
 * from being made.
 */
package app.di5;

import app.model.Scene;

final class DefaultScene implements Scene {
    public static final DefaultScene INSTANCE = new DefaultScene();

    private DefaultScene() {
    }
}
