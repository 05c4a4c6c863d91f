package app.di5;

/**
 * Holds exactly one shared instance, reached through INSTANCE, because the constructor is private.
 */
final class Singleton4 {
    public static final Singleton4 INSTANCE = new Singleton4();

    private Singleton4() {
    }
}
