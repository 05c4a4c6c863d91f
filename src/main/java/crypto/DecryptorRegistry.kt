/*
 * Holds one process-wide registry, which must be assigned before its first read.
 */
package crypto

interface DecryptorRegistry {

    companion object {
        lateinit var decryptor: DecryptorRegistry
    }
}
