package glview

import android.opengl.GLSurfaceView

/** How the GL view makes and ends its EGL window surface (GLTextureView.setEGLWindowSurfaceFactory): the platform's factory. */
interface EGLWindowSurfaceFactory : GLSurfaceView.EGLWindowSurfaceFactory
