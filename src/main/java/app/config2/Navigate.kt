/*
 * Permission result that stores a route in the navigation state.
 */
package app.config2

internal data class Navigate(val navigation: PermissionListener) : PermissionResult
