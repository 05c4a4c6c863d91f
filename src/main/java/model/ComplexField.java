/*
 * Combines the declaration, field spec and publishable key views with a filter node, items and
 * metadata.
 */
package model;

import java.util.List;
import java.util.Map;

import json.JsonNode;

public interface ComplexField extends Declaration, FieldSpec, PublishableKeyProvider {
    JsonNode getFilter();

    List getItems();

    Map getMetadata();
}
