/*
 * Contract for the preference and the boolean action that a session component hands to dependent
 * components.
 */
package app.auth.di;

public interface AuthDependencies {
    BoolPreference getPreference();
    BooleanAction getLogoutAction();
}
