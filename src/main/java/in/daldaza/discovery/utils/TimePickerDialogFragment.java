package in.daldaza.discovery.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import in.daldaza.discovery.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time picker shown after a date was picked. It hands back the date it was given and the
 * picked time as HH:mm:ss, so that date + " " + time reads as yyyy-MM-dd HH:mm:ss.
 */
public class TimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private static final String KEY_FRAG = "keyfrag";
    private static final String KEY_DATE = "keydate";

    private OnTimeListener timeListener;
    private String frag;
    /**
     * Stays "" when no arguments come; getString with a default also turns a stored null into "".
     */
    private String date = "";
    /**
     * Counts onTimeSet calls for the life of this instance; only the first reaches the listener.
     */
    private int callCount = 0;

    public interface OnTimeListener {
        /**
         * @param date the date given to {@link TimePickerDialogFragment#newTimePickerInstance(String, String)}
         * @param time the picked time, HH:mm:ss
         */
        void onSetTime(String date, String time);
    }

    public static TimePickerDialogFragment newTimePickerInstance(String frag, String date) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAG, frag);
        bundle.putString(KEY_DATE, date);
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            frag = getArguments().getString(KEY_FRAG);
            date = getArguments().getString(KEY_DATE, "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the current time as the default time in the picker
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the current hour and minute.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // true asks for the 24-hour view, matching the HH hours handed back.
        return new TimePickerDialog(getActivity(), R.style.CalenderDialogTheme, this, hour, minute, true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only the first selection is handled
        if (callCount == 0) {
            callCount++;
            // Locale.US keeps ASCII digits whatever the device locale. For example 9:05 gives
            // "09:05:00"; seconds are always 00.
            String time = String.format(Locale.US, "%02d:%02d:00", hourOfDay, minute);
            if (timeListener != null) {
                timeListener.onSetTime(date, time);
            }
        }
    }
}
