/*
 * Describes a field's content description, its layout, and whether it is required.
 */
package model;

public interface FieldSpec {
    String getContentDescription();

    LinkTextSpec getLayout();

    Boolean isRequired();
}
