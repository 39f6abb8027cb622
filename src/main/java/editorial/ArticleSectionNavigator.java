package editorial;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Adventure;

/**
 * Moves around an editorial article's sections.
 */
public final class ArticleSectionNavigator {

    /** The article screen: its list, and a scroll to the section of a kind. */
    public interface Host {
        RecyclerView getRecyclerView();

        void scrollToSection(Adventure.ItemType itemType);
    }
}
