/*
 * The static block sizes one table by ImageFormat.values() and another by
 * AnimationFormat.values(), and writes 1-based numbers into fixed slots. It then publishes the
 * second table through the public field.
 */
package export;

// Lookup table for switches over the export enums.
public abstract class EnumSwitchMap {

	public static final int[] $SwitchMap$export$ExportFormat;

	static {
		int[] formatMap = new int[ImageFormat.values().length];
		try {
			// Each write sits in its own try, so a NoSuchFieldError leaves just that slot at 0
			// while the rest still fill.
			formatMap[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ImageFormat format = ImageFormat.PNG;
			formatMap[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ImageFormat format = ImageFormat.PNG;
			formatMap[2] = 3;
		} catch (NoSuchFieldError e) {}
		int[] modeMap = new int[AnimationFormat.values().length];
		try {
			modeMap[0] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$export$ExportFormat = modeMap;
	}
}
