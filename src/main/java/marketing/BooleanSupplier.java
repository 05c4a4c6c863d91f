package marketing;

/**
 * Defines one no-argument boolean check, invoke, for implementations to answer.
 */
public interface BooleanSupplier {
    boolean invoke();
}
