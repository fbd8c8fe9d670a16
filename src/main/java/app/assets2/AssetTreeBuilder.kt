/*
 * Maps an integer index to one fixed listing of asset names and nested directories, and writes
 * that listing into the DirectoryBuilder passed to invoke. The class implements the function type
 * (DirectoryBuilder) -> Unit, so branches can build a tree by handing a new indexed builder to
 * addDirectory for each child directory: this class, PlaceholderAssetBuilder or another indexed
 * builder class. Branches 0 to 5, 7 and 8 list files whose names, without extension, are the
 * subdirectories that branches 21 to 27 and the else branch create. A category's file list and its
 * directory list therefore live in paired branches. The index is the only state, so every call
 * with the same index makes the same calls in the same order.
 */
package app.assets2

import app.asset.TemplateAssetBuilder
import com.google.android.gms.internal.measurement.Q

/**
 * Fills a [DirectoryBuilder] with the files and subdirectories of the asset
 * directory selected by [index].
 */
class AssetTreeBuilder(val index: Int) : (DirectoryBuilder) -> Unit {
    /**
     * Runs exactly one branch and returns nothing. All output goes through calls on directory, or
     * through Q calls that take directory as their first argument. Indices 0 to 28 each have their
     * own branch. Every other value, including 29 and above and any negative number, falls to the
     * else branch, so an index outside that range produces the halloween directory listing rather
     * than an error.
     */
    override fun invoke(
        directory: DirectoryBuilder,
    ) {
        when (index) {
            // Lists the 15 christmas files in string order, so christmas_8 comes after
            // christmas_56. The same 15 names, without extensions, are the directories branch 21
            // creates, so keeping the two lists in step needs the same change in both branches.
            0 -> {
                // Names go first in a group of three to Q.C, together with the "$this$dir" string,
                // then in groups of four to Q.v without that string. Every branch here with three
                // or more files follows this shape. Names left over after the last full group of
                // four go through addFile one at a time.
                Q.C(
                    directory,
                    "\$this\$dir",
                    "christmas_26.webp",
                    "christmas_31.gif",
                    "christmas_32.gif",
                )
                Q.v(
                    directory,
                    "christmas_38.webp",
                    "christmas_46.gif",
                    "christmas_47.gif",
                    "christmas_49.webp",
                )
                Q.v(
                    directory,
                    "christmas_50.webp",
                    "christmas_51.gif",
                    "christmas_52.gif",
                    "christmas_53.gif",
                )
                Q.v(
                    directory,
                    "christmas_54.gif",
                    "christmas_55.gif",
                    "christmas_56.gif",
                    "christmas_8.webp",
                )
            }
            // Seven classic files, again in string order with classic_10 before classic_2. Branch
            // 22 creates seven directories with the same names.
            1 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "classic_1.webp",
                    "classic_10.gif",
                    "classic_2.webp",
                )
                Q.v(
                    directory,
                    "classic_3.webp",
                    "classic_4.webp",
                    "classic_5.webp",
                    "classic_6.webp",
                )
            }
            // Seven clothes files, matched name for name by the seven directories of branch 23.
            2 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "clothes_1.webp",
                    "clothes_2.webp",
                    "clothes_3.webp",
                )
                Q.v(
                    directory,
                    "clothes_4.webp",
                    "clothes_5.webp",
                    "clothes_6.webp",
                    "clothes_7.webp",
                )
            }
            // Nineteen collage files: one group of three and four groups of four, matched by the
            // 19 directories of branch 24. Three entries, collage_3_17, collage_4_21 and
            // collage_6_18, are .gif and the rest .webp, so the extension cannot be inferred from
            // the name and is written per file.
            3 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "collage_1_15.webp",
                    "collage_1_16.webp",
                    "collage_2_20.webp",
                )
                Q.v(
                    directory,
                    "collage_2_22.webp",
                    "collage_2_5.webp",
                    "collage_3_13.webp",
                    "collage_3_15.webp",
                )
                Q.v(
                    directory,
                    "collage_3_16.webp",
                    "collage_3_17.gif",
                    "collage_3_18.webp",
                    "collage_4_15.webp",
                )
                Q.v(
                    directory,
                    "collage_4_20.webp",
                    "collage_4_21.gif",
                    "collage_4_22.webp",
                    "collage_5_18.webp",
                )
                Q.v(
                    directory,
                    "collage_5_19.webp",
                    "collage_5_20.webp",
                    "collage_6_18.gif",
                    "collage_7_17.webp",
                )
            }
            // A single file needs no grouping, so addFile is called directly. Its name matches the
            // lone directory that branch 25 creates.
            4 -> directory.addFile("e_commerce_1.gif")

            // Eleven fashion files (3 + 4 + 4) with .gif and .webp mixed, matched by the eleven
            // directories of branch 26.
            5 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "fashion_13.gif",
                    "fashion_14.webp",
                    "fashion_16.webp",
                )
                Q.v(
                    directory,
                    "fashion_20.gif",
                    "fashion_24.webp",
                    "fashion_28.webp",
                    "fashion_29.gif",
                )
                Q.v(
                    directory,
                    "fashion_30.webp",
                    "fashion_33.gif",
                    "fashion_5.webp",
                    "fashion_9.webp",
                )
            }
            // Builds top-level folders rather than files, and has no paired file-listing branch.
            // banners and effects are filled by this same class at indices 17 and 28. fonts and
            // onboarding use PlaceholderAssetBuilder at 9 and 20. The remaining folders go to
            // other indexed builders, each a new instance carrying only its index.
            6 -> {
                directory.addDirectory("banners", AssetTreeBuilder(17))
                directory.addDirectory("effects", AssetTreeBuilder(28))
                directory.addDirectory("fonts", PlaceholderAssetBuilder(9))
                directory.addDirectory("onboarding", PlaceholderAssetBuilder(20))
                directory.addDirectory("patterns", AssetTreeLambda(1))
                directory.addDirectory("paywall_with_video", AssetTreeLambda(12))
                directory.addDirectory("reel_templates", TemplateAssetBuilder(13))
                directory.addDirectory("remove_bg", TemplateAssetBuilder(24))
                directory.addDirectory("story_templates", ImageDirectories(5))
            }
            // Single file, matched by the food_3 directory of branch 27.
            7 -> directory.addFile("food_3.gif")

            // Ten halloween files, whose names match the ten directories the else branch creates.
            8 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "halloween_1.gif",
                    "halloween_14.webp",
                    "halloween_20.gif",
                )
                Q.v(
                    directory,
                    "halloween_21.webp",
                    "halloween_23.gif",
                    "halloween_24.gif",
                    "halloween_3.gif",
                )
                // Three names remain after the group of four. Every Q.v call in this class passes
                // exactly four names, so these three are added one by one.
                directory.addFile("halloween_4.gif")
                directory.addFile("halloween_6.webp")
                directory.addFile("halloween_8.gif")
            }
            // Five before_after directories on FontAndImageDirectories 6, 7, 9, 10 and 11. Index 8
            // is skipped here because PlaceholderAssetBuilder branch 9 uses it for decorative.
            9 -> {
                directory.addDirectory("before_after_1", FontAndImageDirectories(6))
                directory.addDirectory("before_after_2", FontAndImageDirectories(7))
                directory.addDirectory("before_after_3", FontAndImageDirectories(9))
                directory.addDirectory("before_after_4", FontAndImageDirectories(10))
                directory.addDirectory("before_after_5", FontAndImageDirectories(11))
            }
            // Directory names are in string order, so love_38 and love_39 come last yet take
            // indices 3 and 4. The name-to-index pairing does not follow position and has to be
            // read line by line.
            10 -> {
                directory.addDirectory("love_16", AssetListInitializer(2))
                directory.addDirectory("love_19", AssetListInitializer(5))
                directory.addDirectory("love_2", AssetListInitializer(6))
                directory.addDirectory("love_21", AssetListInitializer(7))
                directory.addDirectory("love_23", AssetListInitializer(8))
                directory.addDirectory("love_24", AssetListInitializer(9))
                directory.addDirectory("love_34", AssetListInitializer(10))
                directory.addDirectory("love_35", AssetListInitializer(12))
                directory.addDirectory("love_36", AssetListInitializer(13))
                directory.addDirectory("love_37", AssetListInitializer(14))
                directory.addDirectory("love_38", AssetListInitializer(3))
                directory.addDirectory("love_39", AssetListInitializer(4))
            }
            // Two mental_health directories on FontAndImageDirectories 22 and 23.
            11 -> {
                directory.addDirectory("mental_health_5", FontAndImageDirectories(22))
                directory.addDirectory("mental_health_7", FontAndImageDirectories(23))
            }
            // Six minimalism directories on TemplateAssetBuilder 20 to 26. Index 24 is not in this
            // run because branch 6 uses it for remove_bg.
            12 -> {
                directory.addDirectory("minimalism_1", TemplateAssetBuilder(20))
                directory.addDirectory("minimalism_2", TemplateAssetBuilder(21))
                directory.addDirectory("minimalism_3", TemplateAssetBuilder(22))
                directory.addDirectory("minimalism_4", TemplateAssetBuilder(23))
                directory.addDirectory("minimalism_5", TemplateAssetBuilder(25))
                directory.addDirectory("minimalism_6", TemplateAssetBuilder(26))
            }
            // post_4x5_1 to post_4x5_6 map to PlaceholderAssetBuilder 0 to 5, whose branches vary
            // in size. For example, indices 3 and 4 each add only placeholder_1.webp, while index
            // 5 adds eight names.
            13 -> {
                directory.addDirectory("post_4x5_1", PlaceholderAssetBuilder(0))
                directory.addDirectory("post_4x5_2", PlaceholderAssetBuilder(1))
                directory.addDirectory("post_4x5_3", PlaceholderAssetBuilder(2))
                directory.addDirectory("post_4x5_4", PlaceholderAssetBuilder(3))
                directory.addDirectory("post_4x5_5", PlaceholderAssetBuilder(4))
                directory.addDirectory("post_4x5_6", PlaceholderAssetBuilder(5))
            }
            // A lone directory on TemplateAssetBuilder 7.
            14 -> directory.addDirectory("post_clothes_6", TemplateAssetBuilder(7))

            // Seven summertime directories take ImageDirectories 8 to 14 in order of appearance.
            // Their names are in string order (summertime_1, _10, _11, ...), so a name's number
            // does not predict its index.
            15 -> {
                directory.addDirectory("summertime_1", ImageDirectories(8))
                directory.addDirectory("summertime_10", ImageDirectories(9))
                directory.addDirectory("summertime_11", ImageDirectories(10))
                directory.addDirectory("summertime_13", ImageDirectories(11))
                directory.addDirectory("summertime_21", ImageDirectories(12))
                directory.addDirectory("summertime_6", ImageDirectories(13))
                directory.addDirectory("summertime_9", ImageDirectories(14))
            }
            // text_6 passes index 29. No numbered branch of PlaceholderAssetBuilder matches that
            // value, so it lands in that class's else branch, which passes fade_1.webp and
            // placeholder_1.webp to Q.u.
            16 -> {
                directory.addDirectory("text_3", PlaceholderAssetBuilder(28))
                directory.addDirectory("text_6", PlaceholderAssetBuilder(29))
            }
            // Reached through the banners directory of branch 6. Its two .mp4 names go in a single
            // Q.u call, which, like Q.C, also receives the "$this$dir" string.
            17 -> {
                Q.u(directory, "\$this\$dir", "home_banner_fonts.mp4", "home_banner_remove_bg.mp4")
            }
            // Nine thanksgiving_day directories on FontAndImageDirectories 12 to 21. Index 19 is
            // skipped here because PlaceholderAssetBuilder branch 9 uses it for insta_fonts.
            18 -> {
                directory.addDirectory("thanksgiving_day_1", FontAndImageDirectories(12))
                directory.addDirectory("thanksgiving_day_10", FontAndImageDirectories(13))
                directory.addDirectory("thanksgiving_day_11", FontAndImageDirectories(14))
                directory.addDirectory("thanksgiving_day_12", FontAndImageDirectories(15))
                directory.addDirectory("thanksgiving_day_13", FontAndImageDirectories(16))
                directory.addDirectory("thanksgiving_day_2", FontAndImageDirectories(17))
                directory.addDirectory("thanksgiving_day_5", FontAndImageDirectories(18))
                directory.addDirectory("thanksgiving_day_6", FontAndImageDirectories(20))
                directory.addDirectory("thanksgiving_day_9", FontAndImageDirectories(21))
            }
            // travel_4 uses PlaceholderAssetBuilder 27, which adds only placeholder_1.webp.
            19 -> directory.addDirectory("travel_4", PlaceholderAssetBuilder(27))

            // Ten black_friday directories are split between TemplateAssetBuilder 27 to 29 and
            // ImageDirectories 0 to 7. ImageDirectories 5 is left out because branch 6 uses it for
            // story_templates.
            20 -> {
                directory.addDirectory("black_friday_13", TemplateAssetBuilder(27))
                directory.addDirectory("black_friday_28", TemplateAssetBuilder(28))
                directory.addDirectory("black_friday_38", TemplateAssetBuilder(29))
                directory.addDirectory("black_friday_45", ImageDirectories(0))
                directory.addDirectory("black_friday_46", ImageDirectories(1))
                directory.addDirectory("black_friday_47", ImageDirectories(2))
                directory.addDirectory("black_friday_49", ImageDirectories(3))
                directory.addDirectory("black_friday_50", ImageDirectories(4))
                directory.addDirectory("black_friday_51", ImageDirectories(6))
                directory.addDirectory("black_friday_52", ImageDirectories(7))
            }
            // Creates the fifteen directories whose names branch 0 lists as files. A run of
            // TemplateAssetBuilder 3 to 6 sits between AssetTreeLambda entries. AssetTreeLambda 1
            // and 12 are not used here because branch 6 gives them to patterns and
            // paywall_with_video.
            21 -> {
                directory.addDirectory("christmas_26", AssetTreeLambda(0))
                directory.addDirectory("christmas_31", AssetTreeLambda(7))
                directory.addDirectory("christmas_32", AssetTreeLambda(8))
                directory.addDirectory("christmas_38", AssetTreeLambda(9))
                directory.addDirectory("christmas_46", AssetTreeLambda(10))
                directory.addDirectory("christmas_47", AssetTreeLambda(11))
                directory.addDirectory("christmas_49", TemplateAssetBuilder(3))
                directory.addDirectory("christmas_50", TemplateAssetBuilder(4))
                directory.addDirectory("christmas_51", TemplateAssetBuilder(5))
                directory.addDirectory("christmas_52", TemplateAssetBuilder(6))
                directory.addDirectory("christmas_53", AssetTreeLambda(2))
                directory.addDirectory("christmas_54", AssetTreeLambda(3))
                directory.addDirectory("christmas_55", AssetTreeLambda(4))
                directory.addDirectory("christmas_56", AssetTreeLambda(5))
                directory.addDirectory("christmas_8", AssetTreeLambda(6))
            }
            // classic directories use PlaceholderAssetBuilder 7, 8 and 10 to 14, since branch 6
            // gives 9 to fonts. Worked example: classic_10 gets index 8, whose branch passes
            // placeholder_1 to placeholder_3 to Q.C and then adds placeholder_4.webp.
            22 -> {
                directory.addDirectory("classic_1", PlaceholderAssetBuilder(7))
                directory.addDirectory("classic_10", PlaceholderAssetBuilder(8))
                directory.addDirectory("classic_2", PlaceholderAssetBuilder(10))
                directory.addDirectory("classic_3", PlaceholderAssetBuilder(11))
                directory.addDirectory("classic_4", PlaceholderAssetBuilder(12))
                directory.addDirectory("classic_5", PlaceholderAssetBuilder(13))
                directory.addDirectory("classic_6", PlaceholderAssetBuilder(14))
            }
            // clothes_1 to clothes_6 use FontAndImageDirectories 24 to 29, but clothes_7 switches
            // to AssetListInitializer 1. Builders within one category need not be of one type.
            23 -> {
                directory.addDirectory("clothes_1", FontAndImageDirectories(24))
                directory.addDirectory("clothes_2", FontAndImageDirectories(25))
                directory.addDirectory("clothes_3", FontAndImageDirectories(26))
                directory.addDirectory("clothes_4", FontAndImageDirectories(27))
                directory.addDirectory("clothes_5", FontAndImageDirectories(28))
                directory.addDirectory("clothes_6", FontAndImageDirectories(29))
                directory.addDirectory("clothes_7", AssetListInitializer(1))
            }
            // Nineteen collage directories mix ImageDirectories and FontAndImageDirectories.
            // collage_1_16 jumps to ImageDirectories 26 while collage_4_15 resumes at 17, so the
            // indices follow no pattern tied to the names.
            24 -> {
                directory.addDirectory("collage_1_15", ImageDirectories(15))
                directory.addDirectory("collage_1_16", ImageDirectories(26))
                directory.addDirectory("collage_2_20", ImageDirectories(28))
                directory.addDirectory("collage_2_22", ImageDirectories(29))
                directory.addDirectory("collage_2_5", FontAndImageDirectories(0))
                directory.addDirectory("collage_3_13", FontAndImageDirectories(1))
                directory.addDirectory("collage_3_15", FontAndImageDirectories(2))
                directory.addDirectory("collage_3_16", FontAndImageDirectories(3))
                directory.addDirectory("collage_3_17", FontAndImageDirectories(4))
                directory.addDirectory("collage_3_18", FontAndImageDirectories(5))
                directory.addDirectory("collage_4_15", ImageDirectories(17))
                directory.addDirectory("collage_4_20", ImageDirectories(18))
                directory.addDirectory("collage_4_21", ImageDirectories(19))
                directory.addDirectory("collage_4_22", ImageDirectories(20))
                directory.addDirectory("collage_5_18", ImageDirectories(21))
                directory.addDirectory("collage_5_19", ImageDirectories(22))
                directory.addDirectory("collage_5_20", ImageDirectories(23))
                directory.addDirectory("collage_6_18", ImageDirectories(24))
                directory.addDirectory("collage_7_17", ImageDirectories(25))
            }
            // e_commerce_1 matches the single file listed by branch 4.
            25 -> directory.addDirectory("e_commerce_1", TemplateAssetBuilder(19))

            // Eleven fashion directories on PlaceholderAssetBuilder 15 to 26, leaving out 20,
            // which branch 6 uses for onboarding. fashion_9 comes last by string order but takes
            // 16, out of sequence with its neighbours.
            26 -> {
                directory.addDirectory("fashion_13", PlaceholderAssetBuilder(15))
                directory.addDirectory("fashion_14", PlaceholderAssetBuilder(17))
                directory.addDirectory("fashion_16", PlaceholderAssetBuilder(18))
                directory.addDirectory("fashion_20", PlaceholderAssetBuilder(19))
                directory.addDirectory("fashion_24", PlaceholderAssetBuilder(21))
                directory.addDirectory("fashion_28", PlaceholderAssetBuilder(22))
                directory.addDirectory("fashion_29", PlaceholderAssetBuilder(23))
                directory.addDirectory("fashion_30", PlaceholderAssetBuilder(24))
                directory.addDirectory("fashion_33", PlaceholderAssetBuilder(25))
                directory.addDirectory("fashion_5", PlaceholderAssetBuilder(26))
                directory.addDirectory("fashion_9", PlaceholderAssetBuilder(16))
            }
            // food_3 uses PlaceholderAssetBuilder 6, the only branch in that class that names a
            // .png file.
            27 -> directory.addDirectory("food_3", PlaceholderAssetBuilder(6))

            // Reached through the effects directory of branch 6. It lists 26 .gif names, none
            // matched by a directory branch: one group of three, five groups of four, and three
            // leftovers through addFile.
            28 -> {
                Q.C(
                    directory,
                    "\$this\$dir",
                    "bokeh.gif",
                    "bubbles.gif",
                    "butterfly.gif",
                )
                Q.v(
                    directory,
                    "cinema.gif",
                    "colorful.gif",
                    "cosmos.gif",
                    "dramatic.gif",
                )
                Q.v(
                    directory,
                    "film.gif",
                    "flowers.gif",
                    "glare.gif",
                    "glitch.gif",
                )
                Q.v(
                    directory,
                    "glitter.gif",
                    "glitz.gif",
                    "hearts.gif",
                    "laser.gif",
                )
                Q.v(
                    directory,
                    "light.gif",
                    "neon.gif",
                    "retro.gif",
                    "shine.gif",
                )
                Q.v(
                    directory,
                    "sky.gif",
                    "smoke.gif",
                    "sparks.gif",
                    "stars.gif",
                )
                directory.addFile("stroke.gif")
                directory.addFile("sunkiss.gif")
                directory.addFile("vintage.gif")
            }
            else -> {
                // Reached by index 29 and by every value no numbered branch takes. It creates the
                // ten halloween directories whose names branch 8 lists as files.
                // TemplateAssetBuilder 13 is not in this run because branch 6 uses it for
                // reel_templates.
                directory.addDirectory("halloween_1", TemplateAssetBuilder(8))
                directory.addDirectory("halloween_14", TemplateAssetBuilder(9))
                directory.addDirectory("halloween_20", TemplateAssetBuilder(10))
                directory.addDirectory("halloween_21", TemplateAssetBuilder(11))
                directory.addDirectory("halloween_23", TemplateAssetBuilder(12))
                directory.addDirectory("halloween_24", TemplateAssetBuilder(14))
                directory.addDirectory("halloween_3", TemplateAssetBuilder(15))
                directory.addDirectory("halloween_4", TemplateAssetBuilder(16))
                directory.addDirectory("halloween_6", TemplateAssetBuilder(17))
                directory.addDirectory("halloween_8", TemplateAssetBuilder(18))
            }
        }
    }
}
