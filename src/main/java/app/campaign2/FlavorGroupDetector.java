/*
 * Finds flavor words in free text. loadRules reads every stored detection rule into an
 * alias-to-flavor-group map. findMatches slides a window of word-boundary tokens over the text and
 * lets matchWindow record the longest alias that starts the window, together with the character
 * range it covers. The detector is a lazily built singleton whose offset and matches fields are
 * reused on each call, so findMatches returns the same list object and the next call clears it.
 */
package app.campaign2;
import dagger.hilt.EntryPoints;

import android.content.Context;
import android.database.Cursor;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.databasemanager.vivinomodels.DetectionRule;
import com.soltator.jsonModels.FlavorKeyword;

import app.api2.DatabaseComponent;
import com.google.common.collect.ArrayListMultimap;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.Query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

public final class FlavorGroupDetector {
    public static FlavorGroupDetector instance;
    /**
     * Keys are compared with text lowercased in Locale.US, so only aliases stored in that form can
     * match.
     */
    public Map<String, FlavorGroup> aliasToGroup = new HashMap();
    public final ArrayListMultimap<FlavorGroup, FlavorKeyword> keywordCache = ArrayListMultimap.create();
    /**
     * Greatest number of space-separated words in any alias, at least 1 once rules are loaded.
     */
    public int maxKeywordWords = 0;
    public final ArrayList matches = new ArrayList(10);
    public int offset;

    public static final class FlavorMatch implements Serializable {
        public FlavorGroup flavorGroup;
        public int startOffset;
        public int endOffset;

        public FlavorMatch(FlavorGroup flavorGroup, int startOffset, int endOffset) {
            this.flavorGroup = flavorGroup;
            this.startOffset = startOffset;
            this.endOffset = endOffset;
        }
    }

    public static synchronized FlavorGroupDetector getInstance(Context context) {

        if (instance == null) {
            instance = new FlavorGroupDetector();
            instance.loadRules(context);
        }
        return instance;
    }

    /** Reads the stored rules again, in a new instance (context: the application's). */
    public static synchronized void reload(Context context) {
        instance = null;
        getInstance(context);
    }

    public ArrayList findMatches(String text) {
        this.offset = 0;
        this.matches.clear();
        Scanner scanner;
        (scanner = new Scanner(text)).useDelimiter("\\b");
        ArrayList words = new ArrayList(5);

        // Slide a window of up to five tokens over the text
        while (scanner.hasNext()) {
            words.add(scanner.next());
            if (words.size() > 5) {
                words.remove(0);
            }

            if (words.size() == 5) {
                this.matchWindow(words);
            }
        }

        // Drains the last tokens. Each matchWindow call removes at least one token, so this loop
        // ends.
        while (words.size() > 0) {
            this.matchWindow(words);
        }

        return this.matches;
    }

    public void loadRules(Context context) {
        Query<DetectionRule> query = EntryPoints.get(context, DatabaseComponent.class)
                .getDaoSession().getDetectionRuleDao().queryBuilder().build();
        LazyList<DetectionRule> rows = query.listLazy();
        Iterator iterator = rows.iterator();

        while (iterator.hasNext()) {
            DetectionRule rule;
            // A repeated alias keeps the last rule's group in the map, while keywordCache keeps
            // one keyword per rule.
            this.aliasToGroup.put((rule = (DetectionRule) iterator.next()).getAlias(), rule.getFlavor_group());
            FlavorKeyword keyword = new FlavorKeyword();
            keyword.name = rule.getAlias();
            this.keywordCache.put(rule.getFlavor_group(), keyword);
        }

        // Closes the lazy list's cursor once all rows have been read.
        rows.close();
        this.maxKeywordWords = 1;
        for (Map.Entry<String, FlavorGroup> entry : this.aliasToGroup.entrySet()) {
            int wordCount = entry.getKey().split(" ").length;
            if (wordCount > this.maxKeywordWords) {
                this.maxKeywordWords = wordCount;
            }
        }
    }

    // Records the longest known alias at the start of the window and drops the words it consumed
    public void matchWindow(ArrayList words) {

        int matchedUntil = -1;
        StringBuilder builder = new StringBuilder(40);
        int[] ends = new int[words.size()];
        int length = 0;
        int index = 0;

        for (String word : (ArrayList<String>) words) {
            builder.append(word.toLowerCase(Locale.US));
            length += word.length();
            ends[index] = length;
            index++;
        }

        // Tries the longest prefix first. E.g. tokens "dark", " ", "cherry", " ", "notes" have
        // ends 4, 5, 11, 12 and 17; if "dark cherry" is an alias, it is recorded from offset to
        // offset+11, offset grows by 11, and the two tokens after it stay. Prefixes that end in a
        // space are skipped.
        for (int i = words.size() - 1; i >= 0; --i) {
            builder.setLength(ends[i]);
            if (!Character.isSpaceChar(builder.charAt(builder.length() - 1)) && this.aliasToGroup.containsKey(builder.toString())) {
                this.matches.add(new FlavorMatch(this.aliasToGroup.get(builder.toString()), this.offset, this.offset + builder.length()));
                this.offset += builder.length();
                matchedUntil = i + 1;
                break;
            }
        }

        ArrayList remaining;
        if (matchedUntil >= 0) {
            remaining = new ArrayList(3);

            for (int i = matchedUntil; i < words.size(); ++i) {
                remaining.add((String) words.get(i));
            }

            words.clear();
            words.addAll(remaining);
        } else {
            // No alias starts here, so only the first token is dropped and its length is added to
            // the running offset.
            this.offset += ((String) words.get(0)).length();
            words.remove(0);
        }
    }
}
