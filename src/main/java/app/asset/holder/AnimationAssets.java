/*
 * Holds one constant asset path for the remove-background explainer video, built once when the
 * class loads.
 */
package app.asset.holder;

import com.landetia.android.app.core.model.datatypes.AssetPath$Companion;
import datatypes.AssetPaths;

public abstract class AnimationAssets {
    public static final String explainVideoPath;

    static {
        AssetPaths.Companion.getClass();
        explainVideoPath = AssetPath$Companion.create("remove_bg/remove_bg_animation_explain.mp4");
    }
}
