/*
 * Exposes one fixed, ordered list of drawable resource ids for background images. It is built once
 * when the class loads and shared through a static field.
 */
package app.compose2;

import com.landetia.android.app.R;
import kotlinx.collections.immutable.ExtensionsKt;

public abstract class BackgroundImages {
    /**
     * Built with persistentListOf, so this is an immutable persistent list of 24 ids. The order
     * written here is the index order, so inserting or reordering entries changes which id sits at
     * each position.
     */
    public static final java.util.List<Integer> backgrounds = ExtensionsKt.persistentListOf(new Integer[]{R.drawable.dreamy_background, R.drawable.happy_background, R.drawable.inspirational_background, R.drawable.romantic_background, R.drawable.rhythmic_background, R.drawable.joyful_background, R.drawable.lounge_background, R.drawable.zen_background, R.drawable.run_background, R.drawable.gentle_background, R.drawable.motivation_background, R.drawable.beautiful_background, R.drawable.calm_background, R.drawable.cardio_background, R.drawable.enthusiastic_background, R.drawable.extreme_background, R.drawable.friends_background, R.drawable.hopeful_background, R.drawable.lofi_background, R.drawable.night_background, R.drawable.optimistic_background, R.drawable.piano_background, R.drawable.summer_background, R.drawable.travel_background});
}
