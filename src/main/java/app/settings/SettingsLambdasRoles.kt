/*
 * Runs one of three roles chosen by kind. Kinds 1 and 3 draw list content from an item scope, the
 * T.n_2 argument and the flags. Any other kind is a reducer that turns an UpdateBuilder, a
 * SettingsState and a SettingsAction into the same state plus an effect. Kind 1 builds one layout
 * node, and kind 3 draws the bold sign-in label in the holder's text colour. The content paths
 * return Unit; the reducer returns whatever the builder makes.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.text.font.FontWeight
import app.compose.ComposeUtils
import app.compose3.ComposeIconHolder
import app.reel.sink.UpdateBuilder
import app.util3.FailureException
import compat.compose
import com.landetia.android.app.R
import androidx.compose.ui.Modifier

// The kinds and reducer actions of the merged SettingsLambdas that are not built (README): the content lambdas 1 and 3
// and the actions that produce an effect. SettingsLambdas.kt keeps the content, user and subscription updates, the
// kinds' shared instances and the content lambdas 0 and 2 (the title, the version).
class SettingsLambdas(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only kinds 1 and 3 are handled here. Every other kind falls through to the reducer,
        // whose casts throw ClassCastException if it gets content arguments.
        when (kind) {
            1 -> {
                val item_ = p1 as LazyItemScope
                val it_ = p2 as T.n_2
                val flags_ = p3 as Int
                // The draw is bypassed only when the flags masked with 17 equal 16 and skipping is
                // set; otherwise the layout node is built again.
                if ((flags_ and 17) == 16 && (it_ as T.r_2).skipping) {
                    it_.P()
                } else {
                    ComposeUtils.BuildLayoutNode(it_, androidx.compose.foundation.layout.a_2.n(Modifier, 0.0f, 18, 0.0f, 0.0f, 13))
                }
                return Unit
            }
            3 -> {
                val item_ = p1 as B.n0_2
                val it_ = p2 as T.n_2
                val flags_ = p3 as Int
                if ((flags_ and 17) == 16 && (it_ as T.r_2).skipping) {
                    it_.P()
                } else {
                    val signInText = ComposeUtils.stringResource(R.string.settings_button_sign_in, it_)
                    // Sign-in label drawn with an explicit 14sp text style
                    O.r2_2.b(
                        signInText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        N0.L_2(ComposeIconHolder.textColor, Lm.e_2.D(14), FontWeight.Bold, null, 0L, null, null, 3, 0L, 16744440),
                        it_, 0, 0, 65534
                    )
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
            SettingsAction.CancelClicked -> {
                ItemSectionAction
            }
            SettingsAction.PurchaseConfirmed -> {
                LoadingAction
            }
            SettingsAction.PurchaseConfirmedSuccess -> {
                CallbackOverlay
            }
            SettingsAction.PurchaseConfirmedError -> {
                ExportFacebookError
            }
            SettingsAction.PurchaseConfirmedCanceled -> {
                ExportInstagramError
            }
            SettingsAction.GooPurchasedHistoryRestored -> {
                Event
            }
            SettingsAction.LogInFailed -> {
                ExportFailedError
            }
            SettingsAction.RestoreClicked -> {
                ConnectedAction
            }
            SettingsAction.RestorePurchasesSuccess -> {
                DisconnectedAction
            }
            SettingsAction.EmailClicked -> {
                // The email and sign-in effects carry the signed-in user. When state.user is null
                // the reducer returns at once through noEffect, so no effect is sent for that
                // click.
                val user = state.user ?: return builder.noEffect(state)
                AllocateBuffersContinuation(user)
            }
            SettingsAction.SignInClicked -> {
                val user = state.user ?: return builder.noEffect(state)
                BannerFactory(user)
            }
            SettingsAction.GooPurchasedToClaimedResponse -> {
                UnregisterDeviceContinuation
            }
            else -> throw FailureException(0)
        }
        // Actions not listed above throw FailureException(0) before this line. For the rest, the
        // chosen effect goes through effectMapper before it is attached to the unchanged state.
        return builder.withEffect(state, builder.effectMapper(effect))
    }
}
