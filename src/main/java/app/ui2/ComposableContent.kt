/*
 * Implements one Function3 that renders one of three composable bodies, chosen by field, from five
 * untyped captured values. Each call receives an item or modifier, the composer and an int of
 * changed bits. Each branch skips when its inputs are reported unchanged and the composer is
 * skipping. Otherwise it caches callbacks or derived states in replace groups through
 * rememberedValue and updateRememberedValue, rebuilding them when an input changed or nothing is
 * stored yet. Groups must start and end in the same order on every call so stored values line up
 * with their reads.
 */
package app.ui2

import androidx.datastore.preferences.protobuf.b0_2
import app.callbacks.StateUpdater
import app.effects.SyncEffect
import app.lambdas.ActionHandler
import app.lambdas.StateReader
import app.layout.DimensionProvider
import app.lazy.LazyItemScope
import app.model.FeatureModel
import app.player.PlayerSurface
import app.premium.PremiumState
import app.premium.data.Subscription
import app.premium.ui.SubscriptionCard
import app.render.RenderSpec
import app.runtime.ComposerDefaults
import app.runtime.MutableState
import app.runtime.ReadOnlyState
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.runtime.deriveState
import app.runtime.launchedEffect
import app.datatypes.MediaScene
import app.ui.modifier.Modifier
import app.ui4.ItemMarker
import app.unit.Dimension
import app.unit.PackedSize
import app.video.TrackInfo
import kotlinx.coroutines.CoroutineScope

/**
 * What each captured value holds depends on field: content, for example, is a render lambda for 0,
 * a Subscription for 1 and a MutableState otherwise.
 */
