/*
 * Saved state for one suspending run of the static ImageDownloader.downloadEntry, keeping the
 * sink, cache entry and resume label between suspension points.
 */
package app.frames;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.files.image.ImageCacheEntry;

import effect2.ResultSink;

public final class ResultContinuation extends ContinuationImpl
{
	public ResultSink source;
	public int label;
	public ImageCacheEntry frame;
	public Object result;
	public final ImageDownloader owner;
	
	public ResultContinuation(final ImageDownloader owner, final ContinuationImpl contextContinuation) {
		super(contextContinuation);
		this.owner = owner;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.label |= Integer.MIN_VALUE;
		// The owner is passed explicitly because downloadEntry is static; the object continues
		// from the saved label and fields.
		return ImageDownloader.downloadEntry(this.owner, null, null, null, this);
	}
}
