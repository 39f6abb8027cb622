/*
 * Gives ArticleSectionNavigator access to the article screen. It hands over the screen's
 * RecyclerView and scrolls it to the position the article host reports for a section type.
 */
package app.listeners2;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.EditorialArticleActivity;
import com.soltator.databasemanager.vivinomodels.Adventure;

import editorial.ArticleSectionNavigator;

public final class EditorialRecyclerProvider implements ArticleSectionNavigator.Host
{
    public final EditorialArticleActivity activity;

    public EditorialRecyclerProvider(EditorialArticleActivity activity)
    {
        this.activity = activity;
    }

    @Override // editorial.ArticleSectionNavigator.Host
    public final RecyclerView getRecyclerView()
    {
        return this.activity.binding.recyclerView;
    }

    @Override // editorial.ArticleSectionNavigator.Host
    public final void scrollToSection(Adventure.ItemType itemType)
    {
        // getPosition can return null, and then nothing scrolls, so a section type with no
        // position is skipped without error.
        Integer v = this.activity.articleHost.getPosition(itemType);
        if (v != null) {
            // smoothScrollToPosition animates the move rather than jumping.
            this.activity.binding.recyclerView.smoothScrollToPosition(v.intValue());
        }
    }
}