class ComposableContent(
    private val content: Any?,
    private val state: Any?,
    private val onClick: Any?,
    private val tabs: Any?,
    private val scope: Any?,
    private val field: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(lazyListIndexed: Any?, lazyItem: Any?, composable: Any?): Any =
        when (field) {
            0 -> {
                val markerState = lazyListIndexed as ItemMarker
                val composer = lazyItem as UiComposer
                var changed = (composable as Number).toInt()
                // With values 2 and 4 both clear, nothing is known about markerState, so the
                // composer compares it now: 4 marks it changed and 2 marks it unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as UiComposerImpl).changed(markerState)) 4 else 2
                }
                // Masking with 0x13 keeps values 1, 2 and 16; a result of 18 means markerState is
                // unchanged and value 16 is set, so with isSkipping true the whole body is
                // skipped.
                if ((changed and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val size = (state as DimensionProvider).size()
                    val dimension = Dimension(size)
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startReplaceGroup(-283183827)
                    val callback = onClick as Function1<*, *>
                    val callbackChanged = composerImpl.changed(callback)
                    val model = tabs as FeatureModel
                    val modelChanged = callbackChanged or composerImpl.changed(model)
                    val coroutineScope = scope as CoroutineScope
                    // every input is checked so the composer records all of them
                    val invalid = ((changed and 0xe) == 4) or (modelChanged or composerImpl.changedInstance(coroutineScope))
                    var remembered = composerImpl.rememberedValue()
                    // The ActionHandler is rebuilt only when an input changed or on first
                    // composition, so otherwise the same instance reaches content.
                    if (invalid || remembered === ComposerDefaults.EMPTY) {
                        val action = ActionHandler(callback, model, coroutineScope, markerState, 1)
                        composerImpl.updateRememberedValue(action)
                        remembered = action
                    }
                    val onAction = remembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    val render = content as Function4<Any?, Any?, Any?, Any?, Any?>
                    // Content receives the Dimension, the remembered action, the composer and 0 as
                    // its own changed bits.
                    render.invoke(dimension, onAction, composerImpl, 0)
                }
                Unit
            }

            1 -> {
                lazyListIndexed as LazyItemScope
                val composer = lazyItem as UiComposer
                val changed = (composable as Number).toInt()
                // Masking with 0x11 keeps values 1 and 16; 16 alone allows skipping, and the
                // LazyItemScope is never compared.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val subscription = content as Subscription
                    val product = subscription.product
                    val tabsState = tabs as MutableState<*>
                    val tabsFlag = tabsState.value as Boolean
                    val scopeFlag = (scope as MutableState<*>).value as Boolean
                    val itemStyle = (state as PremiumState).itemStyle
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startReplaceGroup(962998864)
                    var rememberedSelect = composerImpl.rememberedValue()
                    val empty = ComposerDefaults.EMPTY
                    // onSelect is created once from the first tabsState and never rebuilt
                    // afterwards.
                    if (rememberedSelect === empty) {
                        rememberedSelect = StateUpdater(tabsState, 20)
                        composerImpl.updateRememberedValue(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(963000898)
                    val clickState = onClick as MutableState<*>
                    val clickStateChanged = composerImpl.changed(clickState)
                    var rememberedToggle = composerImpl.rememberedValue()
                    // onToggle is rebuilt whenever the composer reports clickState as changed, so
                    // it always writes to the current state object.
                    if (clickStateChanged || rememberedToggle === empty) {
                        rememberedToggle = StateUpdater(clickState, 21)
                        composerImpl.updateRememberedValue(rememberedToggle)
                    }
                    val onToggle = rememberedToggle as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    SubscriptionCard(
                        product,
                        tabsFlag,
                        scopeFlag,
                        subscription.details,
                        itemStyle,
                        onSelect,
                        onToggle,
                        composerImpl,
                        196608,
                    )
                }
                Unit
            }

            else -> {
                val baseModifier = lazyListIndexed as Modifier
                val composer = lazyItem as UiComposer
                var changed = (composable as Number).toInt()
                // Same check as branch 0, here applied to baseModifier.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as UiComposerImpl).changed(baseModifier)) 4 else 2
                }
                // Skips only when baseModifier is unchanged, value 16 is set and value 1 is clear.
                if ((changed and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startReplaceGroup(-1858084847)
                    var rememberedFirst = composerImpl.rememberedValue()
                    val empty = ComposerDefaults.EMPTY
                    val sourceState = state as ReadOnlyState<*>
                    // Each derived state wraps a StateReader over sourceState and is created only
                    // on first composition.
                    if (rememberedFirst === empty) {
                        rememberedFirst = deriveState(StateReader(sourceState, 19))
                        composerImpl.updateRememberedValue(rememberedFirst)
                    }
                    val firstDerived = rememberedFirst as ReadOnlyState<*>
                    composerImpl.endReplaceGroup()
                    // The effect key is the constant Unit, while the effect passed in is the
                    // remembered SyncEffect.
                    val effectKey = Unit
                    composerImpl.startReplaceGroup(-1858074879)
                    val contentState = content as MutableState<*>
                    val contentChanged = composerImpl.changed(contentState)
                    var rememberedEffect = composerImpl.rememberedValue()
                    // SyncEffect is rebuilt when contentState changes, since it captures that
                    // state object.
                    if (contentChanged || rememberedEffect === empty) {
                        rememberedEffect = SyncEffect(contentState, sourceState, null)
                        composerImpl.updateRememberedValue(rememberedEffect)
                    }
                    val effect = rememberedEffect as Function2<*, *, *>
                    composerImpl.endReplaceGroup()
                    launchedEffect(composerImpl, effectKey, effect)
                    composerImpl.startReplaceGroup(-1858000316)
                    var rememberedSecond = composerImpl.rememberedValue()
                    if (rememberedSecond === empty) {
                        rememberedSecond = deriveState(StateReader(sourceState, 20))
                        composerImpl.updateRememberedValue(rememberedSecond)
                    }
                    val secondDerived = rememberedSecond as ReadOnlyState<*>
                    // The result is compared with EMPTY, the same way rememberedValue results are,
                    // before the third derived state is built and stored.
                    var rememberedThird = b0_2.f(-1857997182, composerImpl, false)
                    if (rememberedThird === empty) {
                        rememberedThird = deriveState(StateReader(sourceState, 21))
                        composerImpl.updateRememberedValue(rememberedThird)
                    }
                    val thirdDerived = rememberedThird as ReadOnlyState<*>
                    var rememberedCombined = b0_2.f(-1857992001, composerImpl, false)
                    if (rememberedCombined === empty) {
                        // The combined state reads the three derived states together with
                        // contentState, and its value is consumed below as a RenderSpec.
                        rememberedCombined = deriveState(ActionHandler(firstDerived, contentState, secondDerived, thirdDerived, 3))
                        composerImpl.updateRememberedValue(rememberedCombined)
                    }
                    val combinedDerived = rememberedCombined as ReadOnlyState<*>
                    composerImpl.endReplaceGroup()
                    // The three state values are read here on every run of this branch; (changed
                    // shl 12) and 0xe000 moves baseModifier's bits up, e.g. 4 becomes 0x4000,
                    // which is then combined with 0x200.
                    PlayerSurface(
                        ((onClick as MutableState<*>).value as PackedSize).packedValue,
                        ((tabs as ReadOnlyState<*>).value as TrackInfo).info,
                        ((scope as ReadOnlyState<*>).value as MediaScene).content,
                        combinedDerived.value as RenderSpec,
                        baseModifier,
                        composerImpl,
                        0x200 or ((changed shl 12) and 0xe000),
                    )
                }
                // Every branch returns Unit to meet the Any return type.
                Unit
            }
        }
}
