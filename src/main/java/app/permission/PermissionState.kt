package app.permission

/**
 * Whether a permission is granted, or denied with or without a rationale to show.
 */
sealed interface PermissionState
