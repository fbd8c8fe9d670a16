/*
 * Keeps the user's subscriptions in step with a backend and a local store. shared replays the
 * latest Subscriptions, seeded from the stored value, or from an empty Subscriptions when nothing
 * is stored, and subscriptions exposes its list. sync fetches from the API once the network is up,
 * maps each item into a Subscription, pushes the result into shared and writes it to the store.
 * add posts a purchase token with retries, and refresh checks whether a trial is allowed.
 */
package app.subscriptions

import app.assets4.DeviceInfoProvider
import app.backend.api.SubscriptionsApi
import app.coroutine.flow.UserDataSource
import app.coroutine.flow.UserDataSource2
import app.errorlog.ErrorDescription
import app.errors.ErrorMessage
import app.flow4.mergeSharedFlow
import app.logging.Logger2
import app.network.NetworkStateHolder
import app.network.error.RemoteError
import app.network.response.TrialAllowed
import app.remote.parseAccess
import app.remote.parseStore
import app.remote.parseSubscriptionStatus
import app.request.AddSubscriptionRequest
import app.subscriptions2.AccessType
import app.subscriptions2.Subscription
import app.subscriptions2.Subscriptions
import arrow.core.Either
import arrow.resilience.Schedule
import arrow.resilience.retry
import com.android.billingclient.api.Purchase
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds

class SubscriptionsRepository(
    val subscriptionsDataSource: SubscriptionsApi,
    val deviceInfoProvider: DeviceInfoProvider,
    val userDataSource: UserDataSource2,
    val connectionManager: NetworkStateHolder,
    val subscriptionsDataStore: DisconnectedAction,
    val scope: CoroutineScope,
) : SubscriptionsSource {

    /**
     * The DisconnectedAction passed in must be a SubscriptionsDataSource, or this cast throws when
     * the repository is built.
     */
    val shared = (subscriptionsDataStore as SubscriptionsDataSource).let { dataSource ->
        val stored = dataSource.store.filterNotNull()
        // This reads the stored value once. Unlike `stored`, it is not filtered for null: with
        // nothing stored yet, the list starts empty.
        val first = dataSource.store.take(1)
        // The initial value is null and subscriptions drops nulls, so collectors first see either
        // a stored Subscriptions or, if the first stored value is null, an empty one.
        merge(stored, first.filter { it == null }.map { Subscriptions() }).mergeSharedFlow(
            scope,
            started = SharingStarted.Lazily,
            replay = 1,
            initialValue = null,
        )
    }

    override val subscriptions = shared.filterNotNull().map { it.subscriptions }

    /**
     * Never throws to the caller, except when cancelled. The result, or any error that escapes the
     * retries, is only logged.
     */
    override suspend fun add(purchase: Purchase) {
        val deviceId = deviceInfoProvider.getSessionKey()
        // Both schedules must continue for a retry, so attempts are 2 seconds apart and stop after
        // 10 recurrences, which makes at most 11 calls.
        val policy = Schedule.spaced<Throwable>(2.seconds).and(Schedule.recurs(10L))
        runCatching {
            policy.retry {
                val result = subscriptionsDataSource.postSubscription(deviceId, AddSubscriptionRequest(purchase.purchaseToken))
                // A Left is turned into an exception so that retrying repeats the call.
                // Once the policy gives up, recoverCatching turns it back into a Left, so
                // only other exceptions reach logError.
                if (result is Either.Left) throw RequestException(result.value)
                result
            }
        }.recoverCatching { error ->
            if (error !is RequestException) throw error
            Either.Left(error.error)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            Logger2.logError("", "SubscriptionsRepository", error)
        }.onSuccess { result ->
            Logger2.plantLog(2, "Add subscription result: $result", "SubscriptionsRepository")
        }
    }

    override suspend fun refresh(): Either<RemoteError, TrialAllowed> {
        val deviceId = deviceInfoProvider.getSessionKey()
        // Suspends until networkFlow emits true, so the request is only made while connected.
        connectionManager.networkFlow.first { it }
        val result = subscriptionsDataSource.checkTrialAllowed(deviceId)
        // The error is logged and still returned to the caller.
        if (result is Either.Left) {
            Logger2.logErrorLazily(ErrorMessage(result.value, 4))
        }
        return result
    }

    override suspend fun sync(): Either<RequestError, Subscriptions> {
        val deviceId = deviceInfoProvider.getSessionKey()
        val user = (userDataSource as UserDataSource).remoteStore.get()
        // A missing user or token passes null to fetchSubscriptions.
        val token = user?.token?.value
        connectionManager.networkFlow.first { it }
        val result = subscriptionsDataSource.fetchSubscriptions(deviceId, token)
        if (result is Either.Left) {
            Logger2.logErrorLazily(ErrorDescription(result.value, 12))
        }
        // A Left is wrapped in RequestError and returned before anything is mapped or stored.
        val response = when (result) {
            is Either.Right -> result.value
            is Either.Left -> return Either.Left(RequestError(result.value))
        }
        val subscriptionList = response.subscriptions.map { item ->
            val id = item.internalId
            val status = parseSubscriptionStatus(item.status)
            val product = item.product
            val productName = product.name
            val type = product.type
            // A set, so repeated access entries collapse into one.
            val access = HashSet<AccessType>()
            for (value in product.accessList) {
                access.add(parseAccess(value))
            }
            val displayTitle = product.displayTitle
            val provider = parseStore(product.provider)
            Subscription(
                id,
                status,
                productName,
                type,
                access,
                item.expiresAt,
                item.cancellationAt,
                item.paymentMethod,
                displayTitle,
                provider,
            )
        }
        val value = Subscriptions(subscriptionList.toPersistentList(), response.hasActive)
        // Sent into shared first, so collectors get the new list without waiting on the store
        // write below, which persists it for later reads of store.
        shared.channel.send(value)
        (subscriptionsDataStore as SubscriptionsDataSource).store.update { value }
        return Either.Right(value)
    }
}
