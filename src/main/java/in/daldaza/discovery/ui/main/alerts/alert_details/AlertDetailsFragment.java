/*
 * Shows the alerts of one type for one vehicle as a paged, pull-to-refresh list. onCreate reads
 * the type and vehicle id from the arguments and builds an AlertDetailPresenter over the shared
 * DataRepository. onCreateView binds the views, wires the scroll and refresh listeners, attaches
 * the adapter and requests the first page. The presenter then calls back through the view methods
 * here to redraw, stop the spinner and switch between list and no-data text. The hosting activity
 * must implement OnFragmentInteractionListener.
 */
package in.daldaza.discovery.ui.main.alerts.alert_details;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.PaginationScrollListener;

public class AlertDetailsFragment extends BaseFragment implements AlertDetailsContract.View {

    /**
     * param1 carries the alert type and param2 the vehicle id, as onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Unbinder unbinder;
    @BindView(R.id.reportListView)
    RecyclerView reportListView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nodata)
    TextView nodata;
    AlertDetailPresenter presenter;
    private AlertDetailsAdapter alertDetailsAdapter;

    private String alertType;
    private String vehicleId;


    private OnFragmentInteractionListener mListener;

    public AlertDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go in a Bundle so the framework can restore them when it recreates the fragment.
     */
    public static AlertDetailsFragment newInstance(String param1, String param2) {
        AlertDetailsFragment fragment = new AlertDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null and are passed to the presenter as null.
        if (getArguments() != null) {
            alertType = getArguments().getString(ARG_PARAM1);
            vehicleId = getArguments().getString(ARG_PARAM2);
        }
        DataRepository dataRepository = DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getActivity()), PreferenceManager.getInstance());
        // The presenter uses this context to look up row background colours.
        presenter = new AlertDetailPresenter(dataRepository, this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_alert_details, container, false);
        unbinder = ButterKnife.bind(this, rootview);
        // Order matters: initUi and setAdapter need the bound views, and the adapter must exist
        // before the first request because the callback calls notifyAdapter.
        initUi();
        setAdapter();
        presenter.alertDetailsApi(vehicleId, alertType);
        return rootview;
    }


    private void initUi() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reportListView.setLayoutManager(linearLayoutManager);
        // Scroll-driven paging: the listener asks the presenter whether it is loading or on the
        // last page, and calls loadMore to get the next page.
        reportListView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                presenter.loadMore(vehicleId,alertType);
            }

            @Override
            public int getTotalPageCount() {
                return presenter.getTotalPageCount();
            }

            @Override
            public boolean isLastPage() {
                return presenter.isLastPage();
            }

            @Override
            public boolean isLoading() {
                return presenter.isLoading();
            }
            @Override
            public void hideView() {
            }

            @Override
            public void showShowView() {
            }
        });

        // add pull to refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears first, because a successful load only appends; the request then starts
                // again from page 1.
                presenter.removeAll();
                presenter.alertDetailsApi(vehicleId, alertType);
                // Hides the loader that alertDetailsApi just showed; the swipe spinner stays until
                // the response calls removeswipeRefreshLoader.
                hideLoadingIndicator();
            }
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the host does not implement the listener, so the fragment attaches only to
        // hosts that do.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    @Override
    public void notifyAdapter() {
        // Redraws the whole list; the presenter calls this after changing its rows.
        alertDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter() {
        // The adapter reads rows from the presenter, so a new adapter shows the rows already
        // loaded.
        alertDetailsAdapter = new AlertDetailsAdapter(presenter, getActivity(), LayoutInflater.from(getActivity()));
        reportListView.setAdapter(alertDetailsAdapter);
    }

    @Override
    public void removeswipeRefreshLoader() {
        // Stops the spinner only if a pull-to-refresh started it.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void nodata() {
        reportListView.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void dataAvilable() {
        reportListView.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null until onCreateView binds them again.
        unbinder.unbind();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
