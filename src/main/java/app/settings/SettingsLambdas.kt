package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import app.reel.sink.Action
import app.reel.sink.UpdateBuilder
import compat.compose
import app.util3.FailureException

/**
 * The settings' reducer: its arguments must be UpdateBuilder, SettingsState and SettingsAction or
 * the casts throw. Built here: the content, user and subscription updates, and the content lambdas
 * 0 and 2 (the title, the version). The content lambdas 1 and 3 and the
 * actions that produce an effect stand in SettingsLambdasRoles.kt, which is not built (README).
 */
class SettingsLambdas(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val item_ = p1 as LazyItemScope
                val it_ = p2 as T.n_2
                val flags_ = p3 as Int
                // When bit 16 is set, bit 1 is clear and the composer is skipping, only
                // skipToGroupEnd() runs and nothing is drawn. Kinds 1 to 3 use the same test.
                if ((flags_ and 17) == 16 && (it_ as T.r_2).skipping) {
                    it_.skipToGroupEnd()
                } else {
                    it_.compose { showSettingsTitle() }
                }
                return Unit
            }
            2 -> {
                val item_ = p1 as LazyItemScope
                val it_ = p2 as T.n_2
                val flags_ = p3 as Int
                if ((flags_ and 17) == 16 && (it_ as T.r_2).skipping) {
                    it_.skipToGroupEnd()
                } else {
                    it_.compose { showVersion() }
                }
                return Unit
            }
        }
        // Reducer: turns a settings action into a new state or an effect
        val builder = p1 as UpdateBuilder
        val state = p2 as SettingsState
        val m = p3 as SettingsAction
        val effect: Any?
        effect = when (m) {
            is UpdateContent -> {
                val items = m.content.builder()
                // currentItems is the same list as items, so both updateItem calls change the list
                // that build() then stores.
                val currentItems = items
                if (state.hasActiveSubscription) {
                    // A subscriber is offered no subscription: its item goes. This runs before the
                    // signed-out update, so both can apply to one list.
                    updateItem(currentItems, SubscriptionsSection.section, SubscriptionsSection.accessItem)
                }
                if (state.user == null) {
                    // Signed out, the profile section (log out) goes.
                    updateItem(currentItems, SettingsMenu.profileSection, null)
                }
                val updatedState = state.copy(content = currentItems.build())
                // Content, user and subscription updates only change state and never emit an
                // effect.
                return builder.noEffect(updatedState)
            }
            is UpdateUser -> {
                val updatedState = state.copy(user = m.user)
                return builder.noEffect(updatedState)
            }
            is UpdateSubscription -> {
                val updatedState = state.copy(hasActiveSubscription = m.hasActive)
                return builder.noEffect(updatedState)
            }
            // The items' actions open their effects (the links, contact support, restore, log out),
            // which DispatchingFunction kind 0 names.
            ContactSupportAction -> ContactSupportRequested
            ExportFacebookError -> PrivacyPolicyRequested
            DisconnectedAction -> TermsRequested
            ExportInstagramError -> RestorePurchasesRequested
            CallbackOverlay -> InstagramRequested
            FaqAction -> FaqRequested
            ConnectedAction -> SubscriptionTermsRequested
            Event -> AccessSubscriptionRequested
            ExportFailedError -> MySubscriptionRequested
            AccountCardClicked -> SignInRequested
            LogOutAction -> {
                // Signed out, the log-out click is a no-op (as EmailClicked and SignInClicked are):
                // the state comes back unchanged and no effect is emitted.
                val user = state.user ?: return builder.noEffect(state)
                LogOutAction(user)
            }
            // The actions not built yet (SettingsLambdasRoles.kt).
            else -> throw FailureException(0)
        }
        // Actions that produce an effect leave the state unchanged.
        return builder.withEffect(state, builder.effectMapper(effect) as Action)
    }

    /**
     * These are shared instances of the content kinds. Instances of the same kind behave
     * identically, so they can be reused.
     */
    companion object {
        @JvmField
        val contentFirst = SettingsLambdas(0)

        @JvmField
        val contentSpaced = SettingsLambdas(1)

        @JvmField
        val contentSecond = SettingsLambdas(2)

        @JvmField
        val signInButton = SettingsLambdas(3)
    }
}
