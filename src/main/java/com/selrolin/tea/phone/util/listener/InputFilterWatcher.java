package com.selrolin.tea.phone.util.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Removes from the EditText every character matching the given regex as it is typed.
 */
public class InputFilterWatcher implements TextWatcher {

    private EditText editText;
    private String regex;

    public InputFilterWatcher(EditText editText, String regex) {
        this.editText = editText;
        this.regex = regex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String filtered = text.replaceAll(regex, "");
        // Setting the filtered text calls this again; it then matches and stops.
        if (!text.equals(filtered)) {
            editText.setText(filtered);
            editText.setSelection(filtered.length());
        }
    }
}
