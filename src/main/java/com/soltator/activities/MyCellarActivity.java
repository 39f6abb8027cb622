/*
 * Every change to the cellar follows the same order: the local UserVintage count and UserCellar
 * rows are updated first, the change is handed to a background worker for the server, and
 * showCellar redraws from the database. The history rows are tied to the wine by local_cellar_id,
 * which holds the vintage id rather than the user's wine id. Edits and deletions share the work
 * name "cellar_<vintage id>" with APPEND, so they run in the order made. The note editor is a
 * round trip through MyCellarNoteActivity, so the record being edited is kept in editedRecord, and
 * its id survives recreation.
 */
package com.soltator.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddCellarRecordWorker;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteCellarRecordWorker;
import com.soltator.workers.EditCellarRecordWorker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.database.DatabaseHelper;
import app.listeners2.DialogButtonClickListener;
import events.CellarChangedEvent;
import events.CellarRecordDeletedEvent;
import network.NetworkUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import soltator.web.app.R;

/**
 * The user's cellar for one wine: how many bottles are in it, a bottle added or drunk at a time,
 * and the cellar's history. Opened with the "LOCAL_USER_VINTAGE_ID" of the user's wine or, when
 * there is none, the "VINTAGE_ID". Returns RESULT_OK when the count changed. A history record
 * tapped can have its date, bottles and note changed, or be deleted, on the phone and the server.
 */
