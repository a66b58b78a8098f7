/*
 * Wraps an inflated search layout and sends its events to a single SearchTextListener. The back
 * icon calls finish, each text edit calls searchText, and the search icon or keyboard action runs
 * onSearchClick, which passes only non-blank text to goSearch. The clear icon shows only while the
 * field has text.
 */
package com.quavoto.smartlight.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.quavoto.smartlight.databinding.LayoutSearchViewBinding;

/**
 * Search bar: back icon, text field, clear icon and search icon. Every change of the text goes to
 * searchText, a submitted search (search icon or the keyboard's search key) to goSearch.
 */
public class CustomerSearchView extends LinearLayout {
    private final LayoutSearchViewBinding binding;
    private SearchTextListener searchTextListener;

    public interface SearchTextListener {
        void searchText(String text);

        void goSearch(String text);

        void finish();
    }

    public CustomerSearchView(Context context) {
        this(context, null);
    }

    public CustomerSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutSearchViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Hidden until afterTextChanged sees text.
        binding.deleteIm.setVisibility(View.GONE);
        binding.backImage.setOnClickListener(v -> {
            if (searchTextListener != null) searchTextListener.finish();
        });
        // Clearing goes through setText, so the watcher hides this icon and reports the empty text
        // to searchText.
        binding.deleteIm.setOnClickListener(v -> binding.searchEt.setText(""));
        binding.searchIm.setOnClickListener(v -> onSearchClick(this, v));
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s == null ? "" : s.toString();
                binding.deleteIm.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                // Runs on every edit, including setText from code.
                if (searchTextListener != null) searchTextListener.searchText(text);
            }
        });
        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Some keyboards send Enter as a key event instead of the search action, and both
            // submit. Returning true marks the action as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                onSearchClick(this, v);
                return true;
            }
            return false;
        });
    }

    /** A blank text is not submitted. */
    public static void onSearchClick(CustomerSearchView view, View v) {
        String text = view.getText();
        // For example, "  " is dropped, while " lamp " is sent with its spaces kept, because only
        // the check trims.
        if (!text.trim().isEmpty() && view.searchTextListener != null) {
            view.searchTextListener.goSearch(text);
        }
    }

    public String getText() {
        return binding.searchEt.getText().toString();
    }

    /** Puts the text in the field; the listener hears it as typed text. */
    public void setEditText(String text) {
        binding.searchEt.setText(text);
        // text must not be null, because its length places the cursor at the end.
        binding.searchEt.setSelection(text.length());
    }

    public android.widget.EditText getSearchEt() { return binding.searchEt; }

    public void setFocus() {
        binding.searchEt.requestFocus();
    }

    public SearchTextListener getSearchTextListener() {
        return searchTextListener;
    }

    public void setSearchTextListener(SearchTextListener searchTextListener) {
        this.searchTextListener = searchTextListener;
    }
}
