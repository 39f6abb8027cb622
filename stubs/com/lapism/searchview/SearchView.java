// Stand-in for the lapism SearchView library (com.lapism:searchview), which no registry serves:
// a search bar with an input field and a back arrow, only the members the app calls.
package com.lapism.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * A bar made of a back arrow and a one-line input field. Each text change is reported to the query
 * listener. The search key or Enter submits the whole text to that listener. Tapping the arrow
 * calls the menu listener. Only the open flag and the input's focus and keyboard are driven by the
 * other calls.
 */
public class SearchView extends FrameLayout {
    /** Told when the query text changes or is submitted. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** Told when the arrow (menu) icon is tapped. */
    public interface c_2 {
        void a();
    }

    public final SearchEditText editText;
    public final ImageView backArrow;
    public OnQueryTextListener queryTextListener;
    public c_2 menuClickListener;
    public RecyclerView.Adapter<?> adapter;
    public boolean open;
    public boolean shadow = true;
    public boolean voice = true;
    public int version;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backArrow = new ImageView(context);
        backArrow.setId(R.id.imageView_arrow_back);
        backArrow.setOnClickListener(v -> {
            if (menuClickListener != null) {
                menuClickListener.a();
            }
        });
        editText = new SearchEditText(context);
        editText.setId(R.id.editText_input);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(backArrow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean submit = actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            if (submit && queryTextListener != null) {
                return queryTextListener.onQueryTextSubmit(editText.getText().toString());
            }
            return false;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.queryTextListener = listener;
    }

    public void setOnMenuClickListener(c_2 listener) {
        this.menuClickListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // Only stored: this stub shows no suggestions, while the library's SearchView lists the
        // adapter's rows under the bar.
        this.adapter = adapter;
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setQuery(CharSequence query) {
        editText.setText(query);
        editText.setSelection(editText.length());
    }

    public void setShadow(boolean shadow) {
        // Only stored: no shadow is drawn here, whereas the library shows one according to this
        // flag.
        this.shadow = shadow;
    }

    public void setVoice(boolean voice) {
        // Only stored: no voice button appears here, whereas the library shows or hides its
        // microphone icon by this flag.
        this.voice = voice;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isOpen() {
        return open;
    }

    /** Opens the bar (with the keyboard when the flag is set). */
    public void e(boolean showKeyboard) {
        open = true;
        setVisibility(VISIBLE);
        if (showKeyboard) {
            editText.requestFocus();
            imm().showSoftInput(editText, 0);
        }
    }

    public void close() {
        open = false;
        a();
    }

    /** Takes the focus off the input. */
    public void a() {
        editText.clearFocus();
    }

    /** Hides the keyboard. */
    public void f() {
        imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
