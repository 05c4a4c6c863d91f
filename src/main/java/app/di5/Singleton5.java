package app.di5;

/**
 * One shared INSTANCE only, because the private constructor blocks outside construction.
 */
final class Singleton5 {
    public static final Singleton5 INSTANCE = new Singleton5();

    private Singleton5() {
    }
}
