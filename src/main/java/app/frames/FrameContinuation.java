/*
 * Saved state for one suspending run of ImageDownloader.load: it holds the request, player, frame
 * sink and resume label between suspension points.
 */
package app.frames;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import effect2.Releasable;
import effect2.ResultSink;

import result2.Request;

public final class FrameContinuation extends ContinuationImpl
{
	public Request source;
	public Releasable player;
	public ResultSink frame;
	public int label;
	public final ImageDownloader owner;
	public Object result;
	public Object state;
	
	public FrameContinuation(final ImageDownloader owner, final ContinuationImpl contextContinuation) {
		super(contextContinuation);
		this.owner = owner;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.label |= Integer.MIN_VALUE;
		// Re-enters load with this object so it can continue from the saved label and fields.
		return this.owner.load(null, this);
	}
}
