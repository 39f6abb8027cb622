package app.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.campaign2.ListenerAdapter;
import app.labelscan.WineTypeUtils;
import errors.ErrorParser;
import filters.FilterBuilder;
import filters.FilterOptionItem;
import io.apptik.widget.MultiSlider;
import locale.LocaleProvider;

/**
 * The price range picker of a filter header or questionnaire page (price_range_seek_bar with its
 * min and max texts), and the wine type choice where the view holds one. Thumb 0 is the minimum,
 * thumb 1 the maximum; slider positions and prices convert through ErrorParser.
 */
public final class FilterPickerController {

    /** Told the new bound when the user moves a thumb. */
    public interface FilterPickerListener {
        void onPriceMinChanged(float minValue);

        void onPriceMaxChanged(float maxValue);
    }

    /** The wine types to pick, one check box each. */
    public static final class WineTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<FilterOptionItem> items = new ArrayList<>();

        public WineTypeAdapter() {
            for (WineType type : WineType.values()) {
                if (type != WineType.UNKNOWN) {
                    items.add(new FilterOptionItem(type));
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final FilterOptionItem item = items.get(position);
            CheckBox box = (CheckBox) holder.itemView;
            box.setOnCheckedChangeListener(null);
            box.setText(WineTypeUtils.getWineTypeName(item.type, box.getResources()));
            box.setChecked(item.selected);
            box.setOnCheckedChangeListener((button, checked) -> item.selected = checked);
        }
    }

    public final View view;
    public final MultiSlider priceSlider;
    public final TextView minValueText;
    public final TextView maxValueText;
    /** The wine type views; null where the picker's view shows no wine types. */
    public View wineTypeTitle;
    public View wineTypeDivider;
    public View wineTypeContainer;
    public RecyclerView wineTypeRecycler;
    public WineTypeAdapter wineTypeAdapter;
    public FilterPickerListener listener;
    public PriceRange priceRange;
    public int minValue;
    public int maxValue;
    public Currency currency;

    public FilterPickerController(View view) {
        this.view = view;
        priceSlider = view.findViewById(R.id.price_range_seek_bar);
        minValueText = view.findViewById(R.id.price_range_min_value);
        maxValueText = view.findViewById(R.id.price_range_max_value);
    }

    /**
     * Sets the slider over the user's price range, the thumbs at the search's bounds (the range's
     * defaults without a search or bounds), and listens to the thumbs. Without a price range the
     * slider stays as inflated.
     */
    public void bind(WineExplorerSearch search) {
        priceRange = FilterBuilder.getPriceRange(true);
        if (priceRange == null || priceSlider == null) {
            return;
        }
        currency = priceRange.currency;
        float min = search != null && search.getPrice_range_minimum() != null ? search.getPrice_range_minimum() : priceRange.defaults.minimum;
        float max = search != null && search.getPrice_range_maximum() != null ? search.getPrice_range_maximum() : priceRange.defaults.maximum;
        priceSlider.setMin(priceRange.price_range.minimum, true, true);
        priceSlider.setMax(priceRange.price_range.maximum, true, true);
        priceSlider.getThumb(0).setValue(ErrorParser.sliderFromPrice(priceRange, min));
        priceSlider.getThumb(1).setValue(ErrorParser.sliderFromPrice(priceRange, max));
        updateRange(priceSlider, priceSlider.getThumb(0), priceSlider.getThumb(0).getValue(), true);
        updateRange(priceSlider, priceSlider.getThumb(1), priceSlider.getThumb(1).getValue(), true);
        priceSlider.setOnThumbValueChangeListener(new ListenerAdapter(this));
    }

    /**
     * A thumb moved to the slider position: the bound it stands for is shown and kept as a whole
     * price; the listener hears of it unless the values are only being set up (initial).
     */
    public void updateRange(MultiSlider slider, MultiSlider.Thumb thumb, int position, boolean initial) {
        if (priceRange == null) {
            return;
        }
        float price = ErrorParser.priceForPosition(priceRange, position);
        String text = ErrorParser.formatPrice(Math.round(price), currency, LocaleProvider.getInstance().getLocale(), priceRange);
        if (thumb == slider.getThumb(0)) {
            minValue = Math.round(price);
            if (minValueText != null) {
                minValueText.setText(text);
            }
            if (!initial && listener != null) {
                listener.onPriceMinChanged(price);
            }
        } else {
            maxValue = Math.round(price);
            if (maxValueText != null) {
                maxValueText.setText(text);
            }
            if (!initial && listener != null) {
                listener.onPriceMaxChanged(price);
            }
        }
    }
}
