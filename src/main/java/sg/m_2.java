package sg;

public interface m_2 {
    /**
     * Looks up metadata by region string.
     */
    og.g_2 a(String regionCode);
}
