/*
 * Chart value formatter that prints each value as a whole number.
 */
package in.daldaza.discovery.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class IntValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The cast drops the fraction toward zero: 3.9 shows as "3" and -2.7 as "-2".
        return String.valueOf((int) value);
    }

}
