/*
 * Provides the shared Question "Post About" with thirteen answers, with Lifestyle first and Other
 * last. The static initialiser creates it along with the singleton INSTANCE a single time, when
 * the class is first used, and neither final field can be reassigned.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class PostAboutQuestion {
    public static final PostAboutQuestion INSTANCE;
    public static final Question question;

    static {
        PostAboutQuestion postAboutQuestion = new PostAboutQuestion();
        INSTANCE = postAboutQuestion;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Lifestyle"), new Answer("BeautyAndFashion"), new Answer("Fitness & Sport"), new Answer("Health"), new Answer("Business"), new Answer("E-commerce"), new Answer("Photography"), new Answer("Art & Design"), new Answer("Food"), new Answer("Education"), new Answer("Music"), new Answer("Travel"), new Answer("Other")});
        question = new Question("Post About", itemList2);
    }
}
