package in.daldaza.discovery.utils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds app-wide Rx subscriptions so that activities can drop them on destroy.
 */
public class DisposableManager {

    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    private DisposableManager() {
    }

    public static void dispose() {
        // clear() disposes the held subscriptions but, unlike dispose(), keeps the container
        // usable for new ones.
        DISPOSABLES.clear();
    }
}
