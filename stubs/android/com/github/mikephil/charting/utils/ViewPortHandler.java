// Stand-in for MPAndroidChart's ViewPortHandler (not served here): an empty placeholder type.
package com.github.mikephil.charting.utils;

/**
 * Empty here; the library's class tracks the chart's drawing area and zoom.
 */
public class ViewPortHandler {
}
