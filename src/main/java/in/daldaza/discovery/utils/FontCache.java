/*
 * Loads typefaces from the assets font folder and keeps each one by file name in a static map, so
 * repeated lookups share one Typeface.
 */
package in.daldaza.discovery.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fontname, Context context) {

        Typeface typeface = fontCache.get(fontname);

        if(typeface == null) {

            try {
                // The name is added after "font/", so "SF-UI-Text-Semibold.ttf" loads
                // "font/SF-UI-Text-Semibold.ttf".
                typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontname);
            }
            catch(Exception e) {
                // A failed load returns null without caching anything, so the next call tries the
                // asset again.
                return null;
            }

            fontCache.put(fontname, typeface);

        }

        return typeface;

    }

}
