/*
 * A node filter that accepts numbers within optional inclusive bounds, where a null min or max
 * leaves that side open. toExpression writes it under the at_least and at_most keys. equals and
 * hashCode treat both bounds as nullable.
 */
package query.filters;

import json.JsonDictionary;
import json.JsonNode;
import json.NodeFilter;

public class RangeFilter extends NodeFilter {
    private final Double min;
    private final Double max;

    public RangeFilter(Double min, Double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public JsonNode toExpression() {
        return JsonDictionary.builder().put("at_least", this.min).put("at_most", this.max).build().toJsonNode();
    }

    @Override
    protected boolean matches(JsonNode value, boolean updateSeconds) {
        // A lower bound rejects both non-numbers and values below it; with min 5, 4.9 fails and 5
        // passes.
        if (this.min != null && (!value.isNumber() || value.getDouble(0.0) < this.min)) {
            return false;
        }
        // With no max, anything that got past the min check passes, so with both bounds null even
        // a non-number passes. With max 10, 10 passes and 10.5 fails.
        return this.max == null || (value.isNumber() && !(value.getDouble(0.0) > this.max));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final RangeFilter rangeFilter = (RangeFilter)o;
        Label_0079: {
            if (this.min != null) {
                if (this.min.equals(rangeFilter.min)) {
                    break Label_0079;
                }
            }
            else if (rangeFilter.min == null) {
                break Label_0079;
            }
            return false;
        }
        // Same null-aware rule as for min: two null maxima are equal.
        if (this.max != null) {
            return this.max.equals(rangeFilter.max);
        }
        return rangeFilter.max == null;
    }

    @Override
    public int hashCode() {
        // A null bound counts as 0, so min null with max 3.0 hashes to the hash of 3.0.
        return ((this.min != null) ? this.min.hashCode() : 0) * 31 + ((this.max != null) ? this.max.hashCode() : 0);
    }
}
