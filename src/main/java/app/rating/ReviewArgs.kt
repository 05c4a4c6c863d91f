/*
 * Wraps one RatingArgs value, exposed unchanged as args.
 */
package app.rating

import app.display.RatingArgs

class ReviewArgs(val args: RatingArgs)
