/*
 * Registers font directories with the native text processor and records the fonts it reports in
 * the shared FontRegistry. Directories already in fontsByKey are skipped, the rest are resolved to
 * absolute paths and passed to loadFonts in one call. Each returned font is stored under the part
 * of its path after registry.relativePath. The first font whose path ends with the default font
 * name becomes the processor's default and sets registry.loaded. If loadFonts returns null, a
 * warning is logged and nothing is stored.
 */
package app.flow3

import app.debugdump.LambdaDispatcher

import app.logging.Logger2

import app.richtext.FontInfo

import com.google.android.gms.internal.play_billing.C_2
import app.datatypes.AssetPath
import com.landetia.android.app.text.processing.processor.TextProcessorBinding

fun FontRegistration(
    fontDirectories: ArrayList<AssetPath>,
    registry: FontRegistry
) {
    // Only font directories that are not registered yet are handed to the native loader.
    val seq1 = fontDirectories.asSequence().filter { !registry.fontsByKey.containsKey(it) }
    val seq2 = seq1.map { C_2.V(registry.context, it.value).absolutePath }
    val loaded = (registry.processor as TextProcessorBinding)
        .loadFonts(seq2.toList()) ?: run {
            Logger2.warn("NativeFontRegistry", { "Native library missing" }, 1)
            return
        }
    val fontPaths = loaded.asSequence().filter(LambdaDispatcher(15) as (FontInfo) -> Boolean)
    for (i in fontPaths) {
        val p = i as FontInfo
        val path = p.path!!
        // Splitting on relativePath and taking element 1 keeps only the text after its first
        // occurrence, so "X/R/fonts/a.ttf" split on "R" yields "/fonts/a.ttf"; paths without it
        // are skipped.
        val pathParts = path.split(registry.relativePath).getOrNull(1)
        if (pathParts == null) continue
        Logger2.debug("NativeFontRegistry", { p }, 1)
        registry.fontsByKey.put(AssetPath.of(pathParts), p)
        // Because loaded stays true once set, only the first match becomes the default, even
        // across later calls.
        if (!registry.loaded) {
            val path2 = p.path
            if (path2 != null && path2.endsWith(registry.assetParams.fontName, false)) {
                (registry.processor as TextProcessorBinding).setDefaultFont(p.id)
                registry.loaded = true
            }
        }
    }
}
