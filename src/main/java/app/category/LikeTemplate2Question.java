/*
 * Gives the Question "Like Template 2" with the two answers Yes and No, in that order. The static
 * block makes it and the singleton INSTANCE once, and both stay final afterwards.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class LikeTemplate2Question {
    public static final LikeTemplate2Question INSTANCE;
    public static final Question question;

    static {
        LikeTemplate2Question likeTemplate2Question = new LikeTemplate2Question();
        INSTANCE = likeTemplate2Question;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Yes"), new Answer("No")});
        question = new Question("Like Template 2", itemList2);
    }
}
