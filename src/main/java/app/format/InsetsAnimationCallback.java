/*
 * Tracks a view's IME insets through the window-insets animation callbacks and pushes them into a
 * ViewInsetsHolder. Each insets application saves the latest insets and sets the animation target.
 * While no animation is prepared or running, it also sets the source and updates the holder at
 * once. onPrepare marks an animation and onProgress feeds every frame to the holder. onEnd, or
 * run() posted on API 30 when insets arrive before onStart, settles the source and target on the
 * saved insets and then clears them. Insets are returned as consumed whenever the holder consumes
 * them.
 */
package app.format;

import android.os.Build;
import android.view.View;

import app.animation.AnimationBounds;
import app.insets.InsetsConversions;
import app.window.OnApplyWindowInsetsListener;
import app.window.WindowInsetsAnimation;
import app.format.WindowInsetsAnimationCallback;
import app.window.WindowInsetsCompat;
import app.window.WindowInsetsState;

import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimationCallback implements Runnable, OnApplyWindowInsetsListener, View.OnAttachStateChangeListener {
    public boolean prepared;
    public boolean runningAnimation;
    public WindowInsetsCompat savedInsets;
    public final ViewInsetsHolder holder;

    public InsetsAnimationCallback(ViewInsetsHolder viewInsetsHolder) {
        // Passes 1 to the base callback when the holder does not consume insets, and 0 when it
        // does.
        super(!viewInsetsHolder.consumes ? 1 : 0);
        this.holder = viewInsetsHolder;
    }

    // 8 is the insets type mask of the IME
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        this.savedInsets = windowInsetsCompat;
        ViewInsetsHolder holder = this.holder;
        WindowInsetsState state = windowInsetsCompat.state;
        IntInsets target = InsetsConversions.toValues(state.getInsets(8));
        holder.imeAnimationTarget.setInsets(target);
        // Between onPrepare and onStart an animation is about to begin, so the source is left
        // untouched; on API 30 run() is posted to settle things if the animation still has not
        // started when it runs.
        if (this.prepared) {
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!this.runningAnimation) {
            IntInsets source = InsetsConversions.toValues(state.getInsets(8));
            holder.imeAnimationSource.setInsets(source);
            ViewInsetsHolder.update(holder, windowInsetsCompat);
        }
        return holder.consumes ? WindowInsetsCompat.CONSUMED : windowInsetsCompat;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation animation) {
        this.prepared = false;
        this.runningAnimation = false;
        WindowInsetsCompat insets = this.savedInsets;
        // A zero-duration animation, or the absence of saved insets, leaves the source and target
        // as they are.
        if (animation.impl.getDurationMillis() != 0L && insets != null) {
            ViewInsetsHolder holder = this.holder;
            WindowInsetsState state = insets.state;
            IntInsets source = InsetsConversions.toValues(state.getInsets(8));
            holder.imeAnimationSource.setInsets(source);
            IntInsets target = InsetsConversions.toValues(state.getInsets(8));
            holder.imeAnimationTarget.setInsets(target);
            ViewInsetsHolder.update(holder, insets);
        }
        this.savedInsets = null;
    }

    @Override
    public final void onPrepare() {
        this.prepared = true;
        this.runningAnimation = true;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List list) {
        ViewInsetsHolder holder = this.holder;
        ViewInsetsHolder.update(holder, windowInsetsCompat);
        return holder.consumes ? WindowInsetsCompat.CONSUMED : windowInsetsCompat;
    }

    @Override
    public final AnimationBounds onStart(AnimationBounds bounds) {
        // Clearing prepared makes any run() posted from onApplyWindowInsets do nothing, because
        // the animation has now really started.
        this.prepared = false;
        return bounds;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Asks for a fresh insets pass so the holder gets filled as soon as the view is attached.
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {}

    @Override
    public final void run() {
        if (this.prepared) {
            this.prepared = false;
            this.runningAnimation = false;
            WindowInsetsCompat insets = this.savedInsets;
            if (insets != null) {
                ViewInsetsHolder holder = this.holder;
                IntInsets source = InsetsConversions.toValues(insets.state.getInsets(8));
                holder.imeAnimationSource.setInsets(source);
                ViewInsetsHolder.update(holder, insets);
                this.savedInsets = null;
            }
        }
    }
}
