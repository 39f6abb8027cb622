// Stand-in for the lapism SearchView library (com.lapism:searchview): a suggestion row, an icon
// and a text.
package com.lapism.searchview;

public class SearchItem {
    public final int icon;
    public final CharSequence text;

    public SearchItem(int icon, CharSequence text) {
        this.icon = icon;
        this.text = text;
    }
}
