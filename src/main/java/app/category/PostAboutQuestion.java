package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

/**
 * Singleton for the Post About question; both fields are set once during class initialization.
 */
public final class PostAboutQuestion {
    public static final PostAboutQuestion INSTANCE;
    public static final Question question;

    static {
        PostAboutQuestion postAboutQuestion = new PostAboutQuestion();
        INSTANCE = postAboutQuestion;
        Question.Companion companion = Question.Companion;
        // Thirteen answers with Other last; the list keeps exactly this order.
        PersistentList itemList2 = AnswerLists.answersOf("Lifestyle", "BeautyAndFashion", "Fitness & Sport", "Health", "Business", "E-commerce", "Photography", "Art & Design", "Food", "Education", "Music", "Travel", "Other");
        question = new Question("Post About", itemList2);
    }
}
