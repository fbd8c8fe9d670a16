/*
 * Builds the "decorative" TextFontCategory once, at class load, and publishes it as
 * DECORATIVE_CATEGORY. Each TextFontItem pairs a DecorativeTypefaces constant with a drawable
 * resource and false as its third argument. The twelve items are then wrapped, together with a
 * CategoryTitle taken from a string resource, into a single category. The items have no fields of
 * their own, so the category list is the only way to reach them.
 */
package assets;

import fontmodel.DrawableResource;
import app.font.model.TextFontCategory;
import app.font.model.TextFontItem;

import com.landetia.android.app.R;

import raw.CategoryTitle;
import typeface.DecorativeTypefaces;
import util.ListUtils;

public abstract class DecorativeFonts {

    /**
     * Assigned exactly once in the static block below, and holds all twelve decorative items in
     * the order the array gives.
     */
    public static final TextFontCategory DECORATIVE_CATEGORY;

    static {
        // Each item couples a typeface with the drawable resource passed next to it. To add a
        // font, declare one such item and also list it in the array at the end, or it will not be
        // part of the category.
        TextFontItem imFellItem = new TextFontItem(
                DecorativeTypefaces.IM_FELL_FONT,
                new DrawableResource(R.drawable.ic_im_fell),
                false
        );
        TextFontItem khujaSmoothItem = new TextFontItem(
                DecorativeTypefaces.KHUJA_SMOOTH_UPPERCASE_FONT,
                new DrawableResource(R.drawable.khuja_smooth_uppercase),
                false
        );
        TextFontItem balloonsItem = new TextFontItem(
                DecorativeTypefaces.BALLOONS_FONT,
                new DrawableResource(R.drawable.ic_decorative_balloons),
                false
        );
        TextFontItem circusItem = new TextFontItem(
                DecorativeTypefaces.CIRCUS_FONT,
                new DrawableResource(R.drawable.ic_decorative_circus),
                false
        );
        TextFontItem meowItem = new TextFontItem(
                DecorativeTypefaces.MEOW_FONT,
                new DrawableResource(R.drawable.ic_decorative_meow),
                false
        );
        TextFontItem datboxItem = new TextFontItem(
                DecorativeTypefaces.DATBOX_FONT,
                new DrawableResource(R.drawable.ic_decorative_datbox),
                false
        );
        TextFontItem dkDownwardFallItem = new TextFontItem(
                DecorativeTypefaces.DK_DOWNWARD_FALL_FONT,
                new DrawableResource(R.drawable.ic_decorative_dk_downward_fall),
                false
        );
        TextFontItem egyptianItem = new TextFontItem(
                DecorativeTypefaces.EGYPTIAN_FONT,
                new DrawableResource(R.drawable.ic_decorative_egyptian),
                false
        );
        TextFontItem natureItem = new TextFontItem(
                DecorativeTypefaces.NATURE_FONT,
                new DrawableResource(R.drawable.ic_decorative_nature),
                false
        );
        TextFontItem patchworkItem = new TextFontItem(
                DecorativeTypefaces.PATCHWORK_FONT,
                new DrawableResource(R.drawable.ic_decorative_patchwork),
                false
        );
        TextFontItem woodyItem = new TextFontItem(
                DecorativeTypefaces.WOODY_FONT,
                new DrawableResource(R.drawable.ic_decorative_woody),
                false
        );
        // This item uses R.drawable.ic_neoneon, which does not follow the ic_decorative_ naming of
        // its neighbours, so search for it by that exact name.
        TextFontItem neonItem = new TextFontItem(
                DecorativeTypefaces.NEON_FONT,
                new DrawableResource(R.drawable.ic_neoneon),
                false
        );
        // The title is held as a string resource id, so its display text comes from app resources;
        // the "decorative" key passed below is a separate, fixed string.
        CategoryTitle decorativeTitle = new CategoryTitle(R.string.font_category_decorative);
        // The array order is the order the category holds, and here it matches the declaration
        // order, from imFellItem through neonItem.
        DECORATIVE_CATEGORY = new TextFontCategory(
                "decorative",
                decorativeTitle,
                ListUtils.listOf(
                        new TextFontItem[]{
                                imFellItem,
                                khujaSmoothItem,
                                balloonsItem,
                                circusItem,
                                meowItem,
                                datboxItem,
                                dkDownwardFallItem,
                                egyptianItem,
                                natureItem,
                                patchworkItem,
                                woodyItem,
                                neonItem
                        }
                )
        );
    }
}
