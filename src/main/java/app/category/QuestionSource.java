package app.category;

import options.ItemList;

/**
 * Supplies a question together with the navigation list that goes with it.
 */
public interface QuestionSource {
    Question getQuestion();

    ItemList getNavigation();
}
