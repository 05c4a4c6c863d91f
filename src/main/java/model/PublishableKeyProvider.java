/*
 * Anything that can supply a publishable key as a string.
 */
package model;

public interface PublishableKeyProvider {
    String getPublishableKey();
}
