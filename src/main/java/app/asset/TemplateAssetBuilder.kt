/*
 * Fills a directory with a fixed set of named asset files chosen by mode, or, in mode 1, releases
 * and drops every loader held in a multimap. Each branch casts its argument to the type that mode
 * expects, so a mismatched argument fails at the cast. Every file-list branch returns Unit and
 * adds placeholder_1.webp, except modes 13 and 24. Within a branch, names are added in plain
 * string order.
 */
package app.asset

import app.assets2.DirectoryBuilder
import app.assets2.DirectoryContent
import com.google.common.collect.SetMultimap

/**
 * The mode is fixed at construction, so one instance always does the same job.
 */
class TemplateAssetBuilder(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (mode) {
            // The modes not built yet (TemplateAssetBuilderRoles.kt).
            0, 2 -> throw NoWhenBranchMatchedException()
            1 -> {
                val map = arg as SetMultimap<*, SessionStore>
                // Every loader is released before the map is cleared; clearing first would leave
                // nothing to iterate, and no loader would be released.
                for (loader in map.values()) {
                    loader.release()
                }
                map.clear()
                Unit
            }
            // Four files: one element, two fades and one placeholder.
            3 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("element_1.webp")
                dir.addFile("fade_1.webp")
                dir.addFile("fade_2.webp")
                dir.addFile("placeholder_1.webp")
                Unit
            }
            // Five files: two elements, two placeholders and one sticker.
            4 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("element_1.webp")
                dir.addFile("element_2.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                dir.addFile("sticker_1.webp")
                Unit
            }
            // Nine files: six elements, one placeholder and two stickers.
            5 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("element_1.webp")
                dir.addFile("element_2.webp")
                dir.addFile("element_3.webp")
                dir.addFile("element_4.webp")
                dir.addFile("element_5.webp")
                dir.addFile("element_6.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("sticker_1.webp")
                dir.addFile("sticker_2.webp")
                Unit
            }
            // Seven files; mode 27 is this list without sticker_2.
            6 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("element_1.webp")
                dir.addFile("fade_1.webp")
                dir.addFile("fade_2.webp")
                dir.addFile("fade_3.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("sticker_1.webp")
                dir.addFile("sticker_2.webp")
                Unit
            }
            // Mode 18 adds exactly the same two files.
            7 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("additional_1.webp")
                dir.addFile("placeholder_1.webp")
                Unit
            }
            // Five files: three elements between additional_1 and placeholder_1.
            8 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("additional_1.webp")
                dir.addFile("element_1.webp")
                dir.addFile("element_2.webp")
                dir.addFile("element_3.webp")
                dir.addFile("placeholder_1.webp")
                Unit
            }
            // Eight files, five of them placeholders.
            9 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("additional_1.webp")
                dir.addFile("fade_1.webp")
                dir.addFile("fade_2.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                dir.addFile("placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
                dir.addFile("placeholder_5.webp")
                Unit
            }
            // Mixes a GIF with WebP files; the fade numbers jump from 1 to 4, so fade_2 and fade_3
            // are absent.
            10 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("effect_1.gif")
                dir.addFile("fade_1.webp")
                dir.addFile("fade_4.webp")
                dir.addFile("fade_5.webp")
                dir.addFile("fade_6.webp")
                dir.addFile("fade_7.webp")
                dir.addFile("placeholder_1.webp")
                Unit
            }
            // Like mode 3, but effect_1.webp takes the place of element_1 and a second placeholder
            // is added.
            11 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("effect_1.webp")
                dir.addFile("fade_1.webp")
                dir.addFile("fade_2.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                Unit
            }
            // Fourteen files; string order puts sticker_10 to sticker_12 between sticker_1 and
            // sticker_2.
            12 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("fade_1.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("sticker_1.webp")
                dir.addFile("sticker_10.webp")
                dir.addFile("sticker_11.webp")
                dir.addFile("sticker_12.webp")
                dir.addFile("sticker_2.webp")
                dir.addFile("sticker_3.webp")
                dir.addFile("sticker_4.webp")
                dir.addFile("sticker_5.webp")
                dir.addFile("sticker_6.webp")
                dir.addFile("sticker_7.webp")
                dir.addFile("sticker_8.webp")
                dir.addFile("sticker_9.webp")
                Unit
            }
            // Adds two subdirectories instead of files, each with its own DirectoryContent, and no
            // placeholder.
            13 -> {
                val dir = arg as DirectoryBuilder
                dir.addDirectory("preview_0.5x", DirectoryContent(17))
                dir.addDirectory("preview_1x", DirectoryContent(18))
                Unit
            }
            // Three files; fade_4 and fade_5 appear without fade_1.
            14 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("fade_4.webp")
                dir.addFile("fade_5.webp")
                dir.addFile("placeholder_1.webp")
                Unit
            }
            // Four files: two elements, one fade and one placeholder.
            15 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("element_1.webp")
                dir.addFile("element_2.webp")
                dir.addFile("fade_1.webp")
                dir.addFile("placeholder_1.webp")
                Unit
            }
            // Twelve files, two of each of six kinds; string order puts the GIF candles first.
            16 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("candle_1.gif")
                dir.addFile("candle_2.gif")
                dir.addFile("element_1.webp")
                dir.addFile("element_2.webp")
                dir.addFile("fade_1.webp")
                dir.addFile("fade_2.webp")
                dir.addFile("flash_1.webp")
                dir.addFile("flash_2.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                dir.addFile("sticker_1.webp")
                dir.addFile("sticker_2.webp")
                Unit
            }
            // Three files; mode 4 has these plus placeholder_2 and sticker_1.
            17 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("element_1.webp")
                dir.addFile("element_2.webp")
                dir.addFile("placeholder_1.webp")
                Unit
            }
            18 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("additional_1.webp")
                dir.addFile("placeholder_1.webp")
                Unit
            }
            // Modes 19 and 20 add the same two placeholders.
            19 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                Unit
            }
            20 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                Unit
            }
            // A single placeholder, the same as mode 25.
            21 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("placeholder_1.webp")
                Unit
            }
            // Eight placeholders and nothing else, the longest placeholder-only list.
            22 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                dir.addFile("placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
                dir.addFile("placeholder_5.webp")
                dir.addFile("placeholder_6.webp")
                dir.addFile("placeholder_7.webp")
                dir.addFile("placeholder_8.webp")
                Unit
            }
            // Mode 26 adds the same four placeholders.
            23 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                dir.addFile("placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
                Unit
            }
            // The only branch that adds videos: two MP4 files and no placeholder.
            24 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("remove_bg_animation_explain.mp4")
                dir.addFile("remove_bg_animation_main_screen.mp4")
                Unit
            }
            25 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("placeholder_1.webp")
                Unit
            }
            26 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                dir.addFile("placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
                Unit
            }
            27 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("element_1.webp")
                dir.addFile("fade_1.webp")
                dir.addFile("fade_2.webp")
                dir.addFile("fade_3.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("sticker_1.webp")
                Unit
            }
            // sticker.gif has no number, unlike every other name except the two MP4 files.
            28 -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("fade_1.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("sticker.gif")
                Unit
            }
            else -> {
                val dir = arg as DirectoryBuilder
                dir.addFile("element_1.webp")
                dir.addFile("placeholder_1.webp")
                Unit
            }
        }
}
