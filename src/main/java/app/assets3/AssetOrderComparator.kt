/*
 * Orders AssetPath values by chaining comparators: each one first asks the comparator it wraps
 * and, only on a tie, applies its own rule, which moves paths whose value is exactly one folder
 * name after all other paths. The innermost comparator decides first, and each outer wrapper only
 * breaks ties left by those inside it. TemplateOrderComparator stands apart and orders
 * ReelTemplate values by where their name sits in a given list.
 */
package app.assets3

import app.datatypes.AssetPath
import app.reel.model.ReelTemplate
import app.ui.ChainedComparator

class AssetOrderComparator(private val previous: ChainedComparator) : Comparator<AssetPath?> {

    override fun compare(strA: AssetPath?, strB: AssetPath?): Int {
        // Compare using asset category orders (compare 'chain')
        var result = previous.compare(strA, strB)
        if (result == 0) {
            // The match is exact and case-sensitive; a null path or null value gives false, so it
            // sorts with the non-banner paths.
            val isBannerA = strA?.value.equals("banners", false)
            val isBannerB = strB?.value.equals("banners", false)
            // compareValues puts false before true, so a "banners" path against any other path
            // returns 1 and sorts after it, while two banner paths compare as 0.
            result = compareValues(isBannerA, isBannerB)
        }
        return result
    }

    /**
     * Same tie-break as the outer class, applied to the "remove_bg" value.
     */
    class RemoveBgComparator(private val previous: Comparator<AssetPath?>) : Comparator<AssetPath?> {
        override fun compare(strA: AssetPath?, strB: AssetPath?): Int {
            // Compare using asset category orders (compare 'chain')
            var result = previous.compare(strA, strB)
            if (result == 0) {
                val isBackgroundA = strA?.value.equals("remove_bg", false)
                val isBackgroundB = strB?.value.equals("remove_bg", false)
                result = compareValues(isBackgroundA, isBackgroundB)
            }
            return result
        }
    }

    class FontsComparator(private val previous: Comparator<AssetPath?>) : Comparator<AssetPath?> {
        override fun compare(strA: AssetPath?, strB: AssetPath?): Int {
            // Compare using asset category orders (compare 'chain')
            var result = previous.compare(strA, strB)
            if (result == 0) {
                val isFontA = strA?.value.equals("fonts", false)
                val isFontB = strB?.value.equals("fonts", false)
                result = compareValues(isFontA, isFontB)
            }
            return result
        }
    }

    class PlaceholdersComparator(private val previous: Comparator<AssetPath?>) : Comparator<AssetPath?> {
        override fun compare(strA: AssetPath?, strB: AssetPath?): Int {
            // Compare using asset category orders (compare 'chain')
            var result = previous.compare(strA, strB)
            if (result == 0) {
                val isPlaceholderA =
                    strA?.value.equals("story_templates/placeholders", false)
                val isPlaceholderB =
                    strB?.value.equals("story_templates/placeholders", false)
                result = compareValues(isPlaceholderA, isPlaceholderB)
            }
            return result
        }
    }

    class PatternsComparator(private val previous: Comparator<AssetPath?>) : Comparator<AssetPath?> {
        override fun compare(strA: AssetPath?, strB: AssetPath?): Int {
            // Compare using asset category orders (compare 'chain')
            var result = previous.compare(strA, strB)
            if (result == 0) {
                val isPatternA = strA?.value.equals("patterns", false)
                val isPatternB = strB?.value.equals("patterns", false)
                result = compareValues(isPatternA, isPatternB)
            }
            return result
        }
    }

    /**
     * Names missing from the list get index -1 and sort before every listed name: with ordering
     * ["a", "b"], a template named "c" compares below one named "a" (-1 against 0).
     */
    class TemplateOrderComparator(private val ordering: List<Any?>) : Comparator<ReelTemplate> {
        override fun compare(strA: ReelTemplate, strB: ReelTemplate): Int {
            // Order by position of the template name in the given list
            return compareValues(ordering.indexOf(strA.name), ordering.indexOf(strB.name))
        }
    }
}
