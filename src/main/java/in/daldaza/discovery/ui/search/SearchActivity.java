/*
 * Screen that lets the user search, pick one result and return it to the caller. onCreate binds
 * views, builds the presenter and adapter and reads the launch extras. The search wiring waits
 * until onCreateOptionsMenu, where the toolbar SearchView is handed to the presenter along with
 * the from and quoteId extras. The presenter drives the list through notifyAdapter and the spinner
 * through showLoader and hideLoader. A tapped row comes back through setSelectedLocation, which
 * sets the result and closes the screen. onDestroy is forwarded so the presenter can release its
 * subscriptions.
 */
package in.daldaza.discovery.ui.search;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.search.SearchData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseActivity;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.utils.AppLogger;

import java.lang.reflect.Field;

public class SearchActivity extends BaseActivity implements SearchContract.View {



    private SearchPresenter presenter;
    private AdapterSearch adapterSearch;
    /**
     * Launch extras filled by getIntentDatas. from and quoteId go into the search query, and from
     * and where go back with the result.
     */
    private String from="";
    /**
     * Stays 1 when the caller passes no where extra; it becomes the result code.
     */
    private int where=1;
    private String quoteId="";

    @BindView(R.id.recyclerViewSearch)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before initUi and setAdapter touch recyclerViewSearch and
        // swipeToRefresh.
        ButterKnife.bind(this);
        setToolbar();
        // The presenter is created before setAdapter because the adapter reads counts and rows
        // from it.
        presenter = new SearchPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(this), PreferenceManager.getInstance()), this);
        getIntentDatas();
        initUi();
        setAdapter();
    }

    private void getIntentDatas(){
        if (getIntent().hasExtra("from")){
            from = getIntent().getStringExtra("from");
            AppLogger.d(from+":from");
        }
        if (getIntent().hasExtra("where")){
            where = getIntent().getIntExtra("where",1);
            AppLogger.d(where+":where");
        }if (getIntent().hasExtra("quoteId")){
            // quoteId is read as an int extra and stored as text. If the extra is not an int,
            // getIntExtra yields 0 and quoteId becomes "0".
            quoteId = String.valueOf(getIntent().getIntExtra("quoteId",0));
            AppLogger.d(quoteId+":where");
        }
    }

    private void setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorWhite)));
    }

    private void initUi() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSearch.setLayoutManager(linearLayoutManager);
        // Disabling the layout blocks the pull gesture, leaving showLoader and hideLoader to drive
        // the spinner.
        swipeToRefresh.setEnabled(false);

    }

    private void setAdapter() {
        adapterSearch = new AdapterSearch(presenter,this);
        recyclerViewSearch.setAdapter(adapterSearch);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);

        MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        //Removing SearchHintIcon
        try {

            // Reads SearchView's private mSearchHintIcon drawable by reflection and hides it by
            // making it fully transparent with zero bounds. If the field is missing or
            // inaccessible, the exception is printed and the menu is still built.
            Field searchField = SearchView.class.getDeclaredField("mSearchHintIcon");
            searchField.setAccessible(true);
            Drawable searchIcon = (Drawable) searchField.get(searchView);
            searchIcon.setAlpha(0);
            searchIcon.setBounds(0, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Expands the SearchView at once, so the query box is open without a tap on the search
        // icon.
        searchView.onActionViewExpanded();

        // A zero colour with MULTIPLY makes the search plate's background drawable fully
        // transparent.
        searchView.findViewById(R.id.search_plate).getBackground().setColorFilter(0, PorterDuff.Mode.MULTIPLY);
        searchView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Assumes current activity is the searchable activity

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Search starts only here, once the SearchView exists in the action bar. The presenter
        // subscribes to it and fires an initial empty query.
        presenter.getSearchResult(searchView,from,quoteId);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home (up) item is handled, but every item reports true, so none is passed on to
        // the framework.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the enter slide animations when the screen starts; onBackPressed sets the reverse
        // pair before leaving.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void notifyAdapter() {
        adapterSearch.notifyDataSetChanged();
    }

    @Override
    public void setSelectedLocation(SearchData data) {
        Intent intent = new Intent();
        intent.putExtra("data",data);
        intent.putExtra("from",from);
        intent.putExtra("where",where);
       // The caller receives where as the result code, and the chosen SearchData under "data".
       setResult(where,intent);
        finish();
    }

    @Override
    public void showLoader() {
        // The isRefreshing check avoids restarting a spinner that is already running, and the null
        // check skips calls when the view is not bound.
        if (swipeToRefresh != null && !swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoader() {
        // Mirrors showLoader: stops the spinner only while it is running.
        if (swipeToRefresh != null && swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's subscriptions so no pending result reaches a destroyed activity.
        presenter.onDestroy();
    }
}
