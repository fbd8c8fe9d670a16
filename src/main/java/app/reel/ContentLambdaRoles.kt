package app.reel

// ContentLambda's kinds 1 (the in-app update's steps), 2 (the promotion) and 3 (the editor's item, its else
// branch), moved here verbatim: they wait on app.flow8.ContentStep/StepEffect/PaywallStateHolder,
// app.icons.ProgressFiller, OnboardingScreens' ToggleScreen/PromotionScreen, app.editor5.EditorRequest and
// StoriesMakerComposables (README). This file stays on the left-out list.

import compat.compose
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reel.model.Reel
import app.onboarding.OnboardingScreens
import app.processing.Loading
import app.processing.Ready
import app.editor5.EditorRequest
import app.editor5.EditorViewModel
import app.editor5.StoriesMakerComposables
import app.flow8.ContentStep
import app.flow8.PaywallStateHolder
import app.flow8.InAppUpdateContent
import app.flow8.StepEffect
import app.icons.ProgressFiller
import app.layout.Spacer
import app.reel.sink.Sink
import kotlin.jvm.internal.ComposeUtils
import kotlinx.coroutines.CoroutineScope

class ContentLambda(
    val source: Any,
    val kind: Int,
) : Function4<Any, Any, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Composer, p4: Int) {
        when (kind) {
            1 -> {
                val step = p2 as ContentStep
                val r = p3
                // Each step ordinal opens its own replace group, so moving between steps discards
                // the previous slots instead of reusing them.
                when (step.ordinal) {
                    0 -> {
                        r.startReplaceGroup(304881403)
                        ProgressFiller(ComposeUtils.createAppLogoCircleIcon(), Modifier.size(48.dp), r)
                        r.startReplaceGroup(-959989604)
                        val holder = source as PaywallStateHolder
                        val changed = r.changedInstance(holder)
                        var effect = r.rememberedValue()
                        if (changed || effect === Composer.Empty) {
                            effect = StepEffect(holder, null)
                            r.updateRememberedValue(effect)
                        }
                        r.endReplaceGroup()
                        // Keyed on Unit, the effect starts once when this step enters composition.
                        // A later holder change is remembered but does not restart it.
                        r.compose { LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit) }
                        r.endReplaceGroup()
                    }
                    1 -> {
                        r.startReplaceGroup(305286635)
                        InAppUpdateContent.AppLogoIcon(48, r, null, true)
                        r.endReplaceGroup()
                    }
                    2 -> {
                        r.startReplaceGroup(305399568)
                        Spacer(r, Modifier.size(48.dp))
                        r.endReplaceGroup()
                    }
                    else -> {
                        // The empty group keeps groups balanced before the throw.
                        r.startReplaceGroup(-959997975)
                        r.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            2 -> {
                val r = p3
                when (p2) {
                    is Loading -> {
                        r.startReplaceGroup(-2110661960)
                        OnboardingScreens.ToggleScreen(p2, r, 0)
                        r.endReplaceGroup()
                    }
                    is Ready -> {
                        r.startReplaceGroup(-2110660100)
                        // The sink is read only in the Ready branch, so Loading does not observe
                        // that state.
                        val sink = (source as MutableState<*>).value as Sink
                        OnboardingScreens.PromotionScreen(p2, sink, r, 0)
                        r.endReplaceGroup()
                    }
                    else -> {
                        r.startReplaceGroup(-2110663531)
                        r.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                val req = p2 as EditorRequest
                var flags = p4
                // Same check as the other item slots: unset 0x30 bits are filled with 0x20 or 0x10
                // after comparing the request.
                if ((flags and 0x30) == 0)
                    flags = flags or (if (if ((flags and 0x40) == 0) p3.changed(req) else p3.changedInstance(req)) 32 else 16)
                if ((flags and 0x91) == 0x90 && p3.skipping) p3.skipToGroupEnd()
                else {
                    StoriesMakerComposables.EditorItem(req, source as EditorViewModel, p3, flags shr 3 and 14)
                }
            }
        }
    }
}
