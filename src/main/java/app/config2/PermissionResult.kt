package app.config2

/**
 * The splash's events, which its reducer (StateReducers case 0) takes one by one.
 */
sealed interface PermissionResult
