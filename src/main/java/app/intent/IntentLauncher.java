/*
 * A Session that runs an Intent against the given activity in one of several modes. For modes 0 to
 * 2, payload is a CompletableDeferred that is completed with the outcome. For any other mode,
 * payload is a Uri that is used only in a log line. execute returns Unit after the launch and
 * never suspends.
 */
package app.intent;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import events.channel.Session;

import kotlin.Unit;

import kotlinx.coroutines.CompletableDeferred;

import app.logging.Logger2;

public final class IntentLauncher implements Session {
    public final Intent intent;
    public final Object payload;
    public final int mode;

    public IntentLauncher(final Intent intent, final Object payload, final int mode) {
        this.mode = mode;
        this.intent = intent;
        this.payload = payload;
    }

    @Override
    public final Object execute(final ComponentActivity mainActivity, final kotlin.coroutines.Continuation continuation) {
        // resolved stays false when no activity matches, so the deferred then receives false and
        // nothing is started.
        boolean resolved = false;
        final Object payload = this.payload;
        final Intent intent = this.intent;

        // Modes 0 and 1 report whether an activity handled the intent, mode 2 opens a chooser,
        // any other mode opens a link and only logs when nothing can handle it.
        switch (this.mode) {
            case 0:
                {
                    // resolveActivity returns null when no installed activity can take the intent;
                    // checking first keeps startActivity from throwing ActivityNotFoundException.
                    if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                        resolved = true;
                    }
                    if (resolved) {
                        mainActivity.startActivity(intent);
                    }
                    ((CompletableDeferred) payload).complete(Boolean.valueOf(resolved));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                        resolved = true;
                    }
                    if (resolved) {
                        mainActivity.startActivity(intent);
                    }
                    ((CompletableDeferred) payload).complete(Boolean.valueOf(resolved));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // The chooser title is fixed. The deferred is completed with true right after
                    // the chooser starts, whatever the user picks.
                    mainActivity.startActivity(Intent.createChooser(intent, "Share to"));
                    ((CompletableDeferred) payload).complete(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                // Nothing is completed in this mode; an unhandled intent is only logged, with the
                // payload cast to a Uri.
                if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                    mainActivity.startActivity(intent);
                } else {
                    final Logger2 logger = Logger2.INSTANCE;
                    Logger2.log("Cannot handle intent for " + ((Uri) payload), null, "DefaultBrowserManager", 2);
                }
                return Unit.INSTANCE;
        }
    }
}
