/*
 * Fills a WineViewHolder from one wine entry, using static helpers only. The backend overload
 * copies a server entry into a new UserVintageUnified and hands it to the main bind. That bind
 * sets every text and image of the row and hides each part whose value is missing or zero.
 * setHighlighted bolds each case-insensitive match of the search terms in the wine and winery
 * names. bindUserImage adds the entry author's picture for the rows that call it.
 */
package app.binding;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import app.ui.WineViewHolder;

/**
 * Binds one wine of the user's lists: the wine, its winery and region, the label image, the
 * user's rating and note, the cellar count and, for the list's action, when it happened. Words of
 * the current search are shown in bold.
 */
public final class WineListBinder {

    private WineListBinder() {
    }

    /** A server entry (another user's list) is shown the way a stored one is. */
    public static void bind(WineViewHolder holder, com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend backend, UserVintageUnified.ActionType actionType, String[] searchTerms) {
        // Only the fields copied below are set. Every other field keeps whatever a new
        // UserVintageUnified holds.
        UserVintageUnified item = new UserVintageUnified();
        com.soltator.restmanager.vivinomodels.VintageBackend vintage = backend.vintage;
        if (vintage != null) {
            item.vintageYear = vintage.getYear();
            if (vintage.wine != null) {
                item.wineName = vintage.wine.getName();
                if (vintage.wine.winery != null) {
                    item.wineryName = vintage.wine.winery.getName();
                }
                if (vintage.wine.region != null) {
                    item.regionName = vintage.wine.region.getName();
                    item.countryCode = vintage.wine.region.getCountry();
                }
            }
            if (vintage.statistics != null) {
                // A missing average becomes 0, which the main bind reads as no average and hides.
                item.avgRating = vintage.statistics.getRatings_average() != null ? vintage.statistics.getRatings_average() : 0f;
                item.ratingsCount = vintage.statistics.getRatings_count();
            }
        }
        if (backend.review != null) {
            item.reviewNote = backend.review.getNote();
            item.reviewRating = backend.review.getRating();
            item.reviewDate = backend.review.getCreated_at();
        }
        if (backend.image != null) {
            item.image = app.campaign2.VintageImageUtils.getImageUri(backend.image);
        }
        bind(holder, item, actionType, searchTerms);
    }

    /** The user's picture from its address. */
    public static void bindUserImage(WineViewHolder holder, String userImage) {
        // A null address is passed on as a null Uri instead of being parsed.
        bindUserImage(holder, userImage != null ? Uri.parse(userImage) : null);
    }

