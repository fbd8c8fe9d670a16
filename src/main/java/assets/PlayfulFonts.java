/*
 * Builds the "playful" TextFontCategory once, at class load, and publishes it as PLAYFUL_CATEGORY.
 * Nineteen TextFontItem entries each pair a PlayfulTypefaces constant with a drawable resource and
 * false. The entries are then listed in an order that differs from their declarations, so the
 * array, and not the sequence of declarations, decides the order the category holds.
 */
package assets;

import fontmodel.DrawableResource;
import app.font.model.TextFontCategory;
import app.font.model.TextFontItem;

import com.landetia.android.app.R;

import raw.CategoryTitle;
import typeface.PlayfulTypefaces;
import util.ListUtils;

public abstract class PlayfulFonts {

    /**
     * Assigned once in the static block and never replaced afterwards.
     */
    public static final TextFontCategory PLAYFUL_CATEGORY;

    static {
        // Although anybodyFont through introItem are declared first, in the final list they come
        // after the six entries from ericaItem to bkovkySandmanItem.
        TextFontItem anybodyFont = new TextFontItem(
                PlayfulTypefaces.ANYBODY_FONT,
                new DrawableResource(R.drawable.ic_anybody),
                false
        );
        TextFontItem dexotickFont = new TextFontItem(
                PlayfulTypefaces.DEXOTICK_FONT,
                new DrawableResource(R.drawable.ic_dexotick),
                false
        );
        TextFontItem bricolageCondensedItem = new TextFontItem(
                PlayfulTypefaces.BRICOLAGE_CONDENSED_FONT,
                new DrawableResource(R.drawable.ic_bricolage_condensed),
                false
        );
        TextFontItem bricolageItem = new TextFontItem(
                PlayfulTypefaces.BRICOLAGE_FONT,
                new DrawableResource(R.drawable.ic_bricolage),
                false
        );
        TextFontItem introItem = new TextFontItem(
                PlayfulTypefaces.INTRO_FONT,
                new DrawableResource(R.drawable.ic_intro),
                false
        );
        // ericaItem and arckFont are declared partway down but open the category list.
        TextFontItem ericaItem = new TextFontItem(
                PlayfulTypefaces.ERICA_FONT,
                new DrawableResource(R.drawable.ic_erica),
                false
        );
        TextFontItem arckFont = new TextFontItem(
                PlayfulTypefaces.ARCK_FONT,
                new DrawableResource(R.drawable.ic_arck),
                false
        );
        // airfoolItem through bkovkySandmanItem keep their relative order and follow arckFont
        // directly in the list.
        TextFontItem airfoolItem = new TextFontItem(
                PlayfulTypefaces.AIRFOOL_FONT,
                new DrawableResource(R.drawable.ic_playful_airfool),
                false
        );
        TextFontItem amaticItem = new TextFontItem(
                PlayfulTypefaces.AMATIC_FONT,
                new DrawableResource(R.drawable.ic_playful_amatic),
                false
        );
        TextFontItem barrioItem = new TextFontItem(
                PlayfulTypefaces.BARRIO_FONT,
                new DrawableResource(R.drawable.ic_playful_barrio),
                false
        );
        TextFontItem bkovkySandmanItem = new TextFontItem(
                PlayfulTypefaces.BKOVKY_SANDMAN_ITALIC_FONT,
                new DrawableResource(R.drawable.ic_playful_bkovky_sandman_italic),
                false
        );
        // From gagalinItem to fascinateInlineRegularItem, declaration order and list order agree,
        // and these entries close the list.
        TextFontItem gagalinItem = new TextFontItem(
                PlayfulTypefaces.GAGALIN_FONT,
                new DrawableResource(R.drawable.ic_playful_gagalin),
                false
        );
        TextFontItem metropolisItem = new TextFontItem(
                PlayfulTypefaces.METROPOLIS_FONT,
                new DrawableResource(R.drawable.ic_playful_metropolis),
                false
        );
        TextFontItem pressItem = new TextFontItem(
                PlayfulTypefaces.PRESS_FONT,
                new DrawableResource(R.drawable.ic_playful_press),
                false
        );
        TextFontItem rampartoneItem = new TextFontItem(
                PlayfulTypefaces.RAMPART_ONE_FONT,
                new DrawableResource(R.drawable.ic_playful_rampartone_regular),
                false
        );
        TextFontItem senseiItem = new TextFontItem(
                PlayfulTypefaces.SENSEI_FONT,
                new DrawableResource(R.drawable.ic_playful_sensei),
                false
        );
        TextFontItem sundayItem = new TextFontItem(
                PlayfulTypefaces.SUNDAY_FONT,
                new DrawableResource(R.drawable.ic_playful_sunday),
                false
        );
        TextFontItem virilicaItem = new TextFontItem(
                PlayfulTypefaces.VIRILICA_FONT,
                new DrawableResource(R.drawable.ic_playful_virilica),
                false
        );
        TextFontItem fascinateInlineRegularItem = new TextFontItem(
                PlayfulTypefaces.FASCINATE_INLINE_FONT,
                new DrawableResource(R.drawable.ic_fascinate_inline_regular),
                false
        );
        // The category name comes from a string resource, while "playful" below is a fixed key.
        CategoryTitle playfulTitle = new CategoryTitle(R.string.font_category_playful);
        // The final order is ericaItem, arckFont, then airfoolItem to bkovkySandmanItem, then
        // anybodyFont to introItem, then gagalinItem to fascinateInlineRegularItem. For example,
        // anybodyFont is declared first but ends up seventh (index 6). A new font needs both a
        // declaration and an entry here.
        PLAYFUL_CATEGORY = new TextFontCategory(
                "playful",
                playfulTitle,
                ListUtils.listOf(
                        new TextFontItem[]{
                                ericaItem,
                                arckFont,
                                airfoolItem,
                                amaticItem,
                                barrioItem,
                                bkovkySandmanItem,
                                anybodyFont,
                                dexotickFont,
                                bricolageCondensedItem,
                                bricolageItem,
                                introItem,
                                gagalinItem,
                                metropolisItem,
                                pressItem,
                                rampartoneItem,
                                senseiItem,
                                sundayItem,
                                virilicaItem,
                                fascinateInlineRegularItem
                        }
                )
        );
    }
}
