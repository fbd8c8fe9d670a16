/*
 * Builds the "insta_fonts" TextFontCategory once, at class load, from eight TextFontItem entries.
 * Each entry pairs an InstaTypefaces constant with a drawable resource and false. Only the
 * finished category, with a CategoryTitle taken from a string resource, is published, through
 * INSTA_FONTS_CATEGORY.
 */
package assets;

import fontmodel.DrawableResource;
import app.font.model.TextFontCategory;
import app.font.model.TextFontItem;

import com.landetia.android.app.R;

import raw.CategoryTitle;
import typeface.InstaTypefaces;
import util.ListUtils;

public abstract class InstaFonts {

    /**
     * Set once in the static block, so every reader gets the same instance.
     */
    public static final TextFontCategory INSTA_FONTS_CATEGORY;

    static {
        // To add a font, declare an item like this one and also list it in the array below; a
        // declaration alone does not reach the category.
        TextFontItem avenyrItem = new TextFontItem(
                InstaTypefaces.AVENYR_FONT,
                new DrawableResource(R.drawable.ic_insta_fonts_avenyr),
                false
        );
        TextFontItem comicsItem = new TextFontItem(
                InstaTypefaces.COMICS_FONT,
                new DrawableResource(R.drawable.ic_insta_fonts_comics),
                false
        );
        TextFontItem cosmopolitanItem = new TextFontItem(
                InstaTypefaces.COSMOPOLITAN_FONT,
                new DrawableResource(R.drawable.ic_insta_fonts_cosmopolitan),
                false
        );
        TextFontItem courierItem = new TextFontItem(
                InstaTypefaces.COURIER_NEW_BOLD,
                new DrawableResource(R.drawable.ic_insta_fonts_courier_new_bold),
                false
        );
        // The typeface constant and the drawable share the spelling garomond, so look both up
        // exactly as written.
        TextFontItem ebGaramondItem = new TextFontItem(
                InstaTypefaces.EB_GAROMOND_FONT,
                new DrawableResource(R.drawable.ic_insta_fonts_eb_garomond),
                false
        );
        TextFontItem linotypeItem = new TextFontItem(
                InstaTypefaces.LINOTYPE_FONT,
                new DrawableResource(R.drawable.ic_insta_fonts_linotype),
                false
        );
        TextFontItem robotoItem = new TextFontItem(
                InstaTypefaces.ROBOTO_FONT,
                new DrawableResource(R.drawable.ic_insta_fonts_roboto),
                false
        );
        TextFontItem sfProItem = new TextFontItem(
                InstaTypefaces.SF_PRO_TEXT_BLACK,
                new DrawableResource(R.drawable.ic_insta_fonts_sf_pro_text_black),
                false
        );
        // The title is a string resource id, so the shown name comes from app resources, apart
        // from the fixed "insta_fonts" key.
        CategoryTitle instaFontsTitle = new CategoryTitle(R.string.font_category_insta_fonts);
        // The array order, the same as the declarations from avenyrItem to sfProItem, is the order
        // the category keeps.
        INSTA_FONTS_CATEGORY = new TextFontCategory(
                "insta_fonts",
                instaFontsTitle,
                ListUtils.listOf(
                        new TextFontItem[]{
                                avenyrItem,
                                comicsItem,
                                cosmopolitanItem,
                                courierItem,
                                ebGaramondItem,
                                linotypeItem,
                                robotoItem,
                                sfProItem
                        }
                )
        );
    }
}
