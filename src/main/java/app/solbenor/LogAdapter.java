/*
 * Builds the single header row of a vintage page's log section. That row holds a nested list whose
 * concatAdapter chains a menu of detail rows (VintageMenu) above the user's reviews
 * (ReviewsAdapter). Callers fill the menu through the add methods, each of which inserts a
 * VintageMenuItem tagged with a kind id. Most of them insert at index 0, so the one called last
 * ends up first, while addPlaceEntry and addPriceEntry append to the end. None of these methods
 * notify, so callers must follow with refreshAll or reloadDetails. setReviews replaces the review
 * list under the same lock that the ReviewsAdapter takes when reading it.
 */
package app.solbenor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.campaign2.DateFormatHelper;
import app.campaign2.UserVintageUtils;

import app.database.DatabaseHelper;

import app.listeners2.MultiClickListener;

import app.ui.ActionClickListener;
import app.ui.StableIdAdapter;

import queries.QueryHelper;

import locale.LocaleProvider;

import app.base.AdapterListener;

import errors.ErrorParser;

import soltator.web.app.R;

/**
 * Displays the cellar related info and the reviews of the user for a vintage.
 */
public final class LogAdapter extends OptionalHeaderAdapter {
    /**
     * The details adapter is added before the reviews adapter, which is why the menu rows appear
     * above the reviews.
     */
    public final StableIdAdapter concatAdapter = new StableIdAdapter();
    public final VintageMenu detailsAdapter;
    public final ReviewsAdapter reviewsAdapter;

    public LogAdapter(AdapterListener dataSource, AppCompatActivity activity, Vintage vintage) {
        super(dataSource);

        this.detailsAdapter = new VintageMenu(concatAdapter, activity);
        this.concatAdapter.addAdapter(this.detailsAdapter);

        // The reviews adapter gets concatAdapter as its data source. ReviewClickListener relies on
        // it to map a row position back to an index in the reviews list.
        this.reviewsAdapter = new ReviewsAdapter(activity, concatAdapter);
        this.concatAdapter.addAdapter(this.reviewsAdapter);
        // The reviews adapter needs the page vintage to label reviews that were written for a
        // different year.
        this.reviewsAdapter.vintage = vintage;
    }

    /**
     * Adds a row of kind 5 at the top that shows the latest cellar event. It requires a row for
     * the current user with a cellar count above 0 for this vintage, plus a cellar history record.
     * The first query finds that user vintage, and its count picks the bottle plural. The second
     * query fetches the newest history record. Only add and consume records produce text, and any
     * other type adds no row. Nothing is added when vintage is null.
     */
    public final void addCellarInfo(UserVintage userVintage, Vintage vintage) {
        VintageMenu menu = this.detailsAdapter;
        ActionClickListener listener = new ActionClickListener(1, menu, userVintage, vintage);
        String historyText = null;
        if (vintage != null) {
            long vintageId = vintage.getId();
            QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            WhereCondition condition = UserVintageDao.Properties.Cellar_count.gt(0);
            WhereCondition[] conditions = new WhereCondition[]{QueryHelper.whereCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(vintageId)};
            builder.where(condition, conditions);
            // limit(1) keeps unique() to at most one row, even if several of the user's rows
            // match.
            builder.limit(1);
            UserVintage cellared = (UserVintage) builder.unique();
            if (cellared != null) {
                int cellarCount = cellared.getCellar_count();
                String bottles = menu.activity.getResources().getQuantityString(R.plurals.bottle_plural, cellarCount, cellarCount);
                builder = DatabaseHelper.getUserCellarDao2().queryBuilder();
                // The history lookup compares Local_cellar_id against the vintage id.
                condition = UserCellarDao.Properties.Local_cellar_id.eq(vintageId);
                WhereCondition[] noConditions = new WhereCondition[0];
                builder.where(condition, noConditions);
                // Ordering by Created_at with " DESC" makes the first record fetched the newest
                // one.
                UserCellar cellar = (UserCellar) QueryHelper.orderAndFetchFirst(builder, " DESC", new Property[]{UserCellarDao.Properties.Created_at}, 1);
                if (cellar != null) {
                    int count = cellar.getCount();
                    Date createdAt = cellar.getCreated_at();
                    if (CellarHistoryType.add.equals(cellar.getType())) {
                        // The count is passed twice: once to choose the plural form and once as a
                        // format argument, next to the bottle text and the formatted date.
                        historyText = menu.activity.getResources().getQuantityString(R.plurals.cellar_history_added, count, bottles, count, DateFormatHelper.dateFormat.format(createdAt));
                    } else if (CellarHistoryType.consume.equals(cellar.getType())) {
                        historyText = menu.activity.getResources().getQuantityString(R.plurals.cellar_history_drank, count, bottles, count, DateFormatHelper.dateFormat.format(createdAt));
                    }
                }
            }

            // historyText is still null when no cellared row exists, when there is no history
            // record, or when the record type is neither add nor consume.
            if (historyText != null) {
                menu.items.add(0, new VintageMenuItem(5, R.drawable.ic_cellar_front_16dp, historyText, listener, null, null, null));
            }
        }

    }

