/*
 * Provides a single shared Question titled "Area Of Blog" with thirteen answers, with Lifestyle
 * first and the catch-all Other last. The static initialiser creates both it and the singleton
 * INSTANCE once, so every reader of question sees the same object.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class AreaOfBlogQuestion {
    public static final AreaOfBlogQuestion INSTANCE;
    public static final Question question;

    static {
        AreaOfBlogQuestion areaOfBlogQuestion = new AreaOfBlogQuestion();
        INSTANCE = areaOfBlogQuestion;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Lifestyle"), new Answer("Beauty & Fashion"), new Answer("Fitness & Sport"), new Answer("Health"), new Answer("Business"), new Answer("E-commerce"), new Answer("Photography"), new Answer("Art & Design"), new Answer("Food"), new Answer("Education"), new Answer("Music"), new Answer("Travel"), new Answer("Other")});
        question = new Question("Area Of Blog", itemList2);
    }
}
