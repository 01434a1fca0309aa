/*
 * Lazily creates one Picasso backed by an OkHttp client and installs it as Picasso's global
 * instance, so code using Picasso's singleton shares it. get builds it on first use with the
 * application context, without locking.
 */
package in.daldaza.discovery.utils;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import in.daldaza.discovery.app.DaldazaApp;

import okhttp3.OkHttpClient;

public final class PicassoUtil {

    private static PicassoUtil instance;
    private Picasso picasso;

    public static PicassoUtil get() {
        if (instance == null) {
            instance = new PicassoUtil(DaldazaApp.getContext());
        }
        return instance;
    }

    public PicassoUtil(Context context) {
        OkHttpClient client = new OkHttpClient();
        OkHttp3Downloader Okdownloader = new OkHttp3Downloader(client);
        picasso = new Picasso.Builder(context)
                .downloader(Okdownloader)
                .build();
        // Picasso lets its singleton be set only once and throws if one already exists, so a
        // second construction, or one made after Picasso created its default instance, fails here.
        Picasso.setSingletonInstance(picasso);
    }

    public Picasso getPicasso() {
        return picasso;
    }

}
