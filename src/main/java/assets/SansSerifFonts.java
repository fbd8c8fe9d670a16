/*
 * Builds the "sans_serif" TextFontCategory once, at class load, and singles out one of its items
 * as the default font. Twenty-three TextFontItem entries each pair a SansSerifTypefaces constant
 * with a drawable resource and false. The item built on SF_PRO_DISPLAY_HEAVY is stored in
 * DEFAULT_FONT before the category is put together, and then it is also placed in the category's
 * list. The default and that list entry are therefore the same object, and getDefaultFont hands
 * out this shared instance.
 */
package assets;

import fontmodel.DrawableResource;
import app.font.model.TextFontCategory;
import app.font.model.TextFontItem;

import com.landetia.android.app.R;

import raw.CategoryTitle;
import typeface.SansSerifTypefaces;
import util.ListUtils;

public abstract class SansSerifFonts {

    /**
     * Because it is the same instance as the third category entry, a search of the category list
     * by identity finds it at index 2.
     */
    public static final TextFontItem DEFAULT_FONT;

    public static final TextFontCategory SANS_SERIF_CATEGORY;

    static {
        // Declaration order here does not decide the category order; the array at the end does.
        TextFontItem courierItem = new TextFontItem(
                SansSerifTypefaces.COURIER_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_courier),
                false
        );
        TextFontItem delaItem = new TextFontItem(
                SansSerifTypefaces.DELA_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_dela),
                false
        );
        // This must stay ahead of the category construction, which reads DEFAULT_FONT directly.
        // Java does not allow a blank static final to be read before it is assigned.
        DEFAULT_FONT = new TextFontItem(
                SansSerifTypefaces.SF_PRO_DISPLAY_HEAVY,
                new DrawableResource(R.drawable.ic_sans_serif_sf_pro_display_heavy),
                false
        );
        TextFontItem notoLightItem = new TextFontItem(
                SansSerifTypefaces.NOTO_SANS_LIGHT_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_noto_sans_light),
                false
        );
        TextFontItem obrazecItem = new TextFontItem(
                SansSerifTypefaces.OBRAZEC_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_obrazec_2_0),
                false
        );
        TextFontItem openSansItem = new TextFontItem(
                SansSerifTypefaces.OPEN_SANS_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_open_sans),
                false
        );
        TextFontItem oswaldItem = new TextFontItem(
                SansSerifTypefaces.OSWALD_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_oswald),
                false
        );
        TextFontItem antonItem = new TextFontItem(
                SansSerifTypefaces.ANTON_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_anton),
                false
        );
        TextFontItem poiretItem = new TextFontItem(
                SansSerifTypefaces.POIRET_ONE_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_poiret),
                false
        );
        TextFontItem righteousItem = new TextFontItem(
                SansSerifTypefaces.RIGHTEOUS_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_righteous),
                false
        );
        TextFontItem sfProBlackItalicItem = new TextFontItem(
                SansSerifTypefaces.SF_PRO_DISPLAY_BLACK_ITALIC,
                new DrawableResource(R.drawable.ic_sans_serif_sf_pro_display_black_italic),
                false
        );
        TextFontItem yanoneItem = new TextFontItem(
                SansSerifTypefaces.YANONE_KAFFEESATZ_FONT,
                new DrawableResource(R.drawable.ic_sans_serif_yanone),
                false
        );
        // The typeface constant is spelled KHARKOV_FONT and the drawable ic_kharkiv_tone; search
        // for each exactly as written.
        TextFontItem kharkivItem = new TextFontItem(
                SansSerifTypefaces.KHARKOV_FONT,
                new DrawableResource(R.drawable.ic_kharkiv_tone),
                false
        );
        TextFontItem manropeRegularItem = new TextFontItem(
                SansSerifTypefaces.MANROPE_REGULAR_FONT,
                new DrawableResource(R.drawable.ic_manrope_regular),
                false
        );
        // outfitMediumItem is declared among the middle items but is placed last in the category
        // list.
        TextFontItem outfitMediumItem = new TextFontItem(
                SansSerifTypefaces.OUTFIT_MEDIUM_FONT,
                new DrawableResource(R.drawable.ic_outfit_medium),
                false
        );
        TextFontItem sofiaItem = new TextFontItem(
                SansSerifTypefaces.SOFIA_FONT,
                new DrawableResource(R.drawable.ic_sofia_sans),
                false
        );
        TextFontItem poppinsItem = new TextFontItem(
                SansSerifTypefaces.POPPINS_FONT,
                new DrawableResource(R.drawable.ic_poppins),
                false
        );
        TextFontItem dmSansItem = new TextFontItem(
                SansSerifTypefaces.DM_SANS_FONT,
                new DrawableResource(R.drawable.ic_dm_sans),
                false
        );
        TextFontItem montserratItem = new TextFontItem(
                SansSerifTypefaces.MONTSERRAT_FONT,
                new DrawableResource(R.drawable.ic_montserrat),
                false
        );
        TextFontItem urbanistRegularItem = new TextFontItem(
                SansSerifTypefaces.URBANIST_REGULAR_FONT,
                new DrawableResource(R.drawable.ic_urbanist_regular),
                false
        );
        TextFontItem kyivFontItem = new TextFontItem(
                SansSerifTypefaces.KYIV_FONT,
                new DrawableResource(R.drawable.ic_kyiv),
                false
        );
        TextFontItem leMurmureFontItem = new TextFontItem(
                SansSerifTypefaces.LE_MURMURE_FONT,
                new DrawableResource(R.drawable.ic_le_murmure),
                false
        );
        TextFontItem redHatFontItem = new TextFontItem(
                SansSerifTypefaces.RED_HAT_FONT,
                new DrawableResource(R.drawable.ic_red_hat),
                false
        );
        // The display name comes from a string resource; "sans_serif" below is a fixed key.
        CategoryTitle sansSerifTitle = new CategoryTitle(R.string.font_category_sans_serif);
        // The list order is courierItem, delaItem, DEFAULT_FONT and notoLightItem, then the
        // later-declared items from sofiaItem to leMurmureFontItem in a regrouped order, then
        // obrazecItem to yanoneItem, and finally outfitMediumItem. Each new font needs an entry
        // here as well as a declaration.
        SANS_SERIF_CATEGORY = new TextFontCategory(
                "sans_serif",
                sansSerifTitle,
                ListUtils.listOf(
                        new TextFontItem[]{
                                courierItem,
                                delaItem,
                                DEFAULT_FONT,
                                notoLightItem,
                                sofiaItem,
                                redHatFontItem,
                                montserratItem,
                                manropeRegularItem,
                                poppinsItem,
                                dmSansItem,
                                urbanistRegularItem,
                                kyivFontItem,
                                kharkivItem,
                                leMurmureFontItem,
                                obrazecItem,
                                openSansItem,
                                oswaldItem,
                                antonItem,
                                poiretItem,
                                righteousItem,
                                sfProBlackItalicItem,
                                yanoneItem,
                                outfitMediumItem
                        }
                )
        );
    }

    /**
     * Returns the same DEFAULT_FONT instance on every call, the one also held in
     * SANS_SERIF_CATEGORY.
     */
    public static TextFontItem getDefaultFont() {
        return DEFAULT_FONT;
    }
}
