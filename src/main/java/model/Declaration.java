/*
 * Read-only accessors describing a declaration's shape, its ownership and visibility, its
 * companion, its type and its annotations.
 */
package model;

import java.util.List;

import properties.CompanionObject;
import properties.TrackingState;
import properties.ViewType;

public interface Declaration {
    CompanionObject getCompanion();

    List getParameters();

    Visibility getVisibility();

    Owner getOwner();

    List getSupertypes();

    ViewType getType();

    List getTypeParameters();

    TrackingState getAnnotations();
}
