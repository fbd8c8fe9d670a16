package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

/**
 * Singleton for the Area Of Business question, built once at class load.
 */
public final class AreaOfBusinessQuestion {
    public static final AreaOfBusinessQuestion INSTANCE;
    public static final Question question;

    static {
        AreaOfBusinessQuestion areaOfBusinessQuestion = new AreaOfBusinessQuestion();
        INSTANCE = areaOfBusinessQuestion;
        Question.Companion companion = Question.Companion;
        // Eleven answers, a shorter list than Area Of Blog, with E-commerce first and Other last.
        PersistentList itemList2 = AnswerLists.answersOf("E-commerce", "Beauty & Fashion", "Fitness & Sport", "Health", "Art & Design", "Photography", "Education", "Music", "Travel", "Food", "Other");
        question = new Question("Area Of Business", itemList2);
    }
}
