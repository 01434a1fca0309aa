package in.daldaza.discovery.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import in.daldaza.discovery.R;

/**
 * Shows snack bars and toasts for the activities.
 */
public class ViewUtils {

    private static ViewUtils instance;

    /**
     * The snack bar shown last, until it is dismissed: SnackbarManager holds one that waits for another to go only
     * weakly.
     */
    private Snackbar snackbar;

    private ViewUtils() {
    }

    public static synchronized ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    /**
     * Shows a long snack bar, green for {@link SnackType#SNACKTYPE_SUCCESS} and red for
     * {@link SnackType#SNACKTYPE_FAILED}.
     *
     * @param message text to show
     * @param type    success or failure
     * @param view    view to find a parent from, e.g. android.R.id.content
     */
    public void showSnackBar(String message, SnackType type, View view) {
        if (view == null) {
            return;
        }
        // A null message shows an empty bar.
        snackbar = Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_LONG);
        // Any type other than SNACKTYPE_SUCCESS, null included, gets red.
        int color = type == SnackType.SNACKTYPE_SUCCESS ? R.color.trans_color_green : R.color.trans_color_red;
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
        snackbar.setTextColor(Color.WHITE);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar shown, int event) {
                // Cleared only when the dismissed bar is still the latest. An older bar going away
                // must not drop the newer one.
                if (snackbar == shown) {
                    snackbar = null;
                }
            }
        });
        snackbar.show();
    }

    public void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        // A null context shows nothing.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
