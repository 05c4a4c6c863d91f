/*
 * A node filter that accepts string values satisfying a VersionRequirement, written out under the
 * version_matches key. Equality and the hash depend only on that requirement.
 */
package query.filters;

import json.JsonDictionary;
import json.JsonNode;
import json.NodeFilter;

import versions.VersionRequirement;

public class VersionFilter extends NodeFilter {
    private final VersionRequirement version;

    public VersionFilter(final VersionRequirement version) {
        this.version = version;
    }

    @Override
    public JsonNode toExpression() {
        return JsonDictionary.builder().put("version_matches", this.version).build().toJsonNode();
    }

    @Override
    protected boolean matches(final JsonNode value, final boolean snapshotMetadata) {
        // Non-string nodes fail before the requirement is asked, so a numeric node never matches,
        // whatever the requirement accepts.
        return value.isString() && this.version.isSatisfiedBy(value.getString());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final VersionFilter versionFilter = (VersionFilter)o;
        return this.version.equals(versionFilter.version);
    }

    @Override
    public int hashCode() {
        return this.version.hashCode();
    }
}
