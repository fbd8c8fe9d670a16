/*
 * Holds a fixed, ordered catalog of Pattern values, built once when the class initializes and
 * exposed as one static PersistentList. Each entry comes from Pattern.create with an id string and
 * a .webp path under patterns/ whose file name repeats the id, running from pattern_01 through
 * pattern_42. No code here reads or changes the list, so callers read PATTERNS directly.
 */
package app.events5;

import app.datatypes.Pattern;

import kotlinx.collections.immutable.PersistentList;

import util.ListUtils;

/**
 * Abstract and holding nothing but the constant, so it is never instantiated; its static
 * initializer builds the list the first time PATTERNS is accessed.
 */
public abstract class PatternCatalog {

    /**
     * Array order becomes list order, so index 0 is pattern_01 and index 41 is pattern_42. When
     * adding an entry, keep its id and file name in step, since nothing checks that they match.
     * The list is declared with a raw type, so readers cast each element to Pattern themselves.
     */
    public static final PersistentList PATTERNS = ListUtils.toItemList(new Pattern[] {
            Pattern.create("pattern_01", "patterns/pattern_01.webp"),
            Pattern.create("pattern_02", "patterns/pattern_02.webp"),
            Pattern.create("pattern_03", "patterns/pattern_03.webp"),
            Pattern.create("pattern_04", "patterns/pattern_04.webp"),
            Pattern.create("pattern_05", "patterns/pattern_05.webp"),
            Pattern.create("pattern_06", "patterns/pattern_06.webp"),
            Pattern.create("pattern_07", "patterns/pattern_07.webp"),
            Pattern.create("pattern_08", "patterns/pattern_08.webp"),
            Pattern.create("pattern_09", "patterns/pattern_09.webp"),
            Pattern.create("pattern_10", "patterns/pattern_10.webp"),
            Pattern.create("pattern_11", "patterns/pattern_11.webp"),
            Pattern.create("pattern_12", "patterns/pattern_12.webp"),
            Pattern.create("pattern_13", "patterns/pattern_13.webp"),
            Pattern.create("pattern_14", "patterns/pattern_14.webp"),
            Pattern.create("pattern_15", "patterns/pattern_15.webp"),
            Pattern.create("pattern_16", "patterns/pattern_16.webp"),
            Pattern.create("pattern_17", "patterns/pattern_17.webp"),
            Pattern.create("pattern_18", "patterns/pattern_18.webp"),
            Pattern.create("pattern_19", "patterns/pattern_19.webp"),
            Pattern.create("pattern_20", "patterns/pattern_20.webp"),
            Pattern.create("pattern_21", "patterns/pattern_21.webp"),
            Pattern.create("pattern_22", "patterns/pattern_22.webp"),
            Pattern.create("pattern_23", "patterns/pattern_23.webp"),
            Pattern.create("pattern_24", "patterns/pattern_24.webp"),
            Pattern.create("pattern_25", "patterns/pattern_25.webp"),
            Pattern.create("pattern_26", "patterns/pattern_26.webp"),
            Pattern.create("pattern_27", "patterns/pattern_27.webp"),
            Pattern.create("pattern_28", "patterns/pattern_28.webp"),
            Pattern.create("pattern_29", "patterns/pattern_29.webp"),
            Pattern.create("pattern_30", "patterns/pattern_30.webp"),
            Pattern.create("pattern_31", "patterns/pattern_31.webp"),
            Pattern.create("pattern_32", "patterns/pattern_32.webp"),
            Pattern.create("pattern_33", "patterns/pattern_33.webp"),
            Pattern.create("pattern_34", "patterns/pattern_34.webp"),
            Pattern.create("pattern_35", "patterns/pattern_35.webp"),
            Pattern.create("pattern_36", "patterns/pattern_36.webp"),
            Pattern.create("pattern_37", "patterns/pattern_37.webp"),
            Pattern.create("pattern_38", "patterns/pattern_38.webp"),
            Pattern.create("pattern_39", "patterns/pattern_39.webp"),
            Pattern.create("pattern_40", "patterns/pattern_40.webp"),
            Pattern.create("pattern_41", "patterns/pattern_41.webp"),
            Pattern.create("pattern_42", "patterns/pattern_42.webp")
    });
}