    /**
     * Adds a row of kind 6 at the top only when the user once cellared this vintage (cellared_at
     * is set) and now has 0 bottles.
     */
    public final void addPreviouslyHadEntry(UserVintage userVintage) {
        VintageMenu menu = this.detailsAdapter;
        if (userVintage != null && userVintage.getCellared_at() != null && userVintage.getCellar_count() == 0) {
            CellarNoteClickListener listener = new CellarNoteClickListener(menu, userVintage, 0);
            ArrayList items = menu.items;
            String text = menu.activity.getString(R.string.none_left_in_you_cellar);
            // The row text carries HTML markup: the message, a <br/> line break, then the hint
            // inside a font color tag.
            String hint = "<font color=\"#a8a5a3\">" + menu.activity.getString(R.string.you_had_this_before) + "</font>";
            text = text + "<br/>";
            items.add(0, new VintageMenuItem(6, R.drawable.ic_cellar_front_16dp, text + hint, listener, null, null, null));
        }

    }

    /**
     * Adds a row of kind 11 at the top for the user's drinking window. For example, start 2020 and
     * end 2025 produce "2020 - 2025". A null user vintage or a missing window adds nothing.
     */
    public final void addDrinkingWindow(UserVintage userVintage) {
        VintageMenu menu = this.detailsAdapter;
        DrinkingWindow drinkingWindow = null;
        if (userVintage != null) {
            drinkingWindow = userVintage.getDrinkingWindow();
        }

        if (drinkingWindow != null) {
            int startYear = drinkingWindow.getStart_year();
            int endYear = drinkingWindow.getEnd_year();
            String text = startYear + " - " + endYear;
            DrinkingWindowClickListener listener = new DrinkingWindowClickListener(menu, startYear, endYear);
            menu.items.add(0, new VintageMenuItem(11, R.drawable.ic_date_24, text, listener, null, null, null));
        }

    }

    /**
     * The row of kind 7 is only added for counts of 2 or more, so a count of 0 or 1 adds nothing.
     */
    public final void addOtherUsersEntry(Vintage vintage, int count) {
        VintageMenu menu = this.detailsAdapter;
        if (count >= 2) {
            String text = menu.activity.getResources().getQuantityString(R.plurals.x_other_user_vintage_in_my_wines, count, count);
            com.stripe.android.view.a_2 listener = new com.stripe.android.view.a_2(16, menu, vintage);
            menu.items.add(0, new VintageMenuItem(7, R.drawable.ic_bottles_16dp, text, listener, null, null, null));
        }
    }

    /**
     * userVintage must be non-null. The row of kind 4 is added without checking the note, and the
     * same listener serves both the row tap and the edit action.
     */
    public final void addPersonalNoteEntry(UserVintage userVintage) {
        VintageMenu menu = this.detailsAdapter;
        ArrayList items = menu.items;
        CellarNoteClickListener listener = new CellarNoteClickListener(menu, userVintage, 1);
        items.add(0, new VintageMenuItem(4, R.drawable.ic_paperclip_16dp, userVintage.getPersonal_note(), listener, R.drawable.ic_edit, R.string.edit, listener));
    }

    /**
     * userVintage must be non-null. This place row of kind 3 is appended at the end rather than
     * inserted at the top.
     */
    public final void addPlaceEntry(UserVintage userVintage) {
        VintageMenu menu = this.detailsAdapter;
        Place place = userVintage.getPlace();
        if (place != null) {
            ScanClickListener listener = new ScanClickListener(menu, userVintage, 0);
            menu.items.add(new VintageMenuItem(3, R.drawable.ic_location_16dp, place.getName(), listener, null, null, null));
        }
    }

