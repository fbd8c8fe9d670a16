/*
 * Holds the application's AppCore instance as a context.
 */
package app.templates

import com.landetia.android.app.AppCore

class AppContextHolder(val context: AppCore)
