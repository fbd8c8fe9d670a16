/*
 * Holds one cached, untracked composable lambda that renders CloseIconContent for the survey close
 * button.
 */
package survey.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CloseButtonDefaults {
    public static final ComposableLambda closeButtonStyle = ComposableLambdaKt.composableLambdaInstance(1359795614, false, CloseIconContent.Instance);
}
