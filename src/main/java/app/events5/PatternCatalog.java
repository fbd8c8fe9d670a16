package app.events5;

import app.datatypes.Pattern;

import com.landetia.android.app.core.model.datatypes.AssetPath$Companion;

import kotlinx.collections.immutable.PersistentList;

import util.ListUtils;

/**
 * Abstract, so it cannot be instantiated; it has no instance members, only the static catalog.
 */
public abstract class PatternCatalog {

    /**
     * Built once, when the class is first loaded, and holds 42 entries that keep array order,
     * pattern_01 first and pattern_42 last. Each id is zero-padded to two digits, and its asset
     * path is always patterns/ followed by the id and .webp, e.g. pattern_07 maps to
     * patterns/pattern_07.webp. A new entry such as pattern_43 should keep both the padding and
     * that path rule. The padding makes string order match numeric order for up to 99 entries; a
     * hundredth id like pattern_100 would sort before pattern_11 as a string. Nothing here rejects
     * a duplicate id or path, so two entries with the same id would both be kept.
     */
    public static final PersistentList PATTERNS = ListUtils.toItemList(new Pattern[] {
            new Pattern("pattern_01", AssetPath$Companion.create("patterns/pattern_01.webp")),
            new Pattern("pattern_02", AssetPath$Companion.create("patterns/pattern_02.webp")),
            new Pattern("pattern_03", AssetPath$Companion.create("patterns/pattern_03.webp")),
            new Pattern("pattern_04", AssetPath$Companion.create("patterns/pattern_04.webp")),
            new Pattern("pattern_05", AssetPath$Companion.create("patterns/pattern_05.webp")),
            new Pattern("pattern_06", AssetPath$Companion.create("patterns/pattern_06.webp")),
            new Pattern("pattern_07", AssetPath$Companion.create("patterns/pattern_07.webp")),
            new Pattern("pattern_08", AssetPath$Companion.create("patterns/pattern_08.webp")),
            new Pattern("pattern_09", AssetPath$Companion.create("patterns/pattern_09.webp")),
            new Pattern("pattern_10", AssetPath$Companion.create("patterns/pattern_10.webp")),
            new Pattern("pattern_11", AssetPath$Companion.create("patterns/pattern_11.webp")),
            new Pattern("pattern_12", AssetPath$Companion.create("patterns/pattern_12.webp")),
            new Pattern("pattern_13", AssetPath$Companion.create("patterns/pattern_13.webp")),
            new Pattern("pattern_14", AssetPath$Companion.create("patterns/pattern_14.webp")),
            new Pattern("pattern_15", AssetPath$Companion.create("patterns/pattern_15.webp")),
            new Pattern("pattern_16", AssetPath$Companion.create("patterns/pattern_16.webp")),
            new Pattern("pattern_17", AssetPath$Companion.create("patterns/pattern_17.webp")),
            new Pattern("pattern_18", AssetPath$Companion.create("patterns/pattern_18.webp")),
            new Pattern("pattern_19", AssetPath$Companion.create("patterns/pattern_19.webp")),
            new Pattern("pattern_20", AssetPath$Companion.create("patterns/pattern_20.webp")),
            new Pattern("pattern_21", AssetPath$Companion.create("patterns/pattern_21.webp")),
            new Pattern("pattern_22", AssetPath$Companion.create("patterns/pattern_22.webp")),
            new Pattern("pattern_23", AssetPath$Companion.create("patterns/pattern_23.webp")),
            new Pattern("pattern_24", AssetPath$Companion.create("patterns/pattern_24.webp")),
            new Pattern("pattern_25", AssetPath$Companion.create("patterns/pattern_25.webp")),
            new Pattern("pattern_26", AssetPath$Companion.create("patterns/pattern_26.webp")),
            new Pattern("pattern_27", AssetPath$Companion.create("patterns/pattern_27.webp")),
            new Pattern("pattern_28", AssetPath$Companion.create("patterns/pattern_28.webp")),
            new Pattern("pattern_29", AssetPath$Companion.create("patterns/pattern_29.webp")),
            new Pattern("pattern_30", AssetPath$Companion.create("patterns/pattern_30.webp")),
            new Pattern("pattern_31", AssetPath$Companion.create("patterns/pattern_31.webp")),
            new Pattern("pattern_32", AssetPath$Companion.create("patterns/pattern_32.webp")),
            new Pattern("pattern_33", AssetPath$Companion.create("patterns/pattern_33.webp")),
            new Pattern("pattern_34", AssetPath$Companion.create("patterns/pattern_34.webp")),
            new Pattern("pattern_35", AssetPath$Companion.create("patterns/pattern_35.webp")),
            new Pattern("pattern_36", AssetPath$Companion.create("patterns/pattern_36.webp")),
            new Pattern("pattern_37", AssetPath$Companion.create("patterns/pattern_37.webp")),
            new Pattern("pattern_38", AssetPath$Companion.create("patterns/pattern_38.webp")),
            new Pattern("pattern_39", AssetPath$Companion.create("patterns/pattern_39.webp")),
            new Pattern("pattern_40", AssetPath$Companion.create("patterns/pattern_40.webp")),
            new Pattern("pattern_41", AssetPath$Companion.create("patterns/pattern_41.webp")),
            new Pattern("pattern_42", AssetPath$Companion.create("patterns/pattern_42.webp"))
    });
}
