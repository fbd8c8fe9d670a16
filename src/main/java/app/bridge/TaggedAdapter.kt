/*
 * Serves several roles selected by kind, each set up by its own constructor: view-backed IME
 * access (0), a named parameter list shown by toString (2), an asset manager plugin (10), a bitmap
 * image source (12), an active handle counter (15) and a card view holder (16). Methods cast
 * primary or secondary to the type their role stores, so calling one on an adapter of another kind
 * fails with a ClassCastException. getLabel and onResult treat kind 10 apart from every other
 * kind.
 */
package app.bridge

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.cardview.widget.CardView
import app.asset.AssetLoaderDispatchers
import app.asset.Endpoint
import app.asset.SessionSource
import app.asset.SessionStore
import app.bitmap.ResourceBitmapLoader
import app.types.AssetType as ValueType
import app.video.BitmapFetcher
import app.video.DefaultFrameSupport
import kotlinx.coroutines.CoroutineDispatcher
import app.asset.SessionManager
import app.callback3.ResultCallback
import app.context.ContextErrorListener
import app.core.WorldBuilder
import app.egl.logging.ExecutionContext
import app.handles.ActiveHandleCounter
import app.transition.TransitionLoaderFactory

/**
 * Multi-role adapter: [kind] selects the role, and [primary] and [secondary] hold what that role needs.
 */
class TaggedAdapter(val kind: Int) : ResultCallback, SessionSource, Endpoint {

    /**
     * What primary and secondary hold depends on kind; see each constructor.
     */
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) : this(kind) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Same as the three-argument form, but secondary is given before primary.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, flag: Boolean) : this(kind) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 2: secondary is the object being described and primary the list of name=value entries
     * that addParam fills.
     */
    constructor(value: Any) : this(2) {
        this.secondary = value
        this.primary = ArrayList<Any>()
    }

    /**
     * Kind 15: uses the given counter or a new one, and keeps its activeCountFlow in secondary.
     */
    constructor(activeTaskMonitor: ActiveHandleCounter?) : this(15) {
        val target = activeTaskMonitor ?: ActiveHandleCounter()
        this.primary = target
        this.secondary = target.activeCountFlow
    }

    /**
     * Kind 10: primary is the tag later given to ContextErrorListener, secondary the optional
     * SessionManager.
     */
    constructor(tag: String, assetsManager: SessionManager?) : this(10) {
        this.primary = tag
        this.secondary = assetsManager
    }

    /**
     * Kind 12: the bitmap image source that PluginProvider's image plugin registers.
     */
    constructor(bitmapDataSource: ResourceBitmapLoader) : this(12) {
        this.primary = DefaultFrameSupport
        this.secondary = bitmapDataSource
    }

    /**
     * Kind 0: the InputMethodManager is looked up from the view's context on first
     * getInputMethodManager call; LazyThreadSafetyMode.NONE takes no lock for that first access.
     */
    constructor(view: View) : this(0) {
        this.primary = view
        this.secondary = lazy(LazyThreadSafetyMode.NONE) {
            (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * Kind 16: primary stays null.
     */
    constructor(cardView: CardView) : this(16) {
        this.secondary = cardView
    }

    /**
     * Kind 2 only; addParam(3, "size") appends "size=3".
     */
    fun addParam(value: Any?, name: String) {
        val entry = "$name=$value"
        (primary as ArrayList<String>).add(entry)
    }

    /**
     * Kind 12: builds a BitmapFetcher from the stored loader and the blocking and resource
     * dispatchers.
     */
    override fun openChannel(dispatchers: AssetLoaderDispatchers): SessionStore {
        val blocking: CoroutineDispatcher = dispatchers.blocking
        val loader: ResourceBitmapLoader = secondary as ResourceBitmapLoader
        val resource: CoroutineDispatcher = dispatchers.resource
        return BitmapFetcher(loader, blocking, resource)
    }

    /**
     * Kind 12: reads from the DefaultFrameSupport stored in primary.
     */
    override fun isConnected(): Boolean {
        return (primary as DefaultFrameSupport).supportsHardwareDecode
    }

    override fun getLocalAddress(): ValueType {
        return (primary as DefaultFrameSupport).metadataType
    }

    override fun getRemoteAddress(): ValueType {
        return (primary as DefaultFrameSupport).bitmapType
    }

    override fun getLabel(): String {
        return if (kind != 10) {
            "AssetTaskMonitorPlugin"
        } else {
            "AssetManagerPlugin"
        }
    }

    /**
     * Kind 0 only; secondary must be the lazy set by the View constructor.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (secondary as Lazy<*>).value as InputMethodManager
    }

    fun setKey(key: String?) {
        if (key == null) {
            throw NullPointerException("Null key")
        }
        primary = key
    }

    /**
     * Other kinds register the stored counter with the SessionManager resource when one exists and
     * otherwise do nothing. Kind 10 needs an ExecutionContext, builds a loader from its named
     * scopes and dispatchers, inserts it as a resource and then registers a ContextErrorListener
     * carrying the tag.
     */
    override fun onResult(app: WorldBuilder) {
        if (kind != 10) {
            val manager: SessionManager? = app.world.getResource(SessionManager.logger) as SessionManager?
            if (manager != null) {
                manager.registerListener(primary as ActiveHandleCounter)
            }
            return
        }
        val resource = app.world.getResource(ExecutionContext.LOG)
        if (resource == null) {
            throw IllegalArgumentException("AssetManagerPlugin requires ExecutionContext")
        }
        val context = resource as ExecutionContext
        val loader = TransitionLoaderFactory.create(
            context.getScope("io"),
            context.getScope("asset-update"),
            context.getDispatcher("io"),
            context.getDispatcher("asset-update"),
            AssetLoaderDispatchers(
                context.getDispatcher("io"),
                context.getDispatcher("computation"),
                context.getDispatcher("render-asset-prepare")
            ),
            secondary as SessionManager?
        )
        app.insertResource(loader)
        loader.registerListener(ContextErrorListener(primary as String))
    }

    fun setValue(value: String?) {
        if (value == null) {
            throw NullPointerException("Null value")
        }
        secondary = value
    }

    /**
     * Kind 2 with secondary a Foo and entries "a=1", "b=2" gives "Foo{a=1, b=2}"; no separator
     * follows the last entry.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                var index = 0
                val keys = primary as ArrayList<String>
                val count = keys.size
                while (index < count) {
                    builder.append(keys.get(index) as String)
                    if (index < count - 1) {
                        builder.append(", ")
                    }
                    index++
                }
                builder.append('}')
                builder.toString()
            }
            else -> super.toString()
        }
    }

}
