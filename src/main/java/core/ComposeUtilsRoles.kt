/*
 * Gathers helpers of several kinds under one package: registration components for a library
 * version and a deep link, a lookup of running processes and of advertising and attribution ids,
 * identifier and path rendering, colour and packed-size conversions, DataStore migrations, and a
 * navigation controller setup. The home screen's composables (HomeContent, HomeList, the template
 * rows, cards, section header and try badges) drive the composer directly. Each one opens a
 * restart group, folds its parameters' change bits into a dirty mask, and either skips or emits
 * its nodes. It then hands the restart scope a block that calls it again with the same arguments.
 * Each composable runs its modifier through materializeModifier, which calls modifierOrDefault,
 * before it starts its node.
 */
package core

import actions.HomeActions
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.foundation.layout.WithAlignmentLineElement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import attribution.AttributionIdentifiers
import attribution.GoogleAdInfo
import attribution.GoogleAdServiceConnection
import attribution.SignatureValidator
import attribution.Utility
import badges.BadgeRestarter
import base.Transformer
import colors.Background
import colorspace.ColorSpaces
import colorutil.ColorMath
import com.landetia.android.app.R
import com.landetia.android.app.core.model.datatypes.Color
import common.Resolvers
import components.Component
import components.Dependency
import composed.ModifierFolder
import content.ContentState
import datastore.DataStoreInitializer
import datastore.InitializerApi
import datastore.MigrationBlock
import factories.ComponentFactory
import factories.InstanceFactory
import font.FontWeight
import functions.ModifierFactory
import geometry.Offset
import geometry.PackedSize
import geometry.Rect2
import graphics.ColorValues
import graphics.Colors
import graphics.ShaderBrush
import graphics.Shape
import graphics.SolidColor
import home.HomeComposables
import home.HomeContentLambda
import home.HomeIndexedLambda
import home.HomeLayoutLambda
import home.HomeListContent
import home.HomeStateLambda
import home.HomeUiState
import home.LoadedState
import app.ui.LoadingState
import home.SectionBadge
import home.TemplateClickLambda
import home.TemplateRowContent
import home.TemplateRowRestarter
import home.TemplateSectionContent
import images.RemoteImages
import immutable.ImmutableList
import keywords.RenderingKeywords
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.coroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableLambdas
import app.format.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.InsetsModifiers
import app.format.PaddingValues
import layout.RowPolicies
import layout.Spacers
import lazy.LazyLists
import lazylist.LazyListScope
import lists.MappingList
import lists.RandomAccessMappingList
import material.Cards
import material.TextElements
import measure.AlignmentLines
import media.Dimensions
import media.ImageSource
import models.TemplateItem
import names.Name
import navigation.DestinationSteps
import navigation.NavDestination
import navigation.NavHostController
import navigators.ComposeNavGraphNavigator
import navigators.ComposeNavigator
import navigators.DialogNavigator
import node.NodeOperations
import nodes.NodeUpdates
import overlay.OverlayContent
import overlay.OverlayRestarter
import overlay.OverlayStyle
import parallel.ParallelBlock
import app.ui.collections.PersistentHashMap
import app.ui.focus.CompositionLocals
import platform.InspectorInfoDefaults
import app.dispatch4.LibraryVersion
import processes.ColorFill
import resourcegroups.GroupedResources
import resources.ImageElements
import resources.Painters
import resources.VersionExtractor
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerValues
import runtime.MutableState
import runtime.Sentinel
import runtime.State
import screens.ScreenRestarter
import sdk.SdkException
import shapes.Shapes
import stories.ListRestarter
import stories.StoryCardContent
import stories.StoryCardRestarter
import stories.StoryClickLambda
import strings.StringResources
import style.BrushStyle
import style.ColorStyle
import style.TextAlign
import style.UnspecifiedTextStyle
import surfaces.ContentSurface
import tags.SmallBadgeRestarter
import tasks.Transform
import app.categories.TemplateCategory
import templates.TemplateIds
import text.ParagraphStyle
import text.SpanStyle
import text.TextStyle
import texts.CategoryTexts
import theme.AppColors
import app.ui.nav.Alignments
import app.ui.nav.ComposedModifier
import app.ui.nav.ModifierChecks
import unit.Density
import unit.Dp
import units.TextUnits
import visibility.Visibility
import java.util.AbstractList
import androidx.compose.ui.Modifier

// The members of the ComposeUtils grab-bag (class, companion and top-level functions) that are not built
// (build/left-out.txt): each names what no file defines (the home list's HomeUiState and TemplateItem, the
// Firebase component types, kotlin-reflect's renderer, the colour conversions, ...).
fun buildServiceComponent(s: String, subscriber: VersionExtractor): Component<*> {
    // The component is keyed by LibraryVersion and declares Context as required, so the container
    // has to supply a Context before the factory runs. The factory gets the string and the version
    // extractor unchanged.
    val builder = Component.builder(LibraryVersion::class.java)
    builder.type = 1
    builder.add(Dependency.required(Context::class.java))
    builder.factory = ComponentFactory(6, s, subscriber)
    return builder.build()
}

/**
 * Builds the result from ActivityManager.runningAppProcesses, keeps only the entries whose uid
 * equals this app's uid, and marks the entry whose process name equals the application's own
 * process name.
 */
fun getProcessesWithSameUid(context: Context): ArrayList<ColorFill> {
    val myUid = context.applicationInfo.uid
    val currentProcessName = context.applicationInfo.processName

    // The safe cast and the elvis turn a missing service or a null process list into an empty
    // list, so the function returns an empty ArrayList and does not throw.
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val procInfos = am?.runningAppProcesses ?: emptyList()

    val forUid = procInfos
        .filter { it.uid == myUid }

    // The process name is compared, not the pid. If two entries share this app's process name,
    // both are flagged as current.
    return ArrayList(forUid.map {
        ColorFill(it.processName, it.pid, it.importance, it.processName == currentProcessName)
    })
}

/**
 * Works in three stages. It reads the advertising id through reflection on Play services, then
 * falls back to binding the advertising id service, then reuses the cache or queries a
 * signature-checked attribution provider. The result is null when the last stage throws, including
 * the main-thread check.
 */
