/*
 * Holds a one-second timeout and a RequestPermissions(false) default.
 */
package app.config2

import kotlin.time.Duration.Companion.seconds

object PermissionDefaults {
    val timeout = 1.seconds
    val defaultRequest = RequestPermissions(false)
}
