package app.video;

import app.bitmap.ScaleSize;
import app.bitmap.ScaleConfig;

/**
 * Default scale config with a 1080x1920 size.
 */
public abstract class VideoConstants {
    /**
     * One shared instance, sized 1080 by 1920.
     */
    public static final ScaleConfig fullHdSize = new ScaleConfig(new ScaleSize(1080, 1920));
}
