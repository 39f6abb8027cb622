/*
 * Hosts the tasting-note editor of a wine rating screen. onCreateView binds the layout by hand,
 * and onViewCreated wires a shared ReviewViewModel, a flavour request and child fragments that all
 * sit in one container. Edits to the note flow through ReviewTextWatcher, which caps the plain
 * text at 520 characters and posts it to viewModel.comment. After 250 ms of idle time,
 * TypingTimerTask runs TextUpdateTask on a thread pool, so flavour matching stays off the main
 * thread. The fragment, watcher and timer task share the timer field and a one-slot lastTyped
 * array. Unsent notes are parked per user vintage in draftCache on pause and restored once on
 * resume, while submitReview reads the local database and sends analytics.
 */
package com.soltator.fragments;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import actions.ReviewActionsBinding;
import app.analytics.EventTracker;
import binding.AddReviewContainerBinding;
import binding.DecimalReviewBinding;
import buttons.ReviewButtonsBinding;
import callbacks.ReviewActivityCallback;
import app.checkout2.ClickDispatcher;
import app.database.DatabaseHelper;
import app.listeners.CallbackDispatcher;
import app.events.db.ActionDispatcher;
import listeners.CheckedChangeDispatcher;
import queries.QueryHelper;
import app.shopping.DecimalReviewFragmentBase;
import app.shopping.DecimalReviewFragmentListener;
import app.shopping.DecimalReviewLayoutListener;
import app.shopping.FlavorGroupMapConsumer;
import app.shopping.FlavorKeywordCountFunction;
import app.shopping.GroupQuantitySumFunction;
import app.ui.ReviewDetailsAdapter;
import sorting.KeywordComparator;
import app.campaign2.FlavorGroupDetector;
import app.campaign2.MentionAutocomplete;
import app.campaign2.MentionHelper;
import app.campaign2.ViewModelHelper;
import tasks.UiUpdateTask;
import androidx.viewbinding.ViewBindings;
import app.campaign2.WindowTracker;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.ReviewActionListener;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.helpers.StickyNestedScrollView;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.AnimationUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import soltator.web.app.R;

public class DecimalReviewFragment extends DecimalReviewFragmentBase implements MentionHelper.MentionCallback, ReviewActionListener {

    /**
     * Static, so a draft survives this fragment instance being destroyed and recreated. Keys are
     * user vintage local ids. onPause stores the displayed note only when it is non-empty, and
     * onResume applies the entry and then removes it, so each draft is restored at most once.
     */
    public static final LongSparseArray<String> draftCache = new LongSparseArray<>();

    /**
     * Assigned in onViewCreated; onPause, onResume and the text pipeline dereference it, so they
     * rely on that having run first.
     */
    public ReviewViewModel viewModel;
    public SoltatorGoRestInterface api;

    /**
     * Collapsed-state guideline position used by adjustGuideline while no chip in the button row
     * is checked; any checked chip moves the guideline to 0.30 instead.
     */
    public float guidelinePercent = 0.5F;

    /**
     * Detached and reattached by setTextWatcherEnabled around programmatic edits, so text the code
     * itself writes does not run the watcher's limit, debounce and posting logic.
     */
    public ReviewTextWatcher textWatcher;
    public MentionAutocomplete suggestionHelper;
    /**
     * Debounce timer shared with ReviewTextWatcher: each text change cancels it, and each
     * afterTextChanged replaces it with a new Timer holding a 250 ms TypingTimerTask.
     */
    public Timer timer;
    /**
     * These child fragments share R.id.fragment_container_view; the actions fragment is added
     * visible, while mentions and flavours are added hidden.
     */
    public ReviewActionsFragment actionsFragment;
    public MentionsFragment mentionsFragment;
    public FlavourFragment flavourFragment;

    /**
     * Built in onCreateView only after every required view is found; all later methods assume it
     * is non-null.
     */
    public DecimalReviewBinding binding;

    public ReviewActivityCallback callback;

