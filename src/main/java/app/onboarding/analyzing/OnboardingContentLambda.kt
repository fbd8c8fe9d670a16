/*
 * Builds one of several onboarding and preview composable bodies around a single shared
 * MutableState, with classId choosing the branch. Each branch casts state.value to the type that
 * branch needs, so an instance only works when its state holds that type, and a mismatch fails
 * with ClassCastException at composition or click time. Click handlers are StateActionLambda or
 * StateCallbackLambda instances bound to the same state and cached in the composer slot, so they
 * are rebuilt only when the state object itself changes. Branches 2 and 4 nest a new
 * OnboardingContentLambda for branches 1 and 3 as their inner content, so both levels share one
 * state.
 */
package app.onboarding.analyzing

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.common.StateCallbackLambda
import app.datatypes.Template
import app.music.ui.StateListContentLambda
import app.onboarding.analyzing2.AnalyzingComponents
import app.onboarding.analyzing2.AnalyzingState
import app.regenerate.RegenerateLambdas
import app.dradelix.PreviewState
import app.dradelix.StoriesPreview
import app.ui.ModifierUtils
import com.landetia.android.app.R

/** Composable content with a receiver scope, bound to [state]; [classId] selects the content. */
@Suppress("UNCHECKED_CAST")
class OnboardingContentLambda(
    val state: MutableState<Any?>,
    val classId: Int,
) : (Any?, Composer, Int) -> Unit {

    /**
     * Only branch 5 reads receiver, where it carries a Template and PreviewState pair; changed
     * carries the caller's change bits, which the skip checks test.
     */
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                val fillElement = Modifier.fillMaxSize()
                composer.startReplaceGroup(1291219753)
                val stateChanged = composer.changed(state)
                var remembered = composer.rememberedValue()
                // The cached callback is reused unless the composer reports that state is a
                // different object than last time, or the slot is still empty on first
                // composition; without this check the click handler would be reallocated on every
                // recomposition.
                if (stateChanged || remembered === Composer.Empty) {
                    // Calling this sends HeaderColor to the Sink stored in state.value, so for
                    // this branch state must hold a Sink.
                    remembered = StateActionLambda(state, 0)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Any?
                composer.endReplaceGroup()
                ReelPreviewComponents.BackButtonOverlay(fillElement, onClick, composer, 6)
            }
            1 -> {
                // Skip when the content is unchanged and the composer can skip.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(2, 0.0f, 2)
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(-1887556991)
                    val stateChanged = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === Composer.Empty) {
                        // Built with index 15 against the same state; branch 3 builds the same
                        // kind of content with index 16 and otherwise the same setup.
                        remembered = StateListContentLambda(state, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    W6.l_2.c(modifier, null, contentPadding, false, null, null, null, false, content, composer, 12583302, 122)
                }
            }
            2 -> {
                val density = composer.consume(LocalDensity)
                // Converts the creativity-basics offset to dp with the current LocalDensity and
                // keeps the raw float, so an offset of 300 at density 3.0 gives 100.
                val topPadding = with(density) { (state.value as AnalyzingState).creativityBasicsOffset.toDp() }.value
                val modifier = androidx.compose.foundation.layout.a_2.n(Modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                composer.startReplaceGroup(1727823137)
                val stateChanged = composer.changed(state)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered === Composer.Empty) {
                    // Clicking marks creativityBasics as animated in the AnalyzingState held by
                    // state, which replaces state.value and so recomposes its readers.
                    remembered = StateActionLambda(state, 5)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Any?
                composer.endReplaceGroup()
                AnalyzingComponents.AnalyzingItem(
                    R.drawable.ic_analyzing_editing,
                    R.string.onboarding_basics,
                    modifier,
                    onClick,
                    b0.d_2.c(912267014, OnboardingContentLambda(state, 1), composer),
                    composer,
                    24576,
                    0
                )
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(2, 0.0f, 2)
                    composer.startReplaceGroup(-1018224272)
                    val stateChanged = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === Composer.Empty) {
                        remembered = StateListContentLambda(state, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    W6.l_2.d(null, null, contentPadding, false, null, null, null, false, content, composer, 12583296, 123)
                }
            }
            4 -> {
                val density = composer.consume(LocalDensity)
                // Same shape as branch 2, but it reads preferableTemplatesOffset, marks
                // preferableTemplates as animated through StateActionLambda index 6, and nests
                // branch 3.
                val topPadding = with(density) { (state.value as AnalyzingState).preferableTemplatesOffset.toDp() }.value
                val modifier = androidx.compose.foundation.layout.a_2.n(Modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                composer.startReplaceGroup(-1814106403)
                val stateChanged = composer.changed(state)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered === Composer.Empty) {
                    remembered = StateActionLambda(state, 6)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Any?
                composer.endReplaceGroup()
                AnalyzingComponents.AnalyzingItem(
                    R.drawable.ic_analyzing_content,
                    R.string.onboarding_preferable_templates,
                    modifier,
                    onClick,
                    b0.d_2.c(1059897658, OnboardingContentLambda(state, 3), composer),
                    composer,
                    24576,
                    0
                )
            }
            5 -> {
                val pair = receiver as Pair<*, *>?
                val flags = if ((changed and 6) == 0) changed or (if (composer.changed(pair)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (pair != null) {
                    val template = pair.first as Template
                    val previewState = pair.second as PreviewState
                    composer.startReplaceGroup(1402482273)
                    var remembered = composer.rememberedValue()
                    // Unlike the other branches, this cache is not keyed on state, so the first
                    // callback built stays in the slot even if a different state object is passed
                    // later.
                    if (remembered === Composer.Empty) {
                        // The close callback sets state.value to true, so here state must accept a
                        // Boolean.
                        remembered = StateActionLambda(state, 24)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClose = remembered as () -> Any?
                    composer.endReplaceGroup()
                    StoriesPreview.DradeLix(template, previewState, onClose, composer, 384)
                }
            }
            6 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state.value must be a Boolean here; it is passed along with the fixed label
                    // and the crossfade content from RegenerateLambdas.
                    val value = state.value as Boolean
                    E5.q_2.b(value, null, null, "Regenerate crossfade", RegenerateLambdas.crossfadeContent, composer, 27648, 6)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1154012680)
                    val stateChanged = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === Composer.Empty) {
                        remembered = StateCallbackLambda(state, 19)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Any?
                    composer.endReplaceGroup()
                    // The cached StateCallbackLambda with index 19 becomes the click action of a
                    // clickable modifier; this else branch handles every classId above 6 and any
                    // negative one.
                    kotlin.jvm.internal.q_2.b(ModifierUtils.clickable(Modifier, true, onClick), composer, 0)
                }
            }
        }
    }
}
