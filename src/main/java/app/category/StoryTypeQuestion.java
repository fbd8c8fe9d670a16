/*
 * Defines the shared Question "Story Type You Post" with two answers, Static and Animated. The
 * static block builds it and INSTANCE once, when the class is first initialised.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class StoryTypeQuestion {
    public static final StoryTypeQuestion INSTANCE;
    public static final Question question;

    static {
        StoryTypeQuestion storyTypeQuestion = new StoryTypeQuestion();
        INSTANCE = storyTypeQuestion;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Static"), new Answer("Animated")});
        question = new Question("Story Type You Post", itemList2);
    }
}
