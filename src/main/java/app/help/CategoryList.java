/*
 * Gson model of the help-category tree. It holds a list of groups, each group holds its top-level
 * categories, and each category holds child categories to any depth. All fields are private and
 * read through getters.
 */
package app.help;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CategoryList {

    public static final class Category {

        @SerializedName("childCategories")
        private List<Category> childCategories;

        @SerializedName("label")
        private String label;

        @SerializedName("name")
        private String name;

        @SerializedName("url")
        private String url;


        /**
         * A missing childCategories key leaves the field null. The first call replaces it with an
         * empty list and keeps that list, so callers can walk leaf categories without a null
         * check. getTopCategories and getCategoryGroups have no such guard and return null when
         * their key is missing.
         */
        public final List<Category> getChildCategories() {
            if (childCategories == null) {
                childCategories = new ArrayList<>(0);
            }
            return childCategories;
        }

        public final String getLabel() {
            return label;
        }

        public final String getName() {
            return name;
        }
    }

    public static final class CategoryGroup {

        @SerializedName("label")
        private String label;

        @SerializedName("name")
        private String name;

        @SerializedName("topCategories")
        private List<Category> topCategories;

        public final String getLabel() {
            return label;
        }

        public final String getName() {
            return name;
        }

        public final List<Category> getTopCategories() {
            return topCategories;
        }
    }

    @SerializedName("categoryGroups")
    private List<CategoryGroup> categoryGroups;

    public final List<CategoryGroup> getCategoryGroups() {
        return categoryGroups;
    }
}
