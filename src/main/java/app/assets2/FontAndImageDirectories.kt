/*
 * Supplies fixed lists of asset file names to a DirectoryBuilder, with one list per value of kind.
 * Each instance is a (DirectoryBuilder) -> Unit function, so it can be passed wherever such a
 * block is expected, as ImageDirectories does with addDirectory. invoke picks a branch by kind and
 * passes the builder and that branch's names to Q.u, Q.C, Q.v or dir.addFile. It returns nothing
 * and keeps no state between calls. Kinds 8 and 19 list .ttf and .otf font files, and every other
 * branch lists image files.
 */
package app.assets2

import com.google.android.gms.internal.measurement.Q

/**
 * kind is fixed at construction, so one instance always produces the same list; any value outside
 * 0 to 28, negatives included, falls through to the else branch.
 */
class FontAndImageDirectories(val kind: Int) : Function1<DirectoryBuilder, Unit> {
    override fun invoke(dir: DirectoryBuilder) {
        // Several kinds give identical lists: 1 through 5 match, as do 0, 6, 7 and 10, then 9 and
        // 11, then 22 and 26, and finally 23, 27 and 28. Within each branch the names appear in
        // alphabetical order.
        when (kind) {
            0 -> {
                // Q.u and Q.C both take the builder and the literal text $this$dir, then two and
                // three names respectively; Q.v takes the builder and four names without that
                // literal.
                Q.u(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp")
            }

            1 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
            }

            2 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
            }

            3 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
            }

            4 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
            }

            5 -> {
                Q.C(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp", "placeholder_3.webp")
            }

            6 -> {
                Q.u(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp")
            }

            7 -> {
                Q.u(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp")
            }

            8 -> {
                // Twelve font names for this kind, split across one Q.C call, two Q.v calls and
                // one addFile. In every branch of this file, a Q.v call comes after a Q.C call on
                // the same builder.
                Q.C(dir, "\$this\$dir", "balloons.ttf", "circus.ttf", "cute_meow.otf")
                Q.v(dir, "dat_box.ttf", "dk_downward_fall.ttf", "egyptian_nights.ttf", "green_nature.ttf")
                Q.v(
                    dir,
                    "im_fell_regular.ttf",
                    "khuja_regular.otf",
                    "neoneon.otf",
                    "patchwork_stitchlings.ttf"
                )
                dir.addFile("woody_wood.ttf")
            }

            9 -> {
                Q.C(dir, "\$this\$dir", "additional_1.webp", "placeholder_1.webp", "placeholder_2.webp")
            }

            10 -> {
                Q.u(dir, "\$this\$dir", "placeholder_1.webp", "placeholder_2.webp")
            }

            11 -> {
                Q.C(dir, "\$this\$dir", "additional_1.webp", "placeholder_1.webp", "placeholder_2.webp")
            }

            12 -> {
                Q.C(dir, "\$this\$dir", "fade_1.webp", "fade_2.webp", "placeholder_1.webp")
                dir.addFile("sticker_1.webp")
                dir.addFile("sticker_2.webp")
            }

            13 -> {
                Q.C(dir, "\$this\$dir", "fade_1.webp", "fade_2.webp", "fade_3.webp")
                Q.v(dir, "fade_4.webp", "placeholder_1.webp", "placeholder_2.webp", "sticker_1.webp")
            }

            14 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "fade_1.webp", "placeholder_1.webp")
            }

            15 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "element_2.webp", "fade_1.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("sticker_1.webp")
            }

            16 -> {
                Q.C(dir, "\$this\$dir", "fade_1.webp", "fade_2.webp", "fade_3.webp")
                dir.addFile("placeholder_1.webp")
            }

            17 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "fade_1.webp", "placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                dir.addFile("sticker_1.webp")
            }

            18 -> {
                Q.C(dir, "\$this\$dir", "fade_2.webp", "fade_3.webp", "placeholder_1.webp")
                Q.v(dir, "placeholder_2.webp", "placeholder_3.webp", "placeholder_4.webp", "placeholder_5.webp")
            }

            19 -> {
                // Nine font names: three go through Q.C, four through Q.v and two through separate
                // addFile calls.
                Q.C(dir, "\$this\$dir", "aveny_t_web.ttf", "comic_sans_ms_bold.ttf", "cosmopolitan.otf")
                Q.v(
                    dir,
                    "courier_new_bold.ttf",
                    "eb_garamond_variable_font_wght.ttf",
                    "linotype_didot_italic.otf",
                    "roboto_bold.ttf"
                )
                dir.addFile("sf_pro_text_black.otf")
                dir.addFile("sf_pro_text_black_italic.otf")
            }

            20 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "fade_1.webp", "fade_2.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("sticker_1.webp")
            }

            // Differs from kind 20 only by the extra sticker_2.webp.
            21 -> {
                Q.C(dir, "\$this\$dir", "element_1.webp", "fade_1.webp", "fade_2.webp")
                dir.addFile("placeholder_1.webp")
                dir.addFile("sticker_1.webp")
                dir.addFile("sticker_2.webp")
            }

            22 -> {
                Q.u(dir, "\$this\$dir", "placeholder_1.webp", "sticker_1.webp")
            }

            23 -> {
                // Smallest kind: a single addFile call with no Q call at all, the same as kinds 27
                // and 28.
                dir.addFile("placeholder_1.webp")
            }

            24 -> {
                Q.C(dir, "\$this\$dir", "fade_2.webp", "placeholder_1.webp", "placeholder_2.webp")
                dir.addFile("placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
            }

            25 -> {
                Q.C(dir, "\$this\$dir", "additional_1.webp", "additional_2.webp", "placeholder_1.webp")
                dir.addFile("placeholder_2.webp")
                dir.addFile("placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
            }

            26 -> {
                Q.u(dir, "\$this\$dir", "placeholder_1.webp", "sticker_1.webp")
            }

            27 -> {
                dir.addFile("placeholder_1.webp")
            }

            28 -> {
                dir.addFile("placeholder_1.webp")
            }

            else -> {
                Q.C(dir, "\$this\$dir", "additional_1.webp", "placeholder_1.webp", "placeholder_2.webp")
                dir.addFile("placeholder_3.webp")
                dir.addFile("placeholder_4.webp")
            }
        }
    }
}
