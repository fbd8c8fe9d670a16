/*
 * Holds two unrelated messages, and the constructor used fixes which one. Kind 0 describes
 * releasing a codec output buffer, and kind 1 yields gallery items from a Compose state. source is
 * typed Object and cast back per kind, so invoke may only use the cast that matches its
 * constructor.
 */
package app.codec;


import gallery.GalleryDirectory;
import gallery.GalleryItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class OutputReleaseMessage implements Function0<Object> {

	public final boolean render;
	public final Object source;
	public final int kind;

	public OutputReleaseMessage(CodecOutputBuffer source, boolean render) {
		this.kind = 0;
		this.source = source;
		this.render = render;
	}

	public OutputReleaseMessage(boolean render, androidx.compose.runtime.MutableState source) {
		this.kind = 1;
		this.render = render;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
		case 0:
			return "Output buffer release #" + ((CodecOutputBuffer) source).index + ". Render=" + render;
		default:
			androidx.compose.runtime.State state = (androidx.compose.runtime.MutableState) source;
			Object result;
			// With render true, the directory's own list is returned as is. Otherwise a new list
			// keeps, in order, only the items whose isVideo() is false, so [photo, video, photo]
			// gives [photo, photo].
			if (render) {
				result = ((GalleryDirectory) state.getValue()).getGalleryItems();
			} else {
				Iterable items = ((GalleryDirectory) state.getValue()).getGalleryItems();
				result = new ArrayList();
				for (Object element : items) {
					Object elementCopy;
					Object elementSame = elementCopy = element;
					if (!((GalleryItem) elementCopy).isVideo()) {
						((List) result).add(elementSame);
					}
				}
			}
			return result;
		}
	}

}
