/*
 * A denied permission state, with whether to show a rationale.
 */
package app.permission

data class Denied(@JvmField val shouldShowRationale: Boolean) : PermissionState
