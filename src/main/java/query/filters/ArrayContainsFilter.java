/*
 * A node filter that passes a JSON list holding an element the NodeCondition accepts, optionally
 * checking just one position. toExpression writes it out under the array_contains and index keys.
 * equals and hashCode both use the matcher and the nullable index, so equal filters hash alike.
 */
package query.filters;

import json.JsonDictionary;
import json.JsonNode;
import json.JsonNodeList;
import json.NodeCondition;
import json.NodeFilter;

public class ArrayContainsFilter extends NodeFilter {
    private final NodeCondition matcher;
    private final Integer index;

    public ArrayContainsFilter(NodeCondition matcher, Integer index) {
        this.matcher = matcher;
        this.index = index;
    }

    @Override
    public JsonNode toExpression() {
        return JsonDictionary.builder().put("array_contains", this.matcher).put("index", this.index).build().toJsonNode();
    }

    @Override
    protected boolean matches(JsonNode value, boolean snapshotMetadata) {
        // A node that is not a list fails at once.
        if (!value.isList()) {
            return false;
        }
        final JsonNodeList list = value.asList();
            if (this.index != null) {
                // An out-of-range index fails rather than throwing: for a three-item list, index 3
                // or -1 gives false, while index 2 tests the last item.
                if (this.index < 0 || this.index >= list.size()) {
                    return false;
                }
                return this.matcher.accepts(list.get(this.index));
            } else {
                // With no index, the first accepted element ends the scan with true; an empty list
                // gives false.
                for (final JsonNode value2 : list) {
                    if (this.matcher.accepts(value2)) {
                        return true;
                    }
                }
                return false;
            }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final ArrayContainsFilter arrayContainsFilter = (ArrayContainsFilter)o;
        // The indexes count as equal when both are null or both hold the same value. Any other
        // case reaches return false before the matchers are compared.
        Label_0069: {
            if (this.index != null) {
                if (this.index.equals(arrayContainsFilter.index)) {
                    break Label_0069;
                }
            }
            else if (arrayContainsFilter.index == null) {
                break Label_0069;
            }
            return false;
        }
        return this.matcher.equals(arrayContainsFilter.matcher);
    }

    @Override
    public int hashCode() {
        // A null index counts as 0. For example, index 2 with a matcher hash of 7 gives 2*31+7 =
        // 69.
        return ((this.index != null) ? this.index.hashCode() : 0) * 31 + this.matcher.hashCode();
    }
}
