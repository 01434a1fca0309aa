package in.daldaza.discovery.ui.search;

import androidx.appcompat.widget.SearchView;

import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.data.model.search.SearchModel;

import io.reactivex.Single;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J47 vehicle search. No endpoint is wired to it (getResult gives null), so the search's answers here come from an
 * override of getResult: "KA9" fails as a network call does, every other text finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StandInTest {

    @Test
    public void searchGoesOnAfterASubmitAndAFailure() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Screens.await reads this list while getResult adds to it, so it has to be a thread-safe
        // list.
        List<String> asked = new CopyOnWriteArrayList<>();
        SearchPresenter presenter = new SearchPresenter(null, activity) {
            @Override
            public Single<SearchModel> getResult(String text, String from, String quoteId) {
                asked.add(text);
                return text.equals("KA9") ? Single.error(new IOException("offline")) : Single.just(new SearchModel());
            }
        };
        SearchView searchView = new SearchView(activity);
        // Binds the search to this view, so later setQuery calls reach the overridden getResult.
        presenter.getSearchResult(searchView, "", "");
        searchView.setQuery("KA01", true);                  // typed, then submitted
        Screens.await(() -> asked.contains("KA01"));
        // Not submitted: typing alone starts a search, and this one fails.
        searchView.setQuery("KA9", false);
        snackShows(activity, "Something went wrong");
        searchView.setQuery("KA5", false);
        // A later search still runs after the failure, and the refresh indicator stops.
        Screens.await(() -> asked.contains("KA5") && !activity.swipeToRefresh.isRefreshing());
    }
}