    /**
     * Fails fast with ClassCastException when the host does not implement ReviewActivityCallback,
     * before any view is created, so callback is set whenever attaching succeeds.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ReviewActivityCallback) {
            callback = (ReviewActivityCallback) context;
        } else {
            throw new ClassCastException("activity must implement Callback");
        }
    }

    /**
     * Finds each required view in nesting order and builds the binding objects from the inside
     * out. Four tracker variables hold the id being looked up at each level (root, note container,
     * actions, buttons). When a lookup returns null, control leaves the nested ifs and reaches the
     * throw for that level, which names the id still held. For example, with chip_group absent,
     * missingButtonsId is still R.id.chip_group when the button-level throw runs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decimal_review, container, false);
        // Bind the views by hand; a missing view is reported by the resource name of its id
        int missingId = R.id.add_review_container;
        View containerView = ViewBindings.findChildViewById(view, R.id.add_review_container);
        // Labelled block: break bindRoot skips the note-container throw, so a failure among the
        // root-level views (guideline, motion layout, rating chip, review_actions) is reported by
        // the final throw using missingId. A null add_review_container also ends up there, with
        // missingId still at its first value.
        bindRoot:
        {
            if (containerView != null) {
                NestedScrollView scrollView = (NestedScrollView) containerView;
                int missingContainerId = R.id.add_review_constraint_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(containerView, R.id.add_review_constraint_layout);
                if (constraintLayout != null) {
                    missingContainerId = R.id.remaining_characters;
                    TextView remainingCharacters = (TextView) ViewBindings.findChildViewById(containerView, R.id.remaining_characters);
                    if (remainingCharacters != null) {
                        missingContainerId = R.id.review_note;
                        EditText reviewNote = (EditText) ViewBindings.findChildViewById(containerView, R.id.review_note);
                        if (reviewNote != null) {
                            AddReviewContainerBinding containerBinding = new AddReviewContainerBinding(scrollView, constraintLayout, remainingCharacters, reviewNote);
                            missingId = R.id.horizontal_guideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.horizontal_guideline);
                            if (guideline != null) {
                                missingId = R.id.motion_layout;
                                MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(view, R.id.motion_layout);
                                if (motionLayout != null) {
                                    missingId = R.id.rating;
                                    Chip ratingChip = (Chip) ViewBindings.findChildViewById(view, R.id.rating);
                                    if (ratingChip != null) {
                                        missingId = R.id.review_actions;
                                        View actionsView = ViewBindings.findChildViewById(view, R.id.review_actions);
                                        if (actionsView != null) {
                                            int missingActionsId = R.id.decimal_review_buttons;
                                            View buttonsView = ViewBindings.findChildViewById(actionsView, R.id.decimal_review_buttons);
                                            // Plays the same role one level down: break
                                            // bindActions jumps past the buttons throw, so a
                                            // missing fragment container or card view is reported
                                            // with missingActionsId.
                                            bindActions:
                                            {
                                                if (buttonsView != null) {
                                                    int missingButtonsId = R.id.add_flavour_chip;
                                                    Chip addFlavourChip = (Chip) ViewBindings.findChildViewById(buttonsView, R.id.add_flavour_chip);
                                                    if (addFlavourChip != null) {
                                                        missingButtonsId = R.id.chip_group;
                                                        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(buttonsView, R.id.chip_group);
                                                        if (chipGroup != null) {
                                                            ConstraintLayout buttonsLayout = (ConstraintLayout) buttonsView;
                                                            missingButtonsId = R.id.divider;
                                                            View divider = ViewBindings.findChildViewById(buttonsView, R.id.divider);
                                                            if (divider != null) {
                                                                missingButtonsId = R.id.horizontal_scroll_view;
                                                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(buttonsView, R.id.horizontal_scroll_view);
                                                                if (horizontalScrollView != null) {
                                                                    missingButtonsId = R.id.user_mention_chip;
                                                                    Chip userMentionChip = (Chip) ViewBindings.findChildViewById(buttonsView, R.id.user_mention_chip);
                                                                    if (userMentionChip != null) {
                                                                        ReviewButtonsBinding buttonsBinding = new ReviewButtonsBinding(buttonsLayout, addFlavourChip, chipGroup,
                                                                                buttonsLayout, divider, horizontalScrollView, userMentionChip, 3);
                                                                        missingActionsId = R.id.fragment_container_view;
                                                                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(actionsView, R.id.fragment_container_view);
                                                                        if (fragmentContainerView != null) {
                                                                            missingActionsId = R.id.review_action_card_view;
                                                                            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(actionsView, R.id.review_action_card_view);
                                                                            if (cardView != null) {
                                                                                ReviewActionsBinding actionsBinding = new ReviewActionsBinding((StickyNestedScrollView) actionsView,
                                                                                        buttonsBinding, fragmentContainerView, cardView, 1);
                                                                                binding = new DecimalReviewBinding((CoordinatorLayout) view, containerBinding,
                                                                                        guideline, motionLayout, ratingChip, actionsBinding);

                                                                                // The show event is sent only after binding has
                                                                                // succeeded, so a failed inflation is never counted.
                                                                                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_SHOW, "Type", "Review");

                                                                                return binding.getRoot();
                                                                            }
                                                                        }
                                                                        // Reached when every button view was found but the
                                                                        // fragment container or the card view was not.
                                                                        break bindActions;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when buttonsView exists but one of its
                                                    // children does not; missingButtonsId names that
                                                    // child.
                                                    String resourceName = buttonsView.getResources().getResourceName(missingButtonsId);
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(resourceName));
                                                }
                                            }
                                            // Reached when buttonsView itself is null, with
                                            // missingActionsId still R.id.decimal_review_buttons,
                                            // or through break bindActions.
                                            String resourceName = actionsView.getResources().getResourceName(missingActionsId);
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(resourceName));
                                        }
                                    }
                                }
                            }
                            // Any failed root-level lookup after the note container lands here and
                            // skips the container throw below.
                            break bindRoot;
                        }
                    }
                }
                // Reached when the note container exists but its constraint layout, counter or
                // note view is missing.
                String resourceName = containerView.getResources().getResourceName(missingContainerId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Root-level failure: either add_review_container itself or a view after it, as recorded
        // in missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores the note as displayed, via getText().toString() rather than getReviewText(), so
     * onResume can show it again and re-highlight mentions. An empty note or an unknown user
     * vintage stores nothing and leaves any earlier entry in place.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.getText().toString()) && viewModel.userVintage.getValue() != null)
            draftCache.put(viewModel.userVintage.getValue().getLocal_id(), binding.addReviewContainer.reviewNote.getText().toString());
    }

    /**
     * Applies the parked draft for the current user vintage and moves the cursor to its end.
     * setText runs with the watcher attached, so the restored text is length-checked and posted
     * like typed text. Only the highlighting step runs with the watcher detached.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (viewModel.userVintage.getValue() != null) {
            long userVintageId = viewModel.userVintage.getValue().getLocal_id();
            if (draftCache.containsKey(userVintageId)) {
                String draft = draftCache.get(userVintageId, null);
                if (draft != null) {
                    ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.setText(draft);
                    ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.setSelection(draft.length());
                    setTextWatcherEnabled(false);
                    MentionHelper.getInstance().highlightMentions(((AddReviewContainerBinding) binding.addReviewContainer).reviewNote);
                    setTextWatcherEnabled(true);
                }
                // Removed whether or not a draft was applied, so the same draft is never restored
                // twice.
                draftCache.remove(userVintageId);
            }
        }
    }

    /**
     * Runs after onCreateView, so binding is set. Child fragments are looked up before being
     * created because the child FragmentManager restores them after recreation; creating them
     * unconditionally would stack duplicates in the shared container.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        viewModel = (ReviewViewModel) ViewModelHelper.getInstance().getViewModel(requireActivity(), ReviewViewModel.class);

        // Observed with the view lifecycle owner, so the observer is dropped when this fragment's
        // view is destroyed.
        viewModel.rating.observe(getViewLifecycleOwner(), new com.stripe.android.payments.paymentlauncher.a_2(this, 12));

        // Fetch the wine flavour categories.
        Vintage vintage = viewModel.vintage.getValue();
        // The flavour request is made only when a vintage is loaded and the detector reports a
        // positive maxKeywordWords. Otherwise no flavour fragment is added and the add-flavour
        // chip is left as the layout set it.
        if (vintage != null && FlavorGroupDetector.getInstance(getContext()).maxKeywordWords > 0) {
            api.getTasteCharacteristics(vintage.getWine_id()).enqueue(new Callback<TasteCharacteristics>() {

                // Retrofit delivers this callback on the main thread, possibly after the user has
                // left the screen. It returns early once the fragment is no longer added, because
                // the child fragment manager needs an attached fragment.
                @Override
                public final void onResponse(Call<TasteCharacteristics> call, Response<TasteCharacteristics> response) {
                    // Sanity check
                    if (!DecimalReviewFragment.this.isAdded()) {
                        return;
                    }

                    // A failed response or a null body adds nothing, leaving the flavour chip as
                    // it was.
                    if (response.isSuccessful()) {
                        TasteCharacteristics tasteCharacteristics = response.body();
                        if (tasteCharacteristics == null) {
                            return;
                        }

                        // Pairs every primary keyword of each flavour with that flavour's group;
                        // null flavour lists and null keyword lists are skipped.
                        ArrayList<FlavorKeywordAndGroup> keywords = new ArrayList<>();
                        List<Flavor> flavours = tasteCharacteristics.flavor;

                        if (flavours != null) {
                            for (Flavor flavor : flavours) {
                                List<FlavorKeyword> primaryKeywords = flavor.primary_keywords;
                                if (primaryKeywords != null) {
                                    for (FlavorKeyword keyword : primaryKeywords) {
                                        keywords.add(new FlavorKeywordAndGroup(keyword, flavor.group));
                                    }
                                }
                            }

                            keywords.sort(new KeywordComparator(3));
                        }

                        // The wine's own keywords come first, under a null group
                        final LinkedHashMap<FlavorGroup, List<FlavorKeywordAndGroup>> flavourGroups = new LinkedHashMap<>();
                        // With no primary keywords the null-group entry is left out, and the map
                        // starts with the detector's groups instead.
                        if (!keywords.isEmpty()) {
                            flavourGroups.put(null, keywords);
                        }
                        // Maps keyword name to this wine's count. A name that appears under two
                        // flavours keeps the count of the later one in sorted order, since put
                        // overwrites.
                        HashMap keywordCounts = new HashMap<>(keywords.size());
                        for (FlavorKeywordAndGroup keywordAndGroup : keywords) {
                            FlavorKeyword flavorKeyword = keywordAndGroup.flavorKeyword;
                            keywordCounts.put(flavorKeyword.name, flavorKeyword.count);
                        }
                        // The detector's cached groups, each with its keyword list, are rebuilt
                        // below with this wine's counts.
                        Map groupKeywords = FlavorGroupDetector.getInstance(DecimalReviewFragment.this.getContext()).keywordCache.asMap();
                        HashMap groupedKeywords = new HashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) groupKeywords.entrySet()) {
                            FlavorGroup group = (FlavorGroup) entry.getKey();
                            ArrayList groupList = new ArrayList<>();
                            for (FlavorKeyword keyword : (List<FlavorKeyword>) entry.getValue()) {
                                if (keywordCounts.containsKey(keyword.name)) {
                                    // The count is assigned onto the FlavorKeyword objects taken
                                    // from the detector's keyword cache; a keyword this wine does
                                    // not list keeps whatever count it already carried. Example: a
                                    // wine listing a keyword named cherry with count 7 sets the
                                    // cached cherry keyword's count to 7.
                                    keyword.count = (Integer) keywordCounts.get(keyword.name);
                                }
                                groupList.add(new FlavorKeywordAndGroup(keyword, group));
                            }
                            // Within each group, keywords are ordered descending by the value
                            // FlavorKeywordCountFunction extracts.
                            groupList.sort(Comparator.comparing(new FlavorKeywordCountFunction()).reversed());
                            groupedKeywords.put(group, groupList);
                        }
                        // Groups are ordered descending by GroupQuantitySumFunction, and
                        // forEachOrdered hands them to FlavorGroupMapConsumer in that order. Being
                        // a LinkedHashMap, flavourGroups keeps insertion order, with the
                        // null-group entry first when present.
                        groupedKeywords.entrySet().stream().sorted(Comparator.comparing(new GroupQuantitySumFunction()).reversed())
                                .forEachOrdered(new FlavorGroupMapConsumer(flavourGroups, 0));
                        keywordCounts.clear();

                        boolean isAdded = DecimalReviewFragment.this.isAdded();

                        if (isAdded) {
                            Bundle args = new Bundle();
                            // The ordered map travels as a Serializable argument; a LinkedHashMap
                            // accepts the null key used for the wine's own keywords.
                            args.putSerializable("FLAVOUR_GROUPS", flavourGroups);
                            flavourFragment = new FlavourFragment();
                            flavourFragment.setArguments(args);

                            // The listener is a plain field, not an argument, so it is set on this
                            // instance only.
                            flavourFragment.flavourListener = new DecimalReviewFragmentListener(DecimalReviewFragment.this);

                            // Add the flavours fragment hidden
                            FragmentManager manager = getChildFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.setReorderingAllowed(true);
                            // Added hidden to the same container as the actions fragment.
                            // commitAllowingStateLoss lets a response that arrives after state was
                            // saved commit without throwing, though the transaction may then not
                            // survive recreation.
                            transaction.add(R.id.fragment_container_view, flavourFragment, null);
                            transaction.hide(flavourFragment);
                            transaction.commitAllowingStateLoss();

                            // The add-flavour chip is revealed only after the flavour fragment has
                            // been added.
                            AnimationUtils.showView((Chip) ((ReviewButtonsBinding) ((ReviewActionsBinding) binding.reviewActions).buttons).addFlavourChip);
                        }
                    }
                }

                @Override
                public final void onFailure(Call<TasteCharacteristics> call, Throwable error) {
                }
            });
        }

        FragmentManager manager = getChildFragmentManager();
        // Reuses an actions fragment that the child manager restored, and adds a new one only when
        // none exists.
        actionsFragment = findChildFragment(manager, ReviewActionsFragment.class);
        if (actionsFragment == null) {
            actionsFragment = new ReviewActionsFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setReorderingAllowed(true);
            transaction.add(R.id.fragment_container_view, actionsFragment, null);
            transaction.commitAllowingStateLoss();
        }

        // create a long array so it can be manipulated inside a runnable
        final long[] lastTyped = {0L};
        // this task runs an instance of flavour detector to find matches for a given set of words
        TextUpdateTask textUpdateTask = new TextUpdateTask(new ActionDispatcher(6, this, lastTyped), getContext());

        FragmentManager manager1 = getChildFragmentManager();
        mentionsFragment = findChildFragment(manager1, MentionsFragment.class);
        // Recorded before any new instance is made, because the listener below must be set in both
        // cases but only a new fragment is added.
        boolean mentionsRestored = mentionsFragment != null;
        if (!mentionsRestored) {
            mentionsFragment = new MentionsFragment();
        }

        // Set on restored and new instances alike, because a plain field is not restored with the
        // fragment.
        mentionsFragment.listener = new DecimalReviewFragmentListener(this);

        if (!mentionsRestored) {
            FragmentTransaction transaction2 = manager1.beginTransaction();
            transaction2.setReorderingAllowed(true);
            transaction2.add(R.id.fragment_container_view, mentionsFragment, null);
            transaction2.hide(mentionsFragment);
            transaction2.commitAllowingStateLoss();
        }

        // Mention autocomplete bound to the note; ReviewTextWatcher calls its search after each
        // edit.
        suggestionHelper = new MentionAutocomplete(getActivity(), null, binding.addReviewContainer.reviewNote, this, null, new DecimalReviewFragmentListener(this));
        // Thread pool creates and reuses threads as needed
        ExecutorService executor = Executors.newCachedThreadPool();
        // Starts non-null so the first onTextChanged has a timer to cancel; afterTextChanged then
        // replaces it.
        timer = new Timer();
        // The watcher, TypingTimerTask and the ActionDispatcher inside textUpdateTask all share
        // the same lastTyped array and the same TextUpdateTask. The array slot is written on the
        // Timer thread and passed on by TextUpdateTask to the UI update.
        textWatcher = new ReviewTextWatcher(this, lastTyped, textUpdateTask, executor);
        ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            // Used as a hook for cursor moves: on each selection change it scrolls the note's own
            // content so the cursor's line stays within its visible height.
            @Override
            public final void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    EditText reviewNote = ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote;
                    //Get cursor position
                    int selectionStart = reviewNote.getSelectionStart();
                    Layout layout = reviewNote.getLayout();
                    // Selection start is -1 when there is no selection, and layout is null before
                    // the first layout pass; either case skips scrolling.
                    if (selectionStart != -1 && layout != null) {
                        //Find what line is the cursor on
                        int line = layout.getLineForOffset(selectionStart);
                        int lineHeight = reviewNote.getLineHeight();
                        int lineY = line * lineHeight;
                        int scrollY = reviewNote.getScrollY();
                        int scrollEnd = (reviewNote.getHeight() - lineHeight);
                        //If the line is not currently visible, scroll the edit text to make it visible, but don't
                        //scroll too far
                        if (lineY < scrollY || lineY > (scrollEnd + scrollY)) {
                            int scrollT = lineY <= scrollY ? 0 : scrollEnd;
                            reviewNote.scrollTo(0, lineY - scrollT);
                        }
                    }
                }
            }
        });
        ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.addTextChangedListener(textWatcher);
        // Restores the comment held by the view model, for example when the view is recreated. The
        // watcher is already attached, so this setText is capped and posted like typed text;
        // highlighting then runs with the watcher detached.
        String comment = viewModel.comment.getValue();
        if (!TextUtils.isEmpty(comment)) {
            ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.setText(comment);
            setTextWatcherEnabled(false);
            MentionHelper.getInstance().highlightMentions(((AddReviewContainerBinding) binding.addReviewContainer).reviewNote);
            setTextWatcherEnabled(true);
        }
        // Run even without a restored comment, so an empty note shows the full count of 520.
        updateRemainingCount();

        ((ChipGroup) ((ReviewButtonsBinding) ((ReviewActionsBinding) binding.reviewActions).buttons).chipGroup).setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 23));

        ((Chip) binding.rating).setOnClickListener(new ClickDispatcher(this, 8));

        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new DecimalReviewLayoutListener(this));
        if (getActivity() != null) {
            new WindowTracker(getActivity().getWindow(), new CallbackDispatcher(this, 23));
        }

        ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.setOnTouchListener(new com.facebook.internal.k_2(1));

        // Boolean.TRUE.equals treats a null visible value as false, so focus and the keyboard are
        // requested only when it is explicitly true.
        if (Boolean.TRUE.equals(viewModel.visible.getValue())) {
            ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.requestFocus();
            showKeyboard();
        }
    }

    /**
     * Returns the first child whose class is type or a subclass of it, or null when there is none.
     */
    private static <T extends Fragment> T findChildFragment(FragmentManager manager, Class<T> type) {
        for (Fragment child : manager.getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    /**
     * Does nothing when the fragment has no activity; otherwise it asks the input method to show
     * the keyboard for the note, with no flags.
     */
    public final void showKeyboard() {
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(((AddReviewContainerBinding) binding.addReviewContainer).reviewNote, 0);
        }
    }

    @Override
    public final void trackDiscard() {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_ACTION, "Type", "Discard review activity");
    }

