/*
 * Supplies the shared Question "Main Goal" with four answers, from "Boost sales" to "Post amazing
 * stories", kept in the listed order. The static initialiser builds it and INSTANCE once, on first
 * use of the class.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class MainGoalQuestion {
    public static final MainGoalQuestion INSTANCE;
    public static final Question question;

    static {
        MainGoalQuestion mainGoalQuestion = new MainGoalQuestion();
        INSTANCE = mainGoalQuestion;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Boost sales"), new Answer("Get more followers"), new Answer("Promote business"), new Answer("Post amazing stories")});
        question = new Question("Main Goal", itemList2);
    }
}
