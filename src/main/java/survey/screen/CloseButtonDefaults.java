package survey.screen;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class CloseButtonDefaults {
    /**
     * Built once and shared; its content is CloseIconContent.Instance.
     */
    public static final ComposableLambda closeButtonStyle = new ComposableLambda(false, 1359795614, CloseIconContent.Instance);
}
