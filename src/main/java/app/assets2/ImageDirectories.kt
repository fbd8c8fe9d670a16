/*
 * Builds a tree of asset directories for a DirectoryBuilder, chosen by kind. Most kinds hand a
 * fixed set of image file names to Q.u, Q.C, Q.v or dir.addFile, in the same pattern as
 * FontAndImageDirectories. Kinds 5, 16 and 27 instead call addDirectory with a name and another
 * Function1 instance. ImageDirectories(5) thereby passes ImageDirectories(16) and
 * ImageDirectories(27), and those two pass AssetTreeBuilder and AssetListInitializer instances for
 * each category name. Whether and when those nested functions run is up to
 * DirectoryBuilder.addDirectory.
 */
package app.assets2

import com.google.android.gms.internal.measurement.Q

/**
 * kind is the only state. Kinds 28 and above, and all negatives, end up with the same two
 * placeholder names, through the branch for 28 or the else branch.
 */
class ImageDirectories(val kind: Int) : Function1<DirectoryBuilder, Unit> {
    override fun invoke(dir: DirectoryBuilder) {
        // Within each branch the names appear in alphabetical order, including the directory names
        // of kinds 16 and 27.
        when (kind) {
            0 -> {
                Q.u(dir, "\$this\$dir", "element_2.webp", "placeholder_1.webp")
            }

            1 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "fade_3.webp", "fade_4.webp")
                Q.v(dir, "fade_5.webp", "fade_6.webp", "placeholder_1.webp", "sticker_1.webp")
            }

