/*
 * Saved state for one suspending run of FileDownloader.download: cache, mapping, key, index and
 * the other locals stay here across suspension points while label records where to resume.
 */
package app.frames;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import effect2.Releasable;
import effect2.ResultSink;

public final class CacheContinuation extends ContinuationImpl
{
	public Releasable cache;
	public ResultSink mapping;
	public int label;
	public Object key;
	public final FileDownloader downloader;
	public Object result;
	public int index;
	public Object value;
	public Object item;
	
	public CacheContinuation(final FileDownloader downloader, final ContinuationImpl contextContinuation) {
		super(contextContinuation);
		this.downloader = downloader;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.label |= Integer.MIN_VALUE;
		// Re-enters download with this object so it can continue from the saved label and fields.
		return this.downloader.download(null, null, null, this);
	}
}
