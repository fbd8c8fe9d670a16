/*
 * Keeps a kind number and a target object, and serves many callback interfaces by casting target
 * to whatever type each method needs, so an instance handles only the roles that fit how it was
 * built. The constructors choose the target, often by Android API level: screen controllers,
 * insets helpers, insets controllers or stores. Scroll methods take the lazy list's
 * ScrollController path when kind is 4 and a pager's SizeInfo path otherwise. The session methods
 * treat target as a HashMap from AccessTokenAppIdPair to TokenCacheEntry under the instance lock,
 * and the image methods compute a MemoryCacheKey, then look it up in the strong and weak memory
 * caches. Calling a method whose expected target type does not match throws ClassCastException.
 */
package app.dispatch4

import accessibility.Session
import accessibility.SessionCallbackApi26
import accessibility.SessionCallbackCompat
import app.events4.UpdateListener
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import appevents.AccessTokenAppIdPair
import appevents.AppEvent
import appevents.ContinuationCallback
import app.ui.paywall.IconPainter
import appevents.LoggerImpl
import appevents.TokenCacheEntry
import app.core.ComposeUtils
import banner.BannerFactory
import app.barcode.BarcodeWriterBase
import breadcrumb.ActionDispatcher
import buffer.IndexedStore
import channel.ChannelForwarder
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.appsflyer.AppsFlyerConversionListener
import com.landetia.android.app.presentation.MainActivity
import callback2.Listener
import callback2.Registrar
import common.AudioErrorTask
import common.ContentCaptureSessionCompatHelper
import connection.AsyncEcsContext
import connection.ConnectionReportCallback
import app.crash2.CrashReporter
import crashlog.CollectFloatContinuationB
import app.installation.UpdateEvent
import datasource.DataListener
import extractor.ExtractorInput
import identifiers.DistanceUtil
import imageutil.ConfigHolder
import imageutil.SampleDecider
import insets.FocusRestoreTask
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.LegacyInsetsController
import insets.ViewInsetsHelper
import intervals.LaneMap
import itemstate.ItemResult
import itemstate.ItemState
import keyer.Keyer
import lazygrid.ScrollController
import lazygrid.ScrollEntry
import lazylayout.AnimateScrollScope
import lazylayout.EventHandler
import loader.CollectFloatContinuationC
import loader.ImageOptions
import logging.Logger2
import memorycache.CacheEntry
import memorycache.MemoryCache
import memorycache.MemoryCacheKey
import memorycache.MemoryCacheValue
import metadata.AllocateBuffersContinuation
import metadata.AssetList
import mutation.StartMode
import org.json.JSONException
import org.json.JSONObject
import pager.MeasureItem
import pager.ScrollSpan
import pager.SizeInfo
import app.format.StringFormatter
import registry.ListenerRegistry
import remeasure.DisconnectedAction
import request.BufferTracker
import request.ByteBufferResource
import request.DecodedFrame
import request.ImageMetadata
import scale.NumberConverter
import screen.ScreenController
import sdk.LoggerFacade
import sdk.LoggingSwitch
import signature.AppSignatureReader
import size.Dimension
import app.image.size.Size2
import snapshot.TextAlignLeft
import snapshot.TextAlignRight
import splash.ActivityStore
import state.DensityScope
import state.IntState
import status.ConnectionStatus
import timeline.TimeRangeConstants
import track.TrackDescriptor
import app.auth.AppsFlyerTracker
import v2.ByteReader
import v2.Preconditions
import java.io.EOFException
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.Lock