            2 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "fade_1.webp", "placeholder_1.webp")
            }

            3 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "overlay_1.webp", "placeholder_1.webp")
            }

            4 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "placeholder_1.webp", "sticker_1.webp")
            }

            5 -> {
                // Both subdirectories here come from this same class: placeholders gets kind 16
                // and preview gets kind 27. Neither kind 16 nor kind 27 constructs another
                // ImageDirectories itself.
                dir.addDirectory("placeholders", ImageDirectories(16))
                dir.addDirectory("preview", ImageDirectories(27))
            }

            6 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "element_2.webp", "fade_4.webp")
                // sticker_1 here is a .gif while its neighbours are .webp, so the names in this
                // class are not all of one image format.
                Q.v(
                    dir,
                    "placeholder_1.webp",
                    "placeholder_2.webp",
                    "placeholder_3.webp",
                    "sticker_1.gif"
                )
                dir.addFile("sticker_2.webp")
            }

            7 -> {
                Q.u(dir, "\$this\$dir", "element_1.webp", "placeholder_1.webp")
            }

            8 -> {
                Q.C(dir, "\$this\$dir", "fade_1.webp", "fade_2.webp", "fade_3.webp")
                Q.v(dir, "fade_4.webp", "fade_5.webp", "fade_6.webp", "template_1.webp")
            }

            9 -> {
                Q.C(dir, "\$this\$dir", "fade_1.webp", "fade_2.webp", "placeholder_1.webp")
            }

            10 -> {
                // additional_3 is the only .png name in this class.
                Q.C(dir, "\$this\$dir", "additional_1.webp", "additional_2.webp", "additional_3.png")
                dir.addFile("fade_1.webp")
                dir.addFile("placeholder_1.webp")
            }

            11 -> {
                Q.C(dir, "\$this\$dir", "template_1.webp", "template_2.webp", "template_3.webp")
                dir.addFile("template_4.webp")
            }

            12 -> {
                dir.addFile("template_1.webp")
            }

            13 -> {
                Q.C(dir, "\$this\$dir", "additional_1.webp", "additional_2.webp", "additional_3.webp")
                dir.addFile("additional_4.webp")
                dir.addFile("fade_1.webp")
                dir.addFile("template_1.webp")
            }

            14 -> {
                Q.C(dir, "\$this\$dir", "additional_1.webp", "fade_1.webp", "mask_1.webp")
                dir.addFile("placeholder_1.webp")
            }

            15 -> {
                Q.u(dir, "\$this\$dir", "additional_1.webp", "placeholder_1.webp")
            }

            16 -> {
                // Nineteen category directories, each paired with an AssetTreeBuilder of a
                // different kind. The kinds do not follow list order: 9 for before_after, then 20
                // to 27, 29 for halloween, then 10 to 16, 18 and 19. Kinds 17 and 28 are not used
                // here, so an entry's kind cannot be inferred from its position.
                dir.addDirectory("before_after", AssetTreeBuilder(9))
                dir.addDirectory("black_friday", AssetTreeBuilder(20))
                dir.addDirectory("christmas", AssetTreeBuilder(21))
                dir.addDirectory("classic", AssetTreeBuilder(22))
                dir.addDirectory("clothes", AssetTreeBuilder(23))
                dir.addDirectory("collage", AssetTreeBuilder(24))
                dir.addDirectory("e_commerce", AssetTreeBuilder(25))
                dir.addDirectory("fashion", AssetTreeBuilder(26))
                dir.addDirectory("food", AssetTreeBuilder(27))
                dir.addDirectory("halloween", AssetTreeBuilder(29))
                dir.addDirectory("love", AssetTreeBuilder(10))
                dir.addDirectory("mental_health", AssetTreeBuilder(11))
                dir.addDirectory("minimalism", AssetTreeBuilder(12))
                dir.addDirectory("post", AssetTreeBuilder(13))
                dir.addDirectory("post_clothes", AssetTreeBuilder(14))
                dir.addDirectory("summertime", AssetTreeBuilder(15))
                dir.addDirectory("text", AssetTreeBuilder(16))
                dir.addDirectory("thanksgiving", AssetTreeBuilder(18))
                dir.addDirectory("travel", AssetTreeBuilder(19))
            }

            17 -> {
                // Kinds 17 to 20 produce the same four placeholder names and 21 to 23 the same
                // five; 24 and 25 extend the run to six and seven names.
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
            }

            18 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
            }

            19 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
            }

            20 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
            }

            21 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
                dir.addFile("placeholder_5.webp")
            }

            22 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
                dir.addFile("placeholder_5.webp")
            }

            23 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
                dir.addFile("placeholder_5.webp")
            }

            24 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
                dir.addFile("placeholder_5.webp")
                dir.addFile("placeholder_6.webp")
            }

            25 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
                Q.v(dir, "placeholder_4.webp", "placeholder_5.webp", "placeholder_6.webp", "placeholder_7.webp")
            }

            26 -> {
                // Apart from kind 12, this is the only branch of this class that uses addFile
                // alone.
                dir.addFile("placeholder_1.webp")
            }

            27 -> {
                // Same category names as kind 16, except that post_4x5 takes the place of post,
                // but split between two classes. AssetListInitializer kinds 19 to 29 each appear
                // once, and AssetTreeBuilder takes 0 to 8 without 6 for christmas through
                // halloween. For example, food maps to AssetTreeBuilder(7) here but to
                // AssetTreeBuilder(27) under kind 16.
                dir.addDirectory("before_after", AssetListInitializer(19))
                dir.addDirectory("black_friday", AssetListInitializer(29))
                dir.addDirectory("christmas", AssetTreeBuilder(0))
                dir.addDirectory("classic", AssetTreeBuilder(1))
                dir.addDirectory("clothes", AssetTreeBuilder(2))
                dir.addDirectory("collage", AssetTreeBuilder(3))
                dir.addDirectory("e_commerce", AssetTreeBuilder(4))
                dir.addDirectory("fashion", AssetTreeBuilder(5))
                dir.addDirectory("food", AssetTreeBuilder(7))
                dir.addDirectory("halloween", AssetTreeBuilder(8))
                dir.addDirectory("love", AssetListInitializer(20))
                dir.addDirectory("mental_health", AssetListInitializer(21))
                dir.addDirectory("minimalism", AssetListInitializer(22))
                dir.addDirectory("post_4x5", AssetListInitializer(23))
                dir.addDirectory("post_clothes", AssetListInitializer(24))
                dir.addDirectory("summertime", AssetListInitializer(25))
                dir.addDirectory("text", AssetListInitializer(26))
                dir.addDirectory("thanksgiving", AssetListInitializer(27))
                dir.addDirectory("travel", AssetListInitializer(28))
            }

            28 -> {
                // Same two names as the else branch, so removing this case would not change the
                // result for kind 28.
                Q.u(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp")
            }

            else -> {
                Q.u(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp")
            }
        }
    }
}
