/*
 * Shows a list of alert vehicles for the alert type passed in, loaded one page at a time, with an
 * empty-state label when nothing comes back. onCreate builds the presenter. onCreateView binds the
 * views, wires the adapter and scroll listener, and starts the first request; the presenter then
 * drives the list through the View callbacks. Row clicks travel from the presenter through this
 * fragment to the host activity.
 */
package in.daldaza.discovery.ui.main.alerts.alert_vehicle;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class AlertVehicleFragment extends BaseFragment implements AlertVehicleContract.View{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    String AlertType ="";

    private String alerttype;



    @BindView(R.id.recyclrview)
    RecyclerView recyclrview;

    @BindView(R.id.nodata)
    TextView nodata;

    private String mParam2;

    AlertVehiclePresenter presenter;

    private OnFragmentInteractionListener mListener;

    private AlertVehicleAdapter alertVehicleAdapter;

    Unbinder unbinder;

    public AlertVehicleFragment() {
        // Required empty public constructor
    }

    /**
     * The first argument becomes the alert type sent with every request; the second is only stored
     * in mParam2.
     */
    public static AlertVehicleFragment newInstance(String param1, String param2) {
        AlertVehicleFragment fragment = new AlertVehicleFragment();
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
            alerttype = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // The presenter is made once per fragment instance, so its list and page state survive
        // when only the view is recreated.
        presenter = new AlertVehiclePresenter(DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(getActivity()), PreferenceManager.getInstance()), this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_alert_vehicle, container, false);
        // Binding must come first because initUi and setAdapter use recyclrview. The adapter is
        // set before the request so that notifyAdapter has an adapter to refresh when the response
        // arrives.
        unbinder = ButterKnife.bind(this, v);
        initUi();
        setAdapter();
        presenter.alerVehicleApi(alerttype);
        return v;
    }

    private void initUi(){
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclrview.setLayoutManager(linearLayoutManager);
        // The listener's callbacks are answered by the presenter: loadMoreItems asks for the next
        // page of this fragment's alert type, and the paging queries read the presenter's state.
        recyclrview.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                presenter.loadMore(alerttype);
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

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context makes attach fail with a
        // RuntimeException naming that context.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears recyclrview and nodata; the binding throws if it is cleared a second
        // time.
        unbinder.unbind();
    }

    @Override
    public void notifyAdapter() {
        alertVehicleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter() {
        // Each call makes a fresh adapter over the same presenter, and the rows stay in the
        // presenter.
        alertVehicleAdapter = new AlertVehicleAdapter(presenter, getActivity(), LayoutInflater.from(getActivity()));
        recyclrview.setAdapter(alertVehicleAdapter);
    }

    @Override
    public void onAlertVehicleSubscriptionClickListener(String alertType, String vehicleId) {
        // Forwards a clicked row's type and id to the host through mListener, which is set in
        // onAttach and cleared in onDetach.
        mListener.onAlertVehicleSubscriptionClickListener(alertType, vehicleId);
    }

    @Override
    public void nodata() {
        // Only one of the list and the empty label is visible at a time; dataAvilable reverses
        // this.
        recyclrview.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void dataAvilable() {
        recyclrview.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onAlertVehicleSubscriptionClickListener(String alertType, String vehicleId);
    }
}