fun getAttributionIdentifiers(context: Context): AttributionIdentifiers? {
    // Ask Google Play services for the advertising id through reflection first
    var attributionId: AttributionIdentifiers? = try {
        // Both the class and the method are looked up by name, so no compile-time link to the ads
        // identifier library is needed. A null method or a null result makes each later `?.let`
        // null as well.
        if (isPlayServicesAvailable(context)) {
            val getAdvertisingIdInfo =
                Utility.findMethod(
                    "com.google.android.gms.ads.identifier.AdvertisingIdClient",
                    "getAdvertisingIdInfo",
                    Context::class.java
                )
            // blocking call, should not be called on the main thread
            val advertisingInfoResult =
                getAdvertisingIdInfo?.let { method ->
                    Utility.invokeQuietly(null, method, context)
                }

            // The getter is looked up on the runtime class of the returned info object, so any
            // class that has these methods is accepted.
            val advertisingId =
                advertisingInfoResult?.let {
                    Utility.findClassMethod(
                        it.javaClass,
                        "getId"
                    )
                }
            // The same lookup is done for the tracking-limit flag. When either method is missing,
            // this stage gives null and the service fallback runs.
            val limitTrackingMethod =
                advertisingInfoResult?.let {
                    Utility.findClassMethod(
                        it.javaClass,
                        "isLimitAdTrackingEnabled"
                    )
                }
            // Both getters must exist. With only one of them, the whole stage yields null instead
            // of a half-filled identifier.
            if (advertisingId != null && limitTrackingMethod != null) {
                AttributionIdentifiers().apply {
                    // A null id stays null. A null tracking result becomes false through the elvis
                    // on the next line.
                    androidAdvertiserId = Utility.invokeQuietly(advertisingInfoResult, advertisingId) as String?
                    isTrackingLimited =
                        Utility.invokeQuietly(advertisingInfoResult, limitTrackingMethod) as Boolean? ?: false
                }
            } else {
                // When the getters are missing, this stage gives null, so control passes to the
                // bound-service fallback below.
                null
            }
        } else {
            // Play services are absent, so this stage gives null and the service fallback runs.
            // That fallback checks availability again and returns early.
            null
        }
    } catch (ex: Exception) {
        // Any exception thrown by reflection or by the invoked methods is swallowed here and leads
        // to the service fallback instead of failing the call.
        null
    }

    // Fallback to manually getting advertiser id
    if (attributionId == null) {
        // if we failed to call out to get the advertising id, bind to the advertising id service
        attributionId = run bindService@{
            // When Play services are absent, the labelled run returns null. The elvis after the
            // block then puts an empty AttributionIdentifiers in place, so attributionId is never
            // null past this point.
            if (!isPlayServicesAvailable(context)) {
                return@bindService null
            }

            // The connection object is both the binding callback and the source of the binder that
            // the next step reads.
            val connection = GoogleAdServiceConnection()

            // The explicit package means only that package can resolve the action, not any app
            // that declares the same intent filter.
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.setPackage("com.google.android.gms")

            try {
                // BIND_AUTO_CREATE starts the service if it is not running. A false return means
                // nothing was bound, and the stage gives null.
                val couldBind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                if (!couldBind) {
                    return@bindService null
                }
            } catch (ex: SecurityException) {
                // A SecurityException from bindService is treated the same as a refused bind.
                return@bindService null
            }
            // The `finally` below unbinds only on this path, after bindService has returned true.
            try {
                // The id and the tracking flag are read over the bound binder. Any exception while
                // reading gives null, which the elvis turns into an empty identifier.
                val adInterface = GoogleAdInfo(connection.getBinder())
                AttributionIdentifiers().apply {
                    androidAdvertiserId = adInterface.advertiserId()
                    isTrackingLimited = adInterface.isTrackingLimited()
                }
            } catch (ex: Exception) {
                // A failure while reading the binder still falls through to `finally`, so the
                // connection is released.
                null
            } finally {
                // Unbinding here runs whether reading succeeded or threw, so the connection is
                // never left bound after this block.
                context.unbindService(connection)
            }
        } ?: AttributionIdentifiers()
    }

    // try to get the attribution id now
    var cursor: Cursor? = null
    // Every exception inside this block, including the one thrown on the main thread, is caught
    // below and turned into a null result. The cursor is closed in `finally` on every exit.
    try {
        // Make sure that we don't accidentally block the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Because this throw sits inside the `try`, the caller does not see it: it is caught
            // two hundred lines on and the function returns null.
            throw SdkException("getAttributionIdentifiers cannot be called on the main thread.")
        }

        // cachedIdentifiers is shared between calls. When it is fresh, the cached object is
        // returned and the identifier built above is discarded.
        AttributionIdentifiers.cachedIdentifiers?.let { cached ->
            // if we've already grabbed the ID, lets use it
            // check to make sure it is fresh before returning
            val timeSince = System.currentTimeMillis() - cached.fetchTime
            // 3600000 ms is one hour. For example, a cache fetched 600000 ms ago passes and is
            // returned, while one fetched 3700000 ms ago is refreshed.
            if (timeSince < 3600000) {
                return cached
            }
        }

        // Do actual fetch
        val projection =
            arrayOf("aid", "androidid", "limit_tracking")
        // Two provider authorities are resolved. The first one wins when both resolve and both
        // pass the signature check.
        val providerResolveInfo =
            context
                .packageManager
                .resolveContentProvider("com.facebook.katana.provider.AttributionIdProvider", 0)
        val wkProviderResolveInfo =
            context
                .packageManager
                .resolveContentProvider(
                    "com.facebook.wakizashi.provider.AttributionIdProvider",
                    0
                )

        // A provider is used only when it resolves and SignatureValidator accepts its package.
        // Otherwise providerUri is null and only the advertising data is kept.
        val providerUri: Uri? =
            if (providerResolveInfo != null && SignatureValidator.validateSignature(
                    context,
                    providerResolveInfo.packageName
                )
            ) {
                Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
            } else if (wkProviderResolveInfo != null && SignatureValidator.validateSignature(
                    context,
                    wkProviderResolveInfo.packageName
                )
            ) {
                Uri.parse("content://com.facebook.wakizashi.provider.AttributionIdProvider")
            } else {
                null
            }

        // The installer name is recorded only when the package manager reports one. Otherwise any
        // earlier value is left as it is.
        val installer =
            context.packageManager?.getInstallerPackageName(context.packageName)

        if (installer != null) {
            attributionId.androidInstallerPackage = installer
        }

        // With no acceptable provider, the identifier is stamped, cached and returned holding only
        // the advertising and installer data.
        if (providerUri == null) {
            attributionId.fetchTime = System.currentTimeMillis()
            AttributionIdentifiers.cachedIdentifiers = attributionId
            return attributionId
        }

        // Only the three projected columns are requested. There is no selection and no sort order.
        cursor =
            context.contentResolver.query(
                providerUri,
                projection,
                null,
                null,
                null
            )
        // A null cursor or an empty result is handled like the missing provider: stamp, cache and
        // return what is known so far.
        if (cursor == null || !cursor.moveToFirst()) {
            attributionId.fetchTime = System.currentTimeMillis()
            AttributionIdentifiers.cachedIdentifiers = attributionId
            return attributionId
        }

        // getColumnIndex returns -1 for a column the provider does not supply. The aid value is
        // read from the first row without that check.
        val aidColumn = cursor.getColumnIndex("aid")
        val androidIdColumn = cursor.getColumnIndex("androidid")
        val limitTrackingColumn = cursor.getColumnIndex("limit_tracking")
        // attributionId is set from the provider's aid column, separately from the advertising id
        // fields.
        attributionId.attributionId = cursor.getString(aidColumn)

        // if we didn't get an advertising ID, we'll want to use the attribution ID here
        if (androidIdColumn > 0 && limitTrackingColumn > 0 && attributionId.androidAdvertiserId == null) {
            // The provider's androidid and limit_tracking fill the advertising fields only when
            // neither earlier stage produced an id.
            attributionId.androidAdvertiserId = cursor.getString(androidIdColumn)
            // parseBoolean gives true only for the text "true" in any letter case. A null or any
            // other text gives false.
            attributionId.isTrackingLimited =
                java.lang.Boolean.parseBoolean(cursor.getString(limitTrackingColumn))
        }

        // Each path that reaches a result stamps fetchTime and replaces the shared cache before
        // returning. This is what the one-hour freshness check above compares against.
        attributionId.fetchTime = System.currentTimeMillis()
        AttributionIdentifiers.cachedIdentifiers = attributionId
        return attributionId
    } catch (e: Exception) {
        // Any failure after the fallback stage, including the main-thread check, makes the whole
        // lookup return null rather than a partial identifier.
        return null
    } finally {
        // Runs on every exit, including the early cache return, where cursor is still null.
        cursor?.close()
    }
}

