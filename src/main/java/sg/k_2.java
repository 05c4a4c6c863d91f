package sg;

public interface k_2 {
    /**
     * Looks up metadata by numeric calling code.
     */
    og.g_2 b(int callingCode);
}
