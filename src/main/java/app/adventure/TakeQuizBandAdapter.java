package app.adventure;

import android.content.Context;
import android.view.ViewGroup;

import app.base.AdapterListener;
import app.listeners2.MultiClickListener;

import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.TakeQuizBand;

/**
 * The quiz band of a chapter: a "take the quiz" row that opens QuizActivity for its challenge
 * (MultiClickListener kind 27), shown while the challenge is active.
 */
public class TakeQuizBandAdapter extends ChapterBandBinder {
    public final Context context;

    public TakeQuizBandAdapter(AdapterListener adapter, Context context) {
        super(adapter, null);
        this.context = context;
    }

    @Override
    public void bindViewHolder(TextHolder holder, int position) {
        holder.text.setText(R.string.wine_adventure_take_quiz);
        holder.text.setOnClickListener(new MultiClickListener(27, this, (TakeQuizBand) band));
    }
}