/**
 * The check goes through reflection, so a build without the Play services utility class reports
 * false instead of failing to link.
 */
fun isPlayServicesAvailable(context: Context): Boolean {
    val method = Utility.findMethod(
        "com.google.android.gms.common.GooglePlayServicesUtil",
        "isGooglePlayServicesAvailable", Context::class.java
    ) ?: return false
    // invokeQuietly is called with a null receiver because the target is a static method.
    val result = Utility.invokeQuietly(null, method, context)
    // Only an Int result of 0, the success code, counts as available. A null, a non-Int value or
    // any other code gives false.
    return result is Int && result == 0
}

// Walks from the destination through each following step of its hierarchy.
fun asSequence(destination: NavDestination): Sequence<NavDestination> =
    generateSequence(destination, DestinationSteps.NEXT)

// Folds composed elements of the modifier into plain ones; plain modifiers are returned as they are.
fun Composer.modifierOrDefault(modifier: Modifier): Modifier {
    // When every element passes IS_PLAIN, the chain is returned as it is, and no group is opened
    // or slot used.
    if (modifier.all(ModifierChecks.IS_PLAIN)) {
        return modifier
    }
    // The cast requires the runtime composer. Any other Composer implementation throws
    // ClassCastException here.
    val composerImpl = this as ComposerImpl
    // The fold is bracketed in its own replaceable group, so the slots that composed elements
    // remember keep a stable position from one composition to the next.
    composerImpl.startReplaceableGroup(1219399079)
    // foldIn walks the chain from the outermost element, starting from the empty Modifier.
    // ModifierFolder receives the composer so that composed elements can be expanded in this
    // composition.
    val result = modifier.foldIn(Modifier, ModifierFolder(composerImpl, 7)) as Modifier
    // This group must close before returning, or the enclosing group structure would be left
    // unbalanced.
    composerImpl.endReplaceGroup()
    return result
}

/**
 * The three inset helpers differ only in InsetsModifiers' second argument (0, 1 or 2). Each
 * appends a composed element that materializeModifier expands later.
 */
fun withTopInset(modifier: Modifier): Modifier =
    modifier.withOnPositioned(InspectorInfoDefaults.NONE, InsetsModifiers(3, 0))

/**
 * This is the same construction with argument 1. The factory runs only when the modifier is
 * materialized in a composition.
 */
fun withBottomInset(modifier: Modifier): Modifier =
    modifier.withOnPositioned(InspectorInfoDefaults.NONE, InsetsModifiers(3, 1))

/**
 * This is the same construction with argument 2. No inspector info is attached.
 */
fun withEndInset(modifier: Modifier): Modifier =
    modifier.withOnPositioned(InspectorInfoDefaults.NONE, InsetsModifiers(3, 2))

/**
 * coroutineScope waits for every child that ParallelBlock starts, and it rethrows the first
 * failure after cancelling the rest. The block's list result is copied into a new mutable list.
 */
suspend fun mapInParallel(iterable: Iterable<*>, context: CoroutineContext, transform: Transform): List<Any?> {
    return coroutineScope(ParallelBlock(iterable, context, transform)).toMutableList()
}

fun addTemplateSection(scope: LazyListScope, templates: ImmutableList<*>, category: TemplateCategory, actions: HomeActions) {
    // The section content captures the templates, actions and category. The last argument, 0,
    // selects which lambda body TemplateSectionContent runs.
    val content = TemplateSectionContent(templates, actions, category, 0)
    // The item is added without a key. The lambda is marked tracked and given a fixed group key,
    // so recomposition matches it to the same slot.
    scope.item(ComposableLambda(true, -1587161901, content))
}

// Wraps the name in backticks when it is a keyword or holds characters other than letters, digits and '_'.
fun Name.escapeIdentifier(): String {
    // asString() is computed once for the test. For example, a name containing a hyphen is
    // escaped, while "foo_1" is returned as it is.
    val asString = asString()
    val shouldBeEscaped = asString in RenderingKeywords.all ||
        asString.any { !Character.isLetterOrDigit(it) && it != '_' }
    // A name is escaped when it is in RenderingKeywords.all or holds any character that is neither
    // a letter nor a digit nor '_'.
    return if (shouldBeEscaped) "`" + asString() + "`" else asString()
}

/**
 * Joins the segments with dots, escaping each one on its own. For example, [a, b c] renders as
 * a.`b c`.
 */
fun renderPath(pathSegments: List<Name>): String = buildString {
    for (segment in pathSegments) {
        // The dot is added only after the first segment, so there is no leading or trailing
        // separator. An empty list gives an empty string.
        if (length > 0) append(".")
        append(segment.escapeIdentifier())
    }
}

/**
 * Lays out a centred Box sized by modifier, and records its layout through onGloballyPositioned.
 * The Box shows the loaded content only for LoadedState, and the loading overlay is drawn beside
 * it.
 */
