/*
 * A node filter that tests whether a JSON value is present, meaning not JSON null. When built with
 * false, it tests for null instead. toExpression writes it under the is_present key.
 */
package query.filters;

import json.JsonDictionary;
import json.JsonNode;
import json.NodeFilter;

public class PresenceFilter extends NodeFilter {
    private final boolean present;

    public PresenceFilter(final boolean present) {
        this.present = present;
    }

    @Override
    public JsonNode toExpression() {
        return JsonDictionary.builder().put("is_present", this.present).build().toJsonNode();
    }

    @Override
    protected boolean matches(final JsonNode value, final boolean snapshotMetadata) {
        // With present true, only non-null nodes pass; with false, only a null node passes.
        if (this.present) {
            return !value.isNull();
        }
        return value.isNull();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final PresenceFilter presenceFilter = (PresenceFilter)o;
        return this.present == presenceFilter.present;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which compares only the flag: true hashes to 1 and false to 0.
        return this.present ? 1 : 0;
    }
}
