// The remembered scope holder (runtime.CoroutineHolder) is the runtime's published-internal class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.internal.ComposableLambda
import composable.ComposableLambdas
import kotlin.coroutines.EmptyCoroutineContext
import app.color.GuardedState
import restart.RestartLambda
import runtime.ComposeEffectHelper
import app.core.ComposeUtils
import runtime.Composer
import runtime.Composer2
import runtime.ComposerHolder
import runtime.ComposerImpl
import runtime.CoroutineHolder
import runtime.ProvidableLocal
import runtime.block
import app.media2.MessageSupplier
import androidx.compose.ui.Modifier

/**
 * Holds the system UI composition local and the composable that installs a MessageNotifier into
 * it.
 */
object LocalSystemUiProvider {

    val LocalSystemUi = ProvidableLocal(ComposerHolder.Structural, MessageSupplier(6))

    /**
     * Posts the string resource, wrapped in a StringResolver, under the given id.
     */
    fun MessageNotifier.showResourceWithId(resource: Int, id: Long) {
        showMessage(id, StringResolver(resource))
    }

    fun ProvideSystemUi(modifier: Modifier, content: ComposableLambda, composer: Composer2, changed: Int) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(1728851294)
        // Modifier bits: when the caller leaves the bits masked by 6 empty, the composer compares
        // modifier itself and records 4 for changed or 2 for same.
        var updateChanged = if ((changed and 6) == 0) {
            (if (impl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0)
            updateChanged = updateChanged or
                    if (impl.changedInstance(content)) 32 else 16

        // Skips only if modifier is same (2), content is same (16) and bit 0 is clear; for example
        // both unchanged give 2 or 16 = 18, while a changed modifier gives 20, whose masked value
        // 16 forces recomposition.
        if ((updateChanged and 0x13) == 18 && impl.skipping)
            impl.skipToGroupEnd()
        else {
            val ctx = impl.consume(LocalContext) as Context
            // The coroutine scope is created on first composition, stored in a CoroutineHolder,
            // and read back from it on later passes.
            val rememberedValue = impl.rememberedValue()
            val composition = Composer.Empty
            val coroutineScope = (
                    (if (rememberedValue === composition) {
                        androidx.datastore.preferences.protobuf.b0_2.d(
                            ComposeEffectHelper.createScope(EmptyCoroutineContext, impl),
                            impl
                        )
                    } else rememberedValue) as CoroutineHolder
                    ).coroutineScope
            // One GuardedState is remembered per call site and shared by the notifier and the
            // content host.
            impl.startReplaceableGroup(1683599140)
            impl.startReplaceableGroup(-1137229329)
            var rememberedValue2 = impl.rememberedValue()
            if (rememberedValue2 === composition) {
                rememberedValue2 = GuardedState()
                impl.updateRememberedValue(rememberedValue2)
            }
            val self = rememberedValue2 as GuardedState
            impl.endReplaceGroup()
            impl.endReplaceGroup()
            // The notifier is rebuilt when the context changes, keeping the same scope and
            // GuardedState.
            impl.startReplaceableGroup(-1224960781)
            val changed3 = impl.changed(ctx)
            var rememberedValue3 = impl.rememberedValue()
            if (changed3 || rememberedValue3 === composition) {
                rememberedValue3 = MessageNotifier(ctx, coroutineScope, self)
                impl.updateRememberedValue(rememberedValue3)
            }
            val notifier = rememberedValue3 as MessageNotifier
            impl.endReplaceGroup()
            // Content runs in ComposeContentLambda mode 0 beneath the LocalSystemUi provider, so
            // everything composed there sees this notifier.
            ComposeUtils.provide(
                LocalSystemUi.provides(notifier),
                ComposableLambdas.composableLambda(
                    -1814175202,
                    ComposeContentLambda(modifier, content, self, 0),
                    impl
                ),
                impl,
                56
            )
        }

        // When the composer returns a restart scope, its block re-runs this call with the same
        // modifier and content.
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = RestartLambda(modifier, changed, 6, content)
        }
    }

}
