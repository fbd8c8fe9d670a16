/*
 * Builds one asset manager per test through TransitionLoaderFactory.createWith and gives it a
 * HashMap-backed store, a text loader and an ActiveHandleCounter. Records are then requested with
 * createRecord, and the tests await their asset deferreds. Some tests instead poll the loader's
 * synchronized lists or the world stores until work running on other threads shows up. Each test
 * owns a SupervisorJob scope and a single-thread dispatcher, and cancels and closes them in its
 * finally block. The plugin tests put the manager into a startup pipeline's world as a resource
 * and check which shaders or images the plugins make it load.
 */
package app.asset

import app.analytics.tasks.PluginProvider
import app.callback3.ResultCallback
import app.bitmap.DefaultErrorSupplier
import app.bitmap.ScaleConfig
import app.datatypes.Resolution
import app.video.AndroidImageConfig
import assets.Image
import assets.AssetStoreDelegate
import app.egl.logging.ExecutionContext
import com.landetia.android.app.R
import app.asset2.AssetPool
import app.datatypes.Uri2
import app.uri.UriUtils
import org.robolectric.RuntimeEnvironment
import syvolia.StickerRegistryAdapter
import app.core.ComposeUtils
import app.shader.ShaderSpec
import coregraphics.CoreGraphicsPlugin
import app.storage2.TaggedWrapper
import app.uri.assetPath
import render.rect.RectShaders
import app.asset2.Clock2
import app.asset3.AssetConfig
import app.asset3.AssetHandle
import app.asset3.AssetId
import app.egl.ReleaseAction
import app.functional.Raised
import app.network2.FrameSource
import app.handles.ActiveHandleCounter
import app.store.MutableStore
import app.transition.TransitionLoaderFactory
import arrow.core.Either
import arrow.core.Some
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.concurrent.Executors
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * The asset manager as the shared EGL context builds it (TransitionLoaderFactory.createWith, no
 * parent), with the listener that context registers; a store and a loader of the test's own
 * stand for its GL ones (SharedAssetStore and the GL loaders are still out).
 */
@RunWith(RobolectricTestRunner::class)
class AssetManagerLoadTest {
    /**
     * A MutableStore backed by a HashMap. Its snapshot is an AssetPool whose clock counts up from
     * 0. A call to add throws UnsupportedOperationException, so any path that stores through add
     * fails the test.
     */
    private class MapStore(type: KType) : MutableStore {
        val items = HashMap<AssetId, Any>()
        private var next = 0L
        private val pool = AssetPool(type, Clock2 { next++ }, false)
        /**
         * Both getItem and removeItem take the entry out, so a second get for the same id returns
         * null; findItem and containsItem read the map without changing it.
         */
        override fun getItem(assetId: AssetId) = items.remove(assetId)
        override fun removeItem(assetId: AssetId) = items.remove(assetId)
        override fun add(item: Any): AssetHandle = throw UnsupportedOperationException()
        override fun putItem(assetId: AssetId, item: Any) { items[assetId] = item }
        override fun getSnapshot() = pool
        override fun findItem(assetId: AssetId) = items[assetId]
        override fun containsItem(assetId: AssetId) = assetId in items
        override fun iterator(): Iterator<Any> = items.values.iterator()
    }

    /**
     * A loader that serves every path starting with prefix. It records each fetch and each
     * released value in lists the tests assert on. Paths listed in fails load as NotFound, and all
     * others load as a string.
     */
    private class TextLoader(private val type: KType, private val fails: Set<String>, private val prefix: String = "text:", private val connected: Boolean = false) : SessionStore {
        // The manager fetches and releases on several threads at once.
        val fetched: MutableList<String> = Collections.synchronizedList(mutableListOf())
        /**
         * The values handed back through sendMessage, in arrival order; the release test waits on
         * this list.
         */
        val released: MutableList<Any?> = Collections.synchronizedList(mutableListOf())
        override fun isConnected() = connected
        override fun getLocalAddress() = typeOf<TextLoader>()
        override fun getRemoteAddress() = type
        /**
         * With prefix "" every path matches, because startsWith("") is true; the shader helper
         * relies on this.
         */
        override fun hasEntry(path: String, options: AssetConfig?) = path.startsWith(prefix)
        override suspend fun fetchData(path: String, options: AssetConfig?, dispatcher: ResultDispatcher?): Raised<Any> {
            fetched += path
            // For example, "text:broken" gives Left(NotFound("text:broken")), while "text:hello"
            // gives Right("contents of text:hello").
            return if (path in fails) Either.Left(app.sourceload.NotFound(path)) else Either.Right("contents of $path")
        }
        override suspend fun sendMessage(data: AssetConfig?, value: Any?) { released += value }
        /**
         * Returns the caller's decision unchanged.
         */
        override fun updateEntry(path: String, options: AssetConfig, decision: DropStrategy) = decision
        override fun release() {}
    }

