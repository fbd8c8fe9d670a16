package app.subscriptions

import app.access.parseAccess
import app.collections.toPersistentList
import app.connectivity.awaitConnected
import app.coroutine.flow.UserDataSource2
import app.coroutine.flow.UserDataStore
import app.errorlog.ErrorDescription
import app.errors.ErrorMessage
import app.flow2.MappedFlow
import app.flow3.FlowAdapter
import app.flow4.SharedMerge
import app.logging.Logger2
import app.network.NetworkStateHolder
import app.remote.ApiFailure
import app.remote.ApiResult
import app.remote.ApiSuccess
import app.remote.fromRemoteProvider
import app.remote.fromRemoteStatus
import app.retry.AttemptLimitStep
import app.retry.DelayStep
import app.retry.retryPolicy
import app.retry.retrying
import app.storage.save
import app.subscriptionapi.SubscriptionApi
import app.ui4.DeviceInfoProvider
import app.util3.RemoteError
import com.android.billingclient.api.Purchase
import com.landetia.android.app.subscriptions.api.Access
import com.landetia.android.app.subscriptions.api.Subscription
import app.subscriptions2.Subscriptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlin.time.Duration.Companion.seconds

class SubscriptionsRepository(
    val subscriptionsDataSource: SubscriptionApi,
    val deviceInfoProvider: DeviceInfoProvider,
    val userDataSource: UserDataSource2,
    val connectionManager: NetworkStateHolder,
    val subscriptionsDataStore: DisconnectedAction,
    val scope: CoroutineScope,
) : SubscriptionsSource {

    /**
     * Sharing starts with the first collector (Lazily) and then keeps running in scope.
     */
    val subscriptions = (subscriptionsDataStore as SubscriptionsDataSource).let { dataSource ->
        val stored = dataSource.store.values().filterNotNull()
        // This reads the stored value once. Unlike `stored`, it is not filtered for null.
        val first = dataSource.store.values().take(1)
        SharedMerge.share(
            merge(stored, FlowAdapter(MappedFlow(first, 16), 5)).onEach(OnSubscriptionsEvent()),
            scope,
            emptyArray<Flow<*>>(),
            SharingStarted.Lazily,
            1,
            null,
        )
    }

    /**
     * Never throws to the caller. The result, or any error that escapes the retries, is only
     * logged.
     */
    override suspend fun add(purchase: Purchase) {
        val deviceId = deviceInfoProvider.sessionKey()
        val policy = retryPolicy(DelayStep(2.seconds), AttemptLimitStep(10L))
        runCatching {
            retrying(policy, {
                val result = subscriptionsDataSource.addSubscription(deviceId, purchase)
                // An ApiFailure is turned into an exception so that retrying repeats the call.
                // Once the policy gives up, recoverCatching turns it back into an ApiFailure, so
                // only other exceptions reach logError.
                if (result is ApiFailure) throw RequestException(result.error)
                result
            })
        }.recoverCatching { error ->
            if (error !is RequestException) throw error
            ApiFailure(error.error)
        }.onFailure { error ->
            Logger2.logError("", "SubscriptionsRepository", error)
        }.onSuccess { result ->
            Logger2.plantLog(2, "Add subscription result: $result", "SubscriptionsRepository")
        }
    }

    override suspend fun refresh(): ApiResult<*, RemoteError> {
        val deviceId = deviceInfoProvider.sessionKey()
        // Waits for connectivity before fetching. A failure is logged and returned, not thrown.
        connectionManager.awaitConnected()
        val result = subscriptionsDataSource.fetchSubscriptions(deviceId)
        if (result is ApiFailure) {
            Logger2.logErrorLazily(ErrorMessage(result.error, 4))
        }
        return result
    }

    override suspend fun sync(): ApiResult<Subscriptions, RequestError> {
        val deviceId = deviceInfoProvider.sessionKey()
        val user = (userDataSource as UserDataStore).store.get()
        // The token is null when no user is stored, and it is passed on as null.
        val token = user?.token
        connectionManager.awaitConnected()
        val result = subscriptionsDataSource.checkTrialAllowed(deviceId, token)
        if (result is ApiFailure) {
            Logger2.logErrorLazily(ErrorDescription(result.error, 12))
        }
        val response = when (result) {
            is ApiSuccess -> result.value
            is ApiFailure -> return ApiFailure(RequestError(result.error))
        }
        val subscriptionList = response.subscriptions.map { item ->
            val id = item.id
            val status = Subscription.Status.fromRemoteStatus(item.status)
            val product = item.product
            val productId = product.productId
            val title = product.title
            // A set drops any repeated access values.
            val access = HashSet<Access>()
            for (value in product.access) {
                access.add(Access.parseAccess(value))
            }
            val platform = product.platform
            val provider = Subscription.Provider.fromRemoteProvider(product.provider)
            Subscription(
                id,
                status,
                productId,
                title,
                access,
                item.startedAt,
                item.expiresAt,
                item.reference,
                platform,
                provider,
            )
        }
        val value = Subscriptions(subscriptionList.toPersistentList(), response.hasActive)
        // Current collectors get the new value first, and then it is persisted.
        subscriptions.channel.send(value)
        (subscriptionsDataStore as SubscriptionsDataSource).store.save(value)
        return ApiSuccess(value)
    }
}
