/*
 * Lets editemail code use the user module's EditUserProfileAction under its own package name.
 */
package editemail

typealias EditUserProfileAction = app.user.EditUserProfileAction
