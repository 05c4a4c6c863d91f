package model

/**
 * Text given by the name of a string resource, with a literal text used when there is no such
 * resource.
 */
interface LinkTextSpec {
    val resourceName: String?
    val fallback: String?
}
