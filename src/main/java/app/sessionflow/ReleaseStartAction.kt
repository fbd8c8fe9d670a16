package app.sessionflow

/**
 * What a lease's release step asks of its caller (AtomicStep's steps 2 and 4): nothing
 * ([ReleaseSkip]: others still hold the resource, or a new holder came), wait for the deadline
 * ([ReleaseStart]), or release now ([ReleaseNow]).
 */
sealed interface ReleaseStartAction

data object ReleaseSkip : ReleaseStartAction

data object ReleaseStart : ReleaseStartAction
