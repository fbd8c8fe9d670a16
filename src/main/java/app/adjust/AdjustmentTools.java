/*
 * Builds one shared, read-only catalogue of eight adjustment tools when the class loads. Each
 * entry pairs an AdjustType with a label string resource, an icon drawable, an optional
 * ClosedFloatRange and a trailing integer.
 */
package app.adjust;

import com.landetia.android.app.R;

import app.datatypes.AdjustType;
import app.range.ClosedFloatRange;
import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public abstract class AdjustmentTools {
    
    /**
     * Entries keep the array's order: exposure, contrast, brightness, shadows, saturation,
     * sharpness, warmth, vignette.
     */
    public static final PersistentList tools;
    
    static {
        // Only sharpness and vignette pass a ClosedFloatRange of 0 to 1 and the value 8; the other
        // six pass null and 24.
        tools = ListUtils.listOf(new AdjustInfo[]{new AdjustInfo(AdjustType.EXPOSURE, R.string.adjust_exposure, R.drawable.ic_adjust_exposure, null, 24), new AdjustInfo(AdjustType.CONTRAST, R.string.adjust_contrast, R.drawable.ic_adjust_contrast, null, 24), new AdjustInfo(AdjustType.BRIGHTNESS, R.string.adjust_brightness, R.drawable.ic_adjust_brightness, null, 24), new AdjustInfo(AdjustType.SHADOWS, R.string.adjust_shadows, R.drawable.ic_adjust_shadows, null, 24), new AdjustInfo(AdjustType.SATURATION, R.string.adjust_saturation, R.drawable.ic_adjust_saturation, null, 24), new AdjustInfo(AdjustType.SHARPNESS, R.string.adjust_sharpness, R.drawable.ic_adjust_sharpness, new ClosedFloatRange(0f, 1f), 8), new AdjustInfo(AdjustType.WARMTH, R.string.adjust_warmth, R.drawable.ic_adjust_warmth, null, 24), new AdjustInfo(AdjustType.VIGNETTE, R.string.adjust_vignette, R.drawable.ic_adjust_vignette, new ClosedFloatRange(0f, 1f), 8)});
    }
}
