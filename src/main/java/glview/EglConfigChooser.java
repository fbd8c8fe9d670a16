/*
 * Picks an EGL framebuffer config for a GLTextureView. The constructor builds an attribute list
 * asking for 8-bit RGB with no alpha or stencil, plus 16 depth bits when needDepth is set. It adds
 * an ES 2 renderable type when the view's client version is 2. chooseConfig queries EGL twice,
 * first for the match count and then for the configs, and scans them through getConfigAttrib.
 */
package glview;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglConfigChooser implements ConfigChooser {
    public final GLTextureView glView;
    public final GLTextureView renderOwner;
    public final GLTextureView configOwner;
    public final int[] configSpec;
    /**
     * One-element buffer that receives each attribute value; every getConfigAttrib call overwrites
     * it.
     */
    public final int[] valueBuffer;
    public final int redSize = 8;
    public final int greenSize = 8;
    public final int blueSize = 8;
    public final int depthSize;

    public EglConfigChooser(GLTextureView view, boolean needDepth) {
        this.glView = view;
        int depth = needDepth ? 16 : 0;
        this.depthSize = depth;
        this.renderOwner = view;
        int[] spec = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, 0, 12344};
        this.configOwner = view;
        if (view.eglContextClientVersion == 2) {
            // Insert EGL_RENDERABLE_TYPE (12352) = EGL_OPENGL_ES2_BIT (4) before the terminating EGL_NONE
            int length = spec.length;
            // For a version-2 view the 13-entry spec grows to 15. The first 12 entries are copied,
            // 12352 and 4 go to indexes 12 and 13, and 12344 ends the list at index 14.
            int[] withRenderableType = new int[length + 2];
            int last = length - 1;
            System.arraycopy(spec, 0, withRenderableType, 0, last);
            withRenderableType[last] = 12352;
            withRenderableType[length] = 4;
            withRenderableType[length + 1] = 12344;
            spec = withRenderableType;
        }
        this.configSpec = spec;
        this.valueBuffer = new int[1];
    }

    public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        int[] buffer = this.valueBuffer;
        // A failed query yields 0. With needDepth false, a config whose depth can't be read still
        // passes the depth test, but its color check then fails because 0 is not 8.
        return egl.eglGetConfigAttrib(display, config, attribute, buffer) ? buffer[0] : 0;
    }

    // Picks the first config with enough depth and exactly 8/8/8 RGB without alpha
    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay eglDisplay) {
        int[] numConfig = new int[1];
        if (!egl.eglChooseConfig(eglDisplay, this.configSpec, null, 0, numConfig)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        int count = numConfig[0];
        // A zero count throws here rather than allocating an empty array and scanning nothing.
        if (count <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[count];
        if (!egl.eglChooseConfig(eglDisplay, this.configSpec, configs, count, numConfig)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
        EGLConfig config;
        int i = 0;
        while (true) {
            if (i >= count) {
                config = null;
                break;
            }
            config = configs[i];
            int depth = getConfigAttrib(egl, eglDisplay, config, EGL10.EGL_DEPTH_SIZE);
            int stencil = getConfigAttrib(egl, eglDisplay, config, EGL10.EGL_STENCIL_SIZE);
            // With needDepth set, a config of depth 24 passes and one of depth 0 is skipped. In
            // either case the later configs are still examined in the order EGL returned them.
            if (depth >= this.depthSize && stencil >= 0) {
                int red = getConfigAttrib(egl, eglDisplay, config, EGL10.EGL_RED_SIZE);
                int green = getConfigAttrib(egl, eglDisplay, config, EGL10.EGL_GREEN_SIZE);
                int blue = getConfigAttrib(egl, eglDisplay, config, EGL10.EGL_BLUE_SIZE);
                int alpha = getConfigAttrib(egl, eglDisplay, config, EGL10.EGL_ALPHA_SIZE);
                if (red == this.redSize && green == this.greenSize && blue == this.blueSize && alpha == 0) {
                    break;
                }
            }
            i++;
        }
        if (config != null) {
            return config;
        }
        throw new IllegalArgumentException("No config chosen");
    }
}
