/*
 * Wraps the Application instance in a holder.
 */
package app.di4

import android.app.Application

internal class ApplicationHolder(val application: Application)
