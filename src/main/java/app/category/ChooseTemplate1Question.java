/*
 * Defines the shared Question "Choose Template 1" with exactly two answers, "template 1" and
 * "template 2". The static block creates it and the singleton INSTANCE once, on first use of the
 * class.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class ChooseTemplate1Question {
    public static final ChooseTemplate1Question INSTANCE;
    public static final Question question;

    static {
        ChooseTemplate1Question chooseTemplate1Question = new ChooseTemplate1Question();
        INSTANCE = chooseTemplate1Question;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("template 1"), new Answer("template 2")});
        question = new Question("Choose Template 1", itemList2);
    }
}
