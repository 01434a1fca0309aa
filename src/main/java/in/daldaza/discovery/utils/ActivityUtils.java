/*
 * Wraps common fragment transactions for activities: adding or replacing a fragment in a
 * container, replacing with a back-stack entry named by tag, and reading or removing the top
 * fragment. Each add or replace first fails fast on a null manager or fragment. Each then uses
 * commit(), which runs asynchronously and throws if the host has already saved its state.
 * getCurrentFragment depends on back-stack entries being named with the fragment's tag, as
 * replaceFragmentToActivityWithStack names them.
 */
package in.daldaza.discovery.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.internal.$Gson$Preconditions;

/*
 * This provides methods to help Activities load their UI.
 */
public class ActivityUtils {
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add places the fragment in frameId on top of any fragments already there, unlike
        // replace, which removes them first.
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.commit();
    }

    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment, tag);
        transaction.commit();
    }

    public static void replaceFragmentToActivityWithStack(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        // popBackStackImmediate with flags 0 pops the entries above the one named tag and returns
        // true if it popped any, so an existing entry is brought back instead of being added
        // twice; a new transaction runs only when nothing was popped and no fragment already
        // carries that tag.
        if (!fragmentManager.popBackStackImmediate(tag, 0) && fragmentManager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(frameId, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    public static Fragment getCurrentFragment(FragmentManager fragmentManager) {
        // Requires a non-empty back stack: with zero entries the index is -1 and the lookup
        // throws.
        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
        return fragmentManager.findFragmentByTag(entry.getName());
    }

    public static void removeCurrentFragment(FragmentManager fragmentManager, int frameId) {
        // popBackStack is queued rather than run at once, so the lookup below still sees the
        // fragment now in frameId and removes it in a separate transaction.
        fragmentManager.popBackStack();
        Fragment currentFragment = fragmentManager.findFragmentById(frameId);
        if (currentFragment != null) {
            fragmentManager.beginTransaction().remove(currentFragment).commit();
        }
    }


}
