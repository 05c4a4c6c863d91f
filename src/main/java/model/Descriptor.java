/*
 * A declaration that also exposes a publishable key and a primary constructor.
 */
package model;

public interface Descriptor extends Declaration, PublishableKeyProvider {
    Constructor getPrimaryConstructor();
}
