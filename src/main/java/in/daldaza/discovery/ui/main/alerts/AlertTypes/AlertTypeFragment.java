/*
 * Fragment that lists alert types in a RecyclerView fed by AlertTypePresenter. onCreate builds the
 * presenter on the shared repository singletons, and onCreateView binds the views, restyles the
 * host activity's toolbar, attaches the adapter and asks the presenter for alert types. The
 * presenter reports back through the View methods (notifyAdapter, removeswipeRefreshLoader,
 * onTypeClickListener), and the fragment forwards type clicks to the host activity. The host must
 * implement OnFragmentInteractionListener, or attaching fails.
 */
package in.daldaza.discovery.ui.main.alerts.AlertTypes;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Lists the alert types with their counts; a row opens the vehicles with alerts of that type.
 */
public class AlertTypeFragment extends BaseFragment implements AlertTypeContract.View {

    /**
     * Bundle keys under which newInstance stores its two arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.reportListView)
    RecyclerView reportListView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created once in onCreate, before onCreateView first calls it.
     */
    AlertTypePresenter presenter;
    private AlertTypeAdapter alertTypeAdapter;

    /**
     * These views belong to the host activity's layout, not to this fragment, and are looked up on
     * each view creation.
     */
    LinearLayout reportlinearLayout;
    TextView toolbarTextView;
    ImageView toolbardate, toolbarimage, backbutton, logout;

    /**
     * Copied from the arguments in onCreate; both stay null when no arguments were set.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The host activity, set in onAttach and cleared in onDetach, so clicks are dropped while the
     * fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    public AlertTypeFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the parameters into the arguments bundle, from which onCreate reads them back.
     */
    public static AlertTypeFragment newInstance(String param1, String param2) {
        AlertTypeFragment fragment = new AlertTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The repository is built from singleton managers, so this presenter shares its data
        // sources with other screens.
        presenter = new AlertTypePresenter(DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(getActivity()), PreferenceManager.getInstance()), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_alert_type, container, false);
        // Binding must come first, because initUi and setAdapter use the bound list and refresh
        // layout.
        unbinder = ButterKnife.bind(this, rootview);
        setupToolbar();
        initUi();
        // The adapter is attached before the request starts, so notifyAdapter has an adapter to
        // refresh when results arrive.
        setAdapter();
        presenter.alertTypeApi();
        return rootview;
    }

    private void setupToolbar() {
        // Needs an attached activity whose layout has all six ids; a missing one gives a null view
        // and the calls below throw.
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        toolbarimage = getActivity().findViewById(R.id.toolbarimage);
        backbutton = getActivity().findViewById(R.id.backbutton);
        logout = getActivity().findViewById(R.id.logout);

        // Only the "Alerts" title and the back button stay visible in the shared toolbar.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarimage.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Alerts");
        toolbardate.setVisibility(View.GONE);
        backbutton.setVisibility(View.VISIBLE);
        logout.setVisibility(View.GONE);
    }

    private void initUi() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        reportListView.setLayoutManager(linearLayoutManager);

        // add pull to refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the presenter's data before requesting it again.
                presenter.removeAll();
                presenter.alertTypeApi();
                // Runs right after the request is started, not when it completes; the pull spinner
                // itself is stopped by removeswipeRefreshLoader.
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
        // Fails fast with a RuntimeException if the host cannot receive the callbacks.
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
        mListener = null;
    }

    @Override
    public void setAdapter() {
        alertTypeAdapter = new AlertTypeAdapter(presenter, getActivity(), LayoutInflater.from(getActivity()));
        reportListView.setAdapter(alertTypeAdapter);
    }

    @Override
    public void notifyAdapter() {
        // Guards against a call that arrives before setAdapter has run.
        if (alertTypeAdapter != null) {
            alertTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTypeClickListener(String type) {
        // A click that arrives after onDetach is ignored.
        if (mListener != null) {
            mListener.onTypeClickListener(type);
        }
    }

    @Override
    public void removeswipeRefreshLoader() {
        // The layout is null after unbinding, and setRefreshing is called only while the spinner
        // is showing.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the refresh guard above relies on this.
        unbinder.unbind();
    }

    /**
     * Callbacks the host activity must provide; onTypeClickListener receives the type of the
     * tapped row.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onTypeClickListener(String type);
    }
}
