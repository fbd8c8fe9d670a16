package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

/**
 * Singleton for the Area Of Blog question; both fields are set once during class initialization.
 */
public final class AreaOfBlogQuestion {
    public static final AreaOfBlogQuestion INSTANCE;
    public static final Question question;

    static {
        AreaOfBlogQuestion areaOfBlogQuestion = new AreaOfBlogQuestion();
        INSTANCE = areaOfBlogQuestion;
        Question.Companion companion = Question.Companion;
        // Thirteen answers with Other last; the list keeps exactly this order.
        PersistentList itemList2 = AnswerLists.answersOf("Lifestyle", "Beauty & Fashion", "Fitness & Sport", "Health", "Business", "E-commerce", "Photography", "Art & Design", "Food", "Education", "Music", "Travel", "Other");
        question = new Question("Area Of Blog", itemList2);
    }
}
