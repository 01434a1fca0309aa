/*
 * Dialog fragment that shows a spinner-style date picker and passes on the chosen date.
 * newDatePickerInstance stores the caller tag, mode, preselected value and a min-date flag in the
 * arguments. onCreate reads them back and splits the preselected value into date and time parts,
 * and onCreateDialog opens the picker on that date or on today. In DATE mode the picked date goes
 * to DatePickerListener; in TIME mode a TimePickerDialogFragment opens as a child with the date
 * and the stored time listener. The matching listener must be set through its setter before the
 * user picks a date.
 */
package in.daldaza.discovery.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import in.daldaza.discovery.R;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * These are the two mode values for type; any other value makes onDateSet do nothing.
     */
    public static final String DATE = "date";
    public static final String TIME = "time";
    private static final String KEY_TYPE = "keytype";
    private DatePickerListener datePickerListener;
    private TimePickerDialogFragment.OnTimeListener timePickerListener;
    private String type, frag;
    private boolean minDateCurrent;
    private static String KEY_FRAG = "keyfrag";
    private static String KEY_SELECTION_DATE = "keySelectionDate";
    /**
     * Counts delivered selections and is never reset, so each instance passes on at most one date.
     */
    private int callCount = 0;
    private String defaultDate = "";
    private String deafultTime = "";

    public interface DatePickerListener {
        void onDateSet(String date);
    }

    public void setListener(DatePickerListener datePickerListener) {
        this.datePickerListener = datePickerListener;
    }

    public void setTimePickerListener(TimePickerDialogFragment.OnTimeListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    private static String KEY_MIN_DATE = "keyMinDateCurrent";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.type = getArguments().getString(KEY_TYPE);
            this.frag = getArguments().getString(KEY_FRAG);
            this.minDateCurrent = getArguments().getBoolean(KEY_MIN_DATE);
            if (getArguments().containsKey(KEY_SELECTION_DATE)) {
                String arrivalDate = getArguments().getString(KEY_SELECTION_DATE);
                if (arrivalDate != null && !arrivalDate.isEmpty()) {
                    // The preselected value has the form "date / time". For "A / B" this gives
                    // date A and time B; a value with no separator goes whole into defaultDate,
                    // and "A / B / C" keeps only A.
                    String date[] = arrivalDate.split(" / ");
                    if (date.length == 2) {
                        defaultDate = date[0];
                        deafultTime = date[1];
                    } else {
                        defaultDate = date[0];
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar calendar = Calendar.getInstance();
        // An empty default leaves the calendar on the current date; otherwise the stored text is
        // parsed by TLUtils.
        if (!defaultDate.isEmpty()) {
            calendar.setTime(TLUtils.getUtils().getDate(defaultDate));
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, which is also what DatePickerDialog expects, so the
        // month passes through unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.CalenderDialogTheme, this, year, month, day);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                // Requests the spinner wheels and hides the calendar grid.
                datePickerDialog.getDatePicker().setSpinnersShown(true);
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
            } catch (Exception e) {
                // Keep the default picker mode
            }
        }
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Only the first selection is handled
        if (callCount == 0) {
            callCount++;
            // The month is turned back to one-based with no zero padding: month index 2 and day 7
            // end as "-3-7" after the year.
            String date = year + "-" + (month + 1) + "-" + day;
            // type comes from the arguments bundle, so the fragment must be created through
            // newDatePickerInstance.
            if (type.equals(DATE)) {
                datePickerListener.onDateSet(date);
            } else if (type.equals(TIME)) {
                // frag and the built date string go to the time picker, which reports through the
                // listener given to setTimePickerListener.
                TimePickerDialogFragment timePicker = TimePickerDialogFragment.newTimePickerInstance(frag, date);
                timePicker.setListener(timePickerListener);
                // Shown through the child fragment manager so that the time picker's lifetime is
                // tied to this fragment.
                timePicker.show(getChildFragmentManager(), "timePicker");
            }
        }

    }

    public static DatePickerFragment newDatePickerInstance(String frag, String type, String selctinDate, boolean minDateCurrent) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAG, frag);
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_SELECTION_DATE, selctinDate);
        bundle.putBoolean(KEY_MIN_DATE, minDateCurrent);
        DatePickerFragment fragment = new DatePickerFragment();
        // Arguments outlive re-creation of the fragment, so onCreate can rebuild its state from
        // them after a configuration change.
        fragment.setArguments(bundle);
        return fragment;
    }
}
