/*
 * Creates the singleton and a Question titled "Intro" whose answers come from ClockProvider.ITEMS
 * rather than an inline list.
 */
package app.category;

import app.palette.ClockProvider;

public final class IntroQuestion {
    public static final IntroQuestion INSTANCE;
    public static final Question question;

    static {
        IntroQuestion introQuestion = new IntroQuestion();
        INSTANCE = introQuestion;
        question = new Question("Intro", ClockProvider.ITEMS);
    }
}
