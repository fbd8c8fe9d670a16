/*
 * Suspendable lambda that allocates one GL texture name, wraps it in a Texture, sets its
 * parameters from GlFormats.DEFAULT_PIXEL_STORE while it is bound, and returns an ExternalTexture
 * pairing a new SurfaceTexture on that name with the Texture. It must run on a thread with a
 * current GL context, since glGenTextures needs one.
 */
package app.asset.player;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.gl.GlFormats;
import app.gl.Texture;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import video.texture.ExternalTexture;

public final class TextureCreator extends SuspendLambda implements Function2<Object, Object, Object>
{
	public TextureCreator(final int arity, final Continuation continuation) {
		super(arity, continuation);
	}
	
	@Override
	public final Continuation create(final Object o, final Continuation continuation) {
		// Arity is fixed at 2 here, whatever value the current instance was built with.
		return new TextureCreator(2, continuation);
	}
	
	@Override
	public final Object invoke(final Object o, final Object o2) {
		return ((TextureCreator)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(final Object o) {
		final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(o);
		final int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		final Unit unit = Unit.INSTANCE;
		// single throws unless the array holds exactly one element; a glGenTextures call with
		// count 1 fills that one slot.
		final int textureId = kotlin.collections.ArraysKt.single(textures);
		final Texture texture = new Texture(textureId, 1);
		// GL texture parameter calls act on the texture that is currently bound, so the parameters
		// are set between bind and unbind.
		texture.bind(-1);
		texture.setParameters(GlFormats.DEFAULT_PIXEL_STORE);
		texture.unbind();
		// The SurfaceTexture is created on the same texture name, so images streamed into it land
		// in this texture.
		return new ExternalTexture(new SurfaceTexture(textureId), texture);
	}
}
