/*
 * Turns a stored numeric id into one fixed event and hands it to the callback on each invoke, so a
 * composable can take a no-argument handler that still reports a typed event. Ids 2 to 4 send a
 * color fill, a reel request and a reel signal. Ids 10, 11, 13 and 14 send progress cancel and
 * retry and font selector apply and close, and 16 to 19 send the prompt's answers. Ids 20 to 27
 * send editor tabs and actions. Any other id (0, 1, 5 to 9, 12, 15, above 27 or negative) sends
 * the editor's Undo action.
 */
package app.reel;

// ActionThunk's classIds 2 to 4, 10, 11, 13, 14, 16 to 27 and its default. Not built (README): they wait on the
// editor's, prompts', progress' and font selector's events (app.editor5, app.prompt, app.ui.progress, ...), which no
// file defines or which are not built.

import app.ui4.SelectedIndex;

import app.editor5.EditorTab;
import app.editor5.EditorAction;

import app.fontselector.ui.FontSelectorApply;
import app.fontselector.ui.FontSelectorClose;
import app.prompt.PromptConfirm;
import app.prompt.PromptDismiss;
import app.prompt.PromptLater;
import app.ui.progress.ProgressCancel;
import app.ui.progress.ProgressRetry;

import reels.ReelsRequest;
import reels.ReelsSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The id and callback are final, so one thunk sends the same event every time it is invoked.
 */
public final class ActionThunk implements Function0 {
    public final int classId;
    public final Function1 callback;

    public ActionThunk(int classId, Function1 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 2:
                callback.invoke(ColorFill.INSTANCE);
                break;
            case 3:
                // This is the only case that builds a new object on each invoke; every other case
                // sends a singleton or an enum constant.
                callback.invoke(new ReelsRequest());
                break;
            case 4:
                callback.invoke(ReelsSignal.INSTANCE);
                break;
            case 10:
                callback.invoke(ProgressCancel.INSTANCE);
                break;
            case 11:
                callback.invoke(ProgressRetry.INSTANCE);
                break;
            case 13:
                callback.invoke(FontSelectorApply.INSTANCE);
                break;
            case 14:
                callback.invoke(FontSelectorClose.INSTANCE);
                break;
            case 16:
                callback.invoke(PromptDismiss.INSTANCE);
                break;
            case 17:
                callback.invoke(PromptConfirm.INSTANCE);
                break;
            case 18:
                // Ids 18 and 19 both send PromptLater, so the callback cannot tell them apart.
                callback.invoke(PromptLater.INSTANCE);
                break;
            case 19:
                callback.invoke(PromptLater.INSTANCE);
                break;
            case 20:
                // Ids 20 to 24 select the tabs Effects, Stickers, Media, Text and Music in that
                // order, and 25 to 27 send Close, Preview and Export.
                callback.invoke(EditorTab.Effects);
                break;
            case 21:
                callback.invoke(EditorTab.Stickers);
                break;
            case 22:
                callback.invoke(EditorTab.Media);
                break;
            case 23:
                callback.invoke(EditorTab.Text);
                break;
            case 24:
                callback.invoke(EditorTab.Music);
                break;
            case 25:
                callback.invoke(EditorAction.Close);
                break;
            case 26:
                callback.invoke(EditorAction.Preview);
                break;
            case 27:
                callback.invoke(EditorAction.Export);
                break;
            default:
                callback.invoke(EditorAction.Undo);
                break;
        }
        // The callback's own return value is dropped, and callers of this Function0 always get
        // Unit.
        return Unit.INSTANCE;
    }
}
