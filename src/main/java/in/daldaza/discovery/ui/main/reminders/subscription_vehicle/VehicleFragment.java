/*
 * Hosts the paged list of subscription vehicles for one subscription type passed as an argument.
 * onCreate builds a VehiclePresenter, and onCreateView binds the RecyclerView, configures toolbar
 * views that belong to the hosting activity, attaches the adapter and requests the first page.
 * Later pages are requested from a scroll listener whose paging questions the presenter answers,
 * and the presenter calls back notifyAdapter and the vehicle click. Cart and vehicle clicks go to
 * the host activity through OnFragmentInteractionListener, which onAttach requires.
 */
package in.daldaza.discovery.ui.main.reminders.subscription_vehicle;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.AppLogger;
import in.daldaza.discovery.utils.PaginationScrollListener;

public class VehicleFragment extends BaseFragment implements VehicleContract.View {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the first argument; sent as the type of every list request and passed on with
     * vehicle clicks.
     */
    private String subcriptiontype;
    private String mParam2;
    private VehicleAdapter vehicleAdapter;

    @BindView(R.id.reportListView)
    RecyclerView reportListView;

TextView toolbarTextView;
ImageView imageCart;
String date;
        Toolbar toolbar;

    VehiclePresenter presenter;
    MaterialSpinner spinnerNumber;

    LinearLayout reportlinearLayout;
    ImageView calander;
    private OnFragmentInteractionListener mListener;

    public VehicleFragment() {
    }

    /**
     * param1 becomes the subscription type and param2 is kept in mParam2.
     */
    public static VehicleFragment newInstance(String param1, String param2) {
        VehicleFragment fragment = new VehicleFragment();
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
            subcriptiontype = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The presenter is made once per fragment instance, so its loaded list and page counters
        // outlive a destroyed and recreated view.
        this.presenter = new VehiclePresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getActivity()), PreferenceManager.getInstance()), this);
        AppLogger.e(subcriptiontype+" abc");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle, container, false);
        // Binding must come before initUi, which configures the bound reportListView.
        unbinder = ButterKnife.bind(this, view);
        initUi();
        // The adapter is attached before the first request so notifyAdapter from the response has
        // an adapter to refresh.
        setAdapter();
        presenter.vehicleLIstApi(subcriptiontype);
        setupToolbar();

        return view;
    }
    private void setupToolbar() {
        // Hides the activity's report controls and cart icon and shows the header text instead.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        imageCart.setVisibility(View.GONE);
        toolbarTextView.setText("Documents Renewals");
    }

    private void initUi() {
        // These toolbar views are looked up in the hosting activity, not in this fragment's
        // layout, so the activity's layout must contain these ids.
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        imageCart = getActivity().findViewById(R.id.calender);
        imageCart.setImageResource(R.drawable.ic_trans_cart);
        imageCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled by the host activity through the listener stored in onAttach.
                mListener.onCartClickListener();
            }
        });
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
    spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    reportListView.setLayoutManager(layoutManager);
    // When the listener calls loadMoreItems, the next page of the same subscription type is
    // requested; its paging queries are answered from the presenter's state.
    reportListView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
        @Override
        protected void loadMoreItems() {
            presenter.loadMore(subcriptiontype);

        }
        @Override
        public void hideView() {
        }
        @Override
        public void showShowView() {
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
    });
}
    @Override
    public void setAdapter() {
        vehicleAdapter = new VehicleAdapter(presenter, getActivity(), LayoutInflater.from(getActivity()));
        reportListView.setAdapter(vehicleAdapter);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host activity does not implement the listener, since cart and
        // vehicle clicks depend on it.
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

    /**
     * Redraws all rows after the presenter changes its list.
     */
    @Override
    public void notifyAdapter() { vehicleAdapter.notifyDataSetChanged(); }
    @Override
    public void onSubscriptionVehicleClickListener(String vehicleId, String vehicleNumber) {
        // Passes the vehicle id with this fragment's subscription type; the vehicle number is not
        // forwarded.
        mListener.onVehicleSubscriptionClickListener(vehicleId,subcriptiontype);
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void onVehicleSubscriptionClickListener(String vehicleId, String subcriptiontype);
        void onCartClickListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field; the presenter and its list stay alive.
        unbinder.unbind();
    }
}
