/*
 * Publishes one shared Question, "Area Of Business", listing eleven answers that start with
 * E-commerce and end with Other. The static initialiser creates it together with the singleton
 * INSTANCE the first time the class is used, and the final fields never change afterwards.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class AreaOfBusinessQuestion {
    public static final AreaOfBusinessQuestion INSTANCE;
    public static final Question question;

    static {
        AreaOfBusinessQuestion areaOfBusinessQuestion = new AreaOfBusinessQuestion();
        INSTANCE = areaOfBusinessQuestion;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("E-commerce"), new Answer("Beauty & Fashion"), new Answer("Fitness & Sport"), new Answer("Health"), new Answer("Art & Design"), new Answer("Photography"), new Answer("Education"), new Answer("Music"), new Answer("Travel"), new Answer("Food"), new Answer("Other")});
        question = new Question("Area Of Business", itemList2);
    }
}