    private val type = typeOf<String>()
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * A single thread turned into a dispatcher for updates. Its executor stays alive until close,
     * which is why every test closes it in finally.
     */
    private val updates = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Built with no parent. The same scope is passed in both scope positions, and updates is
     * passed both directly and as the third loader dispatcher.
     */
    private val manager = TransitionLoaderFactory.createWith(
        SessionManager.logger, scope, scope, Dispatchers.Default, updates,
        AssetLoaderDispatchers(Dispatchers.IO, Dispatchers.Default, updates),
    )
    private val store = MapStore(type)
    private val loader = TextLoader(type, fails = setOf("text:broken"))
    private val counter = ActiveHandleCounter()

    /**
     * JUnit builds a new instance per test, so each test starts with an empty store, empty loader
     * lists and a fresh counter.
     */
    init {
        manager.attachBufferPool(store)
        manager.registerStore(loader)
        // The counter exposes activeCountFlow, which the first test waits on to know that failed
        // and unserved loads have finished.
        manager.registerListener(counter)
    }

    @Test
    fun aRequestedAssetIsLoadedOnceByItsLoaderAndKeptInItsTypesStore() = runBlocking {
        try {
            val first = manager.createRecord(type, "text:hello", null)
            // The asset resolves to an Option. withTimeout throws TimeoutCancellationException if
            // the load has not finished within 5 seconds.
            assertEquals(Some("contents of text:hello"), withTimeout(5_000) { first.asset.await() })
            // A second holder shares the handle and the loaded value: nothing is fetched again.
            val second = manager.createRecord(type, "text:hello", null)
            assertEquals(first.handle, second.handle)
            assertEquals(Some("contents of text:hello"), withTimeout(5_000) { second.asset.await() })
            // Only one fetch for the two records of "text:hello".
            assertEquals(listOf("text:hello"), loader.fetched)
            assertEquals(listOf("contents of text:hello"), store.items.values.toList())

            // A failed load, and an asset no loader serves (no fetch), end as the load does: the
            // counter of loads in flight that the shared context registers comes back to none.
            manager.createRecord(type, "text:broken", null)
            manager.createRecord(type, "file:unknown", null)
            // first suspends until the flow emits 0, so both extra records must have settled
            // before the asserts below run.
            withTimeout(5_000) { counter.activeCountFlow.first { it == 0 } }
            // "file:unknown" is missing because hasEntry rejects any path without the "text:"
            // prefix, so the loader was never asked for it.
            assertEquals(listOf("text:hello", "text:broken"), loader.fetched)
            // Only the successful load left a value in the store; the NotFound result stored
            // nothing.
            assertEquals(1, store.items.size)
        } finally {
            scope.cancel()
            updates.close()
        }
    }

    /** Adds [plugin] to a world holding the manager and returns the shader paths it has fetched once [count] are. */
    private suspend fun shadersFetchedBy(plugin: ResultCallback, count: Int): List<String> {
        // The shader loader and store are added to the same manager as the text ones; with prefix
        // "" this loader claims every path it is asked about.
        val shaderType = typeOf<ShaderSpec>()
        val shaders = TextLoader(shaderType, emptySet(), prefix = "", connected = true)
        manager.attachBufferPool(MapStore(shaderType))
        manager.registerStore(shaders)
        val app = ComposeUtils.createStartupPipeline()
        app.insertResource(manager)
        app.addPlugin(plugin)
        // Polls every 10 ms until at least count paths have been fetched. The live synchronized
        // list is returned, so fetches after that point can still add to it.
        withTimeout(5_000) { while (shaders.fetched.size < count) delay(10) }
        return shaders.fetched
    }

