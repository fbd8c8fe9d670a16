package app.flow13;



import app.dradelix.StateProvider;
import app.dradelix.StoriesPreviewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// The kinds of ComposeScreenContent not built yet (README): the stories preview (app.dradelix.StoriesPreviewKt
// is out). ComposeScreenContent.java keeps kind 0, the dashboard.
public final class ComposeScreenContent implements Function2 {
    public final int switchingField;
    public final androidx.compose.runtime.MutableState state;

    public ComposeScreenContent(androidx.compose.runtime.MutableState state, int switchingField) {
        this.switchingField = switchingField;
        this.state = state;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch(this.switchingField) {
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if((((Number)changedObject).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer)composer).getSkipping()) {
                    ((androidx.compose.runtime.Composer)composer).skipToGroupEnd();
                }
                else {
                    // This branch needs the state value to be a StateProvider.
                    StoriesPreviewKt.showPreview(((StateProvider)this.state.getValue()), composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
