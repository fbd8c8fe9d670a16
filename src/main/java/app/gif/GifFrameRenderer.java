/*
 * Draws a range of GIF frames into the renderer's current framebuffer with OpenGL ES 2.0. It binds
 * frameTarget, checks completeness, sets the viewport to the GIF size, then applies each frame's
 * render state and draws its two textures with the palette program. It relies on a target set
 * elsewhere, such as by FrameBufferSetup, and does nothing when the target is null or the renderer
 * is stopped. An incomplete framebuffer clears the target and resets the renderer state; any
 * exception is logged and swallowed. The framebuffer is unbound on the success, incomplete and
 * exception paths.
 */
package app.gif;

import android.opengl.GLES20;

import app.flow11.UiHelpersKt;
import app.gl.Texture;

import gl.Framebuffer;

import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.CoroutineScope;

public final class GifFrameRenderer extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final GifRenderer state;
    /**
     * Only its width and height are used, for the viewport. Drawing reads metadata from
     * target.gifInfo instead.
     */
    public final GifMetadata size;
    public final IntRange range;
    /**
     * Can be a different renderer from state: frames, textures and the program come from target,
     * while the running flag, framebuffer and reset state belong to state.
     */
    public final GifRenderer target;

    public GifFrameRenderer(GifRenderer gifRenderer, GifMetadata gifMetadata, kotlin.coroutines.Continuation continuation, IntRange intRange, GifRenderer gifRenderer2) {
        super(2, continuation);
        this.state = gifRenderer;
        this.size = gifMetadata;
        this.range = intRange;
        this.target = gifRenderer2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        IntRange intRange = this.range;
        GifRenderer gifRenderer = this.target;
        return new GifFrameRenderer(this.state, this.size, continuation, intRange, gifRenderer);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((GifFrameRenderer) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        GifRenderer gifRenderer = this.state;
        // Checked before binding so that a renderer stopped before this step runs does no GL work.
        if (!gifRenderer.running) {
            return Unit.INSTANCE;
        }
        Framebuffer framebuffer = gifRenderer.frameTarget;
        if (framebuffer != null) {
            int i = framebuffer.id;
            try {
                UiHelpersKt.bindFramebuffer(i);
                // GL_FRAMEBUFFER must report GL_FRAMEBUFFER_COMPLETE before drawing
                int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
                if (glCheckFramebufferStatus == GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    // The viewport covers the whole GIF from the origin. For example, a 320 by 240
                    // GIF gives {0, 0, 320, 240}.
                    int[] iArr = new int[4];
                    iArr[0] = 0;
                    iArr[1] = 0;
                    GifMetadata gifMetadata = this.size;
                    iArr[2] = gifMetadata.width;
                    iArr[3] = gifMetadata.height;
                    UiHelpersKt.setViewport(iArr);
                    IntRange intRange = this.range;
                    // The loop starts at e and runs up to and including L, so e = 2 and L = 4
                    // draws frames 2, 3 and 4. When e is greater than L, nothing is drawn.
                    int i2 = intRange.e;
                    int i3 = intRange.L;
                    if (i2 <= i3) {
                        while (true) {
                            GifRenderer gifRenderer2 = this.target;
                            GifMetadata gifMetadata2 = gifRenderer2.gifInfo.metadata;
                            FrameMetadata frameMetadata = (FrameMetadata) gifRenderer2.gifInfo.frames.get(i2);
                            // The render state is applied for this frame on the bound framebuffer
                            // before its draw call.
                            GifRenderer.applyRenderState(this.target, i, gifMetadata2, frameMetadata);
                            Texture texture = (Texture) this.target.textures.get(i2);
                            // Indexed by frame number alongside textures and gifInfo.frames.
                            Texture texture2 = (Texture) this.target.pendingFlow.get(i2);
                            PaletteRenderer paletteRenderer = this.target.program;
                            GifInfo gifInfo = this.target.gifInfo;
                            paletteRenderer.draw(gifInfo.metadata, (FrameMetadata) gifInfo.frames.get(i2), texture, texture2);
                            // Breaking on equality before incrementing stops the loop at L without
                            // ever stepping past it, even when L is Integer.MAX_VALUE.
                            if (i2 == i3) {
                                break;
                            }
                            i2++;
                        }
                    }
                    UiHelpersKt.unbindFramebuffer();
                } else {
                    // An incomplete framebuffer is dropped and the renderer state reset to
                    // StorageConfig.DEFAULT, so later steps skip drawing until a new target is
                    // set.
                    this.state.frameTarget = null;
                    GifRenderer gifRenderer3 = this.state;
                    gifRenderer3.state = StorageConfig.DEFAULT;
                    UiHelpersKt.unbindFramebuffer();
                    return Unit.INSTANCE;
                }
            } catch (Exception e) {
                // Failures while binding, checking or drawing are logged under the GLGifRenderer
                // tag and not rethrown; frameTarget is kept as it was.
                Logger2 logger2 = Logger2.INSTANCE;
                Logger2.error("Render failed", "GLGifRenderer", e);
                UiHelpersKt.unbindFramebuffer();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
