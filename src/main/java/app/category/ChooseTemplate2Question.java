/*
 * Follows the same shape as the "Choose Template 1" class: a shared Question titled "Choose
 * Template 2" that offers "template 1" and "template 2". The static initialiser builds it once,
 * along with the singleton INSTANCE.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class ChooseTemplate2Question {
    public static final ChooseTemplate2Question INSTANCE;
    public static final Question question;

    static {
        ChooseTemplate2Question chooseTemplate2Question = new ChooseTemplate2Question();
        INSTANCE = chooseTemplate2Question;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("template 1"), new Answer("template 2")});
        question = new Question("Choose Template 2", itemList2);
    }
}