fun HomeContent(state: HomeUiState, modifier: Modifier, contentPadding: PaddingValues, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1573390200)
    // Each parameter owns a 3-bit slot in the mask (state at 0x0e, modifier at 0x70,
    // contentPadding at 0x380). A slot the caller left at 0 is filled by comparing: 4 means
    // changed and 2 means unchanged, shifted into place.
    var dirty = if ((changed and 6) == 0) ((if (composerImpl.changed(state)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
    }
    // The test passes only when every slot reads 2 (unchanged) and bit 0 is clear. For example, a
    // changed state puts 4 in its slot, so dirty & 0x93 is 0x90 and the body runs again.
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The loading flag is read later through this holder by Visibility, so a state change
        // updates it without rebuilding the holder.
        val isLoading = ComposeRuntime.rememberUpdatedState(state is LoadingState, composerImpl)
        composerImpl.startReplaceGroup(252616937)
        // The remembered layout state is created once with null and survives recompositions. The
        // same holder is shared by the layout callback and the loaded content lambda.
        var rememberedLayout = composerImpl.rememberedValue()
        val empty = ComposerValues.EMPTY
        if (rememberedLayout === empty) {
            rememberedLayout = ComposeRuntime.mutableStateOf(null, Sentinel.DEFAULT_POLICY)
            composerImpl.updateRememberedValue(rememberedLayout)
        }
        val layoutState = rememberedLayout as MutableState<*>
        composerImpl.endReplaceGroup()
        val density = composerImpl.consume(CompositionLocals.LOCAL_DENSITY) as Density
        val center = Alignments.CENTER
        composerImpl.startReplaceGroup(252624310)
        // (dirty & 0x380) == 256 means contentPadding's slot says changed. Either that or a new
        // density rebuilds the callback. Otherwise the remembered one is reused.
        val callbackChanged = ((dirty and 0x380) == 256) or composerImpl.changed(density)
        var rememberedCallback = composerImpl.rememberedValue()
        if (callbackChanged || rememberedCallback === empty) {
            // The callback captures density, contentPadding and the shared layout state. The
            // trailing 0 selects which body HomeLayoutLambda runs.
            rememberedCallback = HomeLayoutLambda(density, contentPadding, layoutState, 0)
            composerImpl.updateRememberedValue(rememberedCallback)
        }
        val onLayout = rememberedCallback as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        val boxModifier = modifier.onGloballyPositioned(onLayout)
        // The Box policy centres its children and does not propagate the minimum constraints to
        // them.
        val measurePolicy = BoxPolicies.boxMeasurePolicy(center, false)
        val compositeKeyHash = composerImpl.compositeKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        // The modifier is materialized before the node starts, because composed elements need
        // their own groups in this composition.
        val materialized = materializeModifier(composerImpl, boxModifier)
        val constructor = NodeOperations.CONSTRUCTOR
        // The node is created while inserting. On recomposition, the existing node at this
        // position is reused instead.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        // Each setter applies its value only when it differs from the last one set on the node.
        ComposeRuntime.setNodeValue(composerImpl, measurePolicy, NodeOperations.SET_MEASURE_POLICY)
        ComposeRuntime.setNodeValue(composerImpl, localMap, NodeOperations.SET_RESOLVED_COMPOSITION_LOCALS)
        val setCompositeKeyHash = NodeOperations.SET_COMPOSITE_KEY_HASH
        // The key hash is written when the node is new, or when the remembered value differs from
        // the current hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            NodeUpdates.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeRuntime.setNodeValue(composerImpl, materialized, NodeOperations.SET_MODIFIER)
        // The conditional content sits in a replace group, so the slot table keeps the same shape
        // whether or not the state is loaded.
        composerImpl.startReplaceGroup(1412334050)
        if (state is LoadedState) {
            // contentEffect runs only on the loaded branch, before the header holder is created.
            StringResources.contentEffect(0, composerImpl)
            val header = ComposeRuntime.rememberUpdatedState(state.header, composerImpl)
            // The loaded content lambda is remembered under a fixed key. It gets the shared layout
            // state, the state, the header holder and the padding.
            ContentSurface.show(
                ComposableLambdas.rememberComposableLambda(
                    -1384402761,
                    HomeContentLambda(layoutState, state, header, contentPadding),
                    composerImpl
                ),
                composerImpl,
                6
            )
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
        // This runs after endNode, so the loading overlay is a sibling of the Box rather than its
        // child. It reads the updated loading flag.
        Visibility.show(isLoading.value as Boolean, null, HomeComposables.LOADING, composerImpl, 384, 2)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block re-invokes this function with the original changed flags, not the
        // dirty mask, so the next pass compares afresh.
        scope.block = ScreenRestarter(state, modifier, contentPadding, changed, 2)
    }
}

/**
 * Wraps the caller's content in an overlay styled by style. The state is passed through an updated
 * holder, so the overlay lambda always reads the newest value.
 */
fun OverlayContainer(
    state: ContentState,
    modifier: Modifier,
    style: OverlayStyle,
    content: Function2<Composer, Int, Unit>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2002163445)
    // changedInstance compares state by identity, so an equal but new state object counts as
    // changed.
    var dirty = if ((changed and 6) == 0) ((if (composerImpl.changedInstance(state)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(style)) 256 else 128)
    }
    val finalDirty =
        if ((changed and 0xc00) == 0) dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024) else dirty
    if ((finalDirty and 0x493) == 1170 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Only the state goes through rememberUpdatedState. Style, modifier and content are
        // captured directly in OverlayContent.
        val currentState = ComposeRuntime.rememberUpdatedState(state, composerImpl)
        Utility.wrapContent(
            ComposableLambdas.rememberComposableLambda(
                -1488997347,
                OverlayContent(style, modifier, content, currentState),
                composerImpl
            ),
            composerImpl,
            6
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The trailing 0 selects OverlayRestarter's body. The restart passes the same four
        // arguments and the original changed value.
        scope.block = OverlayRestarter(state, modifier, style, content, changed, 0)
    }
}

fun Long.toIntSize(): Long {
    // The width comes from the high 32 bits and the height from the low 32. For example,
    // 0x0000000A_00000014 gives width 10 and height 20, which are then repacked by
    // Utility.packIntSize.
    val width = (this shr 32).toInt()
    val height = (this and 0xFFFFFFFFL).toInt()
    return Utility.packIntSize(width, height)
}

fun rectFromOffsetAndSize(offset: Long, size: Long): Rect2 {
    // The offset and the size are both unpacked from longs. For example, offset (10, 20) and size
    // (30, 40) give the rect (10, 20, 40, 60).
    val left = Offset.x(offset)
    val top = Offset.y(offset)
    val right = left + PackedSize.width(size)
    val bottom = top + PackedSize.height(size)
    return Rect2(left, top, right, bottom)
}

fun mapListLazily(list: List<*>, transform: Transformer): AbstractList<*> {
    // Both wrappers map elements on access without copying the list. The RandomAccess branch keeps
    // indexed access cheap for array-backed lists.
    return if (list is RandomAccess) {
        RandomAccessMappingList(list, transform)
    } else {
        MappingList(list, transform)
    }
}

/**
 * Builds a padded Column holding a rounded, clickable card Box, with the preview image and an
 * optional badge, and a label chosen by the template's id.
 */
