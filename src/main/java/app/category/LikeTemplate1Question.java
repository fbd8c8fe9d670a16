/*
 * Holds the shared yes-or-no Question "Like Template 1", with the answers in the order Yes then
 * No. Static initialisation builds it and the singleton INSTANCE a single time, when the class is
 * first touched.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class LikeTemplate1Question {
    public static final LikeTemplate1Question INSTANCE;
    public static final Question question;

    static {
        LikeTemplate1Question likeTemplate1Question = new LikeTemplate1Question();
        INSTANCE = likeTemplate1Question;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Yes"), new Answer("No")});
        question = new Question("Like Template 1", itemList2);
    }
}
