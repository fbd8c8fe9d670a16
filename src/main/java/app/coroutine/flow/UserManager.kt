package app.coroutine.flow

import kotlinx.coroutines.flow.SharedFlow

/** The signed-in state that the app's services follow; AuthStateManager is the app's. */
interface UserManager {
    val userEvents: SharedFlow<AuthState>
}
