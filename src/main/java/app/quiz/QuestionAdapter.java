/*
 * Builds each question's page in code: the question text in bold, then one row per option. Each
 * page shares one QuestionOptionListener for its question, and each option row sends taps through
 * RowClickListener kind 5 with that listener and the option. The chosen option is read from
 * QuizActivity.selectedOptions when the listener is that activity, so binding a page again shows
 * what was recorded there.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.wine_adventure.activities.QuizActivity;

import app.market2.RowClickListener;
import app.options.OptionsAdapter;

/**
 * The questions of a quiz challenge, one page each (the quiz scrolls them sideways): the question
 * and its options; a tap on an option answers the question through RowClickListener kind 5. The
 * chosen option of each answered question is shown in bold.
 */
public final class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /** The screen hosting the quiz; it receives the answers. */
    public interface Listener extends QuestionOptionListener.Host {
    }

    public final Context context;
    public final Challenge challenge;
    /**
     * May be null, in which case getItemCount reports no pages.
     */
    public final Question[] questions;
    public final Listener listener;
    public final OptionsAdapter.Listener optionsListener;

    public QuestionAdapter(Context context, Challenge challenge, Question[] questions, Listener listener, OptionsAdapter.Listener optionsListener) {
        this.context = context;
        this.challenge = challenge;
        this.questions = questions;
        this.listener = listener;
        this.optionsListener = optionsListener;
    }

    @Override
    public final QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        // Each page fills the RecyclerView in both directions, so one question takes up the whole
        // viewport.
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new QuestionViewHolder(page);
    }

    @Override
    public final void onBindViewHolder(QuestionViewHolder holder, int position) {
        Question question = questions[position];
        LinearLayout page = holder.page;
        // Holders are reused, so the previous question's views are removed before this question's
        // views are added.
        page.removeAllViews();
        TextView text = new TextView(page.getContext());
        text.setText(question.text);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        page.addView(text);
        // The chosen option is looked up with the question as the key; with any other listener
        // type nothing is chosen, so no option is shown in bold.
        Option chosen = listener instanceof QuizActivity ? (Option) ((QuizActivity) listener).selectedOptions.get(question) : null;
        // A question without options shows only its text.
        if (question.options == null) {
            return;
        }
        // One listener serves every option row of this page; each row's click listener carries its
        // own option.
        QuestionOptionListener optionListener = new QuestionOptionListener(listener, question);
        for (Option option : question.options) {
            TextView row = new TextView(page.getContext());
            row.setText(option.text);
            // The comparison uses equals, so an equal Option object also counts as the chosen one.
            row.setTypeface(option.equals(chosen) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.setOnClickListener(new RowClickListener(5, optionListener, option));
            page.addView(row);
        }
    }

    @Override
    public final int getItemCount() {
        return questions != null ? questions.length : 0;
    }

    public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout page;

        public QuestionViewHolder(LinearLayout page) {
            super(page);
            this.page = page;
        }
    }
}
