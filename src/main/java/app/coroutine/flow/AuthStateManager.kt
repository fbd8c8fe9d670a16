/*
 * Publishes sign-in state as one shared AuthState stream, folded from stored-user changes and
 * logout requests. The fold starts from Empty, which drop(1) hides; shareIn starts it at once and
 * replays the latest state. A logout signs out of the user's provider, runs the pending actions
 * and clears stored data before releasing its caller.
 */
package app.coroutine.flow

import app.facebook.auth.StepSource
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AuthStateManager(
    val repository: UserDataRepository,
    val googleAuthManager: StepSource,
    val facebookAuthManager: StepSource,
    scope: CoroutineScope,
) : UserManager {

    /**
     * Pending actions, each paired with the scope it runs in. Updated through [UserStateDecoder],
     * which looks this field up by its name.
     */
    @Volatile
    private var d: Any = persistentListOf<Pair<CoroutineScope, suspend () -> Unit>>()
    /**
     * Each request carries a deferred that the fold completes.
     */
    private val logoutRequests = Channel<CompletableDeferred<Unit>>(Channel.BUFFERED)
    /**
     * The logout's provider comes from the replayed last state; with no Authorized state, no
     * provider is signed out.
     */
    override val userEvents: SharedFlow<AuthState> = merge(
        repository.userFlow().map { user ->
            if (user == null) Unauthorized else Authorized(user)
        },
        logoutRequests.receiveAsFlow().map { it ->
            Logout(it, ProviderLogoutHandler((userEvents.replayCache.lastOrNull() as? Authorized)?.user, this))
        }
    ).scan<Any, AuthState>(Empty) { acc, itn ->
        when (itn) {
            Unauthorized -> Unauthorized
            Empty -> Empty
            is Authorized -> {
                // A repeated Authorized for the same user keeps the earlier instance. A different
                // user replaces it.
                if (acc is Authorized && acc.user == itn.user) acc
                else Authorized(itn.user)
            }

            is Logout -> {
                // The caller is released only after the sign-out, pending actions and data wipe
                // all succeed.
                try {
                    itn.action()
                    processPendingLogouts()
                    itn.afterLogout.complete(Unit)
                    Unauthorized
                } catch (e: Exception) {
                    itn.afterLogout.completeExceptionally(e)
                    // Cancellation stops the fold; other failures reach the caller through the
                    // deferred.
                    if (e is CancellationException) throw e
                    // The logout failed and the user is still stored, so the state stays as it was.
                    acc
                }
            }
            is UserUpdate -> {
                if (acc is Authorized) Authorized(itn.user)
                else Authorized(itn.user)
            }

            else -> acc
        }
    }.drop(1).shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Runs every pending action whose scope is still active, concurrently, and awaits each; one
     * throwing fails the logout. Entries with inactive scopes are then removed from d.
     */
    internal suspend fun processPendingLogouts() {
        @Suppress("UNCHECKED_CAST")
        val suspendActions = d as Iterable<Pair<CoroutineScope, suspend () -> Unit>>
        val (active, abandoned) = suspendActions.partition { it.first.isActive }
        active.map {
            it.first.async {
                with(RefreshAllSuspend(it.second)) { invoke() }
            }
        }.forEach { it.await() }

        // Retried until the compare-and-set wins, so entries added meanwhile are kept.
        while (true) {
            val current = UserStateDecoder.get(this)
            @Suppress("UNCHECKED_CAST")
            val updated = (current as PersistentList<Pair<CoroutineScope, suspend () -> Unit>>).removeAll(abandoned)
            if (UserStateDecoder.compareAndSet(this, current, updated)) break
        }

        // The signed-in user and their tokens are forgotten.
        (repository.dataSource as UserDataSource).clear()
    }

    /**
     * Suspends until the fold handles this request; await rethrows a failed logout.
     */
    suspend fun requestLogout() {
        val request = CompletableDeferred<Unit>()
        logoutRequests.send(request)
        request.await()
    }

    companion object {
        /**
         * Looks the field up by the name "d", so it must keep that name and stay volatile.
         */
        private val UserStateDecoder = AtomicReferenceFieldUpdater.newUpdater(
            AuthStateManager::class.java, Any::class.java, "d"
        )
    }
}
