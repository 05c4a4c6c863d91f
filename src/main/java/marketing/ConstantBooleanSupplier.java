/*
 * Answers invoke with the boolean fixed at construction, the same on every call.
 */
package marketing;

public final class ConstantBooleanSupplier implements BooleanSupplier {
    private final boolean value;

    public ConstantBooleanSupplier(boolean value) {
        this.value = value;
    }

    @Override
    public boolean invoke() {
        return value;
    }
}
