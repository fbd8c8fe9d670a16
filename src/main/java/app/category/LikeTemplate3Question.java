/*
 * Exposes the Question "Like Template 3", a two-choice Yes/No prompt built the same way as the
 * other Like Template questions. The static initialiser fills question and INSTANCE once, on first
 * class use.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class LikeTemplate3Question {
    public static final LikeTemplate3Question INSTANCE;
    public static final Question question;

    static {
        LikeTemplate3Question likeTemplate3Question = new LikeTemplate3Question();
        INSTANCE = likeTemplate3Question;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Yes"), new Answer("No")});
        question = new Question("Like Template 3", itemList2);
    }
}
