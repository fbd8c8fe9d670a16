/*
 * Saved state for one suspending run of FixedDurationPlayerLoader.fetchData: the loader keeps its
 * locals in these fields across suspension points and reads label to know where to resume.
 */
package app.asset.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.asset.ResultDispatcher;

import effect2.Releasable;

public final class PlayerContinuation extends ContinuationImpl
{
	public ResultDispatcher item;
	public Object state;
	public final FixedDurationPlayerLoader loader;
	public Releasable player;
	public int label;
	public Object value;
	public Object current;
	public Object next;
	public Object result;
	
	public PlayerContinuation(final FixedDurationPlayerLoader loader, final ContinuationImpl contextContinuation) {
		super(contextContinuation);
		this.loader = loader;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.label |= Integer.MIN_VALUE;
		// Re-enters fetchData with this object so it can continue from the saved label and fields.
		return this.loader.fetchData(null, null, null, this);
	}
}
