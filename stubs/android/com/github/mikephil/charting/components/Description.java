// Stand-in for MPAndroidChart's Description (not served here): keeps its text.
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Starts empty here, while MPAndroidChart starts it as "Description Label".
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
