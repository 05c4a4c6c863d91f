/*
 * Single-method view of the support e-mail component, returning a non-null SupportEmailProvider.
 */
package app.component;

import app.support.SupportEmailProvider;

import org.jetbrains.annotations.NotNull;

public interface ComponentProvider {

    @NotNull
    SupportEmailProvider getComponent();
}
