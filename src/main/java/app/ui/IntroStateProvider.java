package app.ui;

import options.ItemList;

/**
 * ComposableLambda kind 0 hands implementations of this to MenuLambda.
 */
public interface IntroStateProvider {
    ItemList getIntroState();
}
