/*
 * Single-method predicate that reports whether a given string passes validation.
 */
package app.profile.email;

public interface StringValidator {
  boolean isValid(String value);
}
