/*
 * Turns an integer index into one fixed set of small asset names: mostly placeholder, fade,
 * additional and sticker images, plus one set of font category subdirectories and one of
 * onboarding videos. Like AssetTreeBuilder, it implements (DirectoryBuilder) -> Unit and holds
 * only its index, and AssetTreeBuilder creates its instances with an index chosen per directory.
 * Each call runs one branch, passing names to Q.C, Q.v, Q.u or addFile on the given directory.
 * Only branch 9 nests further, by handing new builders to addDirectory.
 */
package app.assets2

import com.google.android.gms.internal.measurement.Q

/**
 * Fills a [DirectoryBuilder] with the files and subdirectories of the asset
 * directory selected by [index].
 */
class PlaceholderAssetBuilder(val index: Int) : (DirectoryBuilder) -> Unit {
    /**
     * Indices 0 to 28 have their own branches. Any other value, such as the 29 that
     * AssetTreeBuilder passes for text_6, goes to the else branch. Several indices make identical
     * calls: 3, 4, 7, 12, 14, 18, 27 and 28 each add only placeholder_1.webp, 1 matches 13, and 8
     * matches 15.
     */
    override fun invoke(
        directory: DirectoryBuilder,
    ) {
        when (index) {
            // post_4x5_1's set: three additional names in one Q.C group, then a lone placeholder
            // through addFile.
            0 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "additional_1.webp",
                    "additional_2.webp",
                    "additional_3.webp",
                )
                directory.addFile("placeholder_1.webp")
            }
            1 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "placeholder_1.webp",
                    "placeholder_2.webp",
                    "placeholder_3.webp",
                )
            }
            // Two names fit a single Q.u call, the same shape AssetTreeBuilder uses for its two
            // banner videos.
            2 -> {
                Q.u(directory, "\$this\$dir", "additional_1.webp", "placeholder_1.webp")
            }
            3 -> {
                directory.addFile("placeholder_1.webp")
            }
            4 -> {
                directory.addFile("placeholder_1.webp")
            }
            // The largest post_4x5 set has eight names. Three additional names come first, then
            // pattern.webp with placeholder_1 to placeholder_3 as a group of four, then
            // placeholder_4 alone. pattern.webp sorts before placeholder, so the string order
            // holds.
            5 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "additional_1.webp",
                    "additional_2.webp",
                    "additional_3.webp",
                )
                Q.v(
                    directory,
                    "pattern.webp",
                    "placeholder_1.webp",
                    "placeholder_2.webp",
                    "placeholder_3.webp",
                )
                directory.addFile("placeholder_4.webp")
            }
            // food_3's set. It passes fade_1.png, where index 16 and the else branch pass
            // fade_1.webp, so the extension here is the only .png in this class.
            6 -> {
                Q.u(directory, "\$this\$dir", "fade_1.png", "placeholder_1.webp")
            }
            7 -> {
                directory.addFile("placeholder_1.webp")
            }
            8 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "placeholder_1.webp",
                    "placeholder_2.webp",
                    "placeholder_3.webp",
                )
                directory.addFile("placeholder_4.webp")
            }
            // The fonts directory from AssetTreeBuilder branch 6 gets six style subdirectories,
            // two filled by FontAndImageDirectories and four by AssetListInitializer. Each is a
            // new instance keyed by its own index.
            9 -> {
                directory.addDirectory("decorative", FontAndImageDirectories(8))
                directory.addDirectory("insta_fonts", FontAndImageDirectories(19))
                directory.addDirectory("playful", AssetListInitializer(0))
                directory.addDirectory("sans_serif", AssetListInitializer(11))
                directory.addDirectory("script", AssetListInitializer(15))
                directory.addDirectory("serif", AssetListInitializer(16))
            }
            10 -> {
                Q.u(directory, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp")
            }
            11 -> {
                // classic_3's set, the only one here that names element_1.webp.
                Q.u(directory, "\$this\$dir", "element_1.webp", "placeholder_1.webp")
            }
            12 -> {
                directory.addFile("placeholder_1.webp")
            }
            13 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "placeholder_1.webp",
                    "placeholder_2.webp",
                    "placeholder_3.webp",
                )
            }
            14 -> {
                directory.addFile("placeholder_1.webp")
            }
            15 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "placeholder_1.webp",
                    "placeholder_2.webp",
                    "placeholder_3.webp",
                )
                directory.addFile("placeholder_4.webp")
            }
            16 -> {
                Q.u(directory, "\$this\$dir", "fade_1.webp", "placeholder_1.webp")
            }
            // fashion_14's set: fade_1, mask_1 and pattern_1 go to Q.C, then three names follow
            // through addFile. Three names cannot fill a Q.v group of four.
            17 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "fade_1.webp",
                    "mask_1.webp",
                    "pattern_1.webp",
                )
                directory.addFile("placeholder_1.webp")
                directory.addFile("sticker_1.webp")
                directory.addFile("sticker_2.webp")
            }
            18 -> {
                directory.addFile("placeholder_1.webp")
            }
            19 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "placeholder_1.webp",
                    "placeholder_2.webp",
                    "placeholder_3.webp",
                )
                directory.addFile("placeholder_4.webp")
                directory.addFile("placeholder_5.webp")
            }
            // The onboarding directory from AssetTreeBuilder branch 6 gets six .mp4 names, the
            // only videos in this class.
            20 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "onboarding_94_reels_beautiful_things.mp4",
                    "onboarding_analyzing_video.mp4",
                    "onboarding_choices.mp4",
                )
                directory.addFile("onboarding_goal.mp4")
                directory.addFile("onboarding_mental_health_5.mp4")
                directory.addFile("onboarding_travel_4.mp4")
            }
            21 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "placeholder_1.webp",
                    "sticker_1.webp",
                    "sticker_2.webp",
                )
            }
            22 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "fade_1.webp",
                    "fade_2.webp",
                    "fade_3.webp",
                )
                directory.addFile("fade_4.webp")
                directory.addFile("placeholder_1.webp")
            }
            // fashion_29's set has seven names: a group of three, then a group of four, leaving
            // nothing for addFile.
            23 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "fade_1.webp",
                    "fade_2.webp",
                    "placeholder_1.webp",
                )
                Q.v(
                    directory,
                    "placeholder_2.webp",
                    "placeholder_3.webp",
                    "placeholder_4.webp",
                    "placeholder_5.webp",
                )
            }
            24 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "fade_1.webp",
                    "fade_2.webp",
                    "placeholder_1.webp",
                )
                directory.addFile("sticker_1.webp")
            }
            25 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "fade_3.webp",
                    "fade_4.webp",
                    "fade_5.webp",
                )
                directory.addFile("placeholder_1.webp")
                directory.addFile("placeholder_2.webp")
            }
            // fashion_5 uses the longest run, placeholder_1 to placeholder_8: three names, then
            // four, then one through addFile.
            26 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "placeholder_1.webp",
                    "placeholder_2.webp",
                    "placeholder_3.webp",
                )
                Q.v(
                    directory,
                    "placeholder_4.webp",
                    "placeholder_5.webp",
                    "placeholder_6.webp",
                    "placeholder_7.webp",
                )
                directory.addFile("placeholder_8.webp")
            }
            27 -> {
                directory.addFile("placeholder_1.webp")
            }
            28 -> {
                directory.addFile("placeholder_1.webp")
            }
            else -> {
                // Any index outside 0 to 28 lands here, including 29 from AssetTreeBuilder's
                // text_6, and makes exactly the same call as index 16.
                Q.u(directory, "\$this\$dir", "fade_1.webp", "placeholder_1.webp")
            }
        }
    }
}
