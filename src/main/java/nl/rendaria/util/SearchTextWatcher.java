/*
 * TextWatcher that turns edits into trimmed search queries. It notifies a listener only when a
 * non-empty query differs from the last one, and always when the text becomes blank.
 */
package nl.rendaria.util;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {

    private OnSearchChangedListener listener;
    /**
     * The last trimmed query passed on, used to suppress repeats. It is updated only while a
     * listener is set.
     */
    private String lastQuery;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            // Trimming makes whitespace-only text count as empty.
            String query = s.toString().trim();

            if (!query.isEmpty() && !query.equals(lastQuery)) {
                lastQuery = query;
                listener.onQueryChanged(query);
            } else if (query.isEmpty()) {
                lastQuery = query;
                listener.onQueryCleared();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setListener(OnSearchChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSearchChangedListener {
        void onQueryChanged(String query);

        void onQueryCleared();
    }

}
