/*
 * Saved state for one suspending run of the static ClickableModifiers.loadItems, holding the
 * router, reel, holder and resume label between suspension points.
 */
package app.itemsource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.reel.model.Reel;

import app.reels6.StorageRouter;

import modifiers.ClickableModifiers;

public final class ItemContinuation extends ContinuationImpl
{
	public StorageRouter controller;
	public Reel item;
	public int label;
	public Holder source;
	public Object result;
	
	public ItemContinuation(final ContinuationImpl contextContinuation) {
		super(contextContinuation);
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.label |= Integer.MIN_VALUE;
		// No owner is stored because loadItems is static; it continues from the saved label and
		// fields.
		return ClickableModifiers.loadItems(null, null, null, this);
	}
}
