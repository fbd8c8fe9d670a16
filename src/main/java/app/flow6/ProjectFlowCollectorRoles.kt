/*
 * Maps each upstream value to what a downstream collector needs, with the behaviour picked by
 * caseIndex. firstArg is the downstream collector in every case, and secondArg is the object the
 * case reads from (a view model, a manager, or a PayloadHolder). The cases fetch templates, build
 * a shared pager for a search query, record purchase tokens, decode stored templates, build a
 * logout request, or read preferences. Each case casts both arguments to its own types, so a
 * collector built with a pair that does not match its case throws ClassCastException on the first
 * emit.
 */
package app.flow6

import androidx.datastore.preferences.core.Preferences
import app.authflow.ConnectionWatcher
import app.auth.DecodedFrame
import app.categories.Template
import app.common.PayloadHolder
import app.coroutine.flow.AuthStateManager
import app.coroutine.flow.Logout
import app.coroutine.flow.LogoutAction
import app.coroutine.flow.ProviderLogoutHandler
import app.facebook.auth.DeeplinkHandler
import app.facebook.auth.UserStateHolder
import app.filter3.DispatchTask
import app.gallery.PhotoPickerViewModel
import app.logging.Logger2
import app.reel.model.Reel
import app.reels6.ReelsRepository
import app.relay.RequestBroker
import app.requests.Request
import app.sessions.SessionChanged
import app.sessions.SessionKeys
import app.sharing.FlowSharing
import app.subscriptions.SubscriptionsManager
import app.subscriptions2.StoryAccess
import app.subscriptions2.Subscription
import app.transform.Mapper
import app.ui.ActionLambda
import com.android.billingclient.api.Purchase
import com.landetia.android.app.R
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels
import com.landetia.android.app.templates.proto.UserTemplates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import raw.CategoryTitle

// The cases of the merged ProjectFlowCollector that are not built (README). Cases 1, 3, 5 and 7 are built in
// ProjectFlowCollector.kt.
/**
 * Collector whose behaviour is chosen by [caseIndex]; [firstArg] and [secondArg]
 * hold the objects that case works with (mostly the downstream collector and its owner).
 */
internal class ProjectFlowCollector(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any,
    @JvmField val secondArg: Any
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {

            // The upstream value is ignored: each emission starts a new fetch, and the fetched
            // values are emitted as a new mutable list.
            0 -> {
                val viewModel = secondArg as ProjectsViewModel
                val collector = firstArg as FlowCollector<Any?>
                val templates = viewModel.scheduleTemplatesJob.fetchTemplates()
                collector.emit(templates.values.toMutableList())
            }

            2 -> {
                val query = value as String?
                val viewModel = secondArg as PhotoPickerViewModel
                // A null query pages with DispatchTask(viewModel, 5); any other query, including
                // an empty one, pages with ActionLambda 12 holding that query.
                val pager = if (query == null) {
                    viewModel.createPager(DispatchTask(viewModel, 5))
                } else {
                    viewModel.createPager(ActionLambda(12, viewModel, query))
                }
                // Sharing the pager's flow in the view model's scope lets several collectors use
                // one paging stream, which lives as long as that scope.
                val sharedFlow = FlowSharing.share(pager.flow, viewModel.scope)
                (firstArg as FlowCollector<Any?>).emit(sharedFlow)
            }

            // Every purchase in the list is recorded first, and then Unit is emitted once, even
            // when the list is empty.
            4 -> {
                val collector = firstArg as FlowCollector<Any?>
                for (item in value as List<*>) {
                    val purchase = item as Purchase
                    val tokensUpdater = SubscriptionsManager.purchaseTokensUpdater
                    // Record the purchase token atomically; only a token not seen before is stored.
                    while (true) {
                        val manager = secondArg as SubscriptionsManager
                        // The snapshot is read through the atomic field updater, so the new set is
                        // built from one consistent value and published only with compareAndSet.
                        val current = tokensUpdater.get(manager)
                        var tokens = current as PersistentSet<String>
                        val isNew: Boolean
                        if (tokens.contains(purchase.purchaseToken)) {
                            isNew = false
                        } else {
                            val token = purchase.purchaseToken
                            tokens = tokens.add(token)
                            isNew = true
                        }
                        var swapped = false
                        // The compareAndSet is retried only while the field still holds the
                        // snapshot; if another writer changed it, swapped stays false and the
                        // outer loop reads again and decides again.
                        do {
                            if (tokensUpdater.compareAndSet(manager, current, tokens)) {
                                swapped = true
                                break
                            }
                        } while (tokensUpdater.get(manager) === current)
                        // Logging and addSubscription happen only after a successful swap and only
                        // for a new token; for example, with {a}, purchase b stores {a,b} and is
                        // added, but a second purchase a only writes the same set back.
                        if (swapped) {
                            if (isNew) {
                                Logger2.log(2, "Add purchase: " + purchase.a(), "SubscriptionsManager")
                                manager.subscriptionsRepository.addSubscription(purchase)
                            }
                            break
                        }
                    }
                }
                collector.emit(Unit)
            }

            // Templates whose data decodeTemplate returns null for are skipped, so the list can be
            // shorter than the stored one; an empty store emits an empty list.
            6 -> {
                val templatesList = (value as UserTemplates).templatesList
                val templates = ArrayList<Template>()
                for (template in templatesList) {
                    val decoded = (secondArg as PayloadHolder).decodeTemplate(template.data)
                    if (decoded != null) {
                        templates.add(decoded)
                    }
                }
                (firstArg as FlowCollector<Any?>).emit(templates)
            }


            // The deferred is not completed here: it is passed on unchanged inside Logout,
            // together with a LogoutAction for the provider client's current user.
            8 -> {
                val deferred = value as CompletableDeferred<*>
                val dataSource = (secondArg as AuthStateManager).dataSource
                val collector = firstArg as FlowCollector<Any?>
                val user = (dataSource.logoutHandler as ProviderLogoutHandler).client.currentUser()
                val logoutAction = LogoutAction(user, secondArg as AuthStateManager, null)
                collector.emit(Logout(deferred, logoutAction))
            }

            // The payload holds the preferences key; the value for that key is emitted, or null
            // when the preferences lack it.
            9 -> {
                val prefs = value as Preferences
                val key = (secondArg as PayloadHolder).payload as Preferences.Key<Any>
                (firstArg as FlowCollector<Any?>).emit(prefs[key])
            }

            // The payload's Mapper turns the whole preferences snapshot into one value, which is
            // emitted as it is.
            10 -> {
                val prefs = value as Preferences
                val mapped = ((secondArg as PayloadHolder).payload as Mapper).transform.invoke(prefs)
                (firstArg as FlowCollector<Any?>).emit(mapped)
            }

            else -> {
                // A SessionChanged is emitted for every preferences snapshot, even when the
                // session id is unchanged, and it carries null when SESSION is absent.
                val prefs = value as Preferences
                val sessionId = prefs[SessionKeys.SESSION] as String?
                (firstArg as FlowCollector<Any?>).emit(SessionChanged(sessionId))
            }
        }
    }
}
