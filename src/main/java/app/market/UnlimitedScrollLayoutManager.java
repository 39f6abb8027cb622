package app.market;

import android.content.Context;

public final class UnlimitedScrollLayoutManager extends androidx.recyclerview.widget.q_2 {
    public UnlimitedScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int h() {
        return -1;
    }
}
