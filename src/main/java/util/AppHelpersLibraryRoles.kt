/*
 * Combines an override-resolution base class with static helpers that build reflective readers and
 * writers for properties. Subclasses supply `addFakeOverride` and `overrideConflict`, while
 * `inheritanceConflict` and `setOverriddenMembers` have defaults. `createCaller` maps a property's
 * JVM signature to a method caller, a field caller via `createFieldCaller`, or an unbox caller for
 * an inline-class property. Bound accessors always receive their receiver through `unboxValue`.
 * `shouldSkipMember` filters companion properties, `findEnclosingJavaClass` climbs superclasses
 * for a deserialized scope, and `copyValueParameters` rebuilds parameters for a new owner.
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
import androidx.compose.ui.Modifier
import uikit.ImageKit
import uikit.UiKit
import uinode.NodeSetters
import units.TextUnits
import v4.Monoids
import v4.Optic
import vecmath.Vec3

// Library code of the AppHelpers class, not built (build/left-out.txt): kotlin-reflect's OverridingStrategy
// members and JVM ABI helpers (addFakeOverride, unboxValue, createCaller, copyValueParameters, ...), which the
// served kotlin-reflect does.
abstract class AppHelpers {
    /**
     * Abstract: each subclass decides how a member passed here is recorded, since no default is
     * given.
     */
    abstract fun addFakeOverride(member: CallableMemberDescriptor)

    /**
     * Abstract; the default `inheritanceConflict` also lands here with its arguments unchanged, so
     * a subclass overriding only this method receives both kinds of conflict.
     */
    abstract fun overrideConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor)

    /**
     * Override this to handle a conflict between inherited members differently from a conflict
     * with the current class's own member.
     */
    open fun inheritanceConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) =
        overrideConflict(fromSuper, fromCurrent)

    /**
     * The default passes the whole collection to `node.setOverriddenDescriptors` without filtering
     * or checking its elements.
     */
    open fun setOverriddenMembers(
        node: CallableMemberDescriptor,
        parentsAsStream: Collection<*>
    ) {
        node.setOverriddenDescriptors(parentsAsStream)
    }

    companion object {
        /**
         * Yields the receiver that bound callers carry: the property's raw bound receiver, coerced
         * against the property's descriptor. `createCaller` and `createFieldCaller` call it only
         * on their bound branches, and even there `BoundJvmStaticCaller` and
         * `BoundJvmStaticFieldGetter` are built without it.
         */
        @JvmStatic
        fun unboxValue(accessor: PropertyAccessor): Any? {
            val property = accessor.property()
            return MergedHelpers.coerceReceiver(property.rawBoundReceiver, property.descriptor())
        }

        /** Finds the deserialized member scope of the nearest superclass that has one. */
        @JvmStatic
        fun findEnclosingJavaClass(descriptor: ClassDescriptor): DeserializedScope? {
            // Walks the direct supertypes in order, skipping Any, and stops at the first whose
            // classifier is a class or enum class; interfaces and other kinds are passed over.
            val iterator = descriptor.defaultType().typeConstructor().supertypes().iterator()
            var superClass: ClassDescriptor? = null
            while (iterator.hasNext()) {
                val type = iterator.next() as KotlinType
                if (BuiltInTypes.isAny(type)) {
                    continue
                }
                val classifier = type.typeConstructor().declarationDescriptor()
                if (DescriptorUtils.isKind(classifier, ClassKind.CLASS) ||
                    DescriptorUtils.isKind(classifier, ClassKind.ENUM_CLASS)
                ) {
                    superClass = classifier as ClassDescriptor
                    break
                }
            }
            // Only Any and non-class supertypes were found, so there is no superclass scope to
            // return.
            if (superClass == null) {
                return null
            }
            // A superclass whose member scope is not deserialized makes the search climb from it.
            // Example: C extends B extends A with only A deserialized; C finds B, B's scope fails
            // the cast, and the recursion from B returns A's scope. A chain that ends without such
            // a class returns null.
            val scope = superClass.memberScope()
            val deserialized = scope as? DeserializedScope
            return deserialized ?: findEnclosingJavaClass(superClass)
        }

        @JvmStatic
        fun shouldSkipMember(forward: PropertyDescriptor?): Boolean {
            // A null property goes to `throwIllegalArgument` with 0, and a missing containing
            // declaration goes to it with 1.
            if (forward == null) {
                throwIllegalArgument(0)
            }

            // Fake overrides are never skipped, whatever their container or annotations.
            if (forward.getKind() == MemberKind.FAKE_OVERRIDE) return false

            val parent = forward.containingDeclaration() ?: throwIllegalArgument(1)
            if (DescriptorUtils.isCompanionObject(parent)) {
                val outer = parent.containingDeclaration()
                if (DescriptorUtils.isKind(outer, ClassKind.CLASS) || DescriptorUtils.isKind(outer, ClassKind.ENUM_CLASS)) {
                    val companion = parent as ClassDescriptor
                    // The outer test has already found a companion, so the result rests on whether
                    // the companion's fully qualified class id appears in
                    // `CompanionMappings.classIds`.
                    val insideMappedClass = if (DescriptorUtils.isCompanionObject(companion)) {
                        val classId = DescriptorLookup.classId(companion)
                        CollectionHelpers.contains(CompanionMappings.classIds, classId?.asSingleFqName())
                    } else {
                        false
                    }
                    // Properties in companions of unlisted classes or enum classes are skipped at
                    // once; listed ones fall through to the JvmField test.
                    if (!insideMappedClass) return true
                }
            }

            if (DescriptorUtils.isCompanionObject(forward.containingDeclaration())) {
                val backingField = forward.backingField()
                // JvmField counts on either the backing field or the property itself. A companion
                // property with neither is kept, as is any property outside a companion.
                if (if (backingField != null && backingField.getAnnotations().hasAnnotation(JvmAnnotations.JVM_FIELD)) {
                        true
                    } else {
                        forward.getAnnotations().hasAnnotation(JvmAnnotations.JVM_FIELD)
                    }
                ) {
                    return true
                }
            }
            return false
        }

        /** Builds the caller that reads or writes the property behind [accessor]. */
        @JvmStatic
        fun createCaller(accessor: PropertyAccessor, isGetter: Boolean): Caller {
            val result: Caller
            // A property whose signature matches the local-property signature gets
            // `ThrowingCaller.INSTANCE` and bypasses all mapping below, including the final wrap.
            if (DeclarationContainer.LOCAL_PROPERTY_SIGNATURE.matches(accessor.property().signature)) {
                result = ThrowingCaller.INSTANCE
            } else {
                // The mapped signature picks the branch: Kotlin metadata, a Java field, a Java
                // getter/setter method, or a mapped signature. Any other type ends in
                // NoBranchError.
                val jvmSignature = PropertySignatures.mapPropertySignature(accessor.property().descriptor())
                val caller: Caller
                if (jvmSignature is KotlinPropertySignature) {
                    val proto = jvmSignature.proto
                    var method: Method? = null
                    val methodProto = if (isGetter) {
                        // Bit 4 of the proto's bit field marks a recorded getter and bit 8 a
                        // recorded setter. An accessor without its bit leaves `method` null, so
                        // the unbox or field path below is taken.
                        if ((proto.bitField and 4) == 4) proto.getter else null
                    } else if ((proto.bitField and 8) == 8) {
                        proto.setter
                    } else {
                        null
                    }
                    // The method is looked up on the property's container by the name and
                    // descriptor strings that the signature's name resolver yields for the proto's
                    // indices.
                    if (methodProto != null) {
                        val container = accessor.property().container
                        val nameIndex = methodProto.name
                        val nameResolver = jvmSignature.nameResolver
                        method = container.findMethodBySignature(nameResolver.getString(nameIndex), nameResolver.getString(methodProto.desc))
                    }
                    if (method == null) {
                        // Without a method, only an internal underlying property of an inline
                        // class uses that class's unbox method, and a missing unbox method is an
                        // internal error. Every other property needs a backing field.
                        if (InlineClasses.isUnderlyingPropertyOfInlineClass(accessor.property().descriptor()) &&
                            accessor.property().descriptor().getVisibility() == Visibilities.INTERNAL
                        ) {
                            val inlineClass = MergedHelpers.toJavaClass(accessor.property().descriptor().containingDeclaration())
                            val unboxMethod = if (inlineClass == null) null else MergedHelpers.inlineClassUnboxMethod(inlineClass, accessor.property().descriptor())
                            if (unboxMethod == null) {
                                throw ReflectionInternalError("Underlying property of inline class " + accessor.property() + " should have a field")
                            }
                            // Bound accessors get the coerced receiver; unbound ones get a
                            // one-element list holding the unbox method's declaring class.
                            caller = if (accessor.isBound()) {
                                BoundUnboxCaller(unboxMethod, unboxValue(accessor))
                            } else {
                                UnboxCaller(unboxMethod, listOf(unboxMethod.declaringClass))
                            }
                        } else {
                            // `javaField` is resolved lazily here; a null result means the
                            // property has neither an accessor method nor a field, so an internal
                            // error is thrown.
                            val field = (accessor.property().javaField as LazyValue).getValue() as Field?
                                ?: throw ReflectionInternalError("No accessors or field is found for property " + accessor.property())
                            caller = createFieldCaller(accessor, isGetter, field)
                        }
                    } else if (!java.lang.reflect.Modifier.isStatic(method.modifiers)) {
                        // An instance method: bound accessors pass the receiver, and unbound ones
                        // get MethodCaller with 0.
                        caller = if (accessor.isBound()) {
                            BoundInstanceMethodCaller(method, unboxValue(accessor))
                        } else {
                            MethodCaller(0, method)
                        }
                    } else if (accessor.property().descriptor().getAnnotations().hasAnnotation(JvmAnnotationNames.JVM_STATIC)) {
                        // A static method on a JvmStatic property: the bound caller is built from
                        // the method alone, and the unbound one uses MethodCaller with 1.
                        caller = if (accessor.isBound()) BoundJvmStaticCaller(method) else MethodCaller(1, method)
                    } else if (accessor.isBound()) {
                        // A static method without JvmStatic: bound accessors still pass the
                        // receiver, and unbound ones use MethodCaller with 2.
                        caller = BoundStaticCaller(method, unboxValue(accessor))
                    } else {
                        caller = MethodCaller(2, method)
                    }
                } else if (jvmSignature is JavaFieldSignature) {
                    // A Java field goes straight to `createFieldCaller` with the signature's
                    // field.
                    caller = createFieldCaller(accessor, isGetter, jvmSignature.field)
                } else if (jvmSignature is JavaMethodSignature) {
                    val method: Method
                    if (isGetter) {
                        method = jvmSignature.getterMethod
                    } else {
                        // A Java method property without a setter method cannot be written, so
                        // asking for its setter throws.
                        method = jvmSignature.setterMethod
                            ?: throw ReflectionInternalError("No source found for setter of Java method property: " + jvmSignature.getterMethod)
                    }
                    caller = if (accessor.isBound()) {
                        BoundInstanceMethodCaller(method, unboxValue(accessor))
                    } else {
                        MethodCaller(0, method)
                    }
                } else {
                    // The mapped branch returns its caller directly, so it never reaches the wrap
                    // at the end of the method.
                    if (jvmSignature !is MappedPropertySignature) {
                        throw NoBranchError(0)
                    }
                    // The getter signature is always present; a missing setter signature, or a
                    // method the container cannot find, throws ReflectionInternalError.
                    val holder = if (isGetter) {
                        jvmSignature.getterSignature
                    } else {
                        jvmSignature.setterSignature
                            ?: throw ReflectionInternalError("No setter found for property " + accessor.property())
                    }
                    val container = accessor.property().container
                    val signature = holder.signature
                    val desc = signature.desc
                    val method = container.findMethodBySignature(signature.name, desc)
                        ?: throw ReflectionInternalError("No accessor found for property " + accessor.property())
                    java.lang.reflect.Modifier.isStatic(method.modifiers)
                    if (accessor.isBound()) {
                        return BoundInstanceMethodCaller(method, unboxValue(accessor))
                    }
                    return MethodCaller(0, method)
                }
                // Callers from the Kotlin, Java-field and Java-method branches pass through
                // `MergedHelpers.wrapValueClassCaller` with the accessor's descriptor and false.
                result = MergedHelpers.wrapValueClassCaller(caller, accessor.descriptor(), false)
            }
            return result
        }

        @JvmStatic
        fun createFieldCaller(accessor: PropertyAccessor, isGetter: Boolean, field: Field): FieldCaller {
            val descriptor = accessor.property().descriptor()
            val container = descriptor.containingDeclaration()
            // A field in a companion of anything but an interface or annotation class keeps
            // instance access even when static. So does a deserialized property whose proto says
            // it moved out of an interface companion.
            val keepsInstanceAccess = DescriptorUtils.isCompanionObject(container) && run {
                val outer = container.containingDeclaration()
                !DescriptorUtils.isKind(outer, ClassKind.INTERFACE) && !DescriptorUtils.isKind(outer, ClassKind.ANNOTATION_CLASS) ||
                    descriptor is DeserializedProperty && JvmProtoUtil.isMovedFromInterfaceCompanion(descriptor.proto)
            }
            if (!keepsInstanceAccess && java.lang.reflect.Modifier.isStatic(field.modifiers)) {
                // Static JvmStatic fields: the bound getter and setter get no receiver, and
                // unbound ones use mode 1. A static field without JvmStatic uses mode 2 and never
                // a bound caller.
                if (accessor.property().descriptor().getAnnotations().hasAnnotation(JvmAnnotationNames.JVM_STATIC)) {
                    if (isGetter) {
                        if (accessor.isBound()) {
                            return BoundJvmStaticFieldGetter(field, false)
                        }
                        return FieldGetter(field, true, 1)
                    }
                    if (accessor.isBound()) {
                        return BoundJvmStaticFieldSetter(field, isNotNullableProperty(accessor), false)
                    }
                    return FieldSetter(field, isNotNullableProperty(accessor), true, 1)
                }
                if (isGetter) {
                    return FieldGetter(field, false, 2)
                }
                return FieldSetter(field, isNotNullableProperty(accessor), false, 2)
            }
            // Instance access: bound callers hold the receiver from `unboxValue`, and unbound ones
            // use mode 0. Every setter here carries the non-nullability flag from
            // `isNotNullableProperty`.
            val caller: FieldCaller
            if (isGetter) {
                caller = if (accessor.isBound()) {
                    BoundFieldGetter(field, unboxValue(accessor))
                } else {
                    FieldGetter(field, true, 0)
                }
            } else if (accessor.isBound()) {
                val notNullable = isNotNullableProperty(accessor)
                caller = BoundFieldSetter(field, notNullable, unboxValue(accessor))
            } else {
                caller = FieldSetter(field, isNotNullableProperty(accessor), true, 0)
            }
            return caller
        }

        /**
         * True when the descriptor's type is not nullable; for example, a String property gives
         * true and a String? property gives false.
         */
        @JvmStatic
        fun isNotNullableProperty(accessor: PropertyAccessor): Boolean {
            return !TypeUtils.isNullableType(accessor.property().descriptor().type())
        }

        /**
         * Rebuilds parameters for `newOwner`, pairing each new type with the old parameter at the
         * same position. Each copy keeps the old index, annotations, name, default-value flag,
         * crossinline, noinline and source; only the type and owner change, and the
         * original-parameter argument is null.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun copyValueParameters(
            newValueParameterTypes: List<*>,
            oldValueParameters: Collection<*>,
            newOwner: CallableDescriptor
        ): ArrayList<ValueParameterDescriptorImpl> {
            newValueParameterTypes.size
            oldValueParameters.size
            val pairs = CollectionHelpers.zip(newValueParameterTypes, oldValueParameters)
            val result = ArrayList<ValueParameterDescriptorImpl>(SizeHelpers.collectionSizeOrDefault(pairs, 10))
            for (pair in pairs as ArrayList<Pair<*, *>>) {
                val newType = pair.first as KotlinType
                val oldParameter = pair.second as ValueParameterDescriptorImpl
                val index = oldParameter.index
                val annotations = oldParameter.getAnnotations()
                val name = oldParameter.getName()
                val declaresDefault = oldParameter.declaresDefaultValue()
                // A vararg parameter gets its element type recomputed from the new type through
                // `newOwner`'s module built-ins; a non-vararg parameter keeps null.
                val varargType = if (oldParameter.varargElementType != null) {
                    DescriptorLookup.module(newOwner).builtIns().arrayElementType(newType)
                } else {
                    null
                }
                val source = oldParameter.source()
                val isCrossinline = oldParameter.isCrossinline
                val isNoinline = oldParameter.isNoinline
                result.add(
                    ValueParameterDescriptorImpl(
                        newOwner, null, index, annotations, name, newType, declaresDefault,
                        isCrossinline, isNoinline, varargType, source
                    )
                )
            }
            return result
        }
    }
}
