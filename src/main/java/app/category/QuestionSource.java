/*
 * Pairs a Question with an immutable navigation list that is returned alongside it.
 */
package app.category;

import kotlinx.collections.immutable.ImmutableList;

public interface QuestionSource {
    Question getQuestion();

    ImmutableList getNavigation();
}
