/*
 * Shared answer list built at class load from two bundled font keys, first then second.
 */
package app.assets;

import font.BundledFonts;

import options.AnswerList;

import util.ListUtils;

public abstract class FontNameSet {
    public static final AnswerList fontNames = ListUtils.toAnswerList(new String[]{
        BundledFonts.PAIRED_FIRST.key,
        BundledFonts.PAIRED_SECOND.key
    });
}
