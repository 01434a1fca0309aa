/*
 * Declares the two sides of the search screen. The view refreshes the list, toggles the loader and
 * receives the chosen result. The presenter takes the SearchView, exposes the result count, fills
 * rows and maps a tapped position to its result. PresenterPlace and ViewPlace add nothing to their
 * base types.
 */
package in.daldaza.discovery.ui.search;

import androidx.appcompat.widget.SearchView;

import in.daldaza.discovery.data.model.search.SearchData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class SearchContract {

    interface View extends BaseView {

        void notifyAdapter();

        void setSelectedLocation(SearchData data);

        void showLoader();

        void hideLoader();
    }

    interface Presenter extends BasePresenter {


        void getSearchResult(SearchView searchView,String from, String quoteId);

        int getSearchCount();

        void bindView(ViewholderSearch holder, int position);

        void setSelectedData(int position);
    }

    public interface PresenterPlace extends BasePresenter {
    }

    public interface ViewPlace extends BaseView {
    }

}
