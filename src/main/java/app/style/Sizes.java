/*
 * Creates four shared reducer constants once at class load, each chosen by the integer passed to
 * its constructor: 5 and 6 for StateReducers, 1 and 2 for GalleryReducer.
 */
package app.style;

import app.config2.StateReducers;

public abstract class Sizes
{
	public static final GalleryReducer paddingEnd;
	public static final GalleryReducer paddingStart;
	public static final StateReducers sizeLarge;
	public static final StateReducers sizeSmall;
	
	static {
		sizeSmall = new StateReducers(5);
		paddingStart = new GalleryReducer(1);
		paddingEnd = new GalleryReducer(2);
		sizeLarge = new StateReducers(6);
	}
}
