package app.style;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class DefaultStyles
{
	public static final ComposableLambda defaultStyle;
	
	static {
		// Built once at class load and shared by every caller.
		defaultStyle = new ComposableLambda(false, -1924098928, GalleryReducer.INSTANCE);
	}
}