    public static void bind(WineViewHolder holder, UserVintageUnified item, UserVintageUnified.ActionType actionType, String[] searchTerms) {
        // A missing name becomes empty, and the year is joined with a space, so the name Example
        // with the year 2015 gives "Example 2015".
        String wineName = item.wineName != null ? item.wineName : "";
        if (!TextUtils.isEmpty(item.vintageYear)) {
            wineName = wineName + " " + item.vintageYear;
        }
        setHighlighted(holder.wineName, wineName, searchTerms);
        setHighlighted(holder.wineryName, item.wineryName != null ? item.wineryName : "", searchTerms);

        // getDisplayCountry names the code's country in the default locale, so ES gives Spain in
        // English. With the region Rioja the line reads "Rioja, Spain", and either part alone is
        // shown by itself.
        String country = TextUtils.isEmpty(item.countryCode) ? null
            : new Locale("", item.countryCode).getDisplayCountry();
        if (!TextUtils.isEmpty(item.regionName) && country != null) {
            holder.regionCountry.setText(item.regionName + ", " + country);
        } else {
            holder.regionCountry.setText(!TextUtils.isEmpty(item.regionName) ? item.regionName : country != null ? country : "");
        }

        // The pending load is cancelled and the old image cleared before loading. A recycled row
        // then neither keeps the previous wine's label nor receives that wine's late result.
        Picasso.get().cancelRequest(holder.wineImage);
        holder.wineImage.setImageDrawable(null);
        if (item.image != null) {
            Picasso.get().load(item.image).transform(PicassoHelper.wineImageTransformation).into(holder.wineImage);
        }

        // The user's own rating; the wine's average when the user has not rated it.
        if (item.reviewRating > 0f) {
            holder.reviewRating.setVisibility(View.VISIBLE);
            ReviewViewHelper.setRatingTextAndIcon(holder.reviewRating, item.reviewRating);
        } else {
            holder.reviewRating.setVisibility(View.GONE);
        }
        if (item.avgRating > 0f) {
            holder.rating.setVisibility(View.VISIBLE);
            // The average is shown with one decimal in the default locale, so 3.86 shows as 3.9,
            // or as 3,9 where the comma is the decimal mark.
            holder.rating.setText(String.format(Locale.getDefault(), "%.1f", item.avgRating));
        } else {
            holder.rating.setVisibility(View.GONE);
        }
        // ratingsCount is boxed and may be null; both null and 0 hide the count.
        if (item.ratingsCount != null && item.ratingsCount > 0) {
            holder.ratingCount.setVisibility(View.VISIBLE);
            holder.ratingCount.setText(String.valueOf(item.ratingsCount));
        } else {
            holder.ratingCount.setVisibility(View.GONE);
        }

        // The review note wins over the personal note, and an empty review note falls back to the
        // personal note.
        String note = !TextUtils.isEmpty(item.reviewNote) ? item.reviewNote : item.getPersonal_note();
        if (!TextUtils.isEmpty(note)) {
            holder.personalNoteGroup.setVisibility(View.VISIBLE);
            holder.personalNote.setText(note);
        } else {
            holder.personalNoteGroup.setVisibility(View.GONE);
        }

        int cellarCount = item.getCellar_count();
        if (cellarCount > 0) {
            holder.cellar.setVisibility(View.VISIBLE);
            holder.cellarCount.setText(String.valueOf(cellarCount));
        } else {
            holder.cellar.setVisibility(View.GONE);
        }

        // The list's own action: when the wine was rated, wishlisted, added to the cellar or
        // scanned.
        java.util.Date when = null;
        // A null action type shows no time. Any action other than rated or wishlisted uses the
        // entry's creation time.
        if (actionType != null) {
            switch (actionType) {
                case WAS_RATED:
                    when = item.reviewDate;
                    break;
                case WAS_WISHLISTED:
                    when = item.getWishlisted_at();
                    break;
                default:
                    when = item.getCreated_at();
                    break;
            }
        }
        if (when != null) {
            holder.actionTime.setVisibility(View.VISIBLE);
            // The time is shown relative to now, for example as three days ago.
            holder.actionTime.setText(android.text.format.DateUtils.getRelativeTimeSpanString(when.getTime()));
        } else {
            holder.actionTime.setVisibility(View.GONE);
        }
    }

    /** The picture of the user who made the entry. */
    public static void bindUserImage(WineViewHolder holder, Uri userImage) {
        // The view is made visible before Picasso starts loading, so the slot shows while the
        // image is fetched.
        holder.profileImage.setVisibility(View.VISIBLE);
        Picasso.get().load(userImage).transform(PicassoHelper.profileImageTransformation).into(holder.profileImage);
    }

    private static void setHighlighted(TextView view, String text, String[] searchTerms) {
        // Without terms the plain text is set and no spans are built.
        if (searchTerms == null || searchTerms.length == 0) {
            view.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Matching runs on lowercase copies of the text and the term. The spans go on the original
        // text at the same indices, so the on-screen case is kept.
        String lower = text.toLowerCase(Locale.getDefault());
        for (String term : searchTerms) {
            // Empty terms are skipped. indexOf of an empty string would match at the same index
            // again and again, since the step forward would be zero.
            if (TextUtils.isEmpty(term)) {
                continue;
            }
            String lowerTerm = term.toLowerCase(Locale.getDefault());
            int index = lower.indexOf(lowerTerm);
            while (index >= 0) {
                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), index, index + lowerTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after each match, so matches never overlap. In "Château
                // Margaux" the term "mar" bolds characters 8 to 10, and the term "aa" in "aaa"
                // bolds only the first two characters.
                index = lower.indexOf(lowerTerm, index + lowerTerm.length());
            }
        }
        view.setText(spannable);
    }
}
