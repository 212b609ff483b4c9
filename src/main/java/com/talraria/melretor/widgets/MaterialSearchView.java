package com.talraria.melretor.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.talraria.melretor.databinding.SearchViewBinding;

/**
 * The search bar shown over a screen's toolbar: hidden until {@link #openSearch()}, it reports
 * each change of its text to the {@link OnQueryTextListener} and its opening and closing to the
 * {@link SearchViewListener}.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        /** The search text was submitted from the keyboard. */
        default boolean onQueryTextSubmit(String query) {
            return false;
        }

        /** The search text changed. */
        boolean onQueryTextChange(String newText);

        /** The search was closed with this text. */
        default boolean onQueryTextStop(String query) {
            return false;
        }

        /** The previous result was asked for. */
        default void onQueryBackward() {
        }

        /** The next result was asked for. */
        default void onQueryForward() {
        }
    }

    public interface SearchViewListener {
        void onSearchViewOpened();

        void onSearchViewClosed();
    }

    private final SearchViewBinding binding;
    private OnQueryTextListener onQueryTextListener;
    private SearchViewListener searchViewListener;
    private boolean open;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.actionBack.setOnClickListener(v -> closeSearch());
        binding.actionClear.setOnClickListener(v -> binding.searchEditText.setText(""));
        binding.transparentView.setOnClickListener(v -> closeSearch());
        binding.actionBackward.setOnClickListener(v -> {
            if (onQueryTextListener != null)
                onQueryTextListener.onQueryBackward();
        });
        binding.actionForward.setOnClickListener(v -> {
            if (onQueryTextListener != null)
                onQueryTextListener.onQueryForward();
        });
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (open && onQueryTextListener != null)
                    onQueryTextListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && onQueryTextListener != null)
                onQueryTextListener.onQueryTextSubmit(binding.searchEditText.getText().toString());
            return false;
        });
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void setSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setResultCount(int count) {
        binding.actionCount.setText(String.valueOf(count));
    }

    public void openSearch() {
        if (open)
            return;
        binding.searchEditText.setText("");
        open = true;
        setVisibility(VISIBLE);
        binding.searchEditText.requestFocus();
        if (searchViewListener != null)
            searchViewListener.onSearchViewOpened();
    }

    public void closeSearch() {
        if (!open)
            return;
        String query = binding.searchEditText.getText().toString();
        binding.searchEditText.setText("");
        open = false;
        setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (onQueryTextListener != null)
            onQueryTextListener.onQueryTextStop(query);
        if (searchViewListener != null)
            searchViewListener.onSearchViewClosed();
    }
}
