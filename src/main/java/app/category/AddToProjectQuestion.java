/*
 * Holds one shared Question, titled "What Add To Project", whose six answers run from Photos to
 * Filters in the order given. The static block builds it and the singleton INSTANCE once, when the
 * class is first initialised.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class AddToProjectQuestion {
    public static final AddToProjectQuestion INSTANCE;
    public static final Question question;

    static {
        AddToProjectQuestion addToProjectQuestion = new AddToProjectQuestion();
        INSTANCE = addToProjectQuestion;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Photos"), new Answer("Videos"), new Answer("Text"), new Answer("Music"), new Answer("Stickers and GIFs"), new Answer("Filters")});
        question = new Question("What Add To Project", itemList2);
    }
}
