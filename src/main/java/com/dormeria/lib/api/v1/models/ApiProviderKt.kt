/*
 * Joins an ApiProvider's four entry collections with plus, included entries first and supplemental
 * last.
 */
package com.dormeria.lib.api.v1.models

fun ApiProvider.combine() = includedEntries + additionalEntries + extraEntries + supplementalEntries
