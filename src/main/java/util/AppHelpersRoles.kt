/*
 * Collects static helpers used by the app's screens, its entity world, its model files and its
 * crash analysis, all as @JvmStatic members of one companion object, so Java callers see them as
 * static methods. The composable functions share one protocol: each opens a restart group on the
 * ComposerImpl, packs per-parameter change bits into a dirty mask, and then either skips to the
 * group end or emits layout nodes and remembered callbacks. Each then hands its arguments to a
 * restart block for later recomposition. SignInScreen drives SignInHeader and SignInButtons and
 * passes remembered actions down to them. The other helpers form short chains: modelFromJson
 * builds the ModelConfig that handleModelFiles consumes, primaryFromProto relies on fromProto, and
 * the entity and handle helpers all derive store keys through HandleKeys.keyOf. Shared mutable
 * state is limited to defaultInstance and the feature mapping that analyzeFeatures fills under the
 * FeatureManager lock.
 */
package util

import androidx.datastore.preferences.protobuf.b0_2
import answers.AnswerSink
import assets.ColorLocals
import assets.Colors
import assets.ImageLocals
import assets.Images
import assets.TextLocals
import assets.Texts
import assets.Typography
import assets.TypographyLocals
import authbuttons.AuthButtonSpec
import authbuttons.AuthButtons
import authbuttons.CallbacksRestart
import builtins.BuiltInTypes
import builtins.CompanionMappings
import callbacks.FileCallback
import callers.BoundFieldGetter
import callers.BoundFieldSetter
import callers.BoundInstanceMethodCaller
import callers.BoundJvmStaticCaller
import callers.BoundJvmStaticFieldGetter
import callers.BoundJvmStaticFieldSetter
import callers.BoundStaticCaller
import callers.BoundUnboxCaller
import callers.Caller
import callers.FieldCaller
import callers.FieldGetter
import callers.FieldSetter
import callers.MethodCaller
import callers.ThrowingCaller
import callers.UnboxCaller
import clicks.ClickAction
import collections.CollectionHelpers
import collections.SetHelpers
import collections.SizeHelpers
import color.ColorValue
import color.Shape
import color.ShapeDefaults
import com.landetia.android.app.R
import common.Transforms
import compat.ComposeUtils
import components.ActionButtons
import components.EntityList
import core.LazyValue
import core.NoBranchError
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.unit.Density
import deserialization.DeserializedScope
import deserialized.DeserializedProperty
import descriptorimpl.ValueParameterDescriptorImpl
import descriptors.CallableDescriptor
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.MemberKind
import descriptors.PropertyDescriptor
import descriptors.Visibilities
import domain.Category
import domain.Source
import downloads.FileDownloadTask
import entities.Entity
import features.Feature
import features.FeatureManager
import filters.ComponentFilter
import flows.FlowStates
import folds.CombineFold
import font.FontWeight
import groups.GroupHelpers
import handles.Handle
import interaction.InteractionSource
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.text.BreakIterator
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import jvmnames.JvmAnnotations
import jvmsig.JvmProtoUtil
import keys.HandleKeys
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableLambdas
import app.format.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.ColumnWeights
import layout.Spacers
import lenses.Getters
import lenses.ReverseGetters
import lenses.Setters
import links.LinkBuilder
import lookup.DescriptorLookup
import material.IconButtons
import material.IconComposables
import material.Ripples
import material.TextComposables
import materials.FloatMaterial
import materials.MaterialComponent
import materials.MaterialStore
import measurements.Measurements
import media.Dimensions
import media.MediaPost
import app.datatypes.Resolution
import ml.ModelConfig
import ml.ModelFiles
import ml.ThresholdParser
import modifiers.Modifiers
import navigation.BackHandlers
import optics.PrismImpl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import palette.Palette
import app.ui.focus.CompositionLocals
import platform.UriHandler
import prompts.PromptContent
import proto.CategoryProto
import proto.ItemProto
import proto.OfferProto
import proto.SourceProto
import query.Components
import questions.Question
import questiontext.QuestionTexts
import reflect.DeclarationContainer
import reflect.JavaFieldSignature
import reflect.JavaMethodSignature
import reflect.JvmAnnotationNames
import reflect.KotlinPropertySignature
import reflect.MappedPropertySignature
import reflect.PropertyAccessor
import reflect.PropertySignatures
import reflect.ReflectionInternalError
import reports.InstrumentData
import reports.ReportType
import resolve.DescriptorUtils
import resolve.InlineClasses
import restarts.ButtonsRestart
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import runtime.Effects
import runtime.ScopeHolder
import scaling.ScaleStrategy
import scene.SceneRenderer
import scene.SceneRestart
import app.draw.SelectionState
import scene.SelectionSync
import scene.StateSync
import screens.CallbackWrapper
import screens.QuestionRestart
import screens.StateAction
import sdk.Sdk
import sdk.SdkSettings
import segments.WordSegmentFinder
import shapes.RoundedShapes
import shared.MergedHelpers
import sheetlambdas.SheetContentBlock
import sheets.ButtonStyles
import sheets.DefaultShapeProvider
import sheets.PrimaryButtons
import sheets.SceneContent
import sheets.SheetRestart
import sheets.SheetState
import sheets.TextStyles
import shield.CrashShield
import signin.LinkClickHandler
import signin.ModifierRestart
import signin.SignInState
import signin.StateRestart
import store.EntityStore
import style.TextAlignValue
import support.Helpers
import survey.SurveyIcons
import survey.screen.SurveyState
import surveyactions.SurveyAction
import app.sync2.GuardedValue
import text.AnnotatedString
import text.AnnotatedStringBuilder
import text.AnnotatedStrings
import text.LinkAnnotation
import text.Range
import text.TextStyle
import textsearch.TextRanges
import texts.LinkTexts
import theme.ThemeLocals
import transforms.Transform
import types.KotlinType
import types.TypeUtils
import app.ecs.World
import functional.TripleFunction
import app.ui.nav.Alignments
import uikit.ImageKit
import uikit.UiKit
import uinode.NodeSetters
import units.TextUnits
import v4.Monoids
import v4.Optic
import vecmath.Vec3
import androidx.compose.ui.Modifier

