/*
 * Runs one of thirty small computations on a single captured value, chosen by a fixed case number.
 * Cases 0 to 28 each have their own branch, and every other number falls into the final branch,
 * which builds type-alias constructors. Each branch first casts the captured value to the type it
 * expects, so a value of the wrong type ends in a ClassCastException at that cast. The branches
 * cover declaration-name and reflection lookups, layout invalidation, input-method and database
 * setup, offset packing and reel state.
 */
package app.deserialization

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.lazy.layout.LazyLayoutNodeHolder
import animation.AnimationSpecs
import annotations.AnnotationsDefaults
import annotations.ChannelRequest
import app.database.DatabaseHolder
import app.database.SQLiteHelper
import app.database.SurfaceAttributes
import app.file.InputHolder
import app.bridge.TaggedAdapter
import app.util2.UiUtils
import coroutines.Continuation
import declarations.DeclarationDescriptor
import declarations.Modality
import declarations.PropertyMember
import descriptor.ListProvider
import descriptorimpl.ClassConstructorDescriptor
import descriptorimpl.ExportFailedError
import descriptorimpl.FunctionDescriptorBase
import descriptorimpl.FunctionMember
import descriptorimpl.ReceiverParameterBase
import descriptorimpl.ReceiverParameterDescriptor
import descriptorimpl.TypeAliasConstructor
import proto.codec.ProtoWriter
import interaction.IdleInteraction
import interaction.InteractionTracker
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.cancel
import layout.LayoutEntry
import layout.LayoutScope
import lazylayout.SaveableStateHolder
import lazyvalue.DataSource
import lookup.ClassLookup
import metrics.MetricsHolder
import model.SizeSpec
import nameres.NameResolver
import names.NameUtils
import naming.NameLookup
import node.LayoutNode
import node.NodeInvalidation
import offsets.PackedOffset
import proto.FunctionProto
import proto.PropertyProto
import provider.ValueProvider
import receiver.ClassContextReceiver
import receivers.ReceiverFactory
import reel.ContextSkip
import reel.DecodeMode
import reel.ImageRatio
import reel.ReelFlow
import reel.ReelState
import reflection.ClassReference
import reflection.MutablePropertyImpl
import reflection.PropertyGetterImpl
import reflection.PropertyImpl
import reflection.PropertySetterImpl
import reflection.ReflectedFunction
import reflection.ReflectedType
import reflection.TypeParameterImpl
import runtime.ValueState
import saveable.SaveableRegistry
import scopes.ScopeDefaults
import scrolling.ScrollAxis
import session.ScopedSession
import style.StyleSpec
import textfield.TextFieldScope
import textfield.TextScrollPosition
import types.KotlinType
import types.TypeHolder
import types.TypeOps
import types.TypeSubstitutor
import types.Variance
import typeutil.TypeConversions
import units.OffsetHolder
import units.OffsetPair
import util.ArrayUtils
import util.CollectionEdits
import util.CollectionUtils
import util.EmptyList
import util.IndexChecks
import util.ListUtils
import util.MapFactoryKt
import util.SetUnion

/**
 * caseIndex is fixed at construction, so one instance always runs the same branch; the 0 passed to
 * Lambda is the arity that matches Function0.
 */
