package app.flow6

import app.authflow.ConnectionWatcher
import app.auth.DecodedFrame
import app.facebook.auth.DeeplinkHandler
import app.facebook.auth.UserStateHolder
import app.logging.Logger2
import app.relay.RequestBroker
import app.requests.Request
import app.subscriptions2.StoryAccess
import app.subscriptions2.Subscription
import com.landetia.android.app.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import raw.CategoryTitle
import app.reel.model.Reel
import app.reels6.ReelsRepository
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels

/**
 * Collector whose behaviour is chosen by [caseIndex]; [firstArg] and [secondArg]
 * hold the objects that case works with (mostly the downstream collector and its owner).
 *
 * Built here: case 1, a sign-in link as its handler (the deep-link sign-in service), case 3, the
 * Facebook session check's sign-out, and case 5, the subscriptions that
 * grant an access, and case 7, the stored reels decoded (MappedFlow 5). The merged class's other cases stand in ProjectFlowCollectorRoles.kt, which is
 * not built (README).
 */
internal class ProjectFlowCollector(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any,
    @JvmField val secondArg: Any
) : FlowCollector<Any?> {

    /**
     * Subscriptions are synced first; if that throws, nothing is logged and no logged-out message
     * is sent.
     */
    suspend fun logOut() {
        (firstArg as ConnectionWatcher).syncSubscriptions()
        Logger2.log(2, "Logged out", "FacebookAuthService")
        val message = Request(CategoryTitle.fromResource(R.string.auth_logged_out))
        (secondArg as RequestBroker).send(message)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            1 -> {
                val frame = value as DecodedFrame
                val holder = secondArg as UserStateHolder
                val userRepository = holder.userRepository
                val backendDataSource = holder.liftBackendDataSource
                val subscriptionsManager = holder.subscriptionsManager
                val deviceInfoProvider = holder.liftDeviceInfoProvider
                val handler = DeeplinkHandler(frame, deviceInfoProvider, backendDataSource, userRepository, subscriptionsManager)
                (firstArg as FlowCollector<Any?>).emit(handler)
            }

            3 -> {
                logOut()
            }

            5 -> {
                val subscriptions = ArrayList<Subscription>()
                for (item in value as ImmutableList<*>) {
                    // Keeps, in order, only subscriptions whose access list includes the
                    // StoryAccess in secondArg; an empty result is still emitted.
                    if ((item as Subscription).accessList.contains(secondArg as StoryAccess)) {
                        subscriptions.add(item)
                    }
                }
                (firstArg as FlowCollector<Any?>).emit(subscriptions.toImmutableList())
            }

            7 -> {
                val reelsList = (value as UserReels).reelsList
                val reels = ArrayList<Reel>()
                for (reel in reelsList) {
                    val decoded = (secondArg as ReelsRepository).decodeTemplate(reel.data)
                    // Undecodable reels are skipped as in case 6, but this case emits an immutable
                    // list.
                    if (decoded != null) {
                        reels.add(decoded)
                    }
                }
                (firstArg as FlowCollector<Any?>).emit(reels.toImmutableList())
            }

            // The cases not built yet (ProjectFlowCollectorRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
