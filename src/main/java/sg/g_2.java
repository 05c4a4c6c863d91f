package sg;

/**
 * Sink that receives loaded metadata entries one at a time.
 */
interface g_2 {
    void a(og.g_2 metadata);
}
