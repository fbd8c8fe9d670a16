/*
 * Publishes the shared Question "Where You Post", which lists six posting destinations as its
 * answers in a fixed order. The static initialiser creates it and the singleton INSTANCE once, on
 * first use, and both fields are final.
 */
package app.category;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public final class WherePostQuestion {
    public static final WherePostQuestion INSTANCE;
    public static final Question question;

    static {
        WherePostQuestion wherePostQuestion = new WherePostQuestion();
        INSTANCE = wherePostQuestion;
        Question.Companion companion = Question.Companion;
        PersistentList itemList2 = ListUtils.itemListOf(new Answer[]{new Answer("Instagram"), new Answer("Facebook"), new Answer("TikTok"), new Answer("Snapchat"), new Answer("Pinterest"), new Answer("Twitter")});
        question = new Question("Where You Post", itemList2);
    }
}
