package app.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.fragments.WineObjectTypeDetailsFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.elbevik.WineStyleModels;

/**
 * Each page shows the type at its position among objectTypeGroups' keys, the order the tabs are
 * titled in.
 */
public final class ObjectTypePagerAdapter extends FragmentStateAdapter {

    public final Map<ObjectTypeId, List<WineStyleModels.WineStyleEntry>> objectTypeGroups;
    public final User user;
    public final ArrayList<ObjectTypeId> recentObjectTypes = new ArrayList<>();

    public ObjectTypePagerAdapter(@NonNull FragmentActivity fragmentActivity, LinkedHashMap<ObjectTypeId, List<WineStyleModels.WineStyleEntry>> objectTypeGroups, User user) {
        super(fragmentActivity);
        this.objectTypeGroups = objectTypeGroups;
        this.user = user;
    }

    @Override
    public final int getItemCount() {
        return objectTypeGroups.size();
    }

    /** A page's id is its type, so a page keeps its fragment when an earlier page is removed. */
    @Override
    public final long getItemId(int position) {
        return new ArrayList<>(objectTypeGroups.keySet()).get(position).ordinal();
    }

    @Override
    public final boolean containsItem(long itemId) {
        for (ObjectTypeId objectTypeId : objectTypeGroups.keySet()) {
            if (objectTypeId.ordinal() == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // The type at the asked position, as getItemId gives it, so a page asked for again gets its
        // own type back. recentObjectTypes holds each type created once, in the order last created.
        ObjectTypeId objectTypeId = new ArrayList<>(objectTypeGroups.keySet()).get(position);
        recentObjectTypes.remove(objectTypeId);
        if (objectTypeId == ObjectTypeId.STYLE) {
            recentObjectTypes.add(ObjectTypeId.STYLE);
            // At most three entries are passed, copied into a new list, along with the full count.
            // Five styles gives the first three and the count 5.
            return WineObjectTypeDetailsFragment.newInstance(objectTypeGroups.get(ObjectTypeId.STYLE).size() > 3 ? new ArrayList<>(objectTypeGroups.get(ObjectTypeId.STYLE).subList(0, 3)) : objectTypeGroups.get(ObjectTypeId.STYLE), objectTypeGroups.get(ObjectTypeId.STYLE).size(), user, ObjectTypeId.STYLE);
        } else if (objectTypeId == ObjectTypeId.REGION) {
            recentObjectTypes.add(ObjectTypeId.REGION);
            return WineObjectTypeDetailsFragment.newInstance(objectTypeGroups.get(ObjectTypeId.REGION).size() > 3 ? new ArrayList<>(objectTypeGroups.get(ObjectTypeId.REGION).subList(0, 3)) : objectTypeGroups.get(ObjectTypeId.REGION), objectTypeGroups.get(ObjectTypeId.REGION).size(), user, ObjectTypeId.REGION);
        } else {
            // The only type left is GRAPE.
            recentObjectTypes.add(ObjectTypeId.GRAPE);
            return WineObjectTypeDetailsFragment.newInstance(objectTypeGroups.get(ObjectTypeId.GRAPE).size() > 3 ? new ArrayList<>(objectTypeGroups.get(ObjectTypeId.GRAPE).subList(0, 3)) : objectTypeGroups.get(ObjectTypeId.GRAPE), objectTypeGroups.get(ObjectTypeId.GRAPE).size(), user, ObjectTypeId.GRAPE);
        }
    }

    public final void removeObjectType(ObjectTypeId objectTypeId) {
        if (this.objectTypeGroups.containsKey(objectTypeId)) {
            // The index is looked up before the type leaves objectTypeGroups, so it still matches
            // the page shown for it.
            int position = new ArrayList<>(this.objectTypeGroups.keySet()).indexOf(objectTypeId);
            this.objectTypeGroups.remove(objectTypeId);
            notifyItemRemoved(position);
            recentObjectTypes.remove(objectTypeId);
        }
    }
}
