/*
 * Suspendable lambda that frees the external texture held by a FramePlayerHandle. When run, it
 * releases the SurfaceTexture and then the GL texture, finishing in one step without suspending.
 * create ignores its scope argument and builds a fresh instance bound to the same handle.
 */
package app.asset.player;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import video.texture.ExternalTexture;

public final class ReleaseTexture extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final FramePlayerHandle owner;
	
	public ReleaseTexture(final FramePlayerHandle owner, final Continuation continuation) {
		super(2, continuation);
		this.owner = owner;
	}
	
	@Override
	public final Continuation create(final Object o, final Continuation continuation) {
		return new ReleaseTexture(this.owner, continuation);
	}
	
	@Override
	public final Object invoke(final Object o, final Object o2) {
		// The CoroutineScope cast checks the receiver type; the body itself never reads the scope.
		return ((ReleaseTexture)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(final Object o) {
		final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(o);
		final ExternalTexture externalTexture = this.owner.externalTexture;
		// The SurfaceTexture goes first, then the Texture whose name it was built on.
		externalTexture.surfaceTexture.release();
		externalTexture.texture.release();
		return Unit.INSTANCE;
	}
}
