package ixdafen

/**
 * The option values as the purchase call takes them: unset (null) options are left out.
 */
@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.toV2(): Map<String, Any> = filterValues { it != null } as Map<String, Any>
