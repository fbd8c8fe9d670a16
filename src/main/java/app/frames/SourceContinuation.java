/*
 * Saved state for one suspending run of ImageDownloader.download, keeping the sink, state and
 * resume label between suspension points.
 */
package app.frames;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import effect2.ResultSink;

public final class SourceContinuation extends ContinuationImpl
{
	public final ImageDownloader owner;
	public Object state;
	public int label;
	public ResultSink source;
	public Object result;
	
	public SourceContinuation(final ImageDownloader owner, final ContinuationImpl contextContinuation) {
		super(contextContinuation);
		this.owner = owner;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.label |= Integer.MIN_VALUE;
		// Re-enters download with this object so it can continue from the saved label.
		return this.owner.download(null, null, this);
	}
}
