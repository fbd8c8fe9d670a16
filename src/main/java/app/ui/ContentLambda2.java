package app.ui;

import androidx.compose.runtime.Composer;
import app.stickers.LoadStatus;
import app.stickers.MediaSelected;
import app.stickers.RetryAction;
import app.stickers.State;
import app.stickers.StickerCategoryUiEvent;
import app.stickers.StickerPickerScreensKt;
import app.stickers.menu.CategoryLabelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import sticker.StickerCategory;

/**
 * Composable bodies sharing one class, picked by kind; only 15 is written (the sticker panel's crossfade, the one
 * caller built). It shows the picker's state (first, kept up to date) for a category (second) as the load stands:
 * loading, offline with a retry, or the category's stickers, where a tapped one is selected under its label.
 */
public final class ContentLambda2 implements Function3<Object, Composer, Integer, Unit> {
    private final Object first;
    private final Object second;
    private final int kind;

    public ContentLambda2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object targetState, Composer composer, Integer changed) {
        State state = (State) ((androidx.compose.runtime.State<?>) first).getValue();
        StickerCategory category = (StickerCategory) second;
        LoadStatus status = ((State) targetState).getStatus();
        if (status == LoadStatus.LOADING) {
            composer.startReplaceGroup(1);
            StickerPickerScreensKt.LoadingIndicator(composer, 0);
            composer.endReplaceGroup();
        } else if (status == LoadStatus.RETRY) {
            composer.startReplaceGroup(2);
            StickerPickerScreensKt.OfflineRetryContent(() -> {
                state.getSink().invoke(new RetryAction());
                return Unit.INSTANCE;
            }, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(3);
            StickerPickerScreensKt.StickerCategoryContent(state, category, event -> {
                StickerCategoryUiEvent.StickerClicked clicked = (StickerCategoryUiEvent.StickerClicked) event;
                state.getSink().invoke(new MediaSelected(clicked.getSticker(), CategoryLabelKt.categoryLabel(category)));
                return Unit.INSTANCE;
            }, composer, 0);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
