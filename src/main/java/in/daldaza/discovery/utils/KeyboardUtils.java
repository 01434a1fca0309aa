package in.daldaza.discovery.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {

    private KeyboardUtils() {
        /* Can't be instantiated! */
    }

    /**
     * Hide the soft input.
     *
     * @param activity The activity.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to a view that was never attached, so the call below always has a view to ask
        // for a token. Such a view's token is null.
        if (view == null) {
            view = new View(activity);
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Show the soft input.
     *
     * @param editTextDescription Description of edit text
     */
    public static void showSoftInput(final EditText editTextDescription, Context mContext) {
        // requestFocus does nothing on a non-focusable view, and the keyboard is only shown for a
        // focused view.
        editTextDescription.setFocusable(true);
        editTextDescription.setFocusableInTouchMode(true);
        editTextDescription.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextDescription, 0);
    }

    /**
     * Toggle the soft input display or not.
     * <p>Call {@code toggleSoftInput()} two times will access recover.</p>
     */
    public static void toggleSoftInput(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, and a second toggle
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