public class MyCellarActivity extends BaseActivity {
    /**
     * Set once in onCreate; every later method assumes it is non-null with a vintage id, which the
     * early finish guarantees.
     */
    public UserVintage userVintage;
    public TextView cellarCount;
    /**
     * Rebuilt from scratch by each showCellar call.
     */
    public LinearLayout history;
    /** The record whose note MyCellarNoteActivity edits. */
    public UserCellar editedRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cellar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.my_cellar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Both extras default to 0, which is read as "not given".
        long localId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        if (localId != 0L) {
            userVintage = DatabaseHelper.getUserVintageDao().load(localId);
        }
        // The local id wins; the vintage id is only a fallback, and it may insert a new user wine
        // as a side effect.
        if (userVintage == null && vintageId != 0L) {
            userVintage = loadOrCreate(vintageId);
        }
        // Without a wine there is no cellar to show.
        if (userVintage == null || userVintage.getVintage_id() == null) {
            finish();
            return;
        }
        Vintage vintage = userVintage.getLocal_vintage();
        TextView wineName = findViewById(R.id.wine_name);
        if (vintage != null && vintage.getLocal_wine() != null) {
            wineName.setText(vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : ""));
        }
        cellarCount = findViewById(R.id.cellar_count);
        history = findViewById(R.id.cellar_history);
        // Add and remove share changeCount; the history type decides the direction.
        findViewById(R.id.add_bottle).setOnClickListener(v -> changeCount(CellarHistoryType.add));
        findViewById(R.id.remove_bottle).setOnClickListener(v -> changeCount(CellarHistoryType.consume));
        showCellar();
        // Restored after showCellar so a note edit started before recreation can still be saved in
        // onActivityResult.
        if (savedInstanceState != null && savedInstanceState.containsKey("EDITED_RECORD_ID")) {
            editedRecord = DatabaseHelper.getUserCellarDao().load(savedInstanceState.getLong("EDITED_RECORD_ID"));
        }
        // Registered only once the views exist, because both subscribers call showCellar; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (editedRecord != null && editedRecord.getId() != null) {
            outState.putLong("EDITED_RECORD_ID", editedRecord.getId());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The user's wine of this vintage, stored first when the user has none yet. */
    public static UserVintage loadOrCreate(long vintageId) {
        // limit(1) means that if several rows match the user and vintage, the first one returned
        // is used.
        List<UserVintage> list = DatabaseHelper.getUserVintageDao().queryBuilder()
            .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserVintageDao.Properties.Vintage_id.eq(vintageId))
            .limit(1).list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        // With no stored vintage there is nothing to build a user wine from, so null makes
        // onCreate finish.
        Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
        if (vintage == null) {
            return null;
        }
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new Date());
        userVintage.setLocal_label_id(NetworkUtils.getOrCreateLabel(vintage).getLocal_id());
        // Stored before returning so later update calls on this object have a row to change.
        DatabaseHelper.getUserVintageDao().insertOrReplace(userVintage);
        return userVintage;
    }

    /** One bottle added or drunk: stored with its history record and sent to the server. */
    public void changeCount(CellarHistoryType type) {
        int count = userVintage.getCellar_count();
        // Drinking from an empty cellar does nothing and records no history, so the count never
        // goes below 0 here. For example, at 0 a consume tap returns; at 3 an add tap makes 4.
        if (CellarHistoryType.consume.equals(type) && count <= 0) {
            return;
        }
        userVintage.setCellar_count(CellarHistoryType.add.equals(type) ? count + 1 : count - 1);
        userVintage.update();
        UserCellar cellar = new UserCellar();
        // Must match the key showCellar and the work name use, or the new row would not appear in
        // this wine's history.
        cellar.setLocal_cellar_id(userVintage.getVintage_id());
        cellar.setType(type);
        cellar.setCreated_at(new Date());
        // A tap always records one bottle; the amount can be changed later through saveRecord.
        cellar.setCount(1);
        DatabaseHelper.getUserCellarDao().insert(cellar);
        AddCellarRecordWorker.addRecord(cellar, userVintage, false);
        // Tells the caller the count changed; set on every change, not only on the last.
        setResult(Activity.RESULT_OK);
        showCellar();
    }

    public void showCellar() {
        cellarCount.setText(String.valueOf(userVintage.getCellar_count()));
        // Cleared first so repeated redraws do not stack duplicate rows.
        history.removeAllViews();
        // Newest first, by created_at.
        List<UserCellar> records = DatabaseHelper.getUserCellarDao().queryBuilder()
            .where(UserCellarDao.Properties.Local_cellar_id.eq(userVintage.getVintage_id()))
            .orderDesc(UserCellarDao.Properties.Created_at)
            .list();
        for (UserCellar record : records) {
            TextView row = new TextView(this);
            // A record without a date shows an empty date rather than failing.
            String date = record.getCreated_at() != null ? DateFormat.getDateFormat(this).format(record.getCreated_at()) : "";
            row.setText(getString(CellarHistoryType.consume.equals(record.getType()) ? R.string.my_cellar_consumed : R.string.my_cellar_added,
                record.getCount(), date) + (TextUtils.isEmpty(record.getComment()) ? "" : "\n" + record.getComment()));
            // The row's own text becomes the title of the choices dialog.
            row.setOnClickListener(v -> editRecord(record, row.getText()));
            history.addView(row);
        }
        // The history area is hidden when the wine has no records.
        history.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A record's choices: its date, its bottles, its note, or its removal. */
    public void editRecord(UserCellar record, CharSequence title) {
        String[] choices = {getString(R.string.my_cellar_change_date), getString(R.string.my_cellar_change_count),
            getString(R.string.my_cellar_edit_note), getString(R.string.delete)};
        // The index of the chosen item picks the action: 0 date, 1 bottles, 2 note, anything else
        // delete.
        new AlertDialog.Builder(this).setTitle(title).setItems(choices, (dialog, which) -> {
            if (which == 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(record.getCreated_at() != null ? record.getCreated_at() : new Date());
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    // Only year, month and day change; the time of day of the old date stays,
                    // since the calendar was set from it. Both use 0-based months.
                    calendar.set(year, month, day);
                    saveRecord(record, calendar.getTime(), record.getCount(), record.getComment());
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            } else if (which == 1) {
                EditText count = new EditText(this);
                count.setId(R.id.count);
                count.setInputType(InputType.TYPE_CLASS_NUMBER);
                count.setText(String.valueOf(record.getCount()));
                new AlertDialog.Builder(this).setTitle(R.string.my_cellar_change_count).setView(count)
                    .setPositiveButton(R.string.save, (d, w) -> {
                        // An empty field counts as digits only for isDigitsOnly, so the length
                        // check keeps an empty entry from being parsed.
                        if (TextUtils.isDigitsOnly(count.getText()) && count.length() > 0) {
                            saveRecord(record, record.getCreated_at(), Integer.parseInt(count.getText().toString()), record.getComment());
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogButtonClickListener(1)).show();
            } else if (which == 2) {
                // Remembered so the note returned by request 1 can be applied to this record.
                editedRecord = record;
                startActivityForResult(new Intent(this, MyCellarNoteActivity.class).putExtra("comment", record.getComment()), 1);
            } else {
                deleteRecord(record);
            }
        }).setNegativeButton(R.string.cancel, new DialogButtonClickListener(1)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed note with data is saved; its date and count are passed unchanged, so
        // the cellar count does not move.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && editedRecord != null) {
            saveRecord(editedRecord, editedRecord.getCreated_at(), editedRecord.getCount(), data.getStringExtra("comment"));
        }
    }

    /** Stores the record's new values, moves the cellar's count by the bottles changed and sends them. */
    public void saveRecord(UserCellar record, Date date, int count, String comment) {
        // The cellar moves by the difference in bottles, against the record's direction. For
        // example, a consume record changed from 2 to 5 gives change 3, so a count of 10 becomes
        // 7; an add record would make it 13. The result never drops below 0.
        int change = count - record.getCount();
        userVintage.setCellar_count(Math.max(userVintage.getCellar_count() + (CellarHistoryType.consume.equals(record.getType()) ? -change : change), 0));
        userVintage.update();
        record.setCreated_at(date);
        record.setCount(count);
        record.setComment(comment);
        record.update();
        // The worker receives the new date, count and note along with the ids of the wine and the
        // record.
        Data data = new Data.Builder()
            .putByteArray("date", ConnectedWorker.serialize(date))
            .putLong("local_user_vintage_id", userVintage.getLocal_id())
            .putLong("vintage_id", record.getLocal_cellar_id())
            .putLong("cellar_id", record.getId())
            .putInt("count", count)
            .putString("comment", comment)
            .build();
        // APPEND queues this behind any earlier cellar work of the same wine instead of replacing
        // it.
        ConnectedWorker.enqueueWork("cellar_" + record.getLocal_cellar_id(), data, EditCellarRecordWorker.class, ExistingWorkPolicy.APPEND);
        setResult(Activity.RESULT_OK);
        showCellar();
    }

    /** Removes the record and its bottles from the cellar, on the phone and the server. */
    public void deleteRecord(UserCellar record) {
        // Deleting undoes the record's effect: a consume of 2 puts 2 back (7 becomes 9), and an
        // add of 4 takes 4 away, with a count of 3 clamped to 0.
        int count = userVintage.getCellar_count() + (CellarHistoryType.consume.equals(record.getType()) ? record.getCount() : -record.getCount());
        userVintage.setCellar_count(Math.max(count, 0));
        userVintage.update();
        // The local row is removed before the worker is queued; the id still read from the record
        // object is what the server request uses.
        record.delete();
        Data data = new Data.Builder()
            .putLong("vintage id", record.getLocal_cellar_id())
            .putLong("server id", record.getId())
            .build();
        ConnectedWorker.enqueueWork("cellar_" + record.getLocal_cellar_id(), data, DeleteCellarRecordWorker.class, ExistingWorkPolicy.APPEND);
        setResult(Activity.RESULT_OK);
        showCellar();
    }

    /**
     * Redraws when the cellar changes, so the list shows updates made outside this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CellarChangedEvent event) {
        showCellar();
    }

    /**
     * A record removed elsewhere also disappears from the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CellarRecordDeletedEvent event) {
        showCellar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this screen and returns any result already set.
        finish();
        return true;
    }
}
