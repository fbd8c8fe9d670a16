package glview;

/**
 * The monitor all GLTextureViews and their GLThreads share (GLTextureView.sGLThreadManager): every
 * flag of a GLThread is read and written while holding it, and each change is followed by notifyAll.
 */
public final class OwnerLock {
}
