/*
 * Id source whose nextId returns the current counter of a static TransitionLoaderFactory built
 * once for this class. All instances therefore report the same value, and nextId only reads it
 * without advancing it.
 */
package app.resources;

import app.ids.IdSource;

import app.transition.TransitionLoaderFactory;

import story.StoryProperties;

public final class TrackedResource implements IdSource {
    public static final TransitionLoaderFactory LOG;
    public StoryProperties state;

    static {
        LOG = new TransitionLoaderFactory(TrackedResource.class);
    }

    @Override  // app.ids.IdSource
    public final int nextId() {
        return TrackedResource.LOG.counter;
    }

    @Override  // app.ids.IdSource
    public final void release() {
    }
}
