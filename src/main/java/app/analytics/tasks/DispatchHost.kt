package app.analytics.tasks

import app.asset.SessionManager
import app.callback3.ResultCallback
import app.coroutines.EffectContext
import app.core.WorldBuilder
import app.flow3.FontRegistry
import app.glyph2.GlyphImageCache
import app.glyph2.TextRenderProvider
import glyphs.RichGlyphLoader
import app.processing.EntityProcessor
import app.render.glyph.RichGlyphShaders
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.time.SystemClock
import app.time.Timestamp
import app.timeline2.Automatic
import app.timeline2.Processor
import app.timeline2.Time
import core.FirstStage
import kotlin.reflect.typeOf
import systems.draberex.ClickListener
import java.util.concurrent.ConcurrentHashMap

/**
 * One object plays many roles. kind chooses the role, and primary and secondary hold different
 * types for each role. Every method casts these fields to what its own role expects, so calling a
 * method meant for another kind throws ClassCastException.
 */
class DispatchHost : ResultCallback {

    @JvmField
    var kind = 0
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * The second argument goes to secondary and the third to primary, which is the reverse of the
     * four-argument constructor.
     */
    constructor(kind: Int, secondaryValue: Any?, primaryValue: Any?) {
        this.kind = kind
        primary = primaryValue
        secondary = secondaryValue
    }

    constructor(kind: Int, primaryValue: Any?, secondaryValue: Any?, flag: Boolean) {
        this.kind = kind
        primary = primaryValue
        secondary = secondaryValue
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 15 starts from the current instant and an Automatic time source, and kind 19 from
        // two empty lists.
        when (kind) {
            15 -> {
                primary = SystemClock.now()
                secondary = Automatic()
            }
            19 -> {
                primary = ArrayList<Any>()
                secondary = ArrayList<Any>()
            }
        }
    }

    constructor(start: Timestamp, updateStrategy: Processor) {
        kind = 15
        primary = start
        secondary = updateStrategy
    }

    constructor(compute: Function1<*, *>) {
        kind = 13
        primary = compute
        secondary = ConcurrentHashMap<Any, Any>()
    }

    constructor(processor: EntityProcessor, registry: FontRegistry) {
        kind = 17
        primary = processor
        secondary = registry
    }

    override fun getLabel(): String {
        return when (this.kind) {
            15 -> "TimingPlugin"
            else -> "RichTextPlugin"
        }
    }

    /**
     * Kind 15 inserts the time and its processor, and adds the system that steps the one with the other. Every other kind is the rich-text role.
     */
    override fun onResult(app: WorldBuilder) {
        when (this.kind) {
            15 -> {
                app.insertResource(Time(primary as Timestamp))
                app.insertResource(secondary as Processor)
                // The time system: each frame first steps the world's time with the processor it holds
                // then (Automatic: the real clock; the export's ManualInstant or ManualDuration: its frame).
                app.addSystemToStage(FirstStage, object : ClickListener {
                    override fun update(context: EffectContext) {
                        val time = context.getResource(Time.logger) ?: error("No such resource: ${Time.logger.type}")
                        val processor = context.getResource(Processor.DEFAULT_KEY)
                            ?: error("No such resource: ${Processor.DEFAULT_KEY.type}")
                        (processor as Processor).process(time as Time)
                    }
                })
            }
            else -> {
                val assets = app.world.getResource(SessionManager.logger) as SessionManager?
                    ?: throw IllegalArgumentException("RichTextPlugin requires AssetManager")
                // The glyph shaders are registered under their fixed ids, as the shader plugin
                // registers the default ones.
                assets.createSession(
                    RichGlyphShaders.RICH_GLYPH_VERTEX_SHADER_UUID,
                    RichGlyphShaders.VERTEX_SHADER_PATH,
                    ShaderAssetConfig(ShaderType.VERTEX),
                    typeOf<ShaderSpec>()
                )
                assets.createSession(
                    RichGlyphShaders.RICH_GLYPH_FRAGMENT_SHADER_UUID,
                    RichGlyphShaders.FRAGMENT_SHADER_PATH,
                    ShaderAssetConfig(ShaderType.FRAGMENT),
                    typeOf<ShaderSpec>()
                )
                app.insertResource(TextRenderProvider(primary as EntityProcessor, secondary as FontRegistry))
                app.insertResource(GlyphImageCache(assets))
                // The glyph images' loader draws through the text processor itself: the handlers that
                // would hand it its requests, and the tracked resource, wait in DispatchHostRoles.kt.
                assets.registerSource(RichGlyphLoader(primary as EntityProcessor))
            }
        }
    }

    /**
     * Null is rejected eagerly so that build never sees a missing list from here.
     */
    fun setFiles(list: List<*>?) {
        if (list == null) {
            throw NullPointerException("Null files")
        }
        this.primary = list
    }

    fun setName(s: String) {
        this.secondary = s
    }
}
