/*
 * Saved state for one suspending run of AudioPlayerAssetLoader.fetchData: the loader parks its
 * stream and ecs values here between suspension points and uses label to resume.
 */
package app.asset.player;

import app.audio.staticframes.StaticFramesAudioPlayer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import effect2.Releasable;

public final class StreamContinuation extends ContinuationImpl
{
	public StaticFramesAudioPlayer stream;
	public Releasable ecs;
	public int label;
	public final AudioPlayerAssetLoader source;
	public Object result;
	
	public StreamContinuation(final AudioPlayerAssetLoader source, final ContinuationImpl contextContinuation) {
		super(contextContinuation);
		this.source = source;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.label |= Integer.MIN_VALUE;
		// Re-enters fetchData with this object so it can continue from the saved label and fields.
		return this.source.fetchData(null, null, null, this);
	}
}
