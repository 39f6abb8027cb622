/*
 * Shows each answer option as a tappable text button in a RecyclerView, in list order. The click
 * listener is attached once, when a holder is created, and is built from this adapter and that
 * holder, so binding only has to set the answer text.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.AnswerOption;

import java.util.List;

import soltator.web.app.R;

/**
 * Adapter for displaying the answer options.
 */
public final class SurveyAnswerAdapter extends RecyclerView.Adapter {

    public final List<AnswerOption> answers;
    public final AnswerListener listener;

    /**
     * The listener argument is kept in the AnswerListener field, and the items list is stored as
     * given and read on each count and bind.
     */
    public SurveyAnswerAdapter(List items, com.facebook.e_2 listener) {
        this.answers = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SurveyButtonViewHolder) holder).button.setText(answers.get(position).text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SurveyButtonViewHolder viewHolder = new SurveyButtonViewHolder(android.support.v4.media.d_2.h(parent, R.layout.item_survey_button, parent, false));
        viewHolder.button.setOnClickListener(new com.stripe.android.view.g_2(7, this, viewHolder));
        return viewHolder;
    }

    /**
     * Non-static inner holder, so each instance is tied to its adapter; the button is looked up
     * once per inflated row.
     */
    public final class SurveyButtonViewHolder extends RecyclerView.ViewHolder {
        public final TextView button;

        public SurveyButtonViewHolder(View itemView) {
            super(itemView);
            button = (TextView) itemView.findViewById(R.id.survey_button);
        }
    }

    /**
     * Interface that listens and handles selected answers.
     */
    public interface AnswerListener {
        void onAnswerSelected(AnswerOption answer);
    }
}