fun ScratchTemplateCard(actions: HomeActions, item: TemplateItem, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1646168499)
    var dirty = if ((changed and 6) == 0) ((if (composerImpl.changed(actions)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(item)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The card's aspect ratio is width / height of the template's format. For example, 1080 ×
        // 1920 gives 0.5625.
        val dimensions = item.template.format().dimensions
        val aspectRatio = ComposeRuntime.rememberUpdatedState(dimensions.width.toFloat() / dimensions.height, composerImpl)
        val padding = 8f
        // The same 8 value is used for the column's padding and for the card's corner radius
        // below.
        val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, padding)
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0)
        val columnHash = composerImpl.compositeKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap()
        val columnModifier = materializeModifier(composerImpl, paddedModifier)
        val constructor = NodeOperations.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = NodeOperations.SET_MEASURE_POLICY
        ComposeRuntime.setNodeValue(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = NodeOperations.SET_RESOLVED_COMPOSITION_LOCALS
        ComposeRuntime.setNodeValue(composerImpl, columnLocals, setLocals)
        val setCompositeKeyHash = NodeOperations.SET_COMPOSITE_KEY_HASH
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            NodeUpdates.applyCompositeKeyHash(columnHash, composerImpl, columnHash, setCompositeKeyHash)
        }
        val setModifier = NodeOperations.SET_MODIFIER
        ComposeRuntime.setNodeValue(composerImpl, columnModifier, setModifier)
        val companion = Modifier
        val aspectModifier = companion.aspectRatio(
            (aspectRatio.value as Number).toFloat(),
            false
        )
        // The background and clip use the same rounded shape, so the card's fill and its content
        // are cut to one outline. The string is attached as the card's tag.
        val cardModifier = androidx.compose.ui.platform.a_2.a(
            androidx.compose.foundation.a_2.b(aspectModifier, AppColors.SCRATCH_BACKGROUND, Shapes.roundedCorner(padding))
                .withGraphicsLayer(Shapes.roundedCorner(padding)),
            "HomeScreen#ScratchTemplate"
        )
        composerImpl.startReplaceGroup(-1989466640)
        // (dirty & 0xe) == 4 means actions changed. Either that or a new item instance rebuilds
        // the click lambda.
        val clickChanged = ((dirty and 0xe) == 4) or composerImpl.changedInstance(item)
        var rememberedClick = composerImpl.rememberedValue()
        if (clickChanged || rememberedClick === ComposerValues.EMPTY) {
            // The first argument, 0, selects which body TemplateClickLambda runs. The lambda
            // captures the current actions and item.
            rememberedClick = TemplateClickLambda(0, actions, item)
            composerImpl.updateRememberedValue(rememberedClick)
        }
        val onClick = rememberedClick as () -> Unit
        composerImpl.endReplaceGroup()
        // The click is applied after the tag, background and clip, so the tap area matches the
        // rounded card.
        val clickableModifier = androidx.compose.foundation.a_2.e(cardModifier, false, null, onClick, 7)
        val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false)
        val boxHash = composerImpl.compositeKeyHash
        val boxLocals = composerImpl.currentCompositionLocalMap()
        val boxModifier = materializeModifier(composerImpl, clickableModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.setNodeValue(composerImpl, boxPolicy, setMeasurePolicy)
        ComposeRuntime.setNodeValue(composerImpl, boxLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
            NodeUpdates.applyCompositeKeyHash(boxHash, composerImpl, boxHash, setCompositeKeyHash)
        }
        ComposeRuntime.setNodeValue(composerImpl, boxModifier, setModifier)
        // The box scope is used below to place the image in the centre and the badge at the top
        // end.
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val preview = ImageSource(item.preview)
        val template = item.template
        // The preview fills 38% of the card's width, centred, and is loaded from the item's
        // preview source with the template's thumbnail.
        RemoteImages.asyncImage(
            preview,
            template.thumbnail(),
            boxScope.a(companion.fillMaxWidth(0.38f), Alignments.CENTER),
            null,
            composerImpl,
            0,
            1016
        )
        val badgeModifier = boxScope.a(companion, Alignments.TOP_END)
        val badgeContent = ComposableLambdas.rememberComposableLambda(1034369693, HomeIndexedLambda(3), composerImpl)
        // The badge slot is always composed. Visibility decides from item.showBadge whether the
        // badge shows.
        Visibility.show(item.showBadge, badgeModifier, badgeContent, composerImpl, 384, 0)
        composerImpl.endNode()
        composerImpl.startReplaceGroup(677000392)
        // The 4 dp spacer separates the card from the label beneath it in the column.
        Spacers.spacer(companion, 0f, 4f, composerImpl, false)
        composerImpl.startReplaceGroup(1802577592)
        val uuid = template.id()
        // The ids are tested in order: story, reel, post, tiktok, then any id other than square
        // gives null, and square comes last. For example, a square id passes every test down to
        // the final else.
        val label: String? = if (uuid == TemplateIds.story()) {
            GroupedResources.groupedString(composerImpl, 1109284805, R.string.scratch_template_story, composerImpl, false)
        } else if (uuid == TemplateIds.reel()) {
            GroupedResources.groupedString(composerImpl, 1109288164, R.string.scratch_template_reel, composerImpl, false)
        } else if (uuid == TemplateIds.post()) {
            GroupedResources.groupedString(composerImpl, 1109291492, R.string.scratch_template_post, composerImpl, false)
        } else if (uuid == TemplateIds.tiktok()) {
            GroupedResources.groupedString(composerImpl, 1109294886, R.string.scratch_template_tiktok, composerImpl, false)
        } else if (uuid != TemplateIds.square()) {
            // An empty replace group keeps the slot table's group structure aligned on the branch
            // that emits no string.
            composerImpl.startReplaceGroup(28575273)
            composerImpl.endReplaceGroup()
            null
        } else {
            GroupedResources.groupedString(composerImpl, 1109298342, R.string.scratch_template_square, composerImpl, false)
        }
        composerImpl.endReplaceGroup()
        // An id with no matching label shows an empty text.
        val text = label ?: ""
        val fontSize = TextUnits.sp(12)
        val fontWeight = FontWeight.LABEL
        val textColor = AppColors.LABEL_TEXT
        TextElements.text(
            text, companion.fillMaxWidth(1.0f), textColor, fontSize, null, fontWeight,
            null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, null, composerImpl, 199728, 0, 130512
        )
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ScreenRestarter(actions, item, modifier, changed, 1)
    }
}

/**
 * Builds a horizontally scrolling lazy row of template items, bottom aligned, with 12 dp
 * horizontal padding and a 16 dp bottom gap.
 */
fun ScratchTemplateRow(templates: ImmutableList<*>, actions: HomeActions, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-90423844)
    var dirty = if ((changed and 6) == 0) ((if (composerImpl.changedInstance(templates)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(actions)) 32 else 16)
    }
    // There are two slots (templates and actions), so the skip mask is 0x13 and expects 18 when
    // both are unchanged.
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val configuration = composerImpl.consume(LocalConfiguration) as Configuration
        composerImpl.startReplaceGroup(1083712666)
        val configurationChanged = composerImpl.changed(configuration)
        var rememberedWidth = composerImpl.rememberedValue()
        val empty = ComposerValues.EMPTY
        if (configurationChanged || rememberedWidth === empty) {
            // Fits a little over four items on the screen
            rememberedWidth = Dp((configuration.screenWidthDp.toFloat() - 16) / 4.34f)
            composerImpl.updateRememberedValue(rememberedWidth)
        }
        val itemWidth = (rememberedWidth as Dp).value
        composerImpl.endReplaceGroup()
        val contentPadding = androidx.compose.foundation.layout.a_2.a(12f, 0.0f, 2)
        val verticalAlignment = Alignments.BOTTOM
        val rowModifier = androidx.compose.foundation.layout.a_2.n(Modifier, 0.0f, 0.0f, 0.0f, 16f, 7)
        composerImpl.startReplaceGroup(1083721324)
        // The row's content is rebuilt when actions changed in the mask, the templates instance
        // changed, or the item width changed.
        val contentChanged = ((dirty and 0x70) == 32) or composerImpl.changedInstance(templates) or
            composerImpl.changedFloat(itemWidth)
        var rememberedContent = composerImpl.rememberedValue()
        if (contentChanged || rememberedContent === empty) {
            // The trailing 0 selects this row's item body in TemplateRowContent. The story row
            // passes 1.
            rememberedContent = TemplateRowContent(templates, actions, itemWidth, 0)
            composerImpl.updateRememberedValue(rememberedContent)
        }
        val content = rememberedContent as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        // The lazy row gets the bottom gap modifier, the padding, the bottom alignment and the
        // remembered content. All other list options are left at their defaults.
        LazyLists.lazyRow(
            rowModifier, null, contentPadding, false, null, verticalAlignment, null, false, content, composerImpl,
            196998, 218
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = TemplateRowRestarter(templates, actions, changed, 1)
    }
}