// Left out of the build: the members of app/dispatch4/DispatchHolder.kt whose roles wait on names no file defines
// (accessibility, appevents, lazy layouts, insets, coil's memory cache, ID3, install referrer, AppsFlyer, ...),
// with the supertypes they implement; DispatchHolder.kt keeps the command buffer (kind 23) and the roles that compile.
open class DispatchHolder : ChannelForwarder, AnimateScrollScope, ConnectionReportCallback, DataListener,
    TimeRangeConstants, Registrar, InstallReferrerStateListener,
    ActionDispatcher, UpdateListener {
    companion object {
        /**
         * Wraps the cached bitmap in a BitmapDrawable built with the request's resources, then
         * reads the disk-cache key and the sampled flag from the value's extras. A missing or
         * mistyped extra becomes null or false. isCached is true only when a banner is given and
         * reports itself as cached.
         */
        @JvmStatic
        fun buildImageResult(
            banner: BannerFactory?,
            request: DecodedFrame,
            key: MemoryCacheKey?,
            value: MemoryCacheValue,
        ): ByteBufferResource {
            val bitmap = value.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val defaultConfig: Bitmap.Config = ConfigHolder.defaultConfig
            val isCached = banner != null && banner.isCached
            return ByteBufferResource(drawable, request, 1, key, diskCacheKey, isSampled, isCached)
        }
    }

    /**
     * Event-logger role: logEvent forwards calls to this LoggerImpl.
     */
    constructor(loggerImpl: LoggerImpl) {
        kind = 10
        target = loggerImpl
    }

    // constructor(kind: Int): the cases whose delegates no file defines (the others are in DispatchHolder.kt).
    constructor(kind: Int) {
        // Picks the delegate by kind. Kind 20 gets SessionCallbackApi26 on API 26 and above and
        // the compat callback below that, and both hold this instance.
        target = when (kind) {
            16 -> IndexedStore(1)
            20 -> if (Build.VERSION.SDK_INT >= 26) {
                SessionCallbackApi26(this)
            } else {
                SessionCallbackCompat(this)
            }
            22 -> ByteReader(10)
            26 -> BarcodeWriterBase.platformFactory()
        }
    }

    /**
     * Screen role: API 31 and above use ActivityStore, and older levels use ScreenController.
     * install() runs before the controller is kept as target.
     */
    constructor(ctx: MainActivity) {
        kind = 12
        val screen: ScreenController = if (Build.VERSION.SDK_INT >= 31) {
            ActivityStore(ctx)
        } else {
            ScreenController(ctx)
        }
        screen.install()
        target = screen
    }

    /**
     * Insets role for a single view: API 30 and above use a ViewInsetsHelper with the view bound
     * to it, and older levels use a nested DispatchHolder built from the view and 17.
     */
    constructor(view: View) {
        kind = 18
        target = if (Build.VERSION.SDK_INT >= 30) {
            val helper = ViewInsetsHelper(view, 17)
            helper.boundView = view
            helper
        } else {
            DispatchHolder(view, 17)
        }
    }

    /**
     * Builds a kind-18 holder for the view to act as keyboard controller, then wraps the window's
     * insets handling with the API 30+, the API 26–29 or the legacy controller.
     */
    constructor(view: View, window: Window) {
        kind = 19
        val keyboardController = DispatchHolder(view)
        val sdk = Build.VERSION.SDK_INT
        target = if (sdk >= 30) {
            val controller = InsetsControllerApi30(window.insetsController, keyboardController)
            controller.window = window
            controller
        } else if (sdk >= 26) {
            InsetsControllerApi26(window, keyboardController)
        } else {
            LegacyInsetsController(window, keyboardController)
        }
    }

    /**
     * Returns the cached entry for the pair. If there is none, it creates one from the
     * application's attribution ids and the app signature. When no attribution ids are available
     * it returns null and stores nothing. A found entry is written back under the same key. The
     * lock is the same one dispatchEvents, getCachedAccessToken and countEntries take.
     */
    @Synchronized
    fun getOrCreateSession(accessTokenAppIdPair: AccessTokenAppIdPair): TokenCacheEntry? {
        var session = (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] as TokenCacheEntry?
        if (session == null) {
            val applicationContext = LoggerFacade.getApplicationContext()
            val attributionId = ComposeUtils.getAttributionIds(applicationContext)
            if (attributionId != null) {
                session = TokenCacheEntry(attributionId, AppSignatureReader.read(applicationContext))
            }
        }
        if (session == null) {
            return null
        }
        (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] = session
        return session
    }

    /**
     * The event is dropped unless LoggingSwitch reports logging as enabled.
     */
    fun logEvent(eventName: String, bundle: Bundle) {
        if (LoggingSwitch.isEnabled()) {
            (target as LoggerImpl).logEvent(eventName, bundle)
        }
    }

    /**
     * Kind 4 counts every item of the lazy list's layout; any other kind counts the pager's pages.
     */
    override fun itemCount(): Int {
        val dispatch = target
        if (kind == 4) {
            return (dispatch as ScrollController).layoutInfo().totalItemsCount
        }
        return (dispatch as SizeInfo).pageCount()
    }

    /**
     * Turns profile-installer result codes into their names; 9 and any unknown code give an empty
     * message.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        val msg = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are failures and are logged as errors, with data as the throwable; the
        // other codes are logged at debug level. In both cases the code is then passed to the
        // receiver.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", msg, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * The list path returns 0 when no item is visible; the pager path uses last(), which throws
     * NoSuchElementException when no page is visible.
     */
    override fun lastVisibleItemIndex(): Int {
        return if (kind == 4) {
            ((target as ScrollController).layoutInfo().visibleItemsInfo as List<ScrollEntry>).lastOrNull()?.index ?: 0
        } else {
            ((target as SizeInfo).layoutInfo().visiblePagesInfo as List<*>).last().let { it as MeasureItem }.index
        }
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Both paths start the scroll with StartMode.Default and pass block to the list's or the
     * pager's scroll.
     */
    override suspend fun scroll(block: Function2<*, *, *>) {
        if (kind == 4) {
            (target as ScrollController).scroll(StartMode.Default, block)
        } else {
            (target as SizeInfo).scroll(StartMode.Default, block)
        }
    }

    /**
     * A list snaps directly to the index and offset. A pager turns the pixel offset into a page
     * fraction: with pageSizeWithSpacing 1000 and an offset of 250 the fraction is 0.25. It then
     * sets the current page and the nearest range, clears the last known key, and forces a
     * remeasure when a remeasurement handle is present.
     */
    override fun snapToItem(index: Int, scrollOffset: Int) {
        if (kind == 4) {
            (target as ScrollController).snapToItemIndex(index, scrollOffset)
            return
        }
        val sizeInfo = target as SizeInfo
        val d = scrollOffset / sizeInfo.pageSizeWithSpacing().toFloat()
        val listItemsHolder = sizeInfo.scrollPosition
        (listItemsHolder.currentPage as IntState).setIntValue(index)
        (listItemsHolder.nearestRange as EventHandler).update(index)
        (listItemsHolder.currentPageOffsetFraction as DensityScope).setFloatValue(d)
        listItemsHolder.lastKnownKey = null
        (sizeInfo.remeasurement.value as DisconnectedAction?)?.forceRemeasure()
    }

    /**
     * The pixel offset of the first visible item (list) or page (pager).
     */
    override fun firstVisibleItemScrollOffset(): Int {
        return if (kind == 4) {
            ((target as ScrollController).scrollPosition.scrollOffsetState as IntState).getIntValue()
        } else {
            (target as SizeInfo).firstVisiblePageOffset
        }
    }

    /**
     * Releases the Lock held in target; it must follow a matching lock() on the same holder.
     */
    override fun unlock() {
        (target as Lock).unlock()
    }

    /**
     * Keeps the event as target so that onEvent can forward breadcrumbs. The debug line is written
     * only when the tag is loggable at that level.
     */
    override fun onUpdate(event: UpdateEvent) {
        target = event
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun lock() {
        (target as Lock).lock()
    }

    /**
     * For a list, a visible item returns its own offset. Otherwise the distance is estimated from
     * the average visible size plus spacing: sizes 100 and 140 with spacing 10 give 240/2+10 = 130
     * per item, so with item 3 first visible at offset 20, item 8 gives 5×130−20 = 630. An empty
     * visible list gives 0.
     */
    override fun calculateDistanceTo(i: Int): Float {
        if (kind == 4) {
            val scrollController = target as ScrollController
            val snapshot = scrollController.layoutInfo()
            val items = snapshot.visibleItemsInfo as List<ScrollEntry>
            if (!items.isEmpty()) {
                val found = items.find { it.index == i }
                if (found == null) {
                    val averageItemHeight =
                        items.sumOf { it.mainAxisSize } / items.size + snapshot.mainAxisItemSpacing
                    return ((i - firstVisibleItemIndex()) * averageItemHeight).toFloat() - firstVisibleItemScrollOffset()
                }
                return found.offset.toFloat()
            }
            return 0.0f
        }
        // For a pager, a visible page returns its offset. Otherwise the result is (i − current
        // page) × (page size + spacing) minus the offset fraction × pageSizeWithSpacing(): for
        // i=5, current page 2, size 400, spacing 20, fraction 0.5 and pageSizeWithSpacing 420,
        // that is 3×420 − 210 = 1050.
        val sizeInfo = target as SizeInfo
        val found = (sizeInfo.layoutInfo().visiblePagesInfo as List<MeasureItem>).find { it.index == i }
        if (found == null) {
            val firstVisible = (i - sizeInfo.currentPageIndex()).toFloat()
            val baseSize = sizeInfo.pageSize()
            val estimatedHeight = baseSize + (sizeInfo.layoutState.value as ScrollSpan).pageSpacing
            return firstVisible * estimatedHeight -
                (sizeInfo.scrollPosition.currentPageOffsetFraction as DensityScope).getFloatValue() * sizeInfo.pageSizeWithSpacing()
        }
        return found.offset.toFloat()
    }

    /**
     * Error code 0 means the binding succeeded, so the remote service is requested with the
     * context's scopes. Any other code goes to the connection-failed listener when one is set.
     */
    override fun onReportServiceBinding(status: ConnectionStatus) {
        val context = target as AsyncEcsContext
        if (status.errorCode == 0) {
            context.getRemoteService(null, context.getScopes())
            return
        }
        val eventCallback = context.connectionFailedListener
        if (eventCallback != null) {
            eventCallback.onConnectionFailed(status)
        }
    }

    /**
     * The index of the first visible item (list) or page (pager).
     */
    override fun firstVisibleItemIndex(): Int {
        if (kind == 4) {
            return ((target as ScrollController).scrollPosition.indexState as IntState).getIntValue()
        }
        return (target as SizeInfo).firstVisiblePage
    }

    /**
     * Nothing is recorded until onUpdate has stored an event. After that, the call is serialised
     * with a fixed prefix and timestamped relative to the request's start time. The write is then
     * submitted to the event queue's worker. A JSONException only logs a warning.
     */
    override fun onEvent(s: String, bundle: Bundle) {
        val event = target as UpdateEvent?
        if (event != null) {
            try {
                val firebaseEvent: String = "\$A\$:" + buildEventJson(s, bundle)

                val graphAsyncRequest = event.request
                val timestamp = System.currentTimeMillis() - graphAsyncRequest.startTime

                val eventQueue = graphAsyncRequest.eventQueue
                val task = CollectFloatContinuationB(eventQueue, timestamp, firebaseEvent)
                eventQueue.worker.submit(task)
            } catch (je: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Returns at once while CrashReporter tracks this instance. On response 0 it reads the
     * referrer details, and a RemoteException ends the callback right there. A referrer containing
     * "fb" or "facebook" is saved as install_referrer. Responses 0 and 2 both set
     * is_referrer_updated in the same preferences.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashReporter.isTracked(this)) {
            return
        }
        val client = target as InstallReferrerClient
        try {
            if (responseCode == 0) {
                val response: ReferrerDetails = try {
                    client.installReferrer
                } catch (e: RemoteException) {
                    return
                }
                val referrerUrl = response.installReferrer
                if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                    LoggerFacade.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit()
                        .putString("install_referrer", referrerUrl)
                        .apply()
                }
                LoggerFacade.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            } else if (responseCode == 2) {
                LoggerFacade.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            }
            // The connection is closed after any response that reaches this point, and failures
            // from endConnection are ignored. Any other throwable in the callback goes to
            // CrashReporter.
            try {
                client.endConnection()
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            CrashReporter.report(this, th)
        }
    }

    fun onSessionCallback(event: Int, session: Session?, str: String?, bundle: Bundle?) {}

    /**
     * Adds each pair's events to that pair's session entry and creates entries as needed. Pairs
     * for which no entry can be made are skipped. When config is tracked, or reading its events
     * throws, it returns without adding anything.
     */
    @Synchronized
    fun dispatchEvents(config: ContinuationCallback) {
        var entries: Set<Map.Entry<*, *>>? = null
        if (!CrashReporter.isTracked(config)) {
            try {
                entries = (config.events as Map<*, *>).entries
            } catch (th: Throwable) {
                CrashReporter.report(config, th)
            }
        }
        for (entry in entries ?: return) {
            val item = getOrCreateSession(entry.key as AccessTokenAppIdPair)
            if (item != null) {
                for (event in entry.value as List<AppEvent>) {
                    item.add(event)
                }
            }
        }
    }

    /**
     * Wraps the DistanceUtil's map in a TextAlignRight whose alignment is a new TextAlignLeft.
     */
    fun buildSnapshot(): TextAlignRight {
        val map = (target as DistanceUtil).toMap()
        val textAlign = TextAlignLeft()
        val lazyLayoutPagerMeasureResult = TextAlignRight(map)
        lazyLayoutPagerMeasureResult.alignment = textAlign
        return lazyLayoutPagerMeasureResult
    }

    fun getSessionAt(i: Int): Session? {
        return null
    }

    fun getSessionOrNull(key: Int): Session? {
        return null
    }

    /**
     * Lookup only: unlike getOrCreateSession, it never creates or stores an entry.
     */
    @Synchronized
    fun getCachedAccessToken(accessTokenAppIdPair: AccessTokenAppIdPair): TokenCacheEntry? {
        return (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] as TokenCacheEntry?
    }

    /**
     * Returns null when the request's memory-cache policy does not allow reads. The strong cache
     * is checked first. On a miss, the weak cache's list for the key is searched under the weak
     * cache's own lock, and the first entry whose bitmap is still referenced is taken.
     */
    fun loadCachedBitmap(request: DecodedFrame, key: MemoryCacheKey, size: Size2, scale: Int): MemoryCacheValue? {
        if (!StringFormatter.isReadEnabled(request.memoryCachePolicy)) {
            return null
        }
        val memoryCache = (target as CollectFloatContinuationC).memoryCache.value as MemoryCache?
        var cached: MemoryCacheValue?
        if (memoryCache != null) {
            cached = memoryCache.strongCache.get(key)
            if (cached == null) {
                val weakCache = memoryCache.weakCache
                synchronized(weakCache) {
                    val entries = (weakCache.cache as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                    cached = null
                    if (entries != null) {
                        for (index in 0 until entries.size) {
                            val entry = entries[index] as CacheEntry
                            val bitmap = entry.bitmap.get() as Bitmap?
                            val candidate = if (bitmap != null) {
                                MemoryCacheValue(bitmap, entry.extras)
                            } else {
                                null
                            }
                            if (candidate != null) {
                                cached = candidate
                                break
                            }
                        }
                        // Prune cleared references every few lookups.
                        if (weakCache.operationsSinceCleanUp++ >= 10) {
                            weakCache.cleanUp()
                        }
                    }
                }
            }
        } else {
            cached = null
        }

        val result = cached
        if (result != null) {
            val bitmap = result.bitmap
            // A bitmap without a config counts as ARGB_8888. A hardware bitmap is used only when
            // the request allows hardware.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888

            if (!IconPainter.isHardware(config) || request.allowHardware) {
                val isSampled = result.extras["coil#is_sampled"] as? Boolean ?: false
                // For the original size, a hit is valid only when it was not sampled. Otherwise a
                // recorded transformation size must equal the requested size's text exactly.
                val isValid = if (size == Size2.ORIGINAL) {
                    !isSampled
                } else {
                    val transformationSize: String? = key.extras["coil#transformation_size"] as String?
                    if (transformationSize != null) {
                        transformationSize == size.toString()
                    } else {
                        // With no recorded transformation size, a side that is not a pixel
                        // Dimension becomes Int.MAX_VALUE, and the size multiplier is computed
                        // against the bitmap's own size.
                        val width = bitmap.width
                        val height = bitmap.height
                        val widthDimension = size.width
                        val targetWidth = if (widthDimension is Dimension) widthDimension.px else Int.MAX_VALUE
                        val heightDimension = size.height
                        val targetHeight = if (heightDimension is Dimension) heightDimension.px else Int.MAX_VALUE
                        val multiplier = NumberConverter.computeSizeMultiplier(width, height, targetWidth, targetHeight, scale)
                        val allowInexactSize = SampleDecider.allowInexactSize(request)
                        // When inexact size is allowed, the multiplier is capped at 1, and the hit
                        // is returned when either scaled side is within 1 px of its target. For
                        // example, a 200×100 bitmap aimed at 100×100 with multiplier 0.5 gives a
                        // width of 100, so it is returned.
                        if (allowInexactSize) {
                            val clamped = if (multiplier > 1.0) 1.0 else multiplier
                            if (Math.abs(targetWidth - (width * clamped)) <= 1.0 ||
                                Math.abs(targetHeight - (clamped * height)) <= 1.0
                            ) {
                                return result
                            }
                        } else if (
                            (targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE || Math.abs(targetWidth - width) <= 1) &&
                            (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE || Math.abs(targetHeight - height) <= 1)
                        ) {
                            // In exact mode the hit is returned when each side is unbounded or
                            // within 1 px of its target.
                            return result
                        }
                        (multiplier == 1.0 || allowInexactSize) && (multiplier <= 1.0 || !isSampled)
                    }
                }
                // Failing the pixel checks, a hit is valid only when the multiplier is exactly 1
                // or inexact size is allowed. A sampled bitmap is still rejected when the
                // multiplier is above 1.
                if (isValid) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * Sums the pending events over all session entries and locks each entry while reading it. A
     * tracked entry, or one whose read throws, counts as 0.
     */
    @Synchronized
    fun countEntries(): Int {
        var sum = 0
        for (value in (target as HashMap<Any?, Any?>).values) {
            val entry = value as TokenCacheEntry
            sum += synchronized(entry) {
                var size = 0
                if (!CrashReporter.isTracked(entry)) {
                    try {
                        size = entry.pendingEvents.size
                    } catch (th: Throwable) {
                        CrashReporter.report(entry, th)
                    }
                }
                return@synchronized size
            }
        }
        return sum
    }

    /**
     * Finds the lane section holding the global index and asks that section's item filter about
     * the local index: in a section starting at 10, index 13 checks local index 3. An index out of
     * range, or a section with no filter, gives false.
     */
    fun isItemEnabledAt(globalIndex: Int): Boolean {
        if (globalIndex in 0 until (target as LaneMap).size) {
            val section = (target as LaneMap).intervalAt(globalIndex)
            val localIndex = globalIndex - section.startIndex
            val itemResult = (section.value as ItemState).itemFilter?.invoke(localIndex)
            return itemResult == ItemResult.Enabled
        }
        return false
    }

    /**
     * Peeks through the ID3 tags at the start of the input. It decodes the frames of the first tag
     * only and peeks past the later ones. Each tag is the 10-byte header plus its synchsafe frame
     * length, so a length of 500 makes a 510-byte tag. At the end the peek position is reset, then
     * advanced past every tag, and the input is only peeked, never read.
     */
    fun parseId3Metadata(input: ExtractorInput, framePredicate: AssetList?): TrackDescriptor? {
        val scratch = target as ByteReader
        var metadata: TrackDescriptor? = null
        var peekedBytes = 0
        while (true) {
            try {
                // Reaching the end of input before a full 10-byte header ends the scan.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is the "ID3" tag header.
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte that follow the tag marker.
            scratch.skipBytes(3)
            val framesLength = scratch.readSynchSafeInt()
            val tagLength = framesLength + 10
            if (metadata == null) {
                val tagData = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, tagData, 0, 10)
                input.peekFully(tagData, 10, framesLength, false)
                metadata = AllocateBuffersContinuation(framePredicate).decode(tagLength, tagData)
            } else {
                input.advancePeekPosition(framesLength, false)
            }
            peekedBytes += tagLength
        }
        input.peekPosition = 0
        input.advancePeekPosition(peekedBytes, false)
        return metadata
    }

    /**
     * A key already set on the request is returned as is. Otherwise the first keyer whose
     * registered class accepts the data and that gives a non-null key is used; if none does, the
     * result is null. Request parameters that carry their own memory-cache key are added as
     * extras, and the others are left out.
     */
    fun computeMemoryKey(request: DecodedFrame, data: Any, options: BufferTracker, imageOptions: ImageOptions?): MemoryCacheKey? {
        val cachedKey = request.memoryCacheKey
        if (cachedKey != null) {
            return cachedKey
        }
        val keyers = (target as CollectFloatContinuationC).components.keyers
        var key: String? = null
        for (item in keyers) {
            val pair = item as Pair<*, *>
            val keyer = pair.first as Keyer<Any>
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                key = keyer.key(data, options)
                if (key != null) {
                    break
                }
            }
        }

        if (key == null) {
            return null
        }
        val entrySet = request.parameters.entries
        val extras: Map<String, String> = if (entrySet.isEmpty()) {
            emptyMap()
        } else {
            val collected = LinkedHashMap<String, String>()
            for (entry in entrySet) {
                val cacheKey = (entry.value as ImageMetadata).memoryCacheKey
                if (cacheKey != null) {
                    collected[entry.key as String] = cacheKey
                }
            }
            collected
        }
        if (extras.isEmpty()) {
            return MemoryCacheKey(key)
        }
        return MemoryCacheKey(key, extras.toMutableMap())
    }

    /**
     * Logs the sink error, then posts it to the event dispatcher's handler; when there is no
     * handler, nothing is posted.
     */
    fun onAudioSinkError(e: Exception) {
        Preconditions.logError("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (target as ContentCaptureSessionCompatHelper).eventDispatcher
        val handler: Handler? = eventDispatcher.handler
        handler?.post(AudioErrorTask(eventDispatcher, e, 5))
    }

    /**
     * Does nothing without a view. A view in edit mode, or one acting as a text editor, requests
     * focus itself. Otherwise the window's focused view is used, falling back to the content root,
     * and the restore task is posted only if that view has window focus.
     */
    fun restoreViewFocus() {
        val view = target as View? ?: return
        var focusedChild: View? = if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            view
        } else {
            view.rootView.findFocus()
        }
        if (focusedChild == null) {
            focusedChild = view.rootView.findViewById(android.R.id.content)
        }
        if (focusedChild != null && focusedChild.hasWindowFocus()) {
            focusedChild.post(FocusRestoreTask(focusedChild, 0))
        }
    }
}
