/*
 * Saved state for one suspending run of SuspendAction.execute: it holds the block and job locals
 * and the resume label across suspension points.
 */
package app.continuation;

import app.ui.focus.SuspendAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import events.channel.Session;

import kotlin.coroutines.Continuation;

public final class ActionContinuation extends ContinuationImpl
{
	public SuspendAction block;
	public Session job;
	public int label;
	public final SuspendAction function;
	public Object result;
	
	public ActionContinuation(final SuspendAction function, final Continuation continuation) {
		super(continuation);
		this.function = function;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.label |= Integer.MIN_VALUE;
		// Re-enters execute with this object so it can continue from the saved label and fields.
		return this.function.execute(null, this);
	}
}
