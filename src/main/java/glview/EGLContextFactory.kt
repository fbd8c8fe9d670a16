package glview

import android.opengl.GLSurfaceView

/** How the GL view makes and ends its EGL context (GLTextureView.setEGLContextFactory): the platform's factory. */
interface EGLContextFactory : GLSurfaceView.EGLContextFactory
