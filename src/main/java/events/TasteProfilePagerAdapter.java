/*
 * Carries a single winery id as a primitive long and nothing else.
 */
package events;

public class TasteProfilePagerAdapter {
    public long wineryId;

    public TasteProfilePagerAdapter(long wineryId) {
        this.wineryId = wineryId;
    }
}
