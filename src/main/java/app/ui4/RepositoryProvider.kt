/*
 * Puts a MultiRoleWrapper into composition and exposes asset text as state. ProvideRepository
 * wraps the repository in a RepositoryHolder, provides it through LocalRepository and composes
 * content inside; rememberAssetState reads the nearest holder, remembers a state that starts at
 * null and launches a PathCollectorLambda keyed by AssetPath(path), which writes the collected
 * text into that state.
 */
package app.ui4

import com.landetia.android.app.core.model.datatypes.AssetPath
import androidx.compose.runtime.internal.ComposableLambda
import composable.ComposableLambdas
import factories.LocalDefaults
import app.export.ForwardingLambda
import app.injection.MultiRoleWrapper
import kotlinx.coroutines.CoroutineScope
import runtime.ComposeEffectHelper
import app.core.ComposeUtils
import runtime.Composer
import runtime.Composer2
import runtime.ComposerHolder
import runtime.ComposerImpl
import runtime.MutableState2
import runtime.ProvidableLocal
import dispatch.SkippableLambda

object RepositoryProvider {

    val LocalRepository = ProvidableLocal(ComposerHolder.Structural, LocalDefaults(11))

    fun ProvideRepository(
        repository: MultiRoleWrapper,
        content: ComposableLambda,
        composer: Composer2,
        changed: Int
    ) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(-2024851734)
        var updateChanged = if ((changed and 6) == 0) {
            (if (impl.changedInstance(repository)) 4 else 2) or changed
        } else {
            changed
        }

        if ((changed and 0x30) == 0)
            updateChanged = updateChanged or if (impl.changedInstance(content)) 32 else 16

        // The skip follows the same bit rules as the parameters above: repository same (2),
        // content same (16), bit 0 clear.
        if ((updateChanged and 0x13) == 18 && impl.skipping)
            impl.skipToGroupEnd()
        else {
            // A new holder is made on each pass that is not skipped.
            val _this = RepositoryHolder(repository)
            ComposeUtils.provide(
                LocalRepository.provides(_this),
                ComposableLambdas.composableLambda(-1554236886, SkippableLambda(content, 3), impl),
                impl,
                56
            )
        }

        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = ForwardingLambda(repository, changed, 16, content)
        }
    }

    fun rememberAssetState(path: String, composer: Composer2, changed: Int): MutableState2<Any?> {
        val impl = composer as ComposerImpl
        impl.startReplaceableGroup(1360673283)
        val _this = impl.consume(LocalRepository) as RepositoryHolder

        impl.startReplaceableGroup(632242839)
        var rememberedValue = impl.rememberedValue()
        val composition = Composer.Empty
        if (rememberedValue === composition) {
            // The state is created once per call site and survives recomposition.
            rememberedValue = ComposeUtils.mutableStateOf(null, ComposerHolder.Structural)
            impl.updateRememberedValue(rememberedValue)
        }

        val _this2 = rememberedValue as MutableState2<Any?>
        impl.endReplaceGroup()
        val key = AssetPath(path)

        impl.startReplaceableGroup(632245024)
        val holderChanged = impl.changedInstance(_this)
        // Path counts as changed if the caller flags it (bits masked by 6 equal 4), or if the bits
        // are uncertain and the composer sees a new path; for example changed 0 gives 0 xor 6 = 6
        // > 4 so path is compared, changed 2 gives 4 so there is no comparison, and changed 4
        // gives true directly. A new holder also forces it.
        val changed2 = ((((changed and 0xE) xor 6) > 4 && impl.changed(path)) || (changed and 6) == 4) or holderChanged

        var rememberedValue2 = impl.rememberedValue()
        if (changed2 || rememberedValue2 === composition) {
            rememberedValue2 = PathCollectorLambda(_this2, _this, path)
            impl.updateRememberedValue(rememberedValue2)
        }

        val func = rememberedValue2 as suspend CoroutineScope.() -> Unit
        impl.endReplaceGroup()
        ComposeEffectHelper.launchedEffect(impl, key, func)
        impl.endReplaceGroup()
        return _this2
    }
}
