/*
 * Immutable holder for five dependencies: a TemplateLoader, the AppCore, AppComponents and two
 * factories. The constructor's parameter order differs from the field order, so callers must pass
 * settings, app, logger, tracker and flow in that sequence.
 */
package app.reels4;

import app.audio.staticframes.FixedDurationPlayerFactory;
import app.audio.staticframes.FrameSourceFactory;
import app.egl.TemplateLoader;
import app.startup.AppComponents;

import com.landetia.android.app.AppCore;

public final class ViewModelDeps {
    public final TemplateLoader flow;
    public final AppCore app;
    public final AppComponents settings;
    public final FixedDurationPlayerFactory tracker;
    public final FrameSourceFactory logger;

    public ViewModelDeps(AppComponents settings, AppCore app, FrameSourceFactory logger, FixedDurationPlayerFactory tracker, TemplateLoader flow) {
        this.flow = flow;
        this.app = app;
        this.settings = settings;
        this.tracker = tracker;
        this.logger = logger;
    }
}
