/*
 * Builds the bundled handwriting font category as a single TextFontCategory with the id "script".
 * It pairs fourteen fonts taken from BundledFonts with a drawable preview icon wrapped in
 * Resource2, and keeps them in an immutable list in the order written. Every item has isDefault
 * set to false, so nothing in this category marks itself as the default font.
 */
package app.assets

import com.landetia.android.app.R
import font.BundledFonts
import fonts.badScript
import fonts.bukhari
import fonts.caveat
import fonts.dancing
import fonts.euroScript
import fonts.flyover
import fonts.imperialScript
import fonts.kobzar
import fonts.marck
import fonts.ooohBaby
import fonts.pacifico
import fonts.royalite
import fonts.sendFlowers
import fonts.testimonia
import app.font.model.Resource2
import app.font.model.TextFontCategory
import app.font.model.TextFontItem
import raw.CategoryTitle
import util.itemListOf

/**
 * Holds one eagerly built category; its value is created on first access to the object and then
 * shared by every caller.
 */
object FontScripts {


    /**
     * The id is a fixed string, while the title is a string resource id resolved through Android
     * resources, so the title can vary by locale and the id cannot. Each TextFontItem names its
     * font through connection and its icon separately, so adding a font needs both a BundledFonts
     * entry and a matching drawable. The new font's list position follows where it is written
     * here.
     */
    val scriptCategory = TextFontCategory(
        id = "script",
        title = CategoryTitle(R.string.font_category_handwriting),
        items = itemListOf(
            TextFontItem(
                connection = BundledFonts.flyover,
                icon = Resource2(R.drawable.ic_flyover),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.royalite,
                icon = Resource2(R.drawable.ic_royalite),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.sendFlowers,
                icon = Resource2(R.drawable.ic_send_flowers),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.ooohBaby,
                icon = Resource2(R.drawable.ic_oooh_baby),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.testimonia,
                icon = Resource2(R.drawable.ic_testimonia),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.badScript,
                icon = Resource2(R.drawable.ic_script_bad_script),
                isDefault = false
            ),
                  TextFontItem(
                connection = BundledFonts.bukhari,
                icon = Resource2(R.drawable.ic_script_bukhari),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.caveat,
                icon = Resource2(R.drawable.ic_script_caveat),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.dancing,
                icon = Resource2(R.drawable.ic_script_dancing),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.euroScript,
                icon = Resource2(R.drawable.ic_script_euro_script),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.kobzar,
                icon = Resource2(R.drawable.ic_script_kobzar),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.marck,
                icon = Resource2(R.drawable.ic_script_marck),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.pacifico,
                icon = Resource2(R.drawable.ic_script_pacifico),
                isDefault = false
            ),
            TextFontItem(
                connection = BundledFonts.imperialScript,
                icon = Resource2(R.drawable.ic_imperial_script),
                isDefault = false
            )
        )
    )
}
