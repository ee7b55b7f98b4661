/*
 * An editor section holding an EditText in a vertical box. A TextWatcher passes the whole text to
 * the listener after every change. setText fires the same watcher, so a title set from code after
 * setTitleSetListener reaches the listener too. Setting the listener after restoring a saved title
 * avoids that echo.
 */
package com.collection.dalnorio.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.collection.dalnorio.databinding.EdititemTitleBinding;

/**
 * Title block: an EditText whose every change is reported to the listener.
 */
public class TitleView extends SectionView {

    private final EdititemTitleBinding binding;
    private TitleSetListener listener;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EdititemTitleBinding.inflate(LayoutInflater.from(context), this, true);
        binding.edTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are dropped, not queued.
                if (listener != null) {
                    // The full current text is sent, not only the changed range, and clearing the
                    // field sends an empty string.
                    listener.onTitleSet(s.toString());
                }
            }
        });
    }

    /**
     * Shows a title. A listener already set is told of it like of a typed one.
     */
    public void setTitle(String title) {
        binding.edTitle.setText(title);
    }

    public void setTitleSetListener(TitleSetListener listener) {
        this.listener = listener;
    }

    public interface TitleSetListener {
        void onTitleSet(String title);
    }
}
