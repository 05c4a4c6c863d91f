/*
 * Makes app.user.EditUserProfileAction usable from the user package under the same name.
 */
package user

typealias EditUserProfileAction = app.user.EditUserProfileAction
