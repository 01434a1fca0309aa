/*
 * Bridges a SearchView to RxJava by pushing every submitted or changed query into the caller's
 * PublishSubject, then returning that subject as the observable. Before each push, the callback
 * shows the loader for non-empty text or hides it for empty text. Clearing the box therefore hides
 * the loader and still emits the empty string.
 */
package in.daldaza.discovery.ui.search;

import androidx.appcompat.widget.SearchView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxSearchObservable {

    public static Observable<String> fromView(SearchView searchView, final PublishSubject<String> subject, final Callback callback) {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if(!query.isEmpty())
                    callback.showLoader();
                else
                    callback.hideLoader();
                subject.onNext(query);
                // Returning true stops SearchView from running its default submit action, such as
                // sending the search intent.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if(!newText.isEmpty())
                    callback.showLoader();
                else
                    callback.hideLoader();
                subject.onNext(newText);
                return true;
            }
        });


        return subject;

    }

    interface Callback {
        public void showLoader();

        public void hideLoader();
    }


}
