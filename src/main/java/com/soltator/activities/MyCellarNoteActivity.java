/*
 * Edits a free-text cellar note of up to a set length and hands it back to the caller. The
 * incoming "comment" extra fills the input, a CharactersLeftWatcher bound to this activity keeps
 * the counter below it up to date, and Save returns RESULT_OK with the trimmed text under the same
 * key.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners2.CharactersLeftWatcher;
import soltator.web.app.R;

/**
 * The personal cellar note editor; CharactersLeftWatcher keeps its characters-left counter.
 * Opened with the record's "comment"; Save returns RESULT_OK with the edited "comment".
 */
public class MyCellarNoteActivity extends BaseActivity {
    public int maxCharacters = 200;
    public TextView charactersLeftView;
    public EditText noteInput;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        noteInput = new EditText(this);
        charactersLeftView = new TextView(this);
        saveButton = new Button(this);
        saveButton.setText(R.string.save);
        root.addView(noteInput);
        root.addView(charactersLeftView);
        root.addView(saveButton);
        setContentView(root);
        // The watcher is attached before the prefilled text is set, so setting that text already
        // fires it and the counter starts from the existing note rather than from empty.
        noteInput.addTextChangedListener(new CharactersLeftWatcher(this));
        noteInput.setText(getIntent().getStringExtra("comment"));
        saveButton.setOnClickListener(v -> {
            // Copying the launching intent gives the caller back every extra it sent, with
            // "comment" overwritten by the trimmed edit; a note of only spaces comes back as an
            // empty string.
            setResult(RESULT_OK, new Intent(getIntent()).putExtra("comment", noteInput.getText().toString().trim()));
            finish();
        });
    }
}
