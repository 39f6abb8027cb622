/*
 * A single shared instance holds the adventures list, and access locks that instance through
 * synchronized methods or explicit blocks on INSTANCE. saveUserAdventures replaces the stored
 * rows, while addUserAdventure and mergeAdventure fill the in-memory list. updateProgress changes
 * one adventure in memory and storage, recomputes its percentage with refreshState, queues a
 * WorkManager job to send the change and posts AdventuresUpdatedEvent; update applies the server's
 * reply the same way. checkAchievements finds open challenges matching an action across active
 * adventures and completes each one through updateProgress.
 */
package adventure;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.WineAdventure.AdventureBackend;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.jsonModels.WineAdventure.UserAdventureBackend;
import com.soltator.jsonModels.WineAdventure.UserAdventures;
import com.soltator.views.R;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.UpdateUserAdventureWorker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.database.DatabaseHelper;
import app.events.AdventuresUpdatedEvent;

/**
 * The signed-in user's wine adventures: held in memory (lock this object to read or change the
 * list), stored in the database, and their progress reported to the server.
 */
public final class AdventureManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance,
     * and static methods lock it directly.
     */
    private static final AdventureManager INSTANCE = new AdventureManager();

    /** The user's adventures, as the last sync left them. */
    public final ArrayList<UserAdventure> adventures = new ArrayList<UserAdventure>();

    private AdventureManager() {
    }

    public static AdventureManager getInstance() {
        return INSTANCE;
    }

    // ---- state ----------------------------------------------------------------------------------

    /** Adventures are offered to every user; no remote switch for them is kept in the app. */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isAdventuresEnabled() {
        return isEnabled();
    }

    /** True while the user has an adventure started and not completed. */
    public static boolean isActive() {
        // Locks the shared instance so the list cannot change while it is filtered.
        synchronized (INSTANCE) {
            return !INSTANCE.filterActive(INSTANCE.adventures).isEmpty();
        }
    }

    public static boolean isCompleted(UserAdventure userAdventure) {
        // A missing progress counts as not completed.
        return userAdventure != null && userAdventure.progress != null
                && Progress.ProgressStatus.COMPLETED.equals(userAdventure.progress.status);
    }

    private static boolean isStarted(UserAdventure userAdventure) {
        // Started means a start date, or a progress status of STARTED or VOTED; a COMPLETED status
        // alone does not count, which is why refreshState and filterActive pair this with
        // isCompleted.
        return userAdventure != null && (userAdventure.startedAt != null || (userAdventure.progress != null
                && (Progress.ProgressStatus.STARTED.equals(userAdventure.progress.status)
                || Progress.ProgressStatus.VOTED.equals(userAdventure.progress.status))));
    }

    /** The adventures started and not completed, in list order. */
    public ArrayList<UserAdventure> filterActive(List<UserAdventure> list) {
        ArrayList<UserAdventure> active = new ArrayList<UserAdventure>();
        // Does no locking itself: isActive holds the lock and findChallenges passes a copy. Null
        // entries are skipped because both checks return false for null.
        for (UserAdventure userAdventure : list) {
            if (isStarted(userAdventure) && !isCompleted(userAdventure)) {
                active.add(userAdventure);
            }
        }
        return active;
    }

    /** The completed adventures, in list order. */
    public ArrayList<UserAdventure> filterCompleted(List<UserAdventure> list) {
        ArrayList<UserAdventure> completed = new ArrayList<UserAdventure>();
        for (UserAdventure userAdventure : list) {
            if (isCompleted(userAdventure)) {
                completed.add(userAdventure);
            }
        }
        return completed;
    }

    public ArrayList<UserAdventure> primaryItems(List<UserAdventure> list) {
        return filterActive(list);
    }

    public ArrayList<UserAdventure> secondaryItems(List<UserAdventure> list) {
        return filterCompleted(list);
    }

    /** True when the challenge with this id, in the user's adventure, has a completion date. */
    public static boolean isChallengeCompleted(long challengeId, UserAdventure userAdventure) {
        if (userAdventure == null || userAdventure.adventure == null || userAdventure.adventure.chapters == null) {
            return false;
        }
        for (Chapter chapter : userAdventure.adventure.chapters) {
            if (chapter.challenges != null) {
                for (Challenge challenge : chapter.challenges) {
                    // Returns on the first id match, so a duplicate id in a later chapter is never
                    // looked at.
                    if (challenge.id == challengeId) {
                        return challenge.completedDate != null;
                    }
                }
            }
        }
        return false;
    }

    /** The two colours of the adventure screens' background, top to bottom. */
    public static int[] getGradientColors(Adventure adventure) {
        return new int[]{
                ContextCompat.getColor(CoreApplication.instance, R.color.ruby_bold),
                ContextCompat.getColor(CoreApplication.instance, R.color.ruby)};
    }

    // ---- lookups --------------------------------------------------------------------------------

    public synchronized ArrayList<UserAdventure> getUserAdventures() {
        // Returns a copy taken under the lock, so callers can iterate while other threads change
        // the held list.
        return new ArrayList<UserAdventure>(adventures);
    }

    /** The user's adventure with this adventure id, or null. */
    public synchronized UserAdventure getUserAdventure(long adventureId) {
        for (UserAdventure userAdventure : adventures) {
            // The null check comes first because the id is a Long, and comparing it with a long
            // unboxes it, which would throw on null.
            if (userAdventure.getAdventureId() != null && userAdventure.getAdventureId() == adventureId) {
                return userAdventure;
            }
        }
        return null;
    }

    /** The adventure with this id: the one held, else the stored one, else null. */
    public Adventure getAdventure(long adventureId) {
        UserAdventure userAdventure = getUserAdventure(adventureId);
        if (userAdventure != null && userAdventure.adventure != null) {
            return userAdventure.adventure;
        }
        // Falls back to the database when no held entry matches or the entry has no adventure
        // loaded; load returns null for an unknown id.
        return DatabaseHelper.getDaoSession().getAdventureDao().load(adventureId);
    }

    public Adventure getAdventureById(long adventureId) {
        return getAdventure(adventureId);
    }

    /** The chapter with this id in the adventure, or null. */
    public Chapter getChapter(long adventureId, long chapterId) {
        Adventure adventure = getAdventure(adventureId);
        if (adventure != null && adventure.chapters != null) {
            for (Chapter chapter : adventure.chapters) {
                if (chapter.id == chapterId) {
                    return chapter;
                }
            }
        }
        return null;
    }

    public Chapter loadChapter(long adventureId, long chapterId) {
        return getChapter(adventureId, chapterId);
    }

    /** The user's active adventures' open challenges of this kind, each with its adventure. */
    public ArrayList<Pair<UserAdventure, Challenge>> findChallenges(Long adventureId, Challenge.Action action) {
        ArrayList<Pair<UserAdventure, Challenge>> found = new ArrayList<Pair<UserAdventure, Challenge>>();
        // Works on a copy of the list, so the lock is not held during the walk.
        for (UserAdventure userAdventure : filterActive(getUserAdventures())) {
            // A null adventureId means every active adventure.
            if (adventureId != null && !adventureId.equals(userAdventure.getAdventureId())) {
                continue;
            }
            if (userAdventure.adventure == null || userAdventure.adventure.chapters == null) {
                continue;
            }
            for (Chapter chapter : userAdventure.adventure.chapters) {
                if (chapter.challenges != null) {
                    for (Challenge challenge : chapter.challenges) {
                        // A challenge qualifies only when it is active, has the same action and
                        // has no completion date yet.
                        if (challenge.active && action.equals(challenge.action) && challenge.completedDate == null) {
                            found.add(new Pair<UserAdventure, Challenge>(userAdventure, challenge));
                        }
                    }
                }
            }
        }
        return found;
    }

    public ArrayList<Pair<UserAdventure, Challenge>> findChallenges(UserVintage userVintage, Challenge.Action action) {
        // Delegates with a null adventure id, so every active adventure is searched.
        return findChallenges((Long) null, action);
    }

    /** Completes the open challenges the action fulfils and returns them. */
    public ArrayList<Pair<UserAdventure, Challenge>> checkAchievements(UserVintage userVintage, Challenge.Action action) {
        ArrayList<Pair<UserAdventure, Challenge>> completed = findChallenges(userVintage, action);
        for (Pair<UserAdventure, Challenge> pair : completed) {
            // The date is set on the shared Challenge object, so refreshState inside
            // updateProgress counts it, and updateProgress then finds it already dated and leaves
            // the date as it is.
            pair.second.completedDate = new Date();
            // One updateProgress call per challenge, so two challenges in one adventure queue two
            // appended jobs under that adventure's work name.
            updateProgress(pair.first, new ProgressBackend(pair.second.id));
        }
        return completed;
    }

    // ---- changes --------------------------------------------------------------------------------

    /** Holds the adventure, in place of one held for the same adventure id. */
    public synchronized void addUserAdventure(UserAdventure userAdventure) {
        for (int i = 0; i < adventures.size(); i++) {
            // Replaces the first entry with the same non-null adventure id; an incoming adventure
            // with a null id is always appended.
            Long id = adventures.get(i).getAdventureId();
            if (id != null && id.equals(userAdventure.getAdventureId())) {
                adventures.set(i, userAdventure);
                return;
            }
        }
        adventures.add(userAdventure);
    }

    /** Gives the adventure a chapter list, so screens can walk it. */
    public void prepareAdventure(UserAdventure userAdventure) {
        if (userAdventure.adventure != null && userAdventure.adventure.chapters == null) {
            userAdventure.adventure.chapters = new ArrayList<Chapter>();
        }
    }

    /** Sets the adventure's started flag and the percentage of its challenges completed. */
    public void refreshState(UserAdventure userAdventure) {
        Adventure adventure = userAdventure.adventure;
        if (adventure == null) {
            return;
        }
        // A completed adventure counts as started even without a start date or a STARTED status.
        adventure.started = isStarted(userAdventure) || isCompleted(userAdventure);
        int total = 0;
        int done = 0;
        if (adventure.chapters != null) {
            for (Chapter chapter : adventure.chapters) {
                if (chapter.challenges != null) {
                    for (Challenge challenge : chapter.challenges) {
                        total++;
                        if (challenge.completedDate != null) {
                            done++;
                        }
                    }
                }
            }
        }
        // Integer percentage rounded down: 2 of 3 challenges done gives 200 / 3 = 66. With no
        // challenges it falls back to the status, 100 if completed and 0 otherwise.
        adventure.completedProgress = total == 0 ? (isCompleted(userAdventure) ? 100 : 0) : done * 100 / total;
    }

    /**
     * Takes the server's copy of an adventure in place of the held one. What the server's copy
     * leaves out is kept from the held one.
     */
    public synchronized void mergeAdventure(Adventure adventure, AdventureBackend backend) {
        if (adventure != null) {
            // The id, started flag and percentage always come from the held copy; the other fields
            // come from it only where the server sent null.
            backend.id = adventure.id;
            backend.started = adventure.started;
            backend.completedProgress = adventure.completedProgress;
            if (backend.type == null) {
                backend.type = adventure.type;
            }
            if (backend.introMessageUnlock == null) {
                backend.introMessageUnlock = adventure.introMessageUnlock;
            }
            if (backend.adventureDetails == null) {
                backend.adventureDetails = adventure.adventureDetails;
            }
            if (backend.image == null) {
                backend.image = adventure.image;
            }
            if (backend.chapters == null) {
                backend.chapters = adventure.chapters;
            }
        }
        for (UserAdventure userAdventure : adventures) {
            if (userAdventure.getAdventureId() != null && userAdventure.getAdventureId() == backend.id) {
                // Every held user adventure with this id gets the new object, and its state is
                // recomputed from the server's chapters.
                userAdventure.adventure = backend;
                refreshState(userAdventure);
            }
        }
        // The merged copy is stored even when no held adventure matched.
        DatabaseHelper.getDaoSession().getAdventureDao().insertOrReplace(backend);
    }

    public void updateAdventure(Adventure adventure, AdventureBackend backend) {
        mergeAdventure(adventure, backend);
    }

    /**
     * Records progress in an adventure: a new status, or a completed challenge. It is kept at
     * once and sent to the server when a connection is available.
     */
    public static void updateProgress(UserAdventure userAdventure, ProgressBackend progress) {
        if (userAdventure == null) {
            return;
        }
        // Memory and database change under the lock; the work queue and the event follow outside
        // it.
        synchronized (INSTANCE) {
            if (progress.status != null) {
                userAdventure.progress = new Progress(progress.status);
                // The start date is set only on the first STARTED status, so a repeated start
                // keeps the original date.
                if (Progress.ProgressStatus.STARTED.equals(progress.status) && userAdventure.startedAt == null) {
                    userAdventure.startedAt = new Date();
                }
            }
            if (progress.challengeId != null && userAdventure.adventure != null && userAdventure.adventure.chapters != null) {
                for (Chapter chapter : userAdventure.adventure.chapters) {
                    if (chapter.challenges != null) {
                        for (Challenge challenge : chapter.challenges) {
                            // An already dated challenge keeps its earlier date.
                            if (challenge.id == progress.challengeId && challenge.completedDate == null) {
                                challenge.completedDate = new Date();
                            }
                        }
                    }
                }
            }
            INSTANCE.refreshState(userAdventure);
            DatabaseHelper.getUserAdventureDao().insertOrReplace(userAdventure);
        }
        // With no adventure id there is no work name to use, so nothing is sent, but the local
        // change stays.
        if (userAdventure.getAdventureId() != null) {
            Data data = new Data.Builder()
                    .putLong("adventure_id", userAdventure.getAdventureId())
                    .putByteArray("adventure_progress", ConnectedWorker.serialize(progress))
                    .build();
            // The work name includes the adventure id, and APPEND_OR_REPLACE puts a new job behind
            // any pending one of that name, so updates for one adventure run in order. A failed or
            // cancelled earlier job is replaced instead.
            ConnectedWorker.enqueueWork("UpdateUserAdventureWorker" + userAdventure.getAdventureId(), data,
                    UpdateUserAdventureWorker.class, ExistingWorkPolicy.APPEND_OR_REPLACE);
        }
        // Posted even when nothing was queued.
        EventBus.getDefault().post(new AdventuresUpdatedEvent());
    }

    /** Takes the server's answer to a progress update: the adventure's status as it now stands. */
    public void update(UserAdventureBackend backend) {
        if (backend == null || backend.getAdventureId() == null) {
            return;
        }
        // Locks only around the change; the event is posted after the lock is released.
        synchronized (this) {
            // getUserAdventure also synchronizes on this; the lock is re-entrant, so the nested
            // call does not block.
            UserAdventure held = getUserAdventure(backend.getAdventureId());
            // A reply for an adventure not held in memory is dropped, and nothing is stored for
            // it.
            if (held != null) {
                // Null fields in the reply leave the held values unchanged.
                if (backend.progress != null) {
                    held.progress = backend.progress;
                }
                if (backend.startedAt != null) {
                    held.startedAt = backend.startedAt;
                }
                refreshState(held);
                DatabaseHelper.getUserAdventureDao().insertOrReplace(held);
            }
        }
        EventBus.getDefault().post(new AdventuresUpdatedEvent());
    }

    /** Stores the user's adventures from the server in place of the ones stored for the user. */
    public static void saveUserAdventures(UserAdventures userAdventures) {
        long userId = CoreApplication.getUserId();
        UserAdventureDao dao = DatabaseHelper.getUserAdventureDao();
        // Deletes the user's stored rows first, so adventures missing from the reply vanish from
        // storage; the held list in memory is not touched.
        dao.queryBuilder().where(UserAdventureDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (UserAdventure userAdventure : userAdventures.adventures) {
            userAdventure.setUserId(userId);
            if (userAdventure.adventure != null) {
                // The link column is taken from the nested adventure, which is stored too; without
                // a nested adventure, the row keeps whatever adventure id it came with.
                userAdventure.setAdventureId(userAdventure.adventure.id);
                DatabaseHelper.getDaoSession().getAdventureDao().insertOrReplace(userAdventure.adventure);
            }
            dao.insertOrReplace(userAdventure);
        }
    }
}