    /**
     * Has no methods. TextUpdateTask stores an ActionDispatcher under this type and casts it back
     * in run to read the fragment and the lastTyped array from its f$0 and f$1 fields.
     */
    public interface ReviewCallback {

    }

    /**
     * Runs on the executor thread, started by TypingTimerTask once typing pauses. It matches the
     * latest text against the shared FlavorGroupDetector instance and reads that instance's
     * matches list straight after. It then hands both to a UiUpdateTask on the main thread, but
     * only while the activity is present and not finishing and the fragment is still added.
     */
    public static final class TextUpdateTask implements Runnable {

        public final ReviewCallback callback;
        /**
         * Overwritten by TypingTimerTask before each submit, since one instance is reused for
         * every run.
         */
        public Editable text;
        public Context context;

        public TextUpdateTask(ActionDispatcher callback, Context context2) {
            this.callback = callback;
            context = context2;
        }

        @Override
        public final void run() {
            FlavorGroupDetector.getInstance(context).findMatches(text.toString());
            ReviewCallback textCallback = callback;
            ArrayList matches = FlavorGroupDetector.getInstance(context).matches;
            Editable currentText = text;
            ActionDispatcher dispatcher = (ActionDispatcher) textCallback;
            Fragment fragment = (DecimalReviewFragment) dispatcher.f$0;
            long[] lastTyped = (long[]) dispatcher.f$1;
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.isAdded()) {
                fragment.getActivity().runOnUiThread(new UiUpdateTask(fragment, currentText, matches, lastTyped, 2));
            }
        }
    }

    /**
     * Converts the displayed note with MentionHelper.toPlainText; this plain form is what the 520
     * limit, the counter and viewModel.comment use.
     */
    public final String getReviewText() {
        return MentionHelper.getInstance().toPlainText(((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.getText().toString());
    }

    /**
     * Requires maxCharacters to be at most the plain text length, or substring throws;
     * ReviewTextWatcher calls it only when the length exceeds 520. Example: 530 plain characters
     * become the first 520. Mentions are re-highlighted on the cut text with the watcher detached,
     * and the cursor is moved to the end.
     */
    public final void truncateText(int maxCharacters) {
        setTextWatcherEnabled(false);
        ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.setText(getReviewText().substring(0, maxCharacters));
        MentionHelper.getInstance().highlightMentions(((AddReviewContainerBinding) binding.addReviewContainer).reviewNote);
        setTextWatcherEnabled(true);
        // set cursor at end position
        ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.setSelection(((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.length());
    }

    /** A dismissed mention picker takes the typed "@..." query, from atSignIndex on, out of the note. */
    public final void onMentionDismissed(int atSignIndex) {
        // Out-of-range indexes are ignored. The end is clamped between atSignIndex and the text
        // length, so delete never gets a reversed range. With "hi @jo", atSignIndex 3 and the
        // cursor at 6, "@jo" is removed; a cursor before index 3, or a selection end of -1,
        // removes nothing. The watcher stays attached, so the deletion is posted and counted like
        // a typed edit.
        android.text.Editable text = binding.addReviewContainer.reviewNote.getText();
        if (atSignIndex >= 0 && atSignIndex <= text.length()) {
            int queryEnd = Math.min(text.length(), Math.max(atSignIndex, binding.addReviewContainer.reviewNote.getSelectionEnd()));
            text.delete(atSignIndex, queryEnd);
        }
    }

    /**
     * Counts down from 520 using the plain text from getReviewText. Example: 500 plain characters
     * show 20.
     */
    @Override
    public final void updateRemainingCount() {
        int remainingCharseLeft = 520 - getReviewText().length();
        ((AddReviewContainerBinding) binding.addReviewContainer).remainingCharacters.setText(String.valueOf(remainingCharseLeft));
    }

    /**
     * Changes the guideline only in the collapsed MotionLayout state: at guidelinePercent (0.5
     * unless changed) while no chip is checked, and at 0.30 while one is. guideBegin and guideEnd
     * are set to -1, the unset value, so the percentage positions the guideline. updateState then
     * applies the edited set.
     */
    public final void adjustGuideline() {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = binding.motionLayout.getConstraintSet(R.id.state_collapsed);

        if (View.NO_ID == ((ChipGroup) ((ReviewButtonsBinding) ((ReviewActionsBinding) binding.reviewActions).buttons).chipGroup).getCheckedChipId()) {
            int guidelineId = ((Guideline) binding.horizontalGuideline).getId();
            constraintSet.getConstraint(guidelineId).layout.guidePercent = guidelinePercent;
            constraintSet.getConstraint(guidelineId).layout.guideEnd = -1;
            constraintSet.getConstraint(guidelineId).layout.guideBegin = -1;
        } else {
            int guidelineId = ((Guideline) binding.horizontalGuideline).getId();
            constraintSet.getConstraint(guidelineId).layout.guidePercent = 0.30f;
            constraintSet.getConstraint(guidelineId).layout.guideEnd = -1;
            constraintSet.getConstraint(guidelineId).layout.guideBegin = -1;
        }

        binding.motionLayout.updateState(R.id.state_collapsed, constraintSet);
    }

    /**
     * The watcher stays attached, so clearing runs afterTextChanged, which posts an empty comment
     * and resets the counter to 520.
     */
    @Override
    public final void clearText() {
        ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.setText(null);
    }

    /**
     * Sends two analytics events and changes nothing else. The style name and the ratings count of
     * the first matching user style row are read from the local database. Each keeps its default,
     * an empty string or 0, when the vintage, style id, style or user style row is missing; the
     * name also stays empty when the style name is empty.
     */
    @Override
    public final void submitReview() {
        int ratingTimes = 0;
        String wineStyle = "";

        Vintage vintage = viewModel.vintage.getValue();
        if (vintage != null) {
            Long styleId = vintage.getLocal_wine().getStyle_id();
            if (styleId != null) {
                WineStyle style = DatabaseHelper.getWineStyleDao().load(styleId);
                if (style != null) {
                    if (!TextUtils.isEmpty(style.getName())) {
                        wineStyle = style.getName();
                    }

                    QueryBuilder queryBuilder1 = DatabaseHelper.getUserWineStyleDao().queryBuilder();
                    WhereCondition styleCondition = UserWineStyleDao.Properties.Style_id.eq(styleId);
                    WhereCondition[] userConditions = {QueryHelper.orderAsc(UserWineStyleDao.Properties.User_id)};

                    queryBuilder1.where(styleCondition, userConditions);
                    queryBuilder1.limit(1);
                    UserWineStyle userWineStyle1 = (UserWineStyle) queryBuilder1.unique();
                    if (userWineStyle1 != null) {
                        ratingTimes = userWineStyle1.getRatings_count();
                    }
                }
            }
        }

        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_ACTION, "Type", "Submit review activity");
        // tasting_note is true only for a non-empty comment; place_selected and price_selected
        // report only whether a value was chosen.
        EventTracker.getInstance().trackEvent(
                EventTracker.EventName.WINE_SWITCH_RATE,
                "rating", viewModel.rating.getValue(),
                "rating_string", viewModel.comment.getValue(),
                "share_fb", viewModel.isRated(ReviewDetailsAdapter.SocialNetwork2.FACEBOOK),
                "share_tw", viewModel.isRated(ReviewDetailsAdapter.SocialNetwork2.TWITTER),
                "share_instagram", viewModel.isRated(ReviewDetailsAdapter.SocialNetwork2.INSTAGRAM),
                "tasting_note", !TextUtils.isEmpty(viewModel.comment.getValue()),
                "winestyle", wineStyle,
                "winestyle_ratings", ratingTimes,
                "place_selected", viewModel.place.getValue() != null,
                "price_selected", viewModel.price.getValue() != null
        );
    }

    /**
     * Callers pair false with a later true around programmatic edits. addTextChangedListener keeps
     * duplicates, so enabling without a prior disable would run the watcher twice per edit.
     * onViewCreated attaches it once directly, before any such pair.
     */
    @Override
    public final void setTextWatcherEnabled(boolean enabled) {
        if (enabled) {
            ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.addTextChangedListener(textWatcher);
        } else {
            ((AddReviewContainerBinding) binding.addReviewContainer).reviewNote.removeTextChangedListener(textWatcher);
        }
    }
}
