/*
 * Holds one shared composable lambda, built once at class load from GalleryReducer.INSTANCE with a
 * fixed key and tracking turned off.
 */
package app.style;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DefaultStyles
{
	public static final ComposableLambda defaultStyle;
	
	static {
		defaultStyle = ComposableLambdaKt.composableLambdaInstance(-1924098928, false, GalleryReducer.INSTANCE);
	}
}
