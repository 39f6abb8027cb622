package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.jsonModels.BasicUser;
import com.soltator.views.databinding.FragmentMentionsBinding;

import java.util.List;

import app.dispatch5.TaggedRunnable;
import app.ui.MentionAdapter;

/**
 * The list of users offered while a review text is typed after "@". Users come from the mention
 * search; a tap goes to the listener.
 */
public class MentionsFragment extends Fragment {
    public MentionAdapter.MentionListener listener;
    public MentionAdapter adapter;
    public FragmentMentionsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentMentionsBinding.inflate(inflater, container, false);
        this.adapter = new MentionAdapter(this.listener);
        this.binding.mentionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.mentionsRecyclerView.setAdapter(this.adapter);
        return this.binding.getRoot();
    }

    /** Shows the users found (null or empty shows "no users found") on the main thread. */
    public final void showUsers(List<BasicUser> users) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new TaggedRunnable(20, this, users));
        }
    }

    /** While loading, the list shows placeholder rows. */
    public final void setLoading(boolean loading) {
        MentionAdapter mentionAdapter = this.adapter;
        if (mentionAdapter != null && mentionAdapter.showingPlaceholders != loading) {
            mentionAdapter.showingPlaceholders = loading;
            mentionAdapter.notifyDataSetChanged();
        }
    }
}
