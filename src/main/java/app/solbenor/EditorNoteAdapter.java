/*
 * Fills a list header with a deal's editor note, its selling points and the expert who wrote it.
 * createHeaderViewHolder makes a fresh holder and re-arms two flags, and bindHeaderViewHolder then
 * fills each section only on the first bind after that, so later rebinds leave the views as they
 * are. checkoutPrice must be set before the header is bound. countryManager may be null, and then
 * the expert views stay empty. When the note is long, ExpandableTextListener adds a read-more
 * control; it is given this adapter and the note views.
 */
package app.solbenor;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.CountryManager;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.views.PicassoHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.campaign2.TextBinder;

import app.ui.StableIdAdapter;

import soltator.web.app.R;

public final class EditorNoteAdapter extends OptionalHeaderAdapter {
    public final FragmentActivity activity;
    /**
     * One-shot flag for the note section: true means the current holder's note views still need
     * filling. getAndSet tests and clears it in one step.
     */
    public final java.util.concurrent.atomic.AtomicBoolean editorNoteNotBound;
    /**
     * The same one-shot scheme for the expert name and image, kept apart from the note flag so
     * each section is filled once on its own.
     */
    public final java.util.concurrent.atomic.AtomicBoolean expertNotBound;
    /**
     * Read with no null check in bindHeaderViewHolder, so it must be assigned before the header is
     * first bound.
     */
    public CheckoutPriceBackend checkoutPrice;
    public CountryManager countryManager;

    public EditorNoteAdapter(FragmentActivity activity, StableIdAdapter stableIdAdapter) {
        super(stableIdAdapter);
        this.activity = activity;
        this.editorNoteNotBound = new AtomicBoolean(true);
        this.expertNotBound = new AtomicBoolean(true);
    }

    @Override
    public final void bindHeaderViewHolder(RecyclerView.ViewHolder b0, int position) {
        EditorNoteViewHolder editorNoteViewHolder = (EditorNoteViewHolder) b0;
        // getAndSet(false) returns the old value, so only the first bind after
        // createHeaderViewHolder enters here. The flag is cleared even when the deal has no note,
        // so a later bind does not try again.
        if (editorNoteNotBound.getAndSet(false)) {
            TextView editorNoteTitle = (TextView) editorNoteViewHolder.itemView.findViewById(R.id.offer_title);
            TextView editorNote = (TextView) editorNoteViewHolder.itemView.findViewById(R.id.editor_note);
            LinearLayout readMoreContainer = (LinearLayout) editorNoteViewHolder.itemView.findViewById(R.id.read_more_container);
            TextView readMore = (TextView) editorNoteViewHolder.itemView.findViewById(R.id.read_more);
            LinearLayout sellingPointContainer = (LinearLayout) editorNoteViewHolder.itemView.findViewById(R.id.selling_points_container);
            // The container and the read-more view are reset before filling, so selling points are
            // not added twice and read more stays hidden until the listener finds more than five
            // lines.
            sellingPointContainer.removeAllViews();
            readMore.setVisibility(View.GONE);

            // The note section is filled only when the deal, its promo info and a non-empty
            // editors note are all present. Otherwise the title and note keep whatever text the
            // layout gave them.
            if (checkoutPrice.deal != null && checkoutPrice.deal.promo_page_information != null && !TextUtils.isEmpty(checkoutPrice.deal.promo_page_information.editors_note)) {
                editorNoteTitle.setText(checkoutPrice.deal.promo_page_information.offer_title);
                TextBinder.setFormattedText(editorNote, checkoutPrice.deal.promo_page_information.editors_note);
                // The line count is only known after layout, so the check runs from a global
                // layout listener, which removes itself after its first callback.
                editorNote.getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableTextListener(this,editorNote, readMoreContainer, readMore));

                List<String> sellingPoints = checkoutPrice.deal.promo_page_information.selling_points;
                // A null list leaves the container empty. Each string gets its own row.
                if(sellingPoints != null)
                    for (String s : sellingPoints) {
                        // Inflated with attachToRoot false, so the container supplies only layout
                        // params and addView below does the attaching.
                        View v = LayoutInflater.from(activity).inflate(R.layout.selling_point_item_view, sellingPointContainer, false);
                        TextView tv = v.findViewById(R.id.description);
                        tv.setText(s);

                        sellingPointContainer.addView(v);
                    }
            }
        }

        if (expertNotBound.getAndSet(false)) {
            final TextView expertName = (TextView) editorNoteViewHolder.itemView.findViewById(R.id.expert_name);
            final ImageView expertImage = (ImageView) editorNoteViewHolder.itemView.findViewById(R.id.expert_image);

            // expertNotBound has already been cleared at this point, so when countryManager is
            // null the expert views stay empty until a new holder is created.
            if (countryManager != null) {
                // With no user the name is set to an empty string, not left as the layout's text.
                expertName.setText(countryManager.user != null ? countryManager.user.getAlias() : "");

                // The large image variation is used only when the whole chain down to it is
                // non-null. Otherwise a null path is passed to Picasso.
                RequestCreator request = Picasso.get().load(countryManager != null && countryManager.user != null && countryManager.user.image != null && countryManager.user.image.variations != null
                        ? countryManager.user.image.variations.large : null);
                request.transform(PicassoHelper.profileImageTransformation);
                // fit() waits until the ImageView has been measured and then sizes the image to
                // it. centerCrop fills those bounds and crops the overflow.
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.borderedProfileImageTransformation);
                // A null callback means nothing is notified when the load succeeds or fails.
                request.into(expertImage, null);

            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        View rootView = android.support.v4.media.d_2.h(viewGroup, R.layout.editor_note, viewGroup, false);
        RecyclerView.ViewHolder b0 = new EditorNoteViewHolder(rootView);

        // Both flags are re-armed so that the new holder, whose views are still blank, is filled
        // on its first bind.
        editorNoteNotBound.set(true);
        expertNotBound.set(true);

        return b0;
    }

    /**
     * Holds no view references. Every view is looked up by id on each bind.
     */
    public static final class EditorNoteViewHolder extends RecyclerView.ViewHolder {
        public EditorNoteViewHolder(View view) {
            super(view);
        }
    }
}
