package app.di5;

/**
 * Holds one shared instance, and the private constructor prevents any other instance from being
 * created.
 */
final class Singleton3 {
    public static final Singleton3 INSTANCE = new Singleton3();

    private Singleton3() {
    }
}
