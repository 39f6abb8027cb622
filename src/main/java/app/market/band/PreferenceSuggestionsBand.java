/*
 * Offers a single "do you like X?" card built from the user's taste profile. The loader fetches
 * the profile synchronously, saves it locally and shuffles its interested preferences. It then
 * picks the first inferred preference that came from scans or lookups and points at a style, grape
 * or region, resolving that object's display name from the local database. The choice is wrapped
 * in a SuggestionItem and passed to the callback. At bind time the item supplies the heading text
 * and the flipper page, and is shared with the three answer listeners.
 */
package app.market.band;
import retrofit2.Response;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalType;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.ui.ActionClickListener;
import app.listeners2.ClickHandler;
import app.listeners2.MultiActionClickListener;
import app.campaign2.PreferenceSaver;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import app.market.bands.BaseBandAdapter;
import app.callback.LoadCallback;
import app.market.context.BandContext;
import app.campaign2.BandSource;
public final class PreferenceSuggestionsBand extends BaseBandAdapter
{
    public static final int BASE_POSITION = 0;

    /**
     * Per-suggestion state. displayChild is the ViewFlipper page restored on every bind, and
     * displayNames maps the object id to its name. The two signals are the positive and negative
     * names matching the object type.
     */
    public final class SuggestionItem
    {
        public int displayChild = 0;

        public UserWinePreferenceBackend backend;

        public HashMap displayNames;

        public SignalType.Name firstSignal;

        public SignalType.Name secondSignal;
    }

    /**
     * Looks up the card's views once from the inflated layout.
     */
    public final class SuggestionHolder extends RecyclerView.ViewHolder
    {

        public final ViewFlipper flipper;

        public final TextView heading;

        public final View negativeButton;

        public final View neutralButton;

        public final View positiveButton;

        public final View profileButton;

        public SuggestionHolder(View view)
        {
            super(view);
            heading = (TextView)itemView.findViewById(R.id.heading);
            negativeButton = itemView.findViewById(R.id.negative);
            neutralButton = itemView.findViewById(R.id.neutral);
            positiveButton = itemView.findViewById(R.id.positive);
            profileButton = itemView.findViewById(R.id.go_to_your_taste_profile);
            flipper = (ViewFlipper)itemView.findViewById(R.id.view_flipper);
        }
    }


    public final FragmentActivity activity;

    public PreferenceSuggestionsBand(BandContext bandcontext, FragmentActivity fragmentactivity)
    {
        super(bandcontext);
        activity = fragmentactivity;
    }

    @Override
    public final BandSource getBandTrackingType()
    {
        return BandSource.PREFERENCE_SUGGESTIONS;
    }

