package campaign;

import android.text.TextUtils;

import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Default;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.util.ArrayList;
import java.util.List;

/** Splits the (markdown) text of an editorial campaign into the article's items. */
public final class EditorialParser {

    private EditorialParser() {
    }

    /** One text item per paragraph (paragraphs are separated by blank lines). */
    public static List<ChapterContentItemBase> parseContent(String content, MerchandizingCampaign campaign) {
        List<ChapterContentItemBase> items = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return items;
        }
        for (ContentParser.Paragraph paragraph : ContentParser.parse(content, campaign)) {
            items.add(new Default(paragraph.text + "\n\n"));
        }
        return items;
    }
}
