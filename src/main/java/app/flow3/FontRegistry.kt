/*
 * Keeps the fonts reported by the native text processor in a map keyed by AssetPath and serves
 * FontProvider lookups from it. On construction it starts a coroutine in the given scope that
 * watches the "fonts" source from obsaLinRepository. That coroutine debounces the updates and
 * hands them to a DispatchingCollector that holds this registry. FontRegistration reads and fills
 * fontsByKey and sets loaded, while findFontFile reads the map. The map is concurrent and the flag
 * is volatile, so writes from the collecting coroutine are visible to readers on other threads.
 */
package app.flow3

import android.content.Context

import app.injection.MultiRoleWrapper
import app.processing.EntityProcessor
import app.richtext.FontInfo
import app.export.DispatchingCollector
import app.text.FontProvider
import app.util3.GlyphInfo

import app.datatypes.FontParameters

import com.google.android.gms.internal.play_billing.C_2
import app.datatypes.AssetPath

import font.SansSerifFonts

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.seconds

/**
 * Keeps the fonts loaded by the native text processor, keyed by their asset path.
 * */
class FontRegistry(
    val context: Context,
    val processor: EntityProcessor,
    val loadDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    val obsaLinRepository: MultiRoleWrapper,
) : FontProvider {
    /**
     * FontRegistration splits native font paths on this value to turn them back into asset keys.
     */
    val relativePath = C_2.E(context).relativeTo(context.dataDir).path
    val fontsByKey: ConcurrentHashMap<AssetPath, FontInfo> = ConcurrentHashMap()

    @Volatile
    var loaded = false

    val assetParams = SansSerifFonts.DEFAULT

    init {
        scope.launch {
            val rootPath = AssetPath.of("fonts")
            val info = obsaLinRepository.createBinarySource(rootPath.value)
            // A burst of updates within one second reaches the collector only as its last value.
            val debounced = FlowAdapter(info, 0).debounce(1.seconds)
            debounced.collect(DispatchingCollector(this@FontRegistry, 2))
        }
    }

    override fun findFontFile(parameters: FontParameters): GlyphInfo? {
        // The font file's path under the assets folder: fonts/<category>/<name>.
        val key = AssetPath.of("fonts/" + parameters.fontCategoryName + "/" + parameters.fontName)
        val result = fontsByKey[key]
        // Returns null when no font is stored under the key or the stored font has no id.
        return result?.id?.let { GlyphInfo(it) }
    }
}
