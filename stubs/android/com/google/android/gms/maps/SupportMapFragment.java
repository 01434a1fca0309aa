// Stand-in for Google Maps' SupportMapFragment (Play services don't run under Robolectric):
// shows an empty FrameLayout and hands its in-memory GoogleMap to getMapAsync callbacks on the main looper
// (a test can hold the maps back, as a map that loads slower than the screen's first answers).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static List<Runnable> held;

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** For tests: from now on getMapAsync keeps the map back until {@link #releaseMaps()}. */
    public static void holdMaps() {
        held = new ArrayList<>();
    }

    /** For tests: hands the maps held back over on the main looper, and later ones at once again. */
    public static void releaseMaps() {
        List<Runnable> ready = held == null ? new ArrayList<>() : held;
        held = null;
        for (Runnable r : ready) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        Runnable ready = new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        };
        if (held != null) {
            held.add(ready);
        } else {
            new Handler(Looper.getMainLooper()).post(ready);
        }
    }
}