    @Test
    fun theCoreGraphicsPluginRegistersTheRectShaderWithTheWorldsAssetManager() = runBlocking {
        try {
            // Exactly one path, so a plugin that fetched a second shader before the list is read
            // fails this equality.
            assertEquals(listOf(RectShaders.RECT_FRAGMENT_SHADER_PATH.value), shadersFetchedBy(CoreGraphicsPlugin, 1))
        } finally {
            scope.cancel()
            updates.close()
        }
    }

    @Test
    fun theReelsTransitionPluginRegistersTheFiveTransitionShaders() = runBlocking {
        try {
            // ReelPlayerFactory.buildReel adds it with the reel's size (TaggedWrapper kind 18).
            val fetched = shadersFetchedBy(TaggedWrapper(Resolution(720, 1280)), 5)
            val names = listOf("cross_fade", "directional", "fade_color", "linear_blur", "overlay")
            // Both sides are sets, so fetch order does not matter and a path fetched twice counts
            // once.
            assertEquals(names.map { Uri2.assetPath("shaders/transitions/$it.frag") }.toSet(), fetched.toSet())
        } finally {
            scope.cancel()
            updates.close()
        }
    }

    @Test
    fun theShaderPluginKeepsTheDefaultShadersItRegistersInItsWorldStore() = runBlocking {
        try {
            val app = ComposeUtils.createStartupPipeline()
            app.insertResource(manager)

            app.addPlugin(PluginProvider(RuntimeEnvironment.getApplication(), 4))

            // The plugin's store is the world's resource and the one the manager puts shaders into: the two default
            // shaders, loaded from the app's assets by the source the plugin registers (ShaderSourceHolder).
            val store = app.world.getResource(StickerRegistryAdapter.TYPE) as MutableStore
            // Polls until at least two items are in the store, then requires exactly two, so a
            // third shader in the store fails the test.
            withTimeout(5_000) { while (store.iterator().asSequence().count() < 2) delay(10) }
            assertEquals(2, store.iterator().asSequence().count())
        } finally {
            scope.cancel()
            updates.close()
        }
    }

    @Test
    fun aDrawableAskedForAsAnAndroidImageIsDecodedAndUploadedByTheBitmapSourceThatTheImagePluginRegisters() = runBlocking {
        try {
            val imageType = typeOf<Image>()
            val app = ComposeUtils.createStartupPipeline()
            app.insertResource(manager)
            app.insertResource(ExecutionContext())
            app.addPlugin(PluginProvider(RuntimeEnvironment.getApplication(), 3))
            // The image plugin's store, read back from the world so the test can check that the
            // decoded image lands there.
            val images = app.world.getResource(AssetStoreDelegate.LOGGER) as MutableStore

            // A filter's LUT, as the filters ask for theirs: a drawable resource at its own size
            // (the placeholder art is 24 by 24).
            val uri = UriUtils.fromResourceId(Uri2, R.drawable.black_and_white_1_lut_512x512).value
            val record = manager.createRecord(imageType, uri, AndroidImageConfig(ScaleConfig(DefaultErrorSupplier)))
            // The record's asset is an Option; a None, or a value that is not an Image, makes one
            // of the casts throw.
            val image = (withTimeout(5_000) { record.asset.await() } as Some<*>).value as Image
            assertEquals(Resolution(24, 24), image.metadata.resolution)
            assertNotNull(image.textureInfo)
            // The store holds exactly the one decoded image and nothing else.
            assertEquals(listOf(image), images.iterator().asSequence().toList())
        } finally {
            scope.cancel()
            updates.close()
        }
    }

    @Test
    fun releasingTheContextsManagerHandsEachHeldAssetBackToItsLoader() = runBlocking {
        try {
            val record = manager.createRecord(type, "text:hello", null)
            withTimeout(5_000) { record.asset.await() }
            // The shared context's release step (SessionShutdown, ReleaseAction) releases the manager.
            @Suppress("UNCHECKED_CAST")
            (ReleaseAction(manager, null) as suspend (FrameSource) -> Unit)(FrameSource.Empty)
            // Release hands values back on another thread, so the test polls every 10 ms instead
            // of asserting at once.
            withTimeout(5_000) { while (loader.released.isEmpty()) delay(10) }
            assertEquals(listOf<Any?>("contents of text:hello"), loader.released)
            // The held value also left the store, since releasing removed its entry.
            assertEquals(0, store.items.size)
        } finally {
            scope.cancel()
            updates.close()
        }
    }
}
