package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

/**
 * Singleton for the Why use Lift question; five answers with Other as the last choice.
 */
public final class WhyUseAppQuestion {
    public static final WhyUseAppQuestion INSTANCE;
    public static final Question question;

    static {
        WhyUseAppQuestion whyUseAppQuestion = new WhyUseAppQuestion();
        INSTANCE = whyUseAppQuestion;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = AnswerLists.answersOf("Business Owner", "Blogger", "SMM specialist", "Personal use only", "Other");
        question = new Question("Why use Lift", itemList2);
    }
}
