package elbevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.bands.TasteProfileAdapter;
import app.ui.StableIdAdapter;
import com.soltator.elbevik.R;
import com.soltator.retrofit.SoltatorGoRestInterface;

import ixdatix.IxdaTixFaq;

/**
 * The taste profile page of a wine club's FAQ: the question and its answer, then the user's likes
 * and dislikes for the club ("wine_club_id"). HiltBaseFragment injects api into it.
 */
public abstract class IxdaTixConstants extends Fragment {
    /** Ordinal of the FAQ entry (WHAT_IS_MY_TASTE_PROFILE) this page shows. */
    public static final int TASTE_PROFILE_INDEX = 1;

    public SoltatorGoRestInterface api;
    public StableIdAdapter adapter;

    public IxdaTixConstants() {
        super(R.layout.fragment_wine_club_faq_taste_profile);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        IxdaTixFaq faq = (IxdaTixFaq) getArguments().getSerializable("SELECTED_WINE_CLUB_FAQ");
        if (faq != null) {
            ((TextView) view.findViewById(R.id.header)).setText(faq.question);
            ((TextView) view.findViewById(R.id.sub_header)).setText(faq.answer);
        }
        long clubId = getArguments().getLong("wine_club_id");
        adapter = new StableIdAdapter();
        adapter.addSection(new TasteProfileAdapter(adapter, requireActivity(), clubId));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