/**
 * Lays out a bottom-aligned Row with the category title at 20 sp and, only when badge is not null,
 * a spacer and the badge text drawn with the badge's brush.
 */
fun SectionHeader(category: TemplateCategory, badge: SectionBadge?, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-863427007)
    // category is compared by instance, while badge and modifier are compared by equality.
    var dirty = if ((changed and 6) == 0) ((if (composerImpl.changedInstance(category)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(badge)) 32 else 16)
    }
    val finalDirty =
        if ((changed and 0x180) == 0) dirty or (if (composerImpl.changed(modifier)) 256 else 128) else dirty
    if ((finalDirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val bottom = Alignments.BOTTOM
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, bottom, composerImpl, 54)
        val compositeKeyHash = composerImpl.compositeKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = materializeModifier(composerImpl, modifier)
        val constructor = NodeOperations.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.setNodeValue(composerImpl, rowPolicy, NodeOperations.SET_MEASURE_POLICY)
        ComposeRuntime.setNodeValue(composerImpl, localMap, NodeOperations.SET_RESOLVED_COMPOSITION_LOCALS)
        val setCompositeKeyHash = NodeOperations.SET_COMPOSITE_KEY_HASH
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            NodeUpdates.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeRuntime.setNodeValue(composerImpl, materialized, NodeOperations.SET_MODIFIER)
        // The title is resolved from the category's text within this composition.
        val title = Resolvers.resolveText(CategoryTexts.title(category), composerImpl)
        val titleColor = ColorValues.TEXT_PRIMARY
        val titleSize = TextUnits.sp(20)
        val titleWeight = FontWeight.EMPHASIS
        val companion = Modifier
        val firstBaseline = AlignmentLines.FIRST_BASELINE
        // Both texts are aligned by their first baseline, so the title and the smaller badge text
        // share a baseline.
        TextElements.text(
            title, WithAlignmentLineElement(firstBaseline), titleColor, titleSize, null, titleWeight, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131024
        )
        composerImpl.startReplaceGroup(-922475896)
        // The badge branch sits in its own replace group, so adding or removing a badge keeps the
        // slot table aligned.
        if (badge != null) {
            composerImpl.startReplaceGroup(677000392)
            Spacers.spacer(companion, 8f, 0f, composerImpl, false)
            val badgeText = StringResources.stringResource(badge.textRes(), composerImpl)
            val badgeSize = TextUnits.sp(13)
            val badgeWeight = FontWeight(590)
            // The badge style starts from the ambient text style read here, and only the
            // foreground is changed.
            val currentStyle = composerImpl.consume(TextElements.LOCAL_TEXT_STYLE) as TextStyle
            val brush = badge.brush()
            // Rebuild the current text style with the badge brush as its foreground
            val currentSpan = currentStyle.spanStyle
            // The current foreground's alpha is carried over into the brush foreground built
            // below.
            val alpha = currentSpan.textForegroundStyle.alpha()
            val currentParagraph = currentStyle.paragraphStyle
            val textAlign = currentParagraph.textAlign
            val platformStyle = currentStyle.platformStyle
            val platformSpanStyle = platformStyle?.spanStyle
            val foreground = if (brush is SolidColor) {
                // A solid brush has its colour modulated by that alpha. If the result equals 16L,
                // the foreground is UnspecifiedTextStyle instead of a colour.
                val modulated = ColorMath.modulate(alpha, brush.value)
                if (modulated != 16L) ColorStyle(modulated) else UnspecifiedTextStyle
            } else {
                // Any brush that is not SolidColor must be a ShaderBrush, or this cast throws.
                BrushStyle(brush as ShaderBrush, alpha)
            }
            // Every span field except the foreground is copied from the current style, including
            // the platform span style when there is one.
            val spanStyle = SpanStyle(
                foreground,
                currentSpan.fontSize,
                currentSpan.fontWeight,
                currentSpan.fontStyle,
                currentSpan.fontSynthesis,
                currentSpan.fontFamily,
                currentSpan.fontFeatureSettings,
                currentSpan.letterSpacing,
                currentSpan.baselineShift,
                currentSpan.textGeometricTransform,
                currentSpan.localeList,
                currentSpan.background,
                currentSpan.textDecoration,
                currentSpan.shadow,
                platformSpanStyle,
                currentSpan.drawStyle
            )
            val platformParagraphStyle = platformStyle?.paragraphStyle
            // The paragraph fields are copied unchanged, with the platform paragraph style when
            // present.
            val paragraphStyle = ParagraphStyle(
                textAlign,
                currentParagraph.textDirection,
                currentParagraph.lineHeight,
                currentParagraph.textIndent,
                platformParagraphStyle,
                currentParagraph.lineHeightStyle,
                currentParagraph.lineBreak,
                currentParagraph.hyphens,
                currentParagraph.textMotion
            )
            val badgeStyle = TextStyle(spanStyle, paragraphStyle, platformStyle)
            // badgeStyle is passed as the style argument, and the size and weight are given on
            // their own.
            TextElements.text(
                badgeText, WithAlignmentLineElement(firstBaseline), 0L, badgeSize, null, badgeWeight, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, badgeStyle, composerImpl, 199680, 0, 65492
            )
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ScreenRestarter(category, badge, modifier, changed, 3)
    }
}

/**
 * Shows an outlined, rounded Card whose aspect ratio comes from the template format. The pressed
 * flag is remembered and shared with the card's content.
 */