    /**
     * Appends a row of kind 2 that shows a date plus whatever price and location data exist.
     * userVintage must be non-null. The branches are tried in order: a named local location with a
     * price, then a place with a price, then a price alone. With no price, the row shows only the
     * date and has no listener.
     */
    public final void addPriceEntry(UserVintage userVintage) {
        VintageMenu menu = this.detailsAdapter;

        Date date;
        // The shown date is when the price was recorded if a price exists, otherwise when the user
        // vintage was created.
        if (userVintage.getLocal_price() != null) {
            date = userVintage.getLocal_price().getCreated_at();
        } else {
            date = userVintage.getCreated_at();
        }

        Locale locale = LocaleProvider.getInstance().getLocale();
        String time = TextUtils.getTime(date, locale, CoreApplication.instance);
        String text;
        View.OnClickListener listener;
        if (userVintage.getLocal_price() != null && userVintage.getLocal_price().getLocal_location() != null && !android.text.TextUtils.isEmpty(userVintage.getLocal_price().getLocal_location().getName())) {
            // Upper-casing with Locale.ENGLISH keeps the date text's casing independent of the
            // device locale.
            text = menu.activity.getString(R.string.date_location_price_placeholder_for_log_4, time.toUpperCase(Locale.ENGLISH), userVintage.getLocal_price().getLocal_location().getName(), ErrorParser.formatPrice(userVintage));
            listener = new MultiClickListener(9, menu, userVintage);
        } else if (userVintage.getLocal_price() != null && userVintage.getPlace() != null && userVintage.getLocal_price().getLocal_location() != null) {
            text = menu.activity.getString(R.string.date_location_price_placeholder_for_log_4, time.toUpperCase(Locale.ENGLISH), userVintage.getPlace().getName(), ErrorParser.formatPrice(userVintage));
            listener = new ScanClickListener(menu, userVintage, 1);
        } else if (userVintage.getLocal_price() != null && userVintage.getPlace() != null && userVintage.getLocal_price().getLocal_location() != null) {
            // Reads the place name too, so it needs a place. The branch above already takes every
            // such case, so a price without a place falls through to the price-only text below.
            text = menu.activity.getString(R.string.date_location_price_placeholder_for_log_2, time.toUpperCase(Locale.ENGLISH), userVintage.getPlace().getName());
            listener = new ScanClickListener(menu, userVintage, 1);
        } else if (userVintage.getLocal_price() != null) {
            text = menu.activity.getString(R.string.date_location_price_placeholder_for_log_3, time.toUpperCase(Locale.ENGLISH), ErrorParser.formatPrice(userVintage));
            listener = new MultiClickListener(9, menu, userVintage);
        } else {
            text = menu.activity.getString(R.string.date_location_price_placeholder_for_log_1, time.toUpperCase(Locale.ENGLISH));
            listener = null;
        }

        menu.items.add(new VintageMenuItem(2, R.drawable.ic_price_16dp, text, listener, null, null, null));
    }

    /**
     * Returns true only when a row was added. The wishlist row of kind 1 has no tap listener, only
     * a trash action that removes the item.
     */
    public final boolean addWishlistEntry(UserVintage userVintage, Vintage vintage) {
        VintageMenu menu = this.detailsAdapter;
        boolean added = false;
        if (UserVintageUtils.isWishlisted(userVintage, vintage)) {
            com.stripe.android.view.g_2 removeListener = new com.stripe.android.view.g_2(9, userVintage, vintage);
            menu.items.add(0, new VintageMenuItem(1, R.drawable.ic_wishlist_16dp, menu.activity.getString(R.string.wish_listed), null, R.drawable.btn_trash_small, R.string.remove, removeListener));
            added = true;
        }

        return added;
    }

    /** Removes the menu rows of one kind (a VintageMenuItem id: 4 the personal note, 11 the drinking window, ...). */
    public final void removeSection(int id) {
        // Removing through the iterator avoids a ConcurrentModificationException. Every row with a
        // matching id is removed, and no notify follows.
        java.util.Iterator<VintageMenuItem> it = this.detailsAdapter.items.iterator();
        while (it.hasNext()) {
            if (it.next().id == id) {
                it.remove();
            }
        }
    }

    /**
     * Use this after the add, remove or setReviews calls, since none of them notify on their own.
     */
    public final void refreshAll() {
        this.detailsAdapter.notifyContentChanged();
        this.reviewsAdapter.notifyContentChanged();
    }

    public final void reloadDetails() {
        this.detailsAdapter.notifyItemsChanged(2);
    }

    /**
     * Holding the adapter's monitor keeps the clear-then-fill step from being seen half done by
     * getHeaderCount, onBindViewHolder or ReviewClickListener, which lock the same object. Passing
     * null throws after the list is already cleared. No notify is sent.
     */
    public final void setReviews(List<Review> reviews) {
        ReviewsAdapter adapter = reviewsAdapter;
        synchronized (adapter) {
            adapter.reviews.clear();
            adapter.reviews.addAll(reviews);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogHeaderViewHolder header = (LogHeaderViewHolder) viewHolder;
        // 0 is VISIBLE and 8 is GONE, so the header only shows when the nested list has at least
        // one row.
        header.headerView.setVisibility(this.concatAdapter.getItemCount() > 0 ? 0 : 8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = android.support.v4.media.d_2.h(parent, R.layout.log_entry_v2, parent, false);
        LogHeaderViewHolder holder = new LogHeaderViewHolder(itemView);
        holder.entriesList.setAdapter(this.concatAdapter);
        // The nested list's size changes as rows are added or removed, so it is not marked
        // fixed-size.
        holder.entriesList.setHasFixedSize(false);
        return holder;
    }

    @Override
    public final int getHeaderCount() {
        // The whole log section is always exactly one outer row, and the nested list carries the
        // entries.
        return 1;
    }

    /**
     * Holds the header text and the nested list that hosts concatAdapter.
     */
    public static final class LogHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerView;
        public final RecyclerView entriesList;

        public LogHeaderViewHolder(View itemView) {
            super(itemView);
            this.headerView = (TextView) itemView.findViewById(R.id.header_text);
            this.entriesList = (RecyclerView) itemView.findViewById(R.id.log_entries);
        }
    }
}
