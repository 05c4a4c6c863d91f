/*
 * Another name for EditMail; both denote one class.
 */
package app.destination

typealias Splash = EditMail
