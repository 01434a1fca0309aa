/*
 * Text view that applies the semibold SF UI Text asset font through FontCache in every
 * constructor.
 */
package in.daldaza.discovery.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TTextViewSfUiText extends AppCompatTextView {

    /**
     * Namespace used to read android:textStyle directly from the raw XML attributes.
     */
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public TTextViewSfUiText(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TTextViewSfUiText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public TTextViewSfUiText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("SF-UI-Text-Semibold.ttf", context);
        setTypeface(customFont);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Reads the compiled style value, or NORMAL when the attribute is absent; textStyle="bold"
        // arrives as Typeface.BOLD.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        Typeface customFont = selectTypeface(context, textStyle);
        setTypeface(customFont);
    }

    private Typeface selectTypeface(Context context, int textStyle) {

        // Bold and every other style, bold|italic included, load the same semibold file.
        switch (textStyle) {
            case Typeface.BOLD: // bold
                return FontCache.getTypeface("SF-UI-Text-Semibold.ttf", context);
            default:
                return FontCache.getTypeface("SF-UI-Text-Semibold.ttf", context);
        }


    }
}
