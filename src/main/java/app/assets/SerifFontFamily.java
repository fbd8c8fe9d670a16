/*
 * Defines the serif font category as one static value built at class load: an id string, a title
 * taken from a string resource, and a list of text font items. Each item pairs a font constant
 * from SerifFonts with a drawable icon resource and a boolean flag. Code that reads the field sees
 * the items in the exact order written here.
 */
package app.assets;

import app.font.model.Resource2;
import app.font.model.TextFontCategory;
import app.font.model.TextFontItem;

import com.landetia.android.app.R;

import font.SerifFonts;

import raw.CategoryTitle;

import util.ListUtils;

/**
 * Abstract and without instance members, so it serves only as a holder for the static field below.
 */
public abstract class SerifFontFamily {
    /**
     * The list holds sixteen items, and each one passes false for the flag. The array order is the
     * order handed to ListUtils.toItemList, so moving an entry moves it in the resulting list. A
     * new entry needs its own SerifFonts constant and a drawable under R.drawable, or the
     * reference will not compile.
     */
    public static final TextFontCategory serifFamily = new TextFontCategory(
        "serif",
        new CategoryTitle(R.string.font_category_serif),
        ListUtils.toItemList(new TextFontItem[]{
            new TextFontItem(
                SerifFonts.FELIDAE,
                new Resource2(R.drawable.ic_felidae),
                false
            ),
            new TextFontItem(
                SerifFonts.INSTRUMENT_REGULAR,
                new Resource2(R.drawable.ic_instrument_regular),
                false
            ),
            new TextFontItem(
                SerifFonts.OLD_STANDARD,
                new Resource2(R.drawable.ic_old_standard),
                false
            ),
            new TextFontItem(
                SerifFonts.BASKERVVILLE,
                new Resource2(R.drawable.ic_baskervville),
                false
            ),
            new TextFontItem(
                SerifFonts.FORMOM,
                new Resource2(R.drawable.ic_formom),
                false
            ),
            new TextFontItem(
                SerifFonts.GARAMOND,
                new Resource2(R.drawable.ic_serif_garamond),
                false
            ),
            new TextFontItem(
                SerifFonts.GEORGIA,
                new Resource2(R.drawable.ic_serif_georgia),
                false
            ),
            new TextFontItem(
                SerifFonts.LORA,
                new Resource2(R.drawable.ic_serif_lora),
                false
            ),
            new TextFontItem(
                SerifFonts.VIAODA_LIBRE,
                new Resource2(R.drawable.ic_viaoda_libre),
                false
            ),
            new TextFontItem(
                SerifFonts.GLASS_ANTIQUA,
                new Resource2(R.drawable.ic_glass_antiqua),
                false
            ),
            new TextFontItem(
                SerifFonts.MERRIWEATHER,
                new Resource2(R.drawable.ic_serif_merriweather),
                false
            ),
            new TextFontItem(
                SerifFonts.NOTO_SERIF_LIGHT,
                new Resource2(R.drawable.ic_serif_noto_serif_light),
                false
            ),
            new TextFontItem(
                SerifFonts.PLAYFAIR,
                new Resource2(R.drawable.ic_serif_playfair),
                false
            ),
            new TextFontItem(
                SerifFonts.PT_SERIF,
                new Resource2(R.drawable.ic_serif_pt_serif),
                false
            ),
            new TextFontItem(
                SerifFonts.SPECTRAL,
                new Resource2(R.drawable.ic_serif_spectral),
                false
            ),
            new TextFontItem(
                SerifFonts.YESEVA,
                new Resource2(R.drawable.ic_serif_yeseva),
                false
            )
        })
    );
}