class ComputeLambda(@JvmField val capturedValue: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // There is no range check on caseIndex: a negative or larger number reaches the else
        // branch and its cast to ExportFailedError.
        when (caseIndex) {
            0 -> {
                // Names of the functions and properties in the supertypes and in the class proto.
                val enumEntries = capturedValue as EnumEntryNames
                // A HashSet keeps each name once, even when it appears in several supertypes and
                // in the proto.
                val names = HashSet<Any?>()
                val classDescriptor = enumEntries.owner as DeserializedClassDescriptor
                for (supertype in classDescriptor.typeConstructor.supertypes() as Collection<KotlinType>) {
                    // Only FunctionMember and PropertyMember descriptors pass the check below;
                    // classes and other declarations in the scope are skipped.
                    for (descriptor in ScopeDefaults.contributedDescriptors(supertype.memberScope(), null, 3) as Collection<DeclarationDescriptor>) {
                        if (descriptor !is FunctionMember && descriptor !is PropertyMember) {
                            continue
                        }
                        names.add(descriptor.name)
                    }
                }
                val classProto = classDescriptor.classProto
                for (function in classProto.functionList as Iterable<FunctionProto>) {
                    val context = classDescriptor.context
                    // A proto stores its name as a value that must be resolved through the class
                    // context's NameResolver before it becomes a name.
                    names.add(NameLookup.getName(context.nameResolver as NameResolver, function.name))
                }
                val context = classDescriptor.context
                for (property in classProto.propertyList as List<PropertyProto>) {
                    names.add(NameLookup.getName(context.nameResolver as NameResolver, property.name))
                }
                return SetUnion.plus(names, names)
            }
            1 -> {
                val state = (capturedValue as LayoutScope).state()
                val node = state.node
                val version = (node.owner() as MetricsHolder).config.version
                // Only a generation that differs from the owner's config version causes work:
                // every slot entry is then marked dirty.
                if (state.generation != version) {
                    for (entry in state.slots.entries) {
                        (entry.value as LayoutEntry).dirty = true
                    }
                    // A remeasure is requested only when the node's delegate is not already
                    // pending, so a pending node is not asked a second time.
                    if (!node.delegate.pending) {
                        LayoutNode.requestRemeasure(node, false, 7)
                    }
                }
                return Unit
            }
            2 -> {
                return TypeConversions.convert((capturedValue as TypeHolder).type)
            }
            3 -> {
                val compute = (capturedValue as ListProvider).compute
                // A null compute function yields null, not an empty list.
                return if (compute != null) compute.invoke() as List<*>? else null
            }
            4 -> {
                val node = (capturedValue as LazyLayoutNodeHolder).node
                // Invalidation is skipped when the holder has no node.
                if (node != null) {
                    NodeInvalidation.invalidate(node)
                }
                return Unit
            }
            5 -> {
                val map = MapFactoryKt.emptyMap()
                val registry = capturedValue as SaveableRegistry
                // Each call builds a new SaveableStateHolder over the captured registry, starting
                // from the map returned by MapFactoryKt.emptyMap.
                return SaveableStateHolder(registry, map)
            }
            // Cancels the session's coroutine scope, which cancels the coroutines running in it;
            // the result is Unit.
            6 -> {
                (capturedValue as ScopedSession).scope.cancel()
                return Unit
            }
            7 -> {
                // Reads the third element: a list with fewer than three elements throws
                // IndexOutOfBoundsException, and a non-Int element throws ClassCastException.
                return (capturedValue as List<*>)[2] as Int
            }
            8 -> {
                return (capturedValue as ValueProvider).provide()
            }
            9 -> {
                // For suspend functions the return type is taken from the continuation parameter.
                val function = capturedValue as ReflectedFunction
                var result: Any? = null
                // On the JVM a suspend function takes a trailing Continuation<? super T>
                // parameter, where T is its real result type. For example, for suspend fun f():
                // String the last parameter is Continuation<? super String>, so String is
                // returned.
                if (function.isSuspend) {
                    val last = ListUtils.lastOrNull(function.caller().parameterTypes())
                    val continuationType = last as? ParameterizedType
                    if (continuationType?.rawType == Continuation::class.java) {
                        val actualTypeArguments = continuationType!!.actualTypeArguments
                        val wildcard = ArrayUtils.single(actualTypeArguments) as? WildcardType
                        if (wildcard != null) {
                            val lowerBounds = wildcard.lowerBounds
                            if (lowerBounds != null) {
                                result = ArrayUtils.first(lowerBounds) as Type
                            }
                        }
                    }
                }
                // A non-suspend function, or any signature that fails one of the checks above,
                // leaves result null and falls back to the caller's declared return type.
                return result ?: function.caller().returnType
            }
            10 -> {
                // Each call wraps the property in a new getter object.
                return PropertyGetterImpl(capturedValue as PropertyImpl)
            }
            11 -> {
                // Each call wraps the mutable property in a new setter object.
                return PropertySetterImpl(capturedValue as MutablePropertyImpl)
            }
            12 -> {
                return ClassLookup.lookup((capturedValue as ClassReference).jClass)
            }
            13 -> {
                val upperBounds = (capturedValue as TypeParameterImpl).descriptor.upperBounds
                val iterable = upperBounds as Iterable<KotlinType>
                // The list is presized from the number of bounds, with 10 as the size passed when
                // collectionSizeOrDefault cannot get a size.
                val list = ArrayList<ReflectedType>(CollectionUtils.collectionSizeOrDefault(iterable, 10))
                for (bound in iterable) {
                    list.add(ReflectedType(bound, null))
                }
                return list
            }
            14 -> {
                // Sums (127 * key hash) xor value hash over the entries, hashing arrays by content.
                var hash = 0
                // Because the entry terms are added, the order of the entries does not change the
                // result. For a single entry "a" to 1, "a".hashCode() is 97, 97 * 127 = 12319, and
                // 12319 xor 1 = 12318. The Int sum wraps on overflow.
                for (entry in (capturedValue as Map<*, *>).entries) {
                    // Keys must be Strings, or the cast throws; a null value throws at value!!.
                    val key = entry.key as String
                    val value = entry.value
                    hash += (when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value!!.hashCode()
                    }) xor (key.hashCode() * 127)
                }
                return hash
            }
            15 -> {
                // Returns the captured value unchanged, once the cast confirms it is a StyleSpec.
                return capturedValue as StyleSpec
            }
            16 -> {
                // Sets the tracker's state back to the shared IdleInteraction instance.
                val idle = IdleInteraction.INSTANCE
                (capturedValue as InteractionTracker).state.value = idle
                return Unit
            }
            17 -> {
                return (capturedValue as TextFieldScope).snapshot()
            }
            18 -> {
                // A new scroll position starts at offset 0 on the captured axis.
                return TextScrollPosition(capturedValue as ScrollAxis, 0.0f)
            }
            19 -> {
                val op = capturedValue as OffsetPair
                // Both coordinates are combined by UiUtils.pack into one value, which the holder
                // then wraps.
                val a = UiUtils.pack(op.first, op.second)
                return OffsetHolder(a)
            }
            20 -> {
                val host = capturedValue as TaggedAdapter
                val view = host.view as View
                // The input method service is looked up through the context of the adapter's view;
                // a null or different service throws at the cast below.
                val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                return systemService as InputMethodManager
            }
            21 -> {
                val holder = capturedValue as InputHolder
                val view = holder.view
                // The false argument is BaseInputConnection's fullEditor flag, so the connection
                // is not a full editor.
                return BaseInputConnection(view, false)
            }
            22 -> {
                val dbHolder = capturedValue as DatabaseHolder

                // A null name or a cleared useNoBackupDirectory passes the name through unchanged.
                // Only a named database with the flag set is placed under noBackupFilesDir by
                // absolute path: for example, the name app.db becomes the path of app.db inside
                // that directory.
                return if (dbHolder.name == null || !dbHolder.useNoBackupDirectory) {
                    SQLiteHelper(dbHolder.context, dbHolder.name, SurfaceAttributes(0, 0.toByte()), dbHolder.callback, dbHolder.allowDataLossOnRecovery)
                } else {
                    val file = File(dbHolder.context.noBackupFilesDir, dbHolder.name)
                    SQLiteHelper(dbHolder.context, file.absolutePath, SurfaceAttributes(0, 0.toByte()), dbHolder.callback, dbHolder.allowDataLossOnRecovery)
                }.apply {
                    // Write-ahead logging is set on whichever helper the condition built.
                    setWriteAheadLoggingEnabled(dbHolder.writeAheadLoggingEnabled)
                }
            }
            23 -> {
                val spec = AnimationSpecs.DEFAULT
                val offset = (capturedValue as ValueState).value as PackedOffset
                // Returns a new PackedOffset that holds the same packed value as the state's
                // current offset.
                return PackedOffset(offset.packed)
            }
            24 -> {
                // Every new flow starts in ReelState.Closed and carries the captured callback.
                val initialValue: ReelState = ReelState.Closed
                val function = capturedValue as Function1<ReelState, Unit>
                return ReelFlow(initialValue, function)
            }
            25 -> {
                // Combines the flow's current state with ContextSkip.DEFAULT.
                return ReelFlow.stateOf(capturedValue as ReelFlow).combine(ContextSkip.DEFAULT)
            }
            26 -> {
                val holder = capturedValue as ImageRatio
                val size = holder.size

                // Nothing happens until the holder has a size. After that, pending sizes equal to
                // DecodeMode(1, 6) are removed, and the animated item, if there is one, is
                // released.
                if (null != size) {
                    val newSize = holder.pendingSizes
                    CollectionEdits.removeAll(newSize, DecodeMode(1, 6))

                    val animatedItem = holder.animatedItem

                    if (animatedItem != null) {

                        val modifyAnimatedItem = animatedItem.owner

                        // release is called only when the item has an owner, with null as the
                        // second argument.
                        modifyAnimatedItem?.release(animatedItem, null)
                    }
                }
                return Unit
            }
            27 -> {
                val pair = capturedValue as ChannelRequest
                // Resolves the request's key with its own resolver and returns that resolution's
                // result.
                return pair.resolver.resolve(pair.key).result()
            }
            28 -> {
                val assets = (capturedValue as ProtoWriter).source as DataSource
                // The writer's source must be a DataSource whose value is a SizeSpec, or one of
                // the casts throws.
                val jSize = assets.value as SizeSpec
                return SurfaceAttributes(jSize)
            }
            else -> {
                // Turns the constructors of the expanded class into constructors of the type alias.
                val init: ExportFailedError = capturedValue as ExportFailedError
                val typeAlias = init as DeserializedTypeAlias
                val classDescriptor = typeAlias.classDescriptor()
                val invoke: Any
                // Without an expanded class descriptor there are no constructors to map, so the
                // empty list is returned.
                if (classDescriptor == null) {
                    invoke = EmptyList.INSTANCE
                } else {
                    val list = ArrayList<TypeAliasConstructor>()
                    for (constructor in classDescriptor.constructors() as Iterable<ClassConstructorDescriptor>) {
                        val storageManager = init.storageManager
                        // The substitutor comes from the alias's expanded type and is rebuilt for
                        // each constructor.
                        val substitutor = if (typeAlias.classDescriptor() == null) null else TypeSubstitutor.create(typeAlias.expandedType())
                        var aliasConstructor: TypeAliasConstructor? = null
                        if (substitutor != null) {
                            // A constructor is dropped from the list, without failing the others,
                            // when its substitution or its value-parameter substitution returns
                            // null.
                            val substituted = constructor.substitute(substitutor)
                            if (substituted != null) {
                                val annotations = constructor.annotations
                                val kind = constructor.kind
                                val source = init.source()
                                val original: FunctionDescriptorBase = constructor
                                // The alias constructor is built from the alias, the substituted
                                // constructor and the original's annotations and kind, and takes
                                // the alias's source.
                                val created = TypeAliasConstructor(storageManager, init, substituted, null, annotations, kind, source)
                                val valueParameters = FunctionDescriptorBase.substitutedValueParameters(created, original.valueParameters(), substitutor, false, false, null)
                                if (valueParameters != null) {
                                    // The substituted return type is passed through
                                    // lowerIfFlexible, then given the alias's default type through
                                    // withAbbreviation.
                                    val lowered = TypeOps.lowerIfFlexible((substituted as FunctionDescriptorBase).unsubstitutedReturnType.unwrap())
                                    val defaultType = typeAlias.defaultType()
                                    val returnType = TypeOps.withAbbreviation(lowered, defaultType)
                                    val dispatch = original.dispatchReceiverParameter
                                    val emptyAnnotations = AnnotationsDefaults.EMPTY
                                    // A dispatch receiver type is substituted with INVARIANT
                                    // variance; a constructor without one gets a null receiver.
                                    val dispatchReceiver = if (dispatch != null) {
                                        ReceiverFactory.createReceiverParameter(created, substitutor.substitute(dispatch.receiverType(), Variance.INVARIANT), emptyAnnotations)
                                    } else {
                                        null
                                    }
                                    val contextOwner = typeAlias.classDescriptor()
                                    val contextReceivers: List<*>
                                    if (contextOwner != null) {
                                        val parameters = original.contextReceiverParameters() as Iterable<*>
                                        val mapped = ArrayList<ReceiverParameterDescriptor>(CollectionUtils.collectionSizeOrDefault(parameters, 10))
                                        var index = 0
                                        for (item in parameters) {
                                            val next = index + 1
                                            // index starts at 0 and only goes negative if the
                                            // count overflows Int, which throws instead of
                                            // producing a bad name.
                                            if (index < 0) {
                                                IndexChecks.throwIndexOverflow()
                                            }
                                            val parameter = item as ReceiverParameterBase
                                            val type = substitutor.substitute(parameter.receiverType(), Variance.INVARIANT)
                                            val label = (parameter.receiverValue() as ClassContextReceiver).customLabelName()
                                            val receiver = ClassContextReceiver(contextOwner, type, label)
                                            // Each context receiver is named by its position, so
                                            // the first gets contextReceiverName(0) and keeps its
                                            // custom label.
                                            val name = NameUtils.contextReceiverName(index)
                                            mapped.add(ReceiverParameterDescriptor(contextOwner, receiver, emptyAnnotations, name))
                                            index = next
                                        }
                                        contextReceivers = mapped
                                    } else {
                                        contextReceivers = EmptyList.INSTANCE
                                    }
                                    // Every alias constructor is FINAL and takes the alias's
                                    // declared type parameters and visibility.
                                    created.initialize(dispatchReceiver, null, contextReceivers, init.declaredTypeParameters(), valueParameters, returnType, Modality.FINAL, init.visibility)
                                    aliasConstructor = created
                                }
                            }
                        }
                        if (aliasConstructor != null) {
                            list.add(aliasConstructor)
                        }
                    }
                    invoke = list
                }
                return invoke
            }
        }
    }
}
