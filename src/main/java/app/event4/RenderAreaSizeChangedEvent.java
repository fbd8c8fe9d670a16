/*
 * Event for a new render-area width and height. It has value equality on those two ints, and every
 * instance reports the shared LOGGER token as its queue.
 */
package app.event4;

import app.event.AppScope;

import app.event.base.EventSource;

import app.text.TypeToken;

public final class RenderAreaSizeChangedEvent implements EventSource {
    public static final TypeToken LOGGER = new TypeToken(RenderAreaSizeChangedEvent.class);
    public final TypeToken logger;
    public final int width;
    public final int height;

    public RenderAreaSizeChangedEvent(final int width, final int height) {
        super();
        this.width = width;
        this.height = height;
        // Each instance keeps the same static token, so getQueue gives one queue for all size
        // events.
        this.logger = LOGGER;
    }

    @Override
    public final AppScope getQueue() {
        return this.logger;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RenderAreaSizeChangedEvent)) {
            return false;
        }
        final RenderAreaSizeChangedEvent renderAreaSizeChangedEvent = (RenderAreaSizeChangedEvent) o;
        // The logger is left out of the comparison because every instance shares the same value.
        return this.width == renderAreaSizeChangedEvent.width && this.height == renderAreaSizeChangedEvent.height;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so width 3 and height 4 give 3 * 31 + 4 = 97.
        return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
    }

    @Override
    public final String toString() {
        return "RenderAreaSizeChangedEvent(width=" + this.width + ", height=" + this.height + ")";
    }
}