fun StoryTemplateCard(actions: HomeActions, item: TemplateItem, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1117193141)
    var dirty = if ((changed and 6) == 0) ((if (composerImpl.changed(actions)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(item)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(2077005285)
        var rememberedPressed = composerImpl.rememberedValue()
        val empty = ComposerValues.EMPTY
        if (rememberedPressed === empty) {
            // The pressed flag starts false and is created once per call site. StoryCardContent
            // receives the holder, not its value.
            rememberedPressed = ComposeRuntime.mutableStateOf(false, Sentinel.DEFAULT_POLICY)
            composerImpl.updateRememberedValue(rememberedPressed)
        }
        val pressedState = rememberedPressed as MutableState<*>
        composerImpl.endReplaceGroup()
        val dimensions = item.template.format().dimensions
        val aspectRatio = ComposeRuntime.rememberUpdatedState(dimensions.width.toFloat() / dimensions.height, composerImpl)
        val elevation = 0f
        val padding = 8f
        val shape = Shapes.roundedCorner(padding)
        val border = LazyLists.borderStroke(1f, AppColors.CARD_BORDER)
        // Padding is applied before the aspect ratio, so the ratio constrains the card inside the
        // padding.
        val cardModifier = androidx.compose.ui.platform.a_2.a(
            androidx.compose.foundation.layout.a_2.j(modifier, padding).aspectRatio(
                (aspectRatio.value as Number).toFloat(),
                false
            ),
            "HomeScreen#StoryTemplate"
        )
        composerImpl.startReplaceGroup(2077012163)
        // Slot 0x0e equal to 4 means actions changed. Together with an item instance change, this
        // rebuilds the click lambda.
        val actionsChanged = (dirty and 0xe) == 4
        val clickChanged = composerImpl.changedInstance(item) or actionsChanged
        var rememberedClick = composerImpl.rememberedValue()
        if (clickChanged || rememberedClick === empty) {
            rememberedClick = StoryClickLambda(1, actions, item)
            composerImpl.updateRememberedValue(rememberedClick)
        }
        val onClick = rememberedClick as () -> Unit
        composerImpl.endReplaceGroup()
        // The card gets a 1-unit border in the card border colour, the same 8-unit rounded shape,
        // and zero elevation.
        Cards.card(
            onClick,
            cardModifier,
            shape,
            border,
            elevation,
            ComposableLambdas.rememberComposableLambda(1827920399, StoryCardContent(1, item, pressedState), composerImpl),
            composerImpl
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = StoryCardRestarter(actions, item, modifier, changed)
    }
}

fun StoryTemplateRow(templates: ImmutableList<*>, actions: HomeActions, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-619399202)
    var dirty = if ((changed and 6) == 0) ((if (composerImpl.changedInstance(templates)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(actions)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Not remembered: for example, a 360 dp screen gives 360 / 2.3 ≈ 156.5 dp, read again on
        // each composition.
        val itemWidth = (composerImpl.consume(LocalConfiguration) as Configuration).screenWidthDp / 2.3f
        val contentPadding = androidx.compose.foundation.layout.a_2.a(12f, 0.0f, 2)
        val rowModifier = androidx.compose.foundation.layout.a_2.n(Modifier, 0.0f, 0.0f, 0.0f, 16f, 7)
        composerImpl.startReplaceGroup(-51487469)
        val contentChanged = ((dirty and 0x70) == 32) or composerImpl.changedInstance(templates) or
            composerImpl.changedFloat(itemWidth)
        var rememberedContent = composerImpl.rememberedValue()
        if (contentChanged || rememberedContent === ComposerValues.EMPTY) {
            // The trailing 1 selects the story item body in TemplateRowContent.
            rememberedContent = TemplateRowContent(templates, actions, itemWidth, 1)
            composerImpl.updateRememberedValue(rememberedContent)
        }
        val content = rememberedContent as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        // Unlike the scratch row, this one passes no vertical alignment, so the lazy row's default
        // applies.
        LazyLists.lazyRow(rowModifier, null, contentPadding, false, null, null, null, false, content, composerImpl, 390, 250)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = TemplateRowRestarter(templates, actions, changed, 0)
    }
}

/**
 * Shows a full-size lazy column built from the loaded state's sections and header. The content
 * lambda rebuilds only when content, sections or header change.
 */
fun HomeList(state: LoadedState, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(508940327)
    var dirty = if ((changed and 6) == 0) ((if (composerImpl.changed(state)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val empty = ComposerValues.EMPTY
        // Sections and header go into updated holders, so the remembered derived state and list
        // content can read current values without being rebuilt for each new state.
        val sections = ComposeRuntime.rememberUpdatedState(state.sections, composerImpl)
        composerImpl.startReplaceGroup(1722400994)
        var rememberedDerived = composerImpl.rememberedValue()
        if (rememberedDerived === empty) {
            // The derived state is created once and reads through the sections holder, so it
            // recalculates when sections change without being remembered again.
            rememberedDerived = ComposeRuntime.derivedStateOf(HomeStateLambda(sections, 0))
            composerImpl.updateRememberedValue(rememberedDerived)
        }
        val derivedState = rememberedDerived as State<*>
        composerImpl.endReplaceGroup()
        val header = ComposeRuntime.rememberUpdatedState(state.header, composerImpl)
        val listModifier = androidx.compose.ui.platform.a_2.a(Modifier.fillMaxSize(), "HomeScreen#LazyList")
        composerImpl.startReplaceGroup(1722414205)
        // The list content is rebuilt when content changed in the mask, or when either holder
        // reports changed.
        val listChanged = ((dirty and 0x70) == 32) or composerImpl.changed(sections) or composerImpl.changed(header)
        var rememberedList = composerImpl.rememberedValue()
        if (listChanged || rememberedList === empty) {
            rememberedList = HomeListContent(content, derivedState, sections, header)
            composerImpl.updateRememberedValue(rememberedList)
        }
        val listContent = rememberedList as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        // The list fills the available size and carries its tag. All other lazy column options are
        // default.
        LazyLists.lazyColumn(listModifier, null, null, false, null, null, null, false, listContent, composerImpl, 6, 254)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ListRestarter(state, changed, 1, content)
    }
}

/**
 * Draws a rounded row on a fixed background colour, with the try icon at 7 × 12, a 4-unit spacer
 * and the try label at 11 sp.
 */
fun TryBadge(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(855928419)
    val dirty = if ((changed and 6) == 0) ((if (composerImpl.changed(modifier)) 4 else 2) or changed) else changed
    // With one slot, the skip test is (dirty & 3) == 2: modifier unchanged and bit 0 clear.
    if ((dirty and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val centerVertically = Alignments.CENTER_VERTICALLY
        val background = androidx.compose.foundation.a_2.b(modifier, Colors.fromArgb(2993121127L), Shapes.roundedCorner(5f))
        val spacing = 4f
        // Horizontal padding is 6 and vertical padding is 4, the same value as the spacer that
        // follows the icon.
        val padded = androidx.compose.foundation.layout.a_2.k(background, 6f, spacing)
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composerImpl, 48)
        val compositeKeyHash = composerImpl.compositeKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = materializeModifier(composerImpl, padded)
        val constructor = NodeOperations.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.setNodeValue(composerImpl, rowPolicy, NodeOperations.SET_MEASURE_POLICY)
        ComposeRuntime.setNodeValue(composerImpl, localMap, NodeOperations.SET_RESOLVED_COMPOSITION_LOCALS)
        val setCompositeKeyHash = NodeOperations.SET_COMPOSITE_KEY_HASH
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            NodeUpdates.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeRuntime.setNodeValue(composerImpl, materialized, NodeOperations.SET_MODIFIER)
        val icon = Painters.painterResource(R.drawable.ic_try, composerImpl, 0)
        val companion = Modifier
        ImageElements.image(
            icon, null, androidx.compose.foundation.layout.d_2.j(companion, 7f, 12f), null, null, 0.0f, null,
            composerImpl, 432, 120
        )
        composerImpl.startReplaceGroup(677000392)
        Spacers.spacer(companion, spacing, 0f, composerImpl, false)
        val label = StringResources.stringResource(R.string.label_try, composerImpl)
        val labelColor = ColorValues.TEXT_ON_BADGE
        val labelWeight = FontWeight.EMPHASIS
        val labelSize = TextUnits.sp(11)
        TextElements.text(
            label, null, labelColor, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composerImpl, 200064, 0, 131026
        )
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The 5 selects which body BadgeRestarter runs. The restart reuses modifier and the
        // original changed flags.
        scope.block = BadgeRestarter(changed, 5, modifier)
    }
}

/**
 * A smaller try badge. Its background colour can be passed, and bit 2 of defaults means the caller
 * left it to the default.
 */
fun SmallTryBadge(modifier: Modifier, color: Long, composer: Composer, changed: Int, defaults: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1694674529)
    var backgroundColor = color
    var dirty = if ((changed and 6) == 0) (changed or (if (composerImpl.changed(modifier)) 4 else 2)) else changed
    val colorDefault = defaults and 2
    // When the colour is defaulted, its slot is forced to 0x30. That value has no 0b10 pattern, so
    // the skip test at 0x13 cannot pass through this slot.
    if (colorDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        // An explicit colour is compared as a long, so a different packed value marks the slot
        // changed.
        dirty = dirty or (if (composerImpl.changedLong(backgroundColor)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (colorDefault != 0) {
            // The default is applied only when the body runs, and the same colour as TryBadge's is
            // used.
            backgroundColor = Colors.fromArgb(2993121127L)
        }
        val centerVertically = Alignments.CENTER_VERTICALLY
        val background = androidx.compose.foundation.a_2.b(modifier, backgroundColor, Shapes.roundedCorner(5f))
        val spacing = 2f
        // The padding is 2 on both axes, and the spacer after the icon also uses 2.
        val padded = androidx.compose.foundation.layout.a_2.k(background, spacing, spacing)
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composerImpl, 48)
        val compositeKeyHash = composerImpl.compositeKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = materializeModifier(composerImpl, padded)
        val constructor = NodeOperations.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.setNodeValue(composerImpl, rowPolicy, NodeOperations.SET_MEASURE_POLICY)
        ComposeRuntime.setNodeValue(composerImpl, localMap, NodeOperations.SET_RESOLVED_COMPOSITION_LOCALS)
        val setCompositeKeyHash = NodeOperations.SET_COMPOSITE_KEY_HASH
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            NodeUpdates.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeRuntime.setNodeValue(composerImpl, materialized, NodeOperations.SET_MODIFIER)
        val icon = Painters.painterResource(R.drawable.ic_try, composerImpl, 0)
        val companion = Modifier
        ImageElements.image(
            icon, null, androidx.compose.foundation.layout.d_2.j(companion, 7f, 12f), null, null, 0.0f, null,
            composerImpl, 432, 120
        )
        composerImpl.startReplaceGroup(677000392)
        Spacers.spacer(companion, spacing, 0f, composerImpl, false)
        val label = StringResources.stringResource(R.string.label_try, composerImpl)
        val labelColor = ColorValues.TEXT_ON_BADGE
        // The label is drawn at 8 sp with weight 590, smaller than TryBadge's 11 sp label.
        val labelWeight = FontWeight(590)
        TextElements.text(
            label, null, labelColor, TextUnits.sp(8), null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composerImpl, 200064, 0, 131026
        )
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restarter receives the resolved colour and the same defaults, so a restart applies
        // the default again.
        scope.block = SmallBadgeRestarter(modifier, backgroundColor, changed, defaults)
    }
}

/**
 * Registers the graph, composable and dialog navigators on the new controller's provider before
 * returning it.
 */
fun createNavController(context: Context): NavHostController {
    val controller = NavHostController(context)
    val provider = controller.navigatorProvider
    // The graph navigator gets the provider itself, so it can reach the navigators registered
    // after it.
    provider.addNavigator(ComposeNavGraphNavigator(provider))
    controller.navigatorProvider.addNavigator(ComposeNavigator())
    controller.navigatorProvider.addNavigator(DialogNavigator())
    return controller
}

/**
 * Runs the migrations inside one DataStore updateData call. MigrationBlock collects their
 * clean-ups, which run only after updateData returns, so a failing update skips them.
 */
suspend fun runMigrations(migrations: List<*>, initializer: InitializerApi) {
    val cleanUps = ArrayList<suspend () -> Unit>()
    (initializer as DataStoreInitializer).updateData(MigrationBlock(migrations, cleanUps))

    // Run every clean-up; the first failure is thrown with the later ones suppressed
    var cleanUpFailure: Throwable? = null
    // Every clean-up runs even after a failure. For example, if the second and third fail, the
    // second's exception is thrown with the third's attached as suppressed.
    for (cleanUp in cleanUps) {
        try {
            cleanUp()
        } catch (exception: Throwable) {
            val failure = cleanUpFailure
            if (failure == null) {
                cleanUpFailure = exception
            } else {
                failure.addSuppressed(exception)
            }
        }
    }
    cleanUpFailure?.let { throw it }
}

/**
 * The app's colour components are packed into a Compose colour long in sRGB. toAppColor reverses
 * the conversion.
 */
fun Background.asComposeColor(): Long {
    return Colors.fromComponents(
        this.red,
        this.green,
        this.blue,
        this.alpha,
        ColorSpaces.SRGB
    )
}

/**
 * The red, green, blue and alpha values are unpacked from the long and rebuilt as the app's Color.
 */
fun Long.toAppColor(): Background {
    val red = ColorValues.red(this)
    val green = ColorValues.green(this)
    val blue = ColorValues.blue(this)
    val alpha = ColorValues.alpha(this)
    return Color.fromComponents(red, green, blue, alpha)
}

// Clips the content to the given shape.
fun Modifier.withGraphicsLayer(shape: Shape): Modifier {
    // The shape and the clip flag (true) are set, and the other layer parameters are left at their
    // defaults through the mask.
    return androidx.compose.ui.graphics.a_2.b(this, 0.0f, 0.0f, 0.0f, shape, true, 124927)
}

/**
 * The composed element is appended after this chain, and its factory runs when the modifier is
 * materialized in a composition.
 */
fun Modifier.withOnPositioned(
    inspectorInfo: Function1<*, *>,
    factory: ModifierFactory
): Modifier = this.then(ComposedModifier(inspectorInfo, factory))

/**
 * The component always returns the one LibraryVersion built here. It declares no dependencies.
 */
fun buildDeepLinkComponent(launchIntentForPackage: String?, string: String?): Component<*> {
    val libraryVersion = LibraryVersion(launchIntentForPackage, string)
    val builder = Component.builder(LibraryVersion::class.java)
    builder.type = 1
    builder.factory = InstanceFactory(libraryVersion)
    return builder.build()
}

/**
 * Every call returns the same shared empty map, cast to the requested key and value types.
 */
fun <K, V> emptyPersistentMap(): PersistentHashMap<K, V> {
    return PersistentHashMap.EMPTY as PersistentHashMap<K, V>
}

/**
 * Every composable in this set calls this before starting its node. The extra replace group
 * separates the modifier's groups from the node's own.
 */
fun materializeModifier(composer: Composer, modifier: Modifier): Modifier {
    val composerImpl = composer as ComposerImpl
    composerImpl.startReplaceGroup(439770924)
    val result = composerImpl.modifierOrDefault(modifier)
    composerImpl.endReplaceGroup()
    return result
}
