/*
 * The granted state: one shared instance, as it holds no data.
 */
package app.permission

object Granted : PermissionState
