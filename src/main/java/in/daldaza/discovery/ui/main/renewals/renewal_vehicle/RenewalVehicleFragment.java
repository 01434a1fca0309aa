/*
 * Shows the renewal vehicles of one subscription type in a paged list and reuses the host
 * activity's toolbar for the screen. onCreate reads the type from the arguments and builds the
 * presenter; onCreateView binds views, sets up the list and scroll listener, attaches the adapter,
 * starts the first page request, then adjusts the toolbar. Cart and row taps go up to the host
 * through OnFragmentInteractionListener, which onAttach insists on and onDetach clears.
 */
package in.daldaza.discovery.ui.main.renewals.renewal_vehicle;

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

public class RenewalVehicleFragment extends BaseFragment implements RenewalVehicleContract.View{

    MaterialSpinner spinnerNumber;
    @BindView(R.id.reportListView)
    RecyclerView reportListView;
    RenewalVehiclePresenter presenter;
    @BindView(R.id.feature)
    LinearLayout feature;

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    String date;
    private RenewalVehicleAdapter renewalVehicleAdapter;
    LinearLayout reportlinearLayout;
    ImageView imageCart,backbutton,logout,calander;
    TextView toolbarTextView;
    Toolbar toolbar;
    private String subcriptiontype;
    private String mParam2;

    public RenewalVehicleFragment() {
        // Required empty public constructor
    }



    /**
     * The first argument becomes subcriptiontype, sent as "type" in every list request; the second
     * is stored in mParam2.
     */
    public static RenewalVehicleFragment newInstance(String param1, String param2) {

        RenewalVehicleFragment fragment = new RenewalVehicleFragment();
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


        // Built here rather than in onCreateView, so the list and page counters belong to the
        // fragment instance and outlive a destroyed and rebuilt view.
        presenter=new RenewalVehiclePresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getActivity()), PreferenceManager.getInstance()),this,getContext());
        AppLogger.e(subcriptiontype+" abc");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_vehicle,container,false);
        // Binding must come first: initUi and the visibility change below use reportListView and
        // feature, which stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        initUi();
        setAdapter();
        // Requested only after setAdapter, because the presenter's callbacks call notifyAdapter,
        // which needs renewalVehicleAdapter to exist.
        presenter.vehicleLIstApi(subcriptiontype);
        // Runs after initUi, whose activity lookups set the toolbar fields this method changes.
        setupToolbar();
        feature.setVisibility(View.VISIBLE);
        return view;
    }

    private void setupToolbar() {
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        imageCart.setVisibility(View.VISIBLE);

        backbutton.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Renewals");
        logout.setVisibility(View.GONE);

    }

    private void initUi() {
        // These views belong to the activity layout, not the fragment's, so they are found through
        // getActivity(); this works because onCreateView runs after onAttach.
        reportlinearLayout=getActivity().findViewById(R.id.reportlayout);
        toolbarTextView=getActivity().findViewById(R.id.toolbarhead);
        // The view with id calender is reused as the cart button: its image is swapped and taps go
        // to the host's onCartClickListener.
        imageCart=getActivity().findViewById(R.id.calender);
        backbutton=getActivity().findViewById(R.id.backbutton);
        logout=getActivity().findViewById(R.id.logout);
        imageCart.setImageResource(R.drawable.ic_trans_cart);
        imageCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCartClickListener();
            }
        });
        toolbar=getActivity().findViewById(R.id.toolbar);
        reportlinearLayout=getActivity().findViewById(R.id.reportlayout);
        spinnerNumber=getActivity().findViewById(R.id.spinnervehiclenumber);


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        reportListView.setLayoutManager(linearLayoutManager);


        // Paging decisions are delegated: the listener asks the presenter whether a load is
        // running or the last page is reached, and loadMoreItems requests the next page for the
        // same subscription type.
        reportListView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {

                presenter.loadMore(subcriptiontype);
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






    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Throwing here means mListener is non-null from attach until onDetach, which the cart and row
     * click handlers depend on.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public void notifyAdapter() {
        renewalVehicleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter() {
        // The adapter reads count and rows from the presenter, so a fresh adapter shows whatever
        // list the presenter already holds.
        renewalVehicleAdapter=new RenewalVehicleAdapter(presenter,getActivity(),LayoutInflater.from(getActivity()));
        reportListView.setAdapter(renewalVehicleAdapter);

    }

    @Override
    public void onSubscriptionVehicleClickListener(String vehicleId, String vehicleNumber) {
        mListener.onVehicleRenewalsClickListener(vehicleId,vehicleNumber);
    }
    /**
     * Implemented by the host activity; it receives cart taps and the id and number of a tapped
     * vehicle.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onCartClickListener();

        void onVehicleRenewalsClickListener(String vehicleId,String vehicleNumber);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields when the view goes away; the presenter and its data stay with the
        // fragment.
        unbinder.unbind();
    }
}
