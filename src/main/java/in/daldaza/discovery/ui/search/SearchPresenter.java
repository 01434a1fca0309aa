/*
 * Turns text from the toolbar SearchView into a list of results for the adapter. getSearchResult
 * wraps the SearchView in a PublishSubject. setObservable throttles and deduplicates that text and
 * fetches a SearchModel per query through getResult. Each result goes to a DisposableObserver that
 * replaces searchDataList and asks the view to refresh. The adapter reads that same list through
 * getSearchCount, bindView and setSelectedData. onDestroy clears the held subscription.
 */
package in.daldaza.discovery.ui.search;

import androidx.appcompat.widget.SearchView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.model.search.SearchData;
import in.daldaza.discovery.data.model.search.SearchModel;
import in.daldaza.discovery.ui.base.BasePresenterImpl;
import in.daldaza.discovery.utils.AppLogger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchPresenter extends BasePresenterImpl implements SearchContract.Presenter{

    private DataRepository dataRepository;
    private SearchContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();
    private PublishSubject<String> subject;
    private DisposableObserver<SearchModel> observer;
    /**
     * Holds only the latest response's data, so adapter positions index the rows currently shown.
     */
    private List<SearchData> searchDataList = new ArrayList<>();

    public SearchPresenter(DataRepository dataRepository, SearchContract.View view) {
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void getSearchResult(SearchView searchView, String from, String quoteId) {
        // The observer must exist before setObservable runs, because setObservable returns early
        // when it is null.
        observer = getSearchObserver();
        // The subject is created and stored inside the argument list. It is therefore set before
        // fromView registers the listener and before the initial onNext below.
        setObservable(RxSearchObservable.fromView(searchView, subject = PublishSubject.create(), new RxSearchObservable.Callback() {
            @Override
            public void showLoader() {
                view.showLoader();
            }

            @Override
            public void hideLoader() {
                view.hideLoader();
            }
        })
                ,from,quoteId);
        // Pushes an empty query so results load without typing; it passes through the same 300 ms
        // debounce as typed text.
        subject.onNext("");
    }

    private void setObservable(Observable<String> observable,final String from,final String quoteId){

        if(observer == null){
            return;
        }

        // debounce emits a value only after 300 ms without new text, so typing "a" then "ab"
        // within 300 ms queries only "ab". distinctUntilChanged drops a value equal to the
        // previous one, such as submitting "ab" right after it was emitted as a change.
        // switchMapSingle cancels the pending request when a newer query arrives, so only the
        // latest query's result reaches the observer.
        Disposable disposable = observable
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMapSingle(new Function<String, Single<SearchModel>>() {
                    @Override
                    public Single<SearchModel> apply(String s) throws Exception {

                        // Each request runs on the io scheduler and delivers on the main thread,
                        // where the observer touches the list and the views. onErrorReturn shows
                        // an error and substitutes a new SearchModel, so the outer stream keeps
                        // running for later queries.
                        return getResult(s,from,quoteId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Function<Throwable, SearchModel>() {
                                    @Override
                                    public SearchModel apply(Throwable e) throws Exception {
                                        AppLogger.d("search : "+e.getLocalizedMessage());
                                        view.showError(R.string.some_error);
                                        return new SearchModel();
                                    }
                                });

                    }
                })
                .subscribeWith(observer);
        // onDestroy clears this container, disposing the chain and any pending request.
        disposables.add(disposable);

    }

    private DisposableObserver<SearchModel> getSearchObserver(){
        return new DisposableObserver<SearchModel>() {
            @Override
            public void onNext(SearchModel locationResponseModel) {
                // Hides the loader that RxSearchObservable showed for non-empty text.
                view.hideLoader();
                searchDataList.clear();
                // A response with no data leaves the list empty rather than keeping stale rows.
                if (locationResponseModel.getData()!=null)
                    searchDataList.addAll(locationResponseModel.getData());
                view.notifyAdapter();
            }

            @Override
            public void onError(Throwable e) {
                // An error reaching this point ends the subscription, so later text produces no
                // results; per-request failures are absorbed by onErrorReturn before this.
                AppLogger.d("search : "+e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public int getSearchCount() {
        return searchDataList.size();
    }

    @Override
    public void bindView(ViewholderSearch holder, int position) {
        // position must be below getSearchCount; the row shows only the result's vehicle number.
        holder.textContent.setText(searchDataList.get(position).getVehicleNumber());
    }

    @Override
    public void setSelectedData(int position) {
        // Passes the result at the tapped position to the view, which returns it to the caller and
        // closes the screen.
        view.setSelectedLocation(searchDataList.get(position));
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }



    public Single<SearchModel> getResult(String text, String from, String quoteId){
        return null;
    }


}