// The members of the AppHelpers class that are not built (build/left-out.txt): screens on a renamed Compose
// layer (ColumnLayout, UiKit, ...), handle lookups, lens helpers, protos and model files, each naming what no
// file defines.
abstract class AppHelpers {
    companion object {
        /**
         * Starts as null and can be replaced by any caller at any time. It is a plain var with no
         * lock, so readers must treat it as nullable and copy it into a local before using it.
         */
        @JvmStatic
        var defaultInstance: AppInstance? = null

        /**
         * Returns the offset of the next boundary after index. That is the start of a punctuation
         * run when the next break falls on punctuation, otherwise the end of the word that index
         * touches. Example: index is not after a letter or digit but is on one, and
         * following(index) is 7 and not on punctuation; the result is 7.
         */
        @JvmStatic
        fun nextGraphemeBoundary(charSeq: WordSegmentFinder, index: Int): Int {
            // Only the branches below overwrite this. In the word branch, if index is neither
            // after nor on a letter or digit, it stays -1.
            var boundary = -1

            // Every offset is passed to checkOffset before the iterator or a predicate sees it,
            // including each step of the loop below.
            charSeq.checkOffset(index)
            // The cast throws ClassCastException when the finder holds another iterator type,
            // before any boundary is looked up.
            val iterator = charSeq.iterator as BreakIterator
            // If the next break lands on punctuation, scan for the start of a punctuation run
            // instead of looking for a word end.
            if (charSeq.isOnPunctuation(iterator.following(index))) {
                charSeq.checkOffset(index)
                var i = index
                // Stops at the first position that is on punctuation but not after punctuation,
                // which is where a punctuation run begins. Also stops at -1, which makes the
                // method fall back to index.
                while (i != -1 && (charSeq.isAfterPunctuation(i) || !charSeq.isOnPunctuation(i))) {
                    charSeq.checkOffset(i)
                    // Each step asks for the next break after i. DONE (-1) ends the loop, so the
                    // walk cannot run past the end of the text.
                    i = iterator.following(i)
                }
                boundary = i
            } else {
                charSeq.checkOffset(index)
                if (charSeq.isAfterLetterOrDigit(index)) {
                    // At the end of a word, index counts only if it is already a break with no
                    // letter or digit following it. Otherwise the next break is taken.
                    boundary = if (iterator.isBoundary(index) && !charSeq.isOnLetterOrDigit(index)) {
                        index
                    } else {
                        iterator.following(index)
                    }
                } else if (charSeq.isOnLetterOrDigit(index)) {
                    boundary = iterator.following(index)
                }
            }

            // -1 can come from BreakIterator.DONE or from no branch matching. Both return the
            // input offset, so a valid index never yields a negative result.
            return if (boundary != -1) boundary else index
        }

        /**
         * Backward twin of nextGraphemeBoundary: returns the end of a punctuation run or the start
         * of the word that index touches, and index itself when no break is found. Example: index
         * is on a letter but is not a break, preceding(index) is 3, and 3 is not after
         * punctuation; the result is 3.
         */
        @JvmStatic
        fun previousGraphemeBoundary(charSeq: WordSegmentFinder, index: Int): Int {
            charSeq.checkOffset(index)
            val iterator = charSeq.iterator as BreakIterator
            var boundary: Int

            // The test is made on the previous break, not on index. Punctuation just before the
            // start of a word therefore switches to the run search even when index sits inside
            // that word.
            if (charSeq.isAfterPunctuation(iterator.preceding(index))) {
                charSeq.checkOffset(index)
                var i = index
                // Stops at the first break that follows punctuation without lying on punctuation,
                // which is where a punctuation run ends. DONE (-1) also stops the walk at the
                // start of the text.
                while (i != -1 && (!charSeq.isAfterPunctuation(i) || charSeq.isOnPunctuation(i))) {
                    charSeq.checkOffset(i)
                    i = iterator.preceding(i)
                }
                boundary = i
            } else {
                charSeq.checkOffset(index)
                boundary = if (charSeq.isOnLetterOrDigit(index)) {
                    // index counts only when it is already a break with no letter or digit before
                    // it, that is, at the start of a word.
                    if (iterator.isBoundary(index) && !charSeq.isAfterLetterOrDigit(index)) {
                        index
                    } else {
                        iterator.preceding(index)
                    }
                } else if (charSeq.isAfterLetterOrDigit(index)) {
                    // Index is just past a word but not on one, so the previous break is taken
                    // whether or not index is itself a break.
                    iterator.preceding(index)
                } else {
                    -1
                }
            }

            // As in the forward search, -1 from DONE or from the final else branch becomes index,
            // so a valid index never yields a negative result.
            return if (boundary != -1) boundary else index
        }

        /**
         * Scans the annotation ranges in order and stops at the first whose item is a
         * LinkAnnotation and whose start and end intersect the span from 0 to the text length, as
         * AnnotatedStrings.intersect decides. A null or empty annotation list gives false.
         */
        @JvmStatic
        fun hasFullLengthLink(annotFile: AnnotatedString): Boolean {
            val textLength = annotFile.text.length
            // A null annotation list ends the check at once with false.
            val entries = annotFile.annotations ?: return false
            val count = entries.size
            for (idx in 0 until count) {
                // Every entry must be a Range; any other entry throws ClassCastException instead
                // of being skipped.
                val annotation = entries[idx] as Range
                if (annotation.item is LinkAnnotation &&
                    AnnotatedStrings.intersect(0, textLength, annotation.start, annotation.end)
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Replaces the float value of the material attached to one entity. The MaterialStore
         * resource is fetched first, so a world without it throws even when the index is invalid.
         * A missing entity, a missing MaterialComponent or a material that is not a FloatMaterial
         * ends the call with no change.
         */
        @JvmStatic
        fun updateEntityMaterial(world: World, entities: EntityList, entityIndex: Int, value: Float) {
            val resourceType = MaterialStore.RESOURCE
            val resource = world.resource(resourceType)
                ?: throw IllegalStateException(Helpers.describe(resourceType.type as Class<*>, "No such resource: "))
            val store = resource as MaterialStore
            // entities.list must be an ArrayList. When getOrNull gives null for the index, the
            // call does nothing further.
            val entity = CollectionHelpers.getOrNull(entityIndex, entities.list as ArrayList<*>) as Entity?
            if (entity != null) {
                val ref = Components.find(world, entity, MaterialComponent.TYPE, ComponentFilter(14))
                if (ref != null) {
                    val handle = (ref.component as MaterialComponent).handle
                    // The material is looked up under the key derived from the component's handle,
                    // the same key used for the write below.
                    val material = store.get(HandleKeys.keyOf(handle))
                    val floatMaterial = material as? FloatMaterial
                    if (floatMaterial != null) {
                        val updated = floatMaterial.withValue(value)
                        // The updated material is written back under the same handle key; without
                        // this set the store keeps the old value.
                        store.set(HandleKeys.keyOf(handle), updated)
                    }
                }
            }
        }

        /**
         * Sets an entity's transform to a fixed pose: position (yPos, 0, 0), scale 1 on every
         * axis, and 0f as the last argument to Transforms.withTransform. Nothing happens when the
         * index has no entity or the entity has no Transform.
         */
        @JvmStatic
        fun applyTransformToEntity(
            world: World,
            measurements: Measurements,
            ecs: EntityList,
            entityId: Int,
            yPos: Float
        ) {
            // The component pool is taken before the lookup, and the write below goes through it,
            // keyed by the entity.
            val pool = world.components()
            // yPos goes into the first component of the vector; the other two are always zero.
            val pos = Vec3(yPos, 0f, 0f)
            val scale = Vec3(1f, 1f, 1f)
            val key = CollectionHelpers.getOrNull(entityId, ecs.list as ArrayList<*>) as Entity?
            if (key != null) {
                val ref = Components.find(world, key, Transform.TYPE, ComponentFilter(14))
                // A found reference whose component is not a Transform throws ClassCastException
                // here.
                val transform = if (ref != null) ref.component as Transform else null
                if (transform != null) {
                    val updatedTransform = Transforms.withTransform(transform, pos, scale, 0f)
                    // The new transform is written through the world's component pool for the
                    // entity, not through the found reference.
                    pool.forEntity(key).set(updatedTransform)
                }
            }
        }

        /**
         * Stores value under the key that HandleKeys.keyOf derives from handle. T is not checked
         * here, so a later getHandleValue with a different T is not caught at this point.
         */
        @JvmStatic
        fun <T> putHandleValue(
            store: EntityStore,
            handle: Handle,
            value: T
        ) {
            // put, get and peek must derive the key the same way, through HandleKeys.keyOf.
            store.put(HandleKeys.keyOf(handle), value)
        }

        /**
         * Reads the value stored for handle and casts it to T. What happens on a missing key is up
         * to EntityStore.get; peekHandleValue is the nullable alternative.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any> getHandleValue(
            store: EntityStore,
            handle: Handle
        ): T {
            // The cast is unchecked, so a wrong T is not detected here; the ClassCastException
            // appears where the caller uses the value.
            return store.get(HandleKeys.keyOf(handle)) as T
        }

        /**
         * Nullable lookup under the same handle key, with no cast, so callers check the type
         * themselves.
         */
        @JvmStatic
        fun peekHandleValue(store: EntityStore, handle: Handle): Any? {
            return store.find(HandleKeys.keyOf(handle))
        }

        /**
         * Focuses a MediaPost's item, then its type, then the type's variant through a prism, and
         * applies block to that focus. The optic chain is rebuilt on every call. The result of
         * modify is cast back to MediaPost, and any other result type throws ClassCastException.
         */
        @JvmStatic
        fun applyWithLens(entry: MediaPost, block: Function1<Any?, Any?>): MediaPost {
            val itemLens = Optic(Getters.MEDIA_ITEM, Setters.MEDIA_ITEM, 1)
            // composeLens joins the item lens and the type lens, so the type lens acts on the item
            // rather than on the post.
            val typeLens = ComposeUtils.composeLens(itemLens, Optic(Getters.MEDIA_TYPE, Setters.MEDIA_TYPE, 1))
            return typeLens.andThen(PrismImpl(18, Getters.MEDIA_TYPE_VARIANT, ReverseGetters.VARIANT, false))
                .modify(entry, block) as MediaPost
        }

        /**
         * Shows a sheet whose shape comes from the current selection. The shape provider is the
         * caller's shapeFor or, when defaultMask bit 8 is set, a DefaultShapeProvider remembered
         * once in the composition. The sheet body is a remembered composable lambda built from
         * state and sheetContent, and content is passed through unchanged.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun AppBottomSheet(
            state: SheetState,
            modifier: Modifier?,
            sheetContent: TripleFunction,
            shapeFor: Function1<Any?, Any?>?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaultMask: Int
        ) {
            val impl = composer as ComposerImpl
            // The group key is a fixed number. It has to be the same on every call so the composer
            // matches this call with its earlier slots. endRestartGroup below closes the group on
            // both the skip path and the full path.
            impl.startRestartGroup(-51085627)
            // `changed` packs three bits per parameter, starting at bit 1. When a slot's low two
            // bits are clear, this function compares the value itself and records 4 for changed or
            // 2 for same.
            var dirty = (if ((changed and 6) == 0) (if (impl.changed(state)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                // sheetContent is compared by instance in slot 2: 256 means changed, 128 means
                // same.
                dirty = dirty or if (impl.changedInstance(sheetContent)) 256 else 128
            }
            // Bit 8 of defaultMask means shapeFor was omitted, so a default provider is remembered
            // below instead of using the argument.
            val shapeDefaulted = defaultMask and 8
            var shapeProvider: Function1<Any?, Any?>?
            if (shapeDefaulted != 0) {
                // 0xc00 marks slot 3 as static, so a defaulted shapeFor never reads as changed.
                dirty = dirty or 0xc00
                shapeProvider = shapeFor
            } else if ((changed and 0xc00) == 0) {
                shapeProvider = shapeFor
                dirty = dirty or if (impl.changedInstance(shapeFor)) 2048 else 1024
            } else {
                shapeProvider = shapeFor
            }
            if ((changed and 0x6000) == 0) {
                // content is compared by instance in slot 4: 16384 means changed, 8192 means same.
                dirty = dirty or if (impl.changedInstance(content)) 16384 else 8192
            }
            val resolvedModifier: Modifier?
            if ((dirty and 0x2493) == 9362 && impl.skipping) {
                impl.skipToGroupEnd()
                // On a skip, the restart block keeps the caller's modifier, which may be null.
                resolvedModifier = modifier
            } else {
                // Bit 2 of defaultMask means modifier was omitted, and a null modifier is treated
                // the same way.
                resolvedModifier = if ((defaultMask and 2) != 0 || modifier == null) Modifier.INSTANCE else modifier
                if (shapeDefaulted != 0) {
                    impl.startReplaceGroup(-1877473950)
                    var provider = impl.rememberedValue()
                    // The default provider is stored once, so later recompositions reuse the same
                    // instance and it never reads as changed.
                    if (provider === Composers.EMPTY) {
                        provider = DefaultShapeProvider.INSTANCE
                        impl.updateRememberedValue(provider)
                    }
                    shapeProvider = provider as Function1<Any?, Any?>
                    impl.endReplaceGroup()
                }
                val modalState = state.modalState
                // The selection is read each time the body runs, and its current value alone picks
                // the shape.
                val selected = state.selected.getValue()
                // With no selection the provider is not called. A missing selection or a null
                // shape both fall back to RECTANGLE.
                val shape = (if (selected == null) null else shapeProvider!!.invoke(selected) as Shape?)
                    ?: ShapeDefaults.RECTANGLE
                // The packed flags keep dirty's slot 1 for the modifier. They move content's slot
                // from bits 13 to 15 up to bits 28 to 30 through shl 15 and the 0x70000000 mask;
                // 0x206 and 488 are fixed.
                androidx.compose.material.a_2.a(
                    ComposableLambdas.rememberComposableLambda(-1003458729, SheetContentBlock(7, state, sheetContent), impl),
                    resolvedModifier, modalState, false, shape, 0.0f, 0L, 0L, 0L, content, impl,
                    (dirty and 0x70) or 0x206 or ((dirty shl 15) and 0x70000000), 488
                )
            }
            // endRestartGroup gives null when the composer keeps no restart scope for this call;
            // then no restart block is stored.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart block gets the original changed and defaultMask, so an omitted
                // shapeFor is resolved again on restart.
                scope.updateBlock = SheetRestart(state, resolvedModifier, sheetContent, shapeProvider, content, changed, defaultMask)
            }
        }

        /** Column of the three sign-in buttons followed by the legal notice with its policy links. */
        @JvmStatic
        fun SignInButtons(
            modifier: Modifier,
            onPrimaryClick: Function0<*>,
            onSecondaryClick: Function0<*>,
            onTertiaryClick: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(108640519)
            // Slots in changed: modifier 0, onPrimaryClick 1, onSecondaryClick 2, onTertiaryClick
            // 3.
            var dirty = if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changedInstance(onPrimaryClick)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (impl.changedInstance(onSecondaryClick)) 256 else 128
            }
            // Slot 3 is folded in here. flags then drives the skip check and the three callback
            // checks below.
            val flags = if ((changed and 0xc00) == 0) {
                dirty or (if (impl.changedInstance(onTertiaryClick)) 2048 else 1024)
            } else {
                dirty
            }
            // 0x493 takes bit 0 and the "same" bit of four slots; 1170 means all four are
            // unchanged.
            if ((flags and 0x493) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val empty = Composers.EMPTY
                // Children are stacked in a column that is centered vertically and horizontally.
                // The measure policy is applied to the node once it is created or reused.
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Center, Alignments.CenterHorizontally, impl, 48)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val materialized = Modifiers.materialize(impl, modifier)
                val factory = NodeSetters.Constructor
                // startReusableNode opens the column node and endNode near the end of the body
                // closes it, so every child emitted in between belongs to this column.
                impl.startReusableNode()
                // While inserting, a new layout node is created; otherwise the existing node at
                // this position is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // The node is configured in a fixed order: measure policy, resolved composition
                // locals, composite key hash, then the materialized modifier. Each step applies a
                // NodeSetters setter through ComposeRuntime.set.
                ComposeRuntime.set(impl, columnPolicy, NodeSetters.SetMeasurePolicy)
                ComposeRuntime.set(impl, locals, NodeSetters.SetResolvedCompositionLocals)
                val setKeyHash = NodeSetters.SetCompositeKeyHash
                // The composite key hash is written only on insert or when the remembered value
                // differs, which avoids needless node updates.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    Helpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeRuntime.set(impl, materialized, NodeSetters.SetModifier)

                val imagesLocal = ImageLocals.LocalImages
                // The label comes from the theme strings and the icon from the LocalImages
                // provider, so replacing either provider changes the button without touching this
                // code.
                val primarySpec = AuthButtonSpec(
                    ComposeUtils.stringResource(ThemeLocals.strings(impl).primaryButton.resId(), impl),
                    UiKit.painterResource((impl.consume(imagesLocal) as Images).primaryIcon.resId(), impl, 0)
                )
                // The color is read through getValue on each composition and unwrapped to its raw
                // value.
                val primaryColor = (ThemeLocals.colors(impl).primaryButtonColor.getValue() as ColorValue).value
                val base = Modifier.INSTANCE
                val primaryModifier = base.fillMaxWidth(1.0f)
                impl.startReplaceGroup(1105165751)
                // Slot 1 reads 32 only when onPrimaryClick changed. Only then is the wrapper
                // rebuilt, so AuthButton otherwise gets the same lambda instance.
                val primaryChanged = (flags and 0x70) == 32
                var primaryCallback = impl.rememberedValue()
                if (primaryChanged || primaryCallback === empty) {
                    primaryCallback = CallbackWrapper(2, onPrimaryClick)
                    impl.updateRememberedValue(primaryCallback)
                }
                val onPrimary = primaryCallback as Function0<*>
                impl.endReplaceGroup()
                // AuthButton receives the remembered wrapper, not onPrimaryClick itself.
                AuthButtons.AuthButton(primarySpec, primaryModifier, primaryColor, false, onPrimary, impl, 48, 8)
                val gap = 16f
                impl.startReplaceGroup(677000392)
                val noWidth = 0f
                // The spacer's modifier is built from base, noWidth and gap; it separates the
                // first and second buttons.
                ComposeUtils.Spacer(impl, androidx.compose.foundation.layout.d_2.j(base, noWidth, gap))
                impl.endReplaceGroup()

                val secondarySpec = AuthButtonSpec(
                    ComposeUtils.stringResource(ThemeLocals.strings(impl).secondaryButton.resId(), impl),
                    UiKit.painterResource((impl.consume(imagesLocal) as Images).secondaryIcon.resId(), impl, 0)
                )
                val secondaryColor = (ThemeLocals.colors(impl).secondaryButtonColor.getValue() as ColorValue).value
                val secondaryModifier = base.fillMaxWidth(1.0f)
                impl.startReplaceGroup(1105178805)
                // Same rule for onSecondaryClick, whose slot 2 reads 256 when changed.
                val secondaryChanged = (flags and 0x380) == 256
                var secondaryCallback = impl.rememberedValue()
                if (secondaryChanged || secondaryCallback === empty) {
                    secondaryCallback = CallbackWrapper(3, onSecondaryClick)
                    impl.updateRememberedValue(secondaryCallback)
                }
                val onSecondary = secondaryCallback as Function0<*>
                impl.endReplaceGroup()
                AuthButtons.AuthButton(secondarySpec, secondaryModifier, secondaryColor, false, onSecondary, impl, 48, 8)
                impl.startReplaceGroup(677000392)
                ComposeUtils.Spacer(impl, androidx.compose.foundation.layout.d_2.j(base, noWidth, gap))
                impl.endReplaceGroup()

                val tertiarySpec = AuthButtonSpec(
                    ComposeUtils.stringResource(ThemeLocals.strings(impl).tertiaryButton.resId(), impl),
                    UiKit.painterResource((impl.consume(imagesLocal) as Images).tertiaryIcon.resId(), impl, 0)
                )
                val tertiaryModifier = base.fillMaxWidth(1.0f)
                impl.startReplaceGroup(1105189748)
                // Same rule for onTertiaryClick, whose slot 3 reads 2048 when changed.
                val tertiaryChanged = (flags and 0x1c00) == 2048
                var tertiaryCallback = impl.rememberedValue()
                if (tertiaryChanged || tertiaryCallback === empty) {
                    tertiaryCallback = CallbackWrapper(4, onTertiaryClick)
                    impl.updateRememberedValue(tertiaryCallback)
                }
                val onTertiary = tertiaryCallback as Function0<*>
                impl.endReplaceGroup()
                // Unlike the first two buttons, this one gets 0L instead of a theme color.
                AuthButtons.AuthButton(tertiarySpec, tertiaryModifier, 0L, false, onTertiary, impl, 48, 12)
                impl.startReplaceGroup(677000392)
                // The spacer is sized from noWidth and 12f and separates the third button from the
                // legal notice.
                Spacers.sizedSpacer(base, noWidth, 12f, impl, false)

                impl.startReplaceGroup(1105194704)
                // Both labels are looked up as substrings of the notice. A translated notice must
                // contain them exactly for the links to appear.
                val notice = ComposeUtils.stringResource(ThemeLocals.strings(impl).legalNotice.resId(), impl)
                val privacyLabel = ComposeUtils.stringResource(R.string.privacy_policy, impl)
                val termsLabel = ComposeUtils.stringResource(R.string.terms_of_use, impl)
                impl.startReplaceGroup(-1859401092)
                // The linked text is rebuilt only when the notice text changes.
                val noticeChanged = impl.changed(notice)
                var linked = impl.rememberedValue()
                if (noticeChanged || linked === empty) {
                    // The whole notice is appended first, so the link ranges found below index
                    // directly into the notice text.
                    val builder = AnnotatedStringBuilder()
                    builder.append(notice)
                    // A label not found in the notice gets no link, but the notice is still shown.
                    val privacyRange = TextRanges.rangeOf(notice, privacyLabel)
                    if (privacyRange != null) {
                        LinkBuilder.addUrl(
                            builder,
                            "https://app.example/privacy/?uuid=00000000-0000-0000-0000-000000000000",
                            privacyRange
                        )
                    }
                    val termsRange = TextRanges.rangeOf(notice, termsLabel)
                    if (termsRange != null) {
                        LinkBuilder.addUrl(
                            builder,
                            "https://app.example/terms/?uuid=00000000-0000-0000-0000-000000000000",
                            termsRange
                        )
                    }
                    // The built text is stored in the slot, so later compositions with an
                    // unchanged notice reuse the same instance.
                    linked = builder.toAnnotatedString()
                    impl.updateRememberedValue(linked)
                }
                val annotated = linked as AnnotatedString
                impl.endReplaceGroup()
                impl.endReplaceGroup()
                // The handler comes from LocalUriHandler and is given to the click wrapper below.
                val uriHandler = impl.consume(CompositionLocals.LocalUriHandler) as UriHandler
                val captionStyle = (impl.consume(TypographyLocals.LocalTypography) as Typography).caption.getValue() as TextStyle
                impl.startReplaceGroup(1105220697)
                // The click handler is rebuilt when the annotated text or the uri handler instance
                // changes.
                val linkChanged = impl.changed(annotated) or impl.changedInstance(uriHandler)
                var clickHandler = impl.rememberedValue()
                if (linkChanged || clickHandler === empty) {
                    // Both the annotated text and the uri handler are keys of this slot, so the
                    // wrapper never holds an older text or handler than the ones passed to
                    // ClickableText.
                    clickHandler = LinkClickHandler(annotated, uriHandler, 0)
                    impl.updateRememberedValue(clickHandler)
                }
                val onTextClick = clickHandler as Function1<*, *>
                impl.endReplaceGroup()
                // The notice is styled with the caption typography.
                LinkTexts.ClickableText(annotated, null, captionStyle, false, 0, 0, null, onTextClick, impl, 0, 122)
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart block gets the caller's changed value rather than the computed
                // flags, so a restart compares the parameters again.
                scope.updateBlock = ButtonsRestart(modifier, onPrimaryClick, onSecondaryClick, onTertiaryClick, changed, 1)
            }
        }

        /**
         * Full sign-in screen: a back handler, then a column holding a box with a close icon and
         * the header, followed by the three sign-in buttons. All five callbacks are StateAction
         * wrappers over one rememberUpdatedState of state.actions, told apart only by their
         * numbers, 4 to 8.
         */
        @JvmStatic
        fun SignInScreen(state: SignInState, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1217906420)
            // Bit 8 of changed makes state compare by identity (changedInstance) instead of
            // equality.
            val stateFlags = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            // The body is skipped only when state reads unchanged and bit 0 is clear.
            if ((stateFlags and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                // rememberUpdatedState returns the same State object across recompositions and
                // only updates its value. Lambdas keyed on it are built once, yet they still call
                // the latest actions.
                val actions = ComposeRuntime.rememberUpdatedState(state.actions, impl)
                impl.startReplaceGroup(1412894158)
                val actionsChanged = impl.changed(actions)
                var backAction = impl.rememberedValue()
                val empty = Composers.EMPTY
                if (actionsChanged || backAction === empty) {
                    // Each wrapper gets the same actions State and its own number: 4 here, 5 for
                    // close, and 6 to 8 for the buttons.
                    backAction = StateAction(actions, 4)
                    impl.updateRememberedValue(backAction)
                }
                val onBack = backAction as Function0<*>
                impl.endReplaceGroup()
                BackHandlers.BackHandler(false, onBack, impl, 0, 1)
                val base = Modifier.INSTANCE
                // The outer column fills the screen and is padded by the window insets.
                val columnModifier = Modifiers.windowInsetsPadding(Modifier.fillMaxSize())
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, impl, 6)
                val columnKeyHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap()
                val columnMaterialized = Modifiers.materialize(impl, columnModifier)
                val factory = NodeSetters.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeSetters.SetMeasurePolicy
                ComposeRuntime.set(impl, columnPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.SetResolvedCompositionLocals
                ComposeRuntime.set(impl, columnLocals, setLocals)
                val setKeyHash = NodeSetters.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    Helpers.setCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.SetModifier
                ComposeRuntime.set(impl, columnMaterialized, setModifier)

                // The box is built with ColumnWeights.fill, and the buttons follow it in the same
                // column.
                val boxModifier = ColumnWeights.fill(base)
                // Box children that have no alignment of their own sit at TopStart.
                val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TopStart, false)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocals = impl.currentCompositionLocalMap()
                val boxMaterialized = Modifiers.materialize(impl, boxModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeRuntime.set(impl, boxPolicy, setMeasurePolicy)
                ComposeRuntime.set(impl, boxLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    Helpers.setCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                ComposeRuntime.set(impl, boxMaterialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val closeIcon = UiKit.closeIcon()
                val colorsLocal = ColorLocals.LocalColors
                // The icon tint and the ripple color below both read the same icon color from
                // LocalColors.
                val iconTint = ((impl.consume(colorsLocal) as Colors).icon.getValue() as ColorValue).value
                val iconModifier = androidx.compose.foundation.layout.d_2.i(
                    androidx.compose.foundation.layout.a_2.j(boxScope.a(base, Alignments.TopEnd), 16f), 44f
                )
                impl.startReplaceGroup(48254086)
                val rememberedSource = impl.rememberedValue()
                // An existing interaction source is reused; only an empty slot asks
                // Helpers.rememberInteractionSource for one.
                val interactionSource = (if (rememberedSource === empty) {
                    Helpers.rememberInteractionSource(impl)
                } else {
                    rememberedSource
                }) as InteractionSource
                impl.endReplaceGroup()
                val ripple = Ripples.rippleOf(22f, 1, ((impl.consume(colorsLocal) as Colors).icon.getValue() as ColorValue).value)
                impl.startReplaceGroup(48261920)
                val closeChanged = impl.changed(actions)
                var closeAction = impl.rememberedValue()
                if (closeChanged || closeAction === empty) {
                    closeAction = StateAction(actions, 5)
                    impl.updateRememberedValue(closeAction)
                }
                val onClose = closeAction as Function0<*>
                impl.endReplaceGroup()
                // "Close" is the icon's content description. onClose, the interaction source and
                // the ripple are passed together into the icon's modifier chain.
                IconComposables.Icon(
                    closeIcon, "Close",
                    androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.d(iconModifier, interactionSource, ripple, false, null, onClose, 28),
                        10f
                    ),
                    iconTint, impl, 48, 0
                )
                val headerModifier = boxScope.a(base, Alignments.Center).fillMaxWidth(1.0f)
                val horizontalPadding = 30f
                // The header gets the centered, full-width modifier with horizontalPadding.
                // Passing changed 0 makes it compare the modifier itself.
                SignInHeader(androidx.compose.foundation.layout.a_2.l(headerModifier, horizontalPadding, 0.0f, 2), impl, 0)
                // Closes the box; the column stays open for the buttons.
                impl.endNode()

                // The buttons reuse the 30 horizontal padding, paired with 18f.
                val buttonsModifier = androidx.compose.foundation.layout.a_2.k(
                    base.fillMaxWidth(1.0f), horizontalPadding, 18f
                )
                // Each of the three actions is remembered in its own replace group, and the last
                // group is closed before SignInButtons is called.
                impl.startReplaceGroup(225315754)
                val firstChanged = impl.changed(actions)
                var firstAction = impl.rememberedValue()
                if (firstChanged || firstAction === empty) {
                    firstAction = StateAction(actions, 6)
                    impl.updateRememberedValue(firstAction)
                }
                val onPrimary = firstAction as Function0<*>
                val secondChanged = GroupHelpers.endAndStartChanged(impl, false, 225313608, actions)
                var secondAction = impl.rememberedValue()
                if (secondChanged || secondAction === empty) {
                    secondAction = StateAction(actions, 7)
                    impl.updateRememberedValue(secondAction)
                }
                val onSecondary = secondAction as Function0<*>
                val thirdChanged = GroupHelpers.endAndStartChanged(impl, false, 225317863, actions)
                var thirdAction = impl.rememberedValue()
                if (thirdChanged || thirdAction === empty) {
                    thirdAction = StateAction(actions, 8)
                    impl.updateRememberedValue(thirdAction)
                }
                val onTertiary = thirdAction as Function0<*>
                impl.endReplaceGroup()
                // changed 6 sets slot 0 to 0b11 (static), so SignInButtons does not compare
                // buttonsModifier. The three callback slots are 0, so it compares them by
                // instance.
                SignInButtons(buttonsModifier, onPrimary, onSecondary, onTertiary, impl, 6)
                // Closes the outer column.
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The caller's changed value and state are kept, so a restart rechecks state
                // against its slot.
                scope.updateBlock = StateRestart(changed, 0, state)
            }
        }

        /**
         * Column with the header image, title and subtitle, centered both ways. The image, texts
         * and styles come from LocalImages, LocalTexts and LocalTypography.
         */
        @JvmStatic
        fun SignInHeader(modifier: Modifier, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-548702869)
            val modifierFlags = if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed
            // (flags and 3) == 2 checks two things at once: the modifier slot reads same (2 in
            // bits 1 and 2) and bit 0 is clear.
            if ((modifierFlags and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val horizontal = Alignments.CenterHorizontally
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Center, horizontal, impl, 48)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val materialized = Modifiers.materialize(impl, modifier)
                val factory = NodeSetters.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeRuntime.set(impl, columnPolicy, NodeSetters.SetMeasurePolicy)
                ComposeRuntime.set(impl, locals, NodeSetters.SetResolvedCompositionLocals)
                val setKeyHash = NodeSetters.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    Helpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeRuntime.set(impl, materialized, NodeSetters.SetModifier)
                val painter = UiKit.painterResource((impl.consume(ImageLocals.LocalImages) as Images).header.resId(), impl, 0)
                val base = Modifier.INSTANCE
                // "Sign in image" is the content description of the header image.
                ImageKit.Image(
                    painter, "Sign in image", androidx.compose.foundation.layout.d_2.i(base, 140f),
                    null, null, 0.0f, null, impl, 432, 120
                )
                val textsLocal = TextLocals.LocalTexts
                val title = ComposeUtils.stringResource((impl.consume(textsLocal) as Texts).title.resId(), impl)
                val typographyLocal = TypographyLocals.LocalTypography
                TextComposables.Text(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (impl.consume(typographyLocal) as Typography).title.getValue() as TextStyle, impl, 0, 0, 65534
                )
                val subtitle = ComposeUtils.stringResource((impl.consume(textsLocal) as Texts).subtitle.resId(), impl)
                val bodyStyle = (impl.consume(typographyLocal) as Typography).body.getValue() as TextStyle
                // The subtitle call passes a modifier in the second position. Its mask, 65532,
                // clears bit 1 as well as bit 0, while the title call uses 65534, which clears
                // only bit 0.
                TextComposables.Text(
                    subtitle, androidx.compose.foundation.layout.a_2.n(base, 0.0f, 8f, 0.0f, 0.0f, 13), 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, impl, 48, 0, 65532
                )
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ModifierRestart(changed, 0, modifier)
            }
        }

        /**
         * Full-screen prompt: a back handler that runs onClose, then a column with a top bar, a
         * centered box holding the image, title and description, and a bottom button that runs
         * onConfirm.
         */
        @JvmStatic
        fun PromptScreen(onClose: Function0<*>, onConfirm: Function0<*>, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-12148411)
            // onClose is slot 0 and onConfirm is slot 1, and both are compared by instance.
            var dirty = if ((changed and 6) == 0) (if (impl.changedInstance(onClose)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changedInstance(onConfirm)) 32 else 16
            }
            // 0x13 takes bit 0 and the same bit of both slots; 18 means neither callback changed.
            if ((dirty and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val empty = Composers.EMPTY
                impl.startReplaceGroup(-1641791783)
                // The back wrapper is rebuilt only when onClose reads changed (4 in slot 0).
                val closeChanged = (dirty and 0xe) == 4
                var backAction = impl.rememberedValue()
                if (closeChanged || backAction === empty) {
                    // BackHandler gets this remembered wrapper, while TopBar below gets onClose
                    // directly.
                    backAction = CallbackWrapper(18, onClose)
                    impl.updateRememberedValue(backAction)
                }
                val onBack = backAction as Function0<*>
                impl.endReplaceGroup()
                BackHandlers.BackHandler(false, onBack, impl, 0, 1)
                val horizontal = Alignments.CenterHorizontally
                val arrangement = Arrangements.SpaceBetween
                val base = Modifier.INSTANCE
                val columnModifier = Modifiers.windowInsetsPadding(base).then(Modifier.fillMaxSize())
                // SpaceBetween places the top bar first and the action button last, with the box
                // between them.
                val columnPolicy = ColumnLayout.columnMeasurePolicy(arrangement, horizontal, impl, 54)
                val columnKeyHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap()
                val columnMaterialized = Modifiers.materialize(impl, columnModifier)
                val factory = NodeSetters.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeSetters.SetMeasurePolicy
                ComposeRuntime.set(impl, columnPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.SetResolvedCompositionLocals
                ComposeRuntime.set(impl, columnLocals, setLocals)
                val setKeyHash = NodeSetters.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    Helpers.setCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.SetModifier
                ComposeRuntime.set(impl, columnMaterialized, setModifier)
                // Shifting by 3 moves onClose and onConfirm into the slot positions the called
                // composables expect.
                val shifted = dirty shl 3
                // shifted and 0x70 keeps onClose's change bits, now in slot 1 (bits 4 to 6), which
                // matches onClose as TopBar's second argument.
                ThemeLocals.TopBar(null, onClose, impl, shifted and 0x70)
                val center = Alignments.Center
                // The box is built with ColumnWeights.fill and centers the prompt body.
                val boxModifier = androidx.compose.foundation.layout.a_2.l(ColumnWeights.fill(base), 20f, 0.0f, 2)
                val boxPolicy = BoxLayout.boxMeasurePolicy(center, false)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocals = impl.currentCompositionLocalMap()
                val boxMaterialized = Modifiers.materialize(impl, boxModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeRuntime.set(impl, boxPolicy, setMeasurePolicy)
                ComposeRuntime.set(impl, boxLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    Helpers.setCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                ComposeRuntime.set(impl, boxMaterialized, setModifier)
                val painter = UiKit.painterResource((impl.consume(ImageLocals.LocalImages) as Images).promptImage.resId(), impl, 0)
                val textsLocal = TextLocals.LocalTexts
                PromptContent.PromptBody(
                    painter,
                    ComposeUtils.stringResource((impl.consume(textsLocal) as Texts).promptTitle.resId(), impl),
                    ComposeUtils.stringResource((impl.consume(textsLocal) as Texts).promptDescription.resId(), impl),
                    null, impl, 0, 8
                )
                // Closes the box before the action button, so the button is a direct child of the
                // column.
                impl.endNode()
                // shifted and 0x380 moves onConfirm's bits from slot 1 to slot 2 (bits 7 to 9),
                // which matches onConfirm as the third argument.
                MergedHelpers.BottomActionButton(
                    ComposeUtils.stringResource((impl.consume(textsLocal) as Texts).promptAction.resId(), impl),
                    null, onConfirm, impl, shifted and 0x380
                )
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = CallbacksRestart(onClose, onConfirm, changed, 1)
            }
        }

        /**
         * Draws a scene for an ECS state flow inside a full-size box. One SceneRenderer is
         * remembered, and two launched effects keep it in sync: one with the collected ecsState
         * values and one with selectionState. The box content draws through the same renderer
         * using backgroundColor.
         */
        @JvmStatic
        fun SceneView(
            backgroundColor: Long,
            resolution: Resolution,
            ecsState: StateFlow<*>,
            selectionState: SelectionState,
            modifier: Modifier,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(2080807802)
            // Slots in `changed`: backgroundColor 0, resolution 1, ecsState 2, selectionState 3,
            // modifier 4. Bits 0x200 and 0x1000 switch ecsState and selectionState from equality
            // to identity comparison.
            var dirty = if ((changed and 6) == 0) (if (impl.changedLong(backgroundColor)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(resolution)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (if ((changed and 0x200) == 0) impl.changed(ecsState) else impl.changedInstance(ecsState)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (if ((changed and 0x1000) == 0) impl.changed(selectionState) else impl.changedInstance(selectionState)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (impl.changed(modifier)) 16384 else 8192
            }
            // The mask takes bit 0 and the "same" bit of all five slots. The body is skipped only
            // when every parameter reads unchanged and the composer allows skipping.
            if ((dirty and 0x2493) == 9362 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                impl.startReplaceGroup(1578831173)
                var rememberedRenderer = impl.rememberedValue()
                val empty = Composers.EMPTY
                // The renderer is created once for this slot and is not keyed on resolution. Later
                // resolution values do not reach the renderer through this path.
                if (rememberedRenderer === empty) {
                    rememberedRenderer = SceneRenderer(resolution)
                    impl.updateRememberedValue(rememberedRenderer)
                }
                val renderer = rememberedRenderer as SceneRenderer
                impl.endReplaceGroup()
                // `dirty shr 6` moves ecsState's three-bit slot (bits 7–9) down to slot 0, so
                // collectAsState gets ecsState's change information as its first parameter; the 8
                // is ORed in on top.
                val collectedState = FlowStates.collectAsState(ecsState, impl, ((dirty shr 6) and 0xe) or 8)
                impl.startReplaceGroup(1578835917)
                val stateChanged = impl.changed(collectedState)
                var stateEffect = impl.rememberedValue()
                if (stateChanged || stateEffect === empty) {
                    // StateSync receives the State object returned by collectAsState, not its
                    // current value.
                    stateEffect = StateSync(collectedState, renderer, null)
                    impl.updateRememberedValue(stateEffect)
                }
                val onState = stateEffect as Function2<*, *, *>
                impl.endReplaceGroup()
                // The effect is keyed on Unit, so it is launched once while this call stays in the
                // composition. It is not restarted when a new onState lambda is remembered.
                Effects.LaunchedEffect(impl, Unit, onState)
                impl.startReplaceGroup(1578840579)
                // True when selectionState's slot reads "changed" (2048 within 0x1c00), or when
                // bit 0x1000 marks the parameter for identity comparison and the instance differs.
                // The remembered SelectionSync is therefore keyed on selectionState alone.
                val selectionChanged = !((dirty and 0x1c00) != 2048 && ((dirty and 0x1000) == 0 || !impl.changedInstance(selectionState)))
                var selectionEffect = impl.rememberedValue()
                if (selectionChanged || selectionEffect === empty) {
                    selectionEffect = SelectionSync(selectionState, renderer, null)
                    impl.updateRememberedValue(selectionEffect)
                }
                val onSelection = selectionEffect as Function2<*, *, *>
                impl.endReplaceGroup()
                // Keyed on selectionState: a different selectionState cancels the running effect
                // and launches the new SelectionSync.
                Effects.LaunchedEffect(impl, selectionState, onSelection)
                val alignment = Alignments.TopStart
                // The box fills the space within the caller's modifier. Its content lambda is
                // remembered under a fixed key and captures the renderer and backgroundColor.
                UiKit.Box(
                    modifier.then(Modifier.fillMaxSize()), alignment, false,
                    ComposableLambdas.rememberComposableLambda(1868438352, SceneContent(renderer, backgroundColor, 2), impl),
                    impl, 3120, 4
                )
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // SceneView has no default parameters, so only the caller's changed value is kept
                // with the arguments.
                scope.updateBlock = SceneRestart(backgroundColor, resolution, ecsState, selectionState, modifier, changed)
            }
        }

        /**
         * Survey card: a back handler, then a white rounded box holding a column with an image,
         * title, description and start button. A close icon button sits over the box's top end.
         * The back, start and close actions are SurveyAction wrappers numbered 26, 27 and 28 over
         * one rememberUpdatedState of state.actions.
         */
        @JvmStatic
        fun SurveyDialog(state: SurveyState, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1903856124)
            val stateFlags = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((stateFlags and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                // Same pattern as SignInScreen: the remembered actions below stay stable while
                // still reaching the latest state.actions.
                val actions = ComposeRuntime.rememberUpdatedState(state.actions, impl)
                impl.startReplaceGroup(1309744555)
                val backChanged = impl.changed(actions)
                var backAction = impl.rememberedValue()
                val empty = Composers.EMPTY
                if (backChanged || backAction === empty) {
                    backAction = SurveyAction(actions, 26)
                    impl.updateRememberedValue(backAction)
                }
                val onBack = backAction as Function0<*>
                impl.endReplaceGroup()
                BackHandlers.BackHandler(false, onBack, impl, 0, 1)
                val base = Modifier.INSTANCE
                // The card is full width, and wrapContentSize lets its size follow its content.
                val cardModifier = base.fillMaxWidth(1.0f).wrapContentSize()
                val cornerRadius = 12f
                // Clip and background use the same radius, so the content and the white fill share
                // rounded corners.
                val clipped = Modifiers.clip(cardModifier, RoundedShapes.rounded(cornerRadius))
                val background = androidx.compose.foundation.a_2.b(clipped, ColorValue.WHITE, RoundedShapes.rounded(cornerRadius))
                val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TopStart, false)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocals = impl.currentCompositionLocalMap()
                val boxMaterialized = Modifiers.materialize(impl, background)
                val factory = NodeSetters.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeSetters.SetMeasurePolicy
                ComposeRuntime.set(impl, boxPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.SetResolvedCompositionLocals
                ComposeRuntime.set(impl, boxLocals, setLocals)
                val setKeyHash = NodeSetters.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    Helpers.setCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.SetModifier
                ComposeRuntime.set(impl, boxMaterialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val horizontal = Alignments.CenterHorizontally
                // The column is full width, and its height wraps its children.
                val columnModifier = base.fillMaxWidth(1.0f).wrapContentHeight()
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Center, horizontal, impl, 48)
                val columnKeyHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap()
                val columnMaterialized = Modifiers.materialize(impl, columnModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeRuntime.set(impl, columnPolicy, setMeasurePolicy)
                ComposeRuntime.set(impl, columnLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    Helpers.setCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                ComposeRuntime.set(impl, columnMaterialized, setModifier)
                // aspectRatio(1.0f) makes the image square at whatever width it gets; "Survey
                // image" is its content description.
                ImageKit.Image(
                    UiKit.painterResource(R.drawable.image_survey, impl, 0), "Survey image",
                    androidx.compose.foundation.layout.c_2.a(base, 2f).aspectRatio(1.0f, false),
                    null, null, 0.0f, null, impl, 432, 120
                )
                val title = ComposeUtils.stringResource(R.string.survey_title, impl)
                // Title and description share color, horizontal padding and bottom padding. Only
                // the size and weight differ: 20sp heavy versus 16sp regular.
                val titleSize = TextUnits.sp(20)
                val titleWeight = FontWeight.HEAVY
                val textColor = Palette.TEXT_DARK
                val horizontalPadding = 20f
                val titlePadding = androidx.compose.foundation.layout.a_2.l(base, horizontalPadding, 0.0f, 2)
                val bottomPadding = 24f
                TextComposables.Text(
                    title,
                    androidx.compose.foundation.layout.a_2.n(titlePadding, 0.0f, 0.0f, 0.0f, bottomPadding, 7).fillMaxWidth(1.0f),
                    textColor, titleSize, null, titleWeight, null, 0L, null, TextAlignValue(3), 0L, 0, false, 0, 0, null,
                    null, impl, 199728, 0, 130512
                )
                val description = ComposeUtils.stringResource(R.string.survey_description, impl)
                val descriptionSize = TextUnits.sp(16)
                val descriptionWeight = FontWeight.REGULAR
                TextComposables.Text(
                    description,
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.l(base, horizontalPadding, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, bottomPadding, 7
                    ).fillMaxWidth(1.0f),
                    textColor, descriptionSize, null, descriptionWeight, null, 0L, null, TextAlignValue(3), 0L, 0, false, 0,
                    0, null, null, impl, 199728, 0, 130512
                )
                impl.consume(CompositionLocals.LocalUriHandler)
                val startLabel = ComposeUtils.stringResource(R.string.survey_start_button, impl)
                val buttonStyle = ButtonStyles.DEFAULT
                // The button text copies TextStyles.BUTTON with a 16sp size and font weight 590.
                val buttonTextStyle = TextStyle.copyDefault(
                    TextStyles.BUTTON, 0L, TextUnits.sp(16), FontWeight(590), null, 0L, 0L, null, null, 16777209
                )
                val buttonModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.l(base, horizontalPadding, 0.0f, 2),
                    0.0f, 0.0f, 0.0f, bottomPadding, 7
                ).fillMaxWidth(1.0f)
                impl.startReplaceGroup(347455871)
                val startChanged = impl.changed(actions)
                var startAction = impl.rememberedValue()
                if (startChanged || startAction === empty) {
                    startAction = SurveyAction(actions, 27)
                    impl.updateRememberedValue(startAction)
                }
                val onStart = startAction as Function0<*>
                impl.endReplaceGroup()
                // The start button uses the same padded, full-width modifier pattern as the texts
                // above it.
                PrimaryButtons.PrimaryButton(startLabel, buttonModifier, false, buttonStyle, buttonTextStyle, false, null, false, onStart, impl, 48, 228)
                // Closes the column; the box stays open for the close button.
                impl.endNode()
                // The close button comes after the column, so the box draws it above the column at
                // TopEnd.
                val closeModifier = boxScope.a(androidx.compose.foundation.layout.a_2.j(base, 4f), Alignments.TopEnd)
                impl.startReplaceGroup(16907966)
                val closeChanged = impl.changed(actions)
                var closeAction = impl.rememberedValue()
                if (closeChanged || closeAction === empty) {
                    closeAction = SurveyAction(actions, 28)
                    impl.updateRememberedValue(closeAction)
                }
                val onClose = closeAction as Function0<*>
                impl.endReplaceGroup()
                // SurveyIcons.CLOSE_CONTENT supplies what the button draws, and onClose is the
                // remembered SurveyAction 28.
                IconButtons.IconButton(onClose, closeModifier, true, null, SurveyIcons.CLOSE_CONTENT, impl, 24960, 8)
                // Closes the box.
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = StateRestart(changed, 8, state)
            }
        }

        /**
         * Shows a question's title at the top of a column and a bottom button labeled from
         * R.string.next that runs onNext. question is compared by instance.
         */
        @JvmStatic
        fun QuestionStep(question: Question, sink: AnswerSink, onNext: Function0<*>, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(41577535)
            // question is slot 0 and onNext slot 2; only these two feed the skip check.
            var dirty = if ((changed and 6) == 0) (if (impl.changedInstance(question)) 4 else 2) or changed else changed
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (impl.changedInstance(onNext)) 256 else 128
            }
            // 0x83 takes bit 0 and the "same" bits of slots 0 and 2; 130 means both are unchanged.
            if ((dirty and 0x83) == 130 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val base = Modifier.INSTANCE
                // Children are centered vertically and aligned to the start edge.
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Center, Alignments.Start, impl, 0)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val materialized = Modifiers.materialize(impl, base)
                val factory = NodeSetters.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeRuntime.set(impl, columnPolicy, NodeSetters.SetMeasurePolicy)
                ComposeRuntime.set(impl, locals, NodeSetters.SetResolvedCompositionLocals)
                val setKeyHash = NodeSetters.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    Helpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeRuntime.set(impl, materialized, NodeSetters.SetModifier)
                // The title text is resolved from question.title through QuestionTexts before it
                // is shown.
                kotlin.jvm.internal.q_2.p(
                    QuestionTexts.resolve(question.title, impl),
                    androidx.compose.foundation.layout.a_2.n(base, 30f, 0.0f, 60f, 4f, 2), impl, 0
                )
                // The weighted spacer takes the free height, which pushes the button to the bottom
                // of the column.
                ComposeUtils.Spacer(impl, ColumnWeights.fill(base))
                val nextLabel = ComposeUtils.stringResource(R.string.next, impl)
                impl.startReplaceGroup(-1856038451)
                // The click wrapper is rebuilt only when onNext reads changed (256 in slot 2).
                val nextChanged = (dirty and 0x380) == 256
                var nextAction = impl.rememberedValue()
                if (nextChanged || nextAction === Composers.EMPTY) {
                    // ClickAction wraps onNext, so BottomButton keeps the same instance while
                    // onNext is unchanged.
                    nextAction = ClickAction(28, onNext)
                    impl.updateRememberedValue(nextAction)
                }
                val onNextClick = nextAction as Function0<*>
                impl.endReplaceGroup()
                ActionButtons.BottomButton(null, null, nextLabel, false, false, false, false, null, onNextClick, impl, 0, 251)
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart block keeps all three arguments, including sink, together with the
                // caller's changed value.
                scope.updateBlock = QuestionRestart(question, sink, onNext, changed, 27)
            }
        }

        @JvmStatic
        fun toSourceProto(source: Source): SourceProto {
            // Maps by ordinal, so reordering or inserting constants in Source changes the mapping.
            // Ordinal 3 or higher throws NoBranchError.
            return when (source.ordinal) {
                0 -> SourceProto.SOURCE_FORCED
                1 -> SourceProto.SOURCE_DEEPLINK
                2 -> SourceProto.SOURCE_BACKEND
                else -> throw NoBranchError(0)
            }
        }

        /** Maps the category of the item with the lowest priority value, if any. */
        @JvmStatic
        fun primaryFromProto(offer: OfferProto): Category? {
            // offer.items must be iterable and each element must be an ItemProto, or the casts
            // below throw.
            val iterator = (offer.items as Iterable<*>).iterator()
            var result: Category? = null
            var best: Any?
            if (!iterator.hasNext()) {
                best = null
            } else {
                // The first item is the starting best. With exactly one item, no priority is read
                // at all.
                best = iterator.next()
                if (iterator.hasNext()) {
                    var bestOrder = (best as ItemProto).priority.value
                    do {
                        val candidate = iterator.next()
                        val order = (candidate as ItemProto).priority.value
                        // The strict comparison keeps the earliest item on ties. Example:
                        // priorities [3, 1, 1] select the second item.
                        if (bestOrder > order) {
                            best = candidate
                            bestOrder = order
                        }
                    } while (iterator.hasNext())
                }
            }
            // No items give null. If the best item has no category, the result is null even when
            // other items have one.
            val item = best as ItemProto?
            if (item != null) {
                val category = item.category
                if (category != null) {
                    // fromProto throws NoBranchError for a category ordinal it does not map, and
                    // this method does not catch it.
                    result = fromProto(category)
                }
            }
            return result
        }

        @JvmStatic
        fun exists(optic: Optic, entry: MediaPost, predicate: Function1<*, *>): Boolean {
            // OR fold starting from false: an empty focus gives false, and any predicate returning
            // true gives true.
            return optic.foldMap(false, Monoids.OR, entry, predicate) as Boolean
        }

        /**
         * Builds a ModelConfig from a JSON object, or returns null when json is null or any
         * required field is missing or has the wrong type. use_case, asset_uri, version_id and
         * thresholds are required; rules_uri is optional. Only the thresholds parse is guarded by
         * CrashShield: if it fails or ThresholdParser is flagged, the config is still built with
         * null thresholds.
         */
        @JvmStatic
        fun modelFromJson(json: JSONObject?): ModelConfig? {
            var config: ModelConfig? = null
            if (json != null) {
                try {
                    // getString and getInt throw JSONException on a missing key, and the outer
                    // catch turns that into a null result.
                    val useCase = json.getString("use_case")
                    val assetUri = json.getString("asset_uri")
                    // rules_uri is optional and becomes null when absent.
                    val rulesUri = json.optString("rules_uri", null)
                    val versionId = json.getInt("version_id")
                    val parser = ThresholdParser.INSTANCE
                    // getJSONArray throws for a missing key or a non-array value, so thresholds is
                    // required even though a failure to parse its entries is tolerated.
                    val jsonArray = json.getJSONArray("thresholds")
                    var thresholds: FloatArray?
                    if (!CrashShield.isObjectCrashing(ThresholdParser::class.java)) {
                        try {
                            if (!CrashShield.isObjectCrashing(parser) && jsonArray != null) {
                                try {
                                    // A new FloatArray starts with every entry at 0f, and
                                    // thresholds refers to it before it is filled.
                                    val values = FloatArray(jsonArray.length())
                                    thresholds = values
                                    val length = jsonArray.length()
                                    for (i in 0 until length) {
                                        // A JSONException for one entry is swallowed and the loop
                                        // moves on, so that position keeps 0f. Any other failure
                                        // leaves the loop and nulls the array.
                                        try {
                                            // Each entry is read with getString, which in org.json
                                            // also stringifies numbers, and then parsed. A
                                            // non-numeric entry throws NumberFormatException; the
                                            // Throwable handler below catches it and nulls the
                                            // whole array. Example: ["0.5", 0.25] gives [0.5,
                                            // 0.25], while ["0.5", "abc"] gives null.
                                            values[i] = jsonArray.getString(i).toFloat()
                                        } catch (e: JSONException) {
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // The failure is reported to CrashShield against the parser
                                    // instance; the class-level handler below covers failures
                                    // outside this block.
                                    CrashShield.handleThrowable(parser, e)
                                    thresholds = null
                                }
                            } else {
                                thresholds = null
                            }
                        } catch (e: Throwable) {
                            // The failure is reported against the class, matching the class-level
                            // check above.
                            CrashShield.handleThrowable(ThresholdParser::class.java, e)
                            thresholds = null
                        }
                    } else {
                        thresholds = null
                    }
                    // rulesUri and thresholds may be null. useCase, assetUri and versionId are
                    // always set once this line runs.
                    config = ModelConfig(useCase, assetUri, rulesUri, versionId, thresholds)
                } catch (e: Exception) {
                }
            }
            // null for a null json, or for any Exception thrown above.
            return config
        }

        @JvmStatic
        fun scaleToFit(strategy: ScaleStrategy, src: Dimensions, dest: Dimensions): Dimensions {
            // Example: src 100x50 with factors 2 and 1.5 gives 200x75. The x and y factors may
            // differ.
            val factor = strategy.computeScale(src, dest)
            return Dimensions(src.width * factor.scaleX, src.height * factor.scaleY)
        }

        /** Deletes outdated files of the model's use case, then downloads the model unless it is present. */
        @JvmStatic
        fun handleModelFiles(master: ModelConfig, slaves: ArrayList<*>) {
            // The use case and version name both the files to keep and the file to download.
            val useCase = master.useCase
            // A null directory skips the cleanup. The download step below still builds a File from
            // a second directory() call.
            val directory = ModelFiles.directory()
            val versionId = master.versionId
            if (directory != null) {
                val files = directory.listFiles()
                // File.listFiles returns null when the path is not a readable directory; cleanup
                // is then skipped.
                if (files != null && files.size != 0) {
                    val currentPrefix = useCase + "_" + versionId
                    for (file in files) {
                        val name = file.name
                        // Example: useCase "foo" with versionId 3 gives the prefix "foo_3".
                        // "foo_2.bin" is deleted and "foo_3.bin" is kept; "foo_31" is also kept
                        // because it starts with "foo_3", and "foobar_1" is deleted because it
                        // starts with "foo". Matching is case-sensitive.
                        if (name.startsWith(useCase, false) && !name.startsWith(currentPrefix, false)) {
                            // The delete result is ignored, so a file that cannot be deleted stays
                            // in place.
                            file.delete()
                        }
                    }
                }
            }
            // The model file has no extension: useCase "foo" with version 3 gives "foo_3", which
            // the cleanup above always keeps.
            val fileName = master.useCase + "_" + versionId
            // slaves is handed to the callback, which receives modelFile either after the download
            // or at once.
            val callback = FileCallback(slaves, 5)
            val assetUri = master.assetUri
            // With a null directory, java.io.File treats the null parent as absent and resolves
            // fileName relative to the working directory.
            val modelFile = File(ModelFiles.directory(), fileName)
            // Downloads only when an asset URI is given and the file is absent. Otherwise the
            // callback fires at once with modelFile, which may not exist if there is no URI.
            if (assetUri != null && !modelFile.exists()) {
                // FileDownloadTask gets the callback and reports the file through it once it has
                // run.
                FileDownloadTask(assetUri, modelFile, callback).execute()
            } else {
                callback.onDownloaded(modelFile)
            }
        }

        /** Marks the SDK features found in [error]'s stack trace and saves an analysis report of them. */
        @JvmStatic
        fun analyzeFeatures(error: Throwable?) {
            // Does nothing unless debugEnabled is set and an error is given.
            if (debugEnabled && error != null) {
                val features = HashSet<String>()
                val stackTrace = error.stackTrace
                // Every stack frame is matched, so one error can mark several features.
                for (element in stackTrace) {
                    val className = element.className
                    var mapping: HashMap<Any?, Any?>
                    // The mapping is filled the first time it is found empty, under the
                    // FeatureManager lock. Later calls read the already filled map.
                    synchronized(FeatureManager.INSTANCE) {
                        mapping = FeatureManager.featureMapping
                        if (mapping.isEmpty()) {
                            mapping[Feature.AAM] = arrayOf("com.facebook.appevents.aam.")
                            mapping[Feature.CodelessEvents] = arrayOf("com.facebook.appevents.codeless.")
                            mapping[Feature.CloudBridge] = arrayOf("com.facebook.appevents.cloudbridge.")
                            mapping[Feature.ErrorReport] = arrayOf("com.facebook.internal.instrument.errorreport.")
                            mapping[Feature.AnrReport] = arrayOf("com.facebook.internal.instrument.anrreport.")
                            mapping[Feature.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
                            mapping[Feature.SuggestedEvents] = arrayOf("com.facebook.appevents.suggestedevents.")
                            mapping[Feature.RestrictiveDataFiltering] =
                                arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                            mapping[Feature.IntelligentIntegrity] =
                                arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                            mapping[Feature.ProtectedMode] =
                                arrayOf("com.facebook.appevents.integrity.ProtectedModeManager")
                            mapping[Feature.MACARuleMatching] =
                                arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                            mapping[Feature.EventDeactivation] = arrayOf("com.facebook.appevents.eventdeactivation.")
                            mapping[Feature.OnDeviceEventProcessing] =
                                arrayOf("com.facebook.appevents.ondeviceprocessing.")
                            mapping[Feature.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                            mapping[Feature.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
                        }
                    }
                    // Frames matching no prefix stay Unknown and are neither stored in preferences
                    // nor reported.
                    var feature = Feature.Unknown
                    val iterator = mapping.entries.iterator()
                    // The first matching prefix ends the search. HashMap iteration order is
                    // unspecified, so prefixes of different features must not overlap if the
                    // result is to be stable.
                    search@ while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val prefixes = entry.value as Array<*>
                        for (prefix in prefixes) {
                            // Prefixes ending in "." match a package and its subpackages. Prefixes
                            // naming a class also match any class name that starts with that name.
                            if (className.startsWith(prefix as String, false)) {
                                feature = entry.key as Feature
                                break@search
                            }
                        }
                    }
                    if (feature != Feature.Unknown) {
                        val editor = Sdk.applicationContext()
                            .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                        // Each found feature is recorded in shared preferences under a key derived
                        // from the feature, with a fixed version string. apply() writes
                        // asynchronously.
                        editor.putString(Intrinsics.h(feature, "FBSDKFeature"), "16.1.3").apply()
                        // The HashSet keeps each feature once even when several stack frames map
                        // to it.
                        features.add(feature.toString())
                    }
                }
                // A report is written only when settings allow it and at least one feature was
                // found.
                if (SdkSettings.isEnabled() && !features.isEmpty()) {
                    // The JSON array is built from the set, so each feature name appears once, in
                    // the set's iteration order.
                    val array = JSONArray(features)
                    val report = InstrumentData()
                    // The report is typed as an analysis report, and InstrumentData.save decides
                    // where it is written.
                    report.type = ReportType.Analysis
                    // Seconds since the epoch, giving for example "analysis_log_<seconds>.json".
                    // Two reports in the same second share a file name.
                    val timestamp: Long = System.currentTimeMillis() / 1000
                    report.timestamp = timestamp
                    report.features = array
                    // The name is built from the same timestamp stored in the report, so the name
                    // and the field agree.
                    val fileName = StringBuffer("analysis_log_").append(timestamp.toString()).append(".json").toString()
                    report.fileName = fileName
                    report.save()
                }
            }
        }

        /**
         * Counterpart of exists, delegated to optic.all with the same entry and predicate.
         */
        @JvmStatic
        fun forAll(optic: Optic, entry: MediaPost, predicate: Function1<*, *>): Boolean {
            return optic.all(entry, predicate)
        }

        /**
         * CombineFold is built from initial and combine and used as the combiner, while seed and
         * map are passed through unchanged to optic.fold.
         */
        @JvmStatic
        fun foldWith(optic: Optic, initial: Boolean?, combine: Function2<*, *, *>, seed: Any?, map: Function1<*, *>): Any? {
            return optic.fold(CombineFold(initial, combine), seed, map)
        }

        @JvmStatic
        fun fromProto(category: CategoryProto): Category {
            // Maps by ordinal, so reordering or inserting constants in CategoryProto changes the
            // result. Ordinal 5 or higher throws NoBranchError.
            return when (category.ordinal) {
                0 -> Category.A
                1 -> Category.B
                2 -> Category.C
                3 -> Category.D
                4 -> Category.E
                else -> throw NoBranchError(0)
            }
        }
    }
}
