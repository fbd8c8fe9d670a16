package paywall.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class BackButtonHolder {

    /**
     * One shared lambda instance; every caller reuses the BackButtonContent singleton.
     */
    public static final ComposableLambda backButton = new ComposableLambda(false, -379217077, BackButtonContent.INSTANCE);
}
