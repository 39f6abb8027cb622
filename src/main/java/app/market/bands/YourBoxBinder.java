/*
 * Single-row binder for a wine club box card. onBindViewHolder puts the title back to its default
 * colours and hides every optional view, then lets the subclass's bindActions reveal what applies.
 * showBanner lets subclasses show a styled title and message. onCreateViewHolder attaches click
 * listeners with action codes to four of the buttons. The activity, club, subscription info and
 * callback are stored for subclasses to read.
 */
package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import app.base.AdapterListener;
import binders.BaseDataBinder;
import androidx.core.content.ContextCompat;
import app.market.ClickDispatcher;
import app.checkout3.DispatchClickListener;
import app.market2.IxdaTixSubscriptionAdapter;

public abstract class YourBoxBinder extends BaseDataBinder
{
    /**
     * Resolves every view of binder_your_box once per holder.
     */
    public static final class YourBoxHolder extends RecyclerView.ViewHolder
    {
        public final View contactSupport;

        public final View editDelivery;

        public final View editPayment;

        public final View goToOrders;

        public final ImageView image;

        public final TextView message;

        public final View seeNewSelection;

        public final View skipDelivery;

        public final TextView title;

        public final View unskipDelivery;

        public final TextView untilDate;

        public YourBoxHolder(View view)
        {
            super(view);
            image = (ImageView) view.findViewById(R.id.single_image_view);
            title = (TextView) view.findViewById(R.id.title);
            message = (TextView) view.findViewById(R.id.message);
            untilDate = (TextView) view.findViewById(R.id.you_have_until);
            goToOrders = view.findViewById(R.id.go_to_my_orders);
            skipDelivery = view.findViewById(R.id.skip_this_delivery);
            unskipDelivery = view.findViewById(R.id.unskip_this_delivery);
            contactSupport = view.findViewById(R.id.contact_soltator);
            seeNewSelection = view.findViewById(R.id.see_your_new_selection);
            editPayment = view.findViewById(R.id.edit_payment_details);
            editDelivery = view.findViewById(R.id.edit_delivery_address);
        }
    }

    public final AppCompatActivity activity;

    public final IxdaTix club;

    /**
     * Receives the same activity type as the constructor's activity argument.
     */
    public final IxdaTixSubscriptionAdapter.IxdaTixSubscriptionCallback listener;

    /**
     * Not final, so the subscription info can be replaced after construction.
     */
    public IxdaTixSubscriptionInfo subscriptionInfo;

    public YourBoxBinder(AdapterListener adapterListener, IxdaTixSubscriptionManagementActivity2 subscriptionActivity, IxdaTix ixdaTix, IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo, IxdaTixSubscriptionManagementActivity2 callback)
    {
        super(adapterListener);
        activity = subscriptionActivity;
        club = ixdaTix;
        subscriptionInfo = ixdaTixSubscriptionInfo;
        listener = callback;
    }

    public abstract void bindActions(YourBoxHolder yourBoxHolder);

    /**
     * stringResId goes to the title and messageResId to the message. Both views are then made
     * visible, overriding the reset in onBindViewHolder.
     */
    public final void showBanner(YourBoxHolder yourBoxHolder, int stringResId, int backgroundResId, int textColorResId, int messageResId)
    {
        yourBoxHolder.title.setBackgroundResource(backgroundResId);
        yourBoxHolder.title.setTextColor(ContextCompat.getColor(activity, textColorResId));
        yourBoxHolder.title.setText(stringResId);
        yourBoxHolder.message.setText(messageResId);
        yourBoxHolder.title.setVisibility(View.VISIBLE);
        yourBoxHolder.message.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        int grapevine_bright = R.color.grapevine_bright;
        int grapevine_bold = R.color.grapevine_bold;
        YourBoxHolder yourBoxHolder = (YourBoxHolder) viewHolder;
        // Holders are reused, so resetting colours and visibility stops a banner or button from an
        // earlier bind from carrying over.
        yourBoxHolder.title.setBackgroundResource(grapevine_bright);
        yourBoxHolder.title.setTextColor(ContextCompat.getColor(activity, grapevine_bold));
        yourBoxHolder.title.setVisibility(View.GONE);
        yourBoxHolder.image.setVisibility(View.GONE);
        yourBoxHolder.message.setVisibility(View.GONE);
        yourBoxHolder.untilDate.setVisibility(View.GONE);
        yourBoxHolder.goToOrders.setVisibility(View.GONE);
        yourBoxHolder.skipDelivery.setVisibility(View.GONE);
        yourBoxHolder.unskipDelivery.setVisibility(View.GONE);
        yourBoxHolder.seeNewSelection.setVisibility(View.GONE);
        yourBoxHolder.contactSupport.setVisibility(View.GONE);
        yourBoxHolder.editPayment.setVisibility(View.GONE);
        yourBoxHolder.editDelivery.setVisibility(View.GONE);
        // Runs last so that the subclass's visibility choices win over the reset above.
        bindActions(yourBoxHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup)
    {
        YourBoxHolder holder = new YourBoxHolder(LayoutInflater.from(activity).inflate(R.layout.binder_your_box, viewGroup, false));
        // Only these four views get listeners here, each with its own action code: 5, 25, 1 and
        // 29.
        holder.goToOrders.setOnClickListener(new ClickDispatcher(this, 5));
        holder.contactSupport.setOnClickListener(new DispatchClickListener(this, 25));
        holder.skipDelivery.setOnClickListener(new BandClickListener(this, 1));
        holder.unskipDelivery.setOnClickListener(new app.checkout2.ClickDispatcher(this, 29));
        return holder;
    }

    @Override
    public final int getItemCount()
    {
        // Always a single card.
        return 1;
    }
}
