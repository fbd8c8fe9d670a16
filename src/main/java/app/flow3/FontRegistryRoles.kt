package app.flow3

import android.content.Context

import app.export.DispatchingCollector
import app.injection.MultiRoleWrapper
import app.processing.EntityProcessor

import com.landetia.android.app.core.model.datatypes.AssetPath

import font.SansSerifFonts

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.seconds

// FontRegistry's registration, not built yet: the fonts folder's flow is handed to
// DispatchingCollector kind 2 (app/export, out) through `flowAdapter` (nowhere), and the default
// font's parameters (font.SansSerifFonts) are nowhere. FontRegistration reads assetParams. The rest
// of FontRegistry is built in FontRegistry.kt.
class FontRegistry(
    val context: Context,
    val processor: EntityProcessor,
    val loadDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    val obsaLinRepository: MultiRoleWrapper,
) {
    val assetParams = SansSerifFonts.DEFAULT

    init {
        scope.launch {
            val rootPath = AssetPath.of("fonts")
            val info = obsaLinRepository.createBinarySource(rootPath)
            // Passes on a value only after 1 second with no newer one, so a burst reaches the
            // collector once.
            val debounced = flowAdapter(info).debounce(1.seconds)
            debounced.collect(DispatchingCollector(this@FontRegistry, 2))
        }
    }
}
