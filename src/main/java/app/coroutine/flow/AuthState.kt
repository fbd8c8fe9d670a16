package app.coroutine.flow

/** Whether a user is signed in, as AuthStateManager's userEvents tell it. */
sealed interface AuthState

/** No user is signed in: the user's store is empty, or they logged out. */
object Unauthorized : AuthState

/** The state before the user's store is first read; userEvents never emits it. */
object Empty : AuthState
