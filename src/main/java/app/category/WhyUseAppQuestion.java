/*
 * Holds the shared Question about why the app is used, offering five roles from "Business Owner"
 * to "Other". The static initialiser builds it with the singleton INSTANCE once, when the class is
 * first used.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class WhyUseAppQuestion {
    public static final WhyUseAppQuestion INSTANCE;
    public static final Question question;

    static {
        WhyUseAppQuestion whyUseAppQuestion = new WhyUseAppQuestion();
        INSTANCE = whyUseAppQuestion;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Business Owner"), new Answer("Blogger"), new Answer("SMM specialist"), new Answer("Personal use only"), new Answer("Other")});
        question = new Question("Why use Lift", itemList2);
    }
}