    /**
     * Blocks on a network call, and synchronized stops overlapping loads. An IOException from the
     * profile request is swallowed here and treated like a failed response, so the method ends in
     * onError.
     */
    @Override
    public final synchronized void handleError(LoadCallback loadcallback)
        throws IOException
    {
        Response apiresponse = null;
        try
        {
            apiresponse = SessionManager.getInstance().getRestService().getWinePreferenceProfile(CoreApplication.getUserId()).execute();
        }
        catch (IOException ioexception) { }
        if (apiresponse != null && apiresponse.isSuccessful())
        {
            WinePreferenceProfileBackend profile = (WinePreferenceProfileBackend)apiresponse.body();
            // The profile is saved before a suggestion is chosen, so it is stored even when no
            // card ends up shown.
            PreferenceSaver.saveWinePreferenceProfile(CoreApplication.getUserId(), profile);
            List<UserWinePreferenceBackend> interested = profile.interested;
            if (interested != null && !interested.isEmpty())
            {
                // The list is shuffled in place, so when several preferences qualify, a different
                // one can be picked on each load.
                Collections.shuffle(profile.interested);
                // Suggest the first inferred preference that came from scans or lookups
                for (UserWinePreferenceBackend backend : profile.interested)
                {
                    if (TypeOf.INFERRED.equals(backend.typeOf) && (Source.SCANS.equals(backend.source) || Source.LOOKUPS.equals(backend.source)))
                    {
                        // Stays empty when the local record is missing, and the heading then shows
                        // an empty name.
                        String s = "";
                        SignalType.Name name;
                        SignalType.Name name1;
                        if (ObjectTypeId.STYLE.equals(backend.objectTypeId))
                        {
                            name = SignalType.Name.UWP_REGIONAL_STYLE_POS;
                            name1 = SignalType.Name.UWP_REGIONAL_STYLE_NEG;
                            WineStyle style = DatabaseHelper.getWineStyleDao2().load(backend.objectId);
                            if (style != null)
                            {
                                s = style.getName();
                            }
                        } else
                        if (ObjectTypeId.GRAPE.equals(backend.objectTypeId))
                        {
                            name = SignalType.Name.UWP_GRAPE_TYPE_POS;
                            name1 = SignalType.Name.UWP_GRAPE_TYPE_NEG;
                            Grape grape = DatabaseHelper.getGrapeDao2().load(backend.objectId);
                            if (grape != null)
                            {
                                s = grape.getName();
                            }
                        } else
                        {
                            // Preferences of any other object type are skipped and the search
                            // moves on to the next one.
                            if (!ObjectTypeId.REGION.equals(backend.objectTypeId))
                            {
                                continue;
                            }
                            name = SignalType.Name.UWP_WINE_REGION_POS;
                            name1 = SignalType.Name.UWP_WINE_REGION_NEG;
                            Region region = DatabaseHelper.getRegionDao2().load(backend.objectId);
                            if (region != null)
                            {
                                s = region.getName();
                            }
                        }
                        SuggestionItem item = new SuggestionItem();
                        item.backend = backend;
                        item.firstSignal = name;
                        item.secondSignal = name1;
                        item.displayNames = new HashMap();
                        // Keyed by the Long object id, the same key bindViewHolder looks up.
                        item.displayNames.put(Long.valueOf(backend.objectId), s);
                        loadcallback.onLoaded(item);
                        return;
                    }
                }
            }
        }
        // Reached when the request fails, the interested list is null or empty, or no preference
        // meets the rules above.
        loadcallback.onError();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        SuggestionHolder holder = (SuggestionHolder)viewholder;
        SuggestionItem item = (SuggestionItem)getItemAt(i);
        // A missing or empty stored first name selects the heading string without a name.
        String s = CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", null);
        if (!TextUtils.isEmpty(s))
        {
            // The stored name is trimmed before formatting. A missing display name falls back to
            // an empty string rather than null.
            holder.heading.setText(activity.getString(R.string.x_do_you_like_y,
                s.trim(), item.displayNames.containsKey(Long.valueOf(item.backend.objectId)) ? item.displayNames.get(Long.valueOf(item.backend.objectId)) : ""
            ));
        } else
        {
            holder.heading.setText(activity.getString(R.string.do_you_like_x,
                item.displayNames.containsKey(Long.valueOf(item.backend.objectId)) ? item.displayNames.get(Long.valueOf(item.backend.objectId)) : ""
            ));
        }
        // Restores the page saved in the item, because a recycled view keeps the page of whatever
        // item it last showed.
        holder.flipper.setDisplayedChild(item.displayChild);
        // All three answer listeners receive the same item and holder.
        holder.negativeButton.setOnClickListener(new ActionClickListener(3, this, item, holder));
        holder.neutralButton.setOnClickListener(new MultiActionClickListener(6, this, item, holder));
        holder.positiveButton.setOnClickListener(new ClickHandler(9, this, item, holder));
        // A band-shown event is tracked on every bind, not only the first.
        trackBandShown(safeGetCount());
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewgroup)
    {
        SuggestionHolder holder = new SuggestionHolder(inflateBandView(viewgroup, R.layout.preference_suggestions_binder));
        // Set once at creation rather than on each bind, because this listener takes no item.
        holder.profileButton.setOnClickListener(new BandClickListener(this, 0));
        return holder;
    }

    @Override
    public final String getBandType()
    {
        return "Preference suggestions";
    }
}
