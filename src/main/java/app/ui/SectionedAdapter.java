/*
 * Builds a sectioned list by appending models to the underlying controller in display order. Each
 * section is a header, an optional subtitle, the wine list, and a see-all row when either list
 * holds more than three items.
 */
package app.ui;

import android.text.TextUtils;

import binders.BaseController;
import app.callback.ShowMoreAdapter;
import app.listeners2.MultiClickListener;
import app.sortfilter.SearchKey;
import app.sections.HeaderSection;
import app.sections.SubtitleSection;
import app.sections.WineListSection;

import java.util.ArrayList;

public final class SectionedAdapter
        extends BaseController {
    public static final int BASE_TYPE = 0;

    public SectionedAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int paramInt) {
        // Combines view type and position into a stable id, so type 2 at position 5 gives 2005.
        // Ids stay distinct only while positions are below 1000.
        return getModelType(paramInt) * 1000 + paramInt;
    }

    public final void addSection(String paramString1, String paramString2, boolean paramBoolean1, ArrayList paramArrayList, ArrayList paramArrayList1, boolean paramBoolean2, SearchKey paramSearchKey, Integer paramInteger) {
        addModel(new HeaderSection(this, paramString1));
        WineListSection listSection = new WineListSection(this, paramArrayList, paramArrayList1, paramBoolean2, paramSearchKey, paramBoolean1);
        listSection.position = paramInteger;
        // The subtitle row is added only for non-null, non-empty text.
        if (!TextUtils.isEmpty(paramString2)) {
            addModel(new SubtitleSection(this, paramString2, paramBoolean1, new com.facebook.e_2(listSection, 18)));
        }
        addModel(listSection);
        // Lists longer than three items get an extra "see all" row.
        if ((paramArrayList.size() > 3) || ((paramArrayList1 != null) && (paramArrayList1.size() > 3))) {
            ShowMoreAdapter seeAllSection = new ShowMoreAdapter(this);
            seeAllSection.listener = new MultiClickListener(3, seeAllSection, listSection);
            addModel(seeAllSection);
        }
    }

    public final void addSimpleSection(String paramString, ArrayList paramArrayList, boolean paramBoolean, SearchKey paramSearchKey, Integer paramInteger) {
        // Delegates with no subtitle, the first flag false and no second list, so only the first
        // list's size decides whether a see-all row is added.
        addSection(paramString, null, false, paramArrayList, null, paramBoolean, paramSearchKey, paramInteger);
    }
}
