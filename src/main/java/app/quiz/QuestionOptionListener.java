package app.quiz;

import com.soltator.databasemanager.othermodels.Question;

/**
 * Taps on the options of one quiz question: the question they answer and the screen that hosts it
 * (RowClickListener kind 5 records the answer there).
 */
public final class QuestionOptionListener {

    /** The screen showing the quiz. */
    public interface Host {
    }

    public final Host host;
    public final Question question;

    public QuestionOptionListener(Host host, Question question) {
        this.host = host;
        this.question = question;
    }
}
