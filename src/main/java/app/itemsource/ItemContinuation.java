package app.itemsource;

import app.coroutines5.ContextContinuation;

import app.reel.model.Reel;

import app.reels6.StorageRouter;

import modifiers.ClickableModifiers;

/**
 * Saved state for a suspended ClickableModifiers.loadItems call; the controller, reel and holder
 * survive across suspension.
 */
public final class ItemContinuation extends ContextContinuation
{
	public StorageRouter controller;
	public Reel item;
	public int label;
	public Holder source;
	public Object result;
	
	public ItemContinuation(final ContextContinuation contextContinuation) {
		super(contextContinuation);
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.label |= Integer.MIN_VALUE;
		// Null arguments; loadItems reads its state back from here.
		return ClickableModifiers.loadItems(null, null, null, this);
	}
}
