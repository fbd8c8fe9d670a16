/*
 * Draws the leading icon for one step of the in-app update content, chosen by the step's ordinal.
 * Step 0 shows a progress filler around the app logo and starts an effect for the step holder,
 * step 1 shows the plain logo, and step 2 shows an empty 48 dp spacer. Only kind 1 draws anything,
 * and other kinds leave the composer untouched. p2 must be a ContentStep, and source must be a
 * PaywallStateHolder when step 0 is shown, or the casts throw.
 */
package app.reel

// ContentLambda's kind 1 (the in-app update's steps). Not built (README): it waits on
// app.flow8.ContentStep/StepEffect/PaywallStateHolder and app.icons.ProgressFiller.

import compat.compose
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reel.model.Reel
import app.flow8.ContentStep
import app.flow8.PaywallStateHolder
import app.flow8.InAppUpdateContent
import app.flow8.StepEffect
import app.icons.ProgressFiller
import app.layout.Spacer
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
                when (step.ordinal) {
                    0 -> {
                        // Each step opens a replace group under its own key, so moving to another
                        // step discards the previous step's slots instead of reusing them.
                        r.startReplaceGroup(304881403)
                        ProgressFiller(ComposeUtils.createAppLogoCircleIcon(), Modifier.size(48.dp), r)
                        r.startReplaceGroup(-959989604)
                        val holder = source as PaywallStateHolder
                        // The remembered StepEffect is rebuilt only when the holder instance
                        // differs from the last composition's or nothing was remembered yet
                        // (Composer.Empty). Recompositions with the same holder therefore reuse
                        // one effect object.
                        val changed = r.changedInstance(holder)
                        var effect = r.rememberedValue()
                        if (changed || effect === Composer.Empty) {
                            effect = StepEffect(holder, null)
                            r.updateRememberedValue(effect)
                        }
                        r.endReplaceGroup()
                        // Keyed on Unit, the effect starts once when step 0 enters composition and
                        // keeps running across recompositions. A StepEffect rebuilt for a new
                        // holder does not restart it.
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
                        // An ordinal past 2 still opens and closes its group, which keeps the
                        // group structure balanced before the exception leaves.
                        r.startReplaceGroup(-959997975)
                        r.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
