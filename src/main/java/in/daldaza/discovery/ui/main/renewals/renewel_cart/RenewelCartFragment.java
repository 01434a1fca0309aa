/*
 * Shows the renewal cart as a list with a total and a buy now bar, and requests the cart contents
 * from the presenter as soon as the view is built. The presenter owns the rows and the adapter
 * reads them from it. The fragment exposes setTotal, nodata and dataAvilable to switch between the
 * list with its buy now bar and the empty message. The buy now bar starts hidden and appears only
 * through dataAvilable. Tapping buy now calls onBuynow on the host, which must implement the
 * nested listener interface.
 */
package in.daldaza.discovery.ui.main.renewals.renewel_cart;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;

/**
 * The renewal cart: one row per vehicle added to the cart, with remove and buy now.
 */
public class RenewelCartFragment extends BaseFragment implements RenewelCartContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Unbinder unbinder;
    @BindView(R.id.cartListView)
    RecyclerView cartListView;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.buyNowLayout)
    LinearLayout buyNowLayout;
    @BindView(R.id.cartTotal)
    TextView cartTotal;
    @BindView(R.id.buyNow)
    TextView buyNow;

    /**
     * Built in onCreate with this fragment as its view, so it exists before onCreateView calls
     * viewCartApi.
     */
    RenewelCartPresenter presenter;
    private RenewelCartAdapter renewelCartAdapter;

    LinearLayout reportlinearLayout;
    TextView toolbarTextView;
    ImageView toolbardate, toolbarimage, backbutton, logout;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public RenewelCartFragment() {
        // Required empty public constructor
    }

    public static RenewelCartFragment newInstance(String param1, String param2) {
        RenewelCartFragment fragment = new RenewelCartFragment();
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
        presenter = new RenewelCartPresenter(DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(getActivity()), PreferenceManager.getInstance()), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renewel_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order: toolbar, then the layout manager with the buy now bar hidden, then the adapter,
        // and only then the cart request, so the adapter is attached before the list can be
        // refreshed.
        setupToolbar();
        initUi();
        setAdapter();
        presenter.viewCartApi();
        return view;
    }

    /**
     * Uses the activity's toolbar views with no null checks, so the host layout must contain all
     * six ids.
     */
    private void setupToolbar() {
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        toolbarimage = getActivity().findViewById(R.id.toolbarimage);
        backbutton = getActivity().findViewById(R.id.backbutton);
        logout = getActivity().findViewById(R.id.logout);

        reportlinearLayout.setVisibility(View.GONE);
        toolbarimage.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Cart");
        toolbardate.setVisibility(View.GONE);
        backbutton.setVisibility(View.VISIBLE);
        logout.setVisibility(View.GONE);
    }

    private void initUi() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cartListView.setLayoutManager(linearLayoutManager);
        // Stays hidden until dataAvilable runs, so an empty cart, or one not yet loaded, shows no
        // buy now bar.
        buyNowLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.buyNow)
    public void onViewClicked() {
        // The tap is dropped when no host is attached; otherwise the host handles the purchase.
        if (mListener != null) {
            mListener.onBuynow();
        }
    }

    @Override
    public void setAdapter() {
        // The adapter gets the presenter, so row binding and item count both read the presenter's
        // cart rows.
        renewelCartAdapter = new RenewelCartAdapter(presenter, getActivity(), LayoutInflater.from(getActivity()));
        cartListView.setAdapter(renewelCartAdapter);
    }

    @Override
    public void notifyAdapter() {
        // Guards against a refresh before setAdapter has run.
        if (renewelCartAdapter != null) {
            renewelCartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTotal(String total) {
        // cartTotal is null before binding and after onDestroyView unbinds, so a total that
        // arrives late is ignored.
        if (cartTotal != null) {
            cartTotal.setText(total);
        }
    }

    @Override
    public void nodata() {
        // cartListView is null before binding and after unbind. Checking it alone also covers
        // buyNowLayout and nodata, which are bound and cleared together with it.
        if (cartListView == null) {
            return;
        }
        // Empty cart: the list and buy now bar are hidden and the message is shown; dataAvilable
        // is the exact inverse.
        cartListView.setVisibility(View.GONE);
        buyNowLayout.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void dataAvilable() {
        if (cartListView == null) {
            return;
        }
        cartListView.setVisibility(View.VISIBLE);
        buyNowLayout.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws, so onBuynow always has
        // a receiver while attached.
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
        // Cleared on detach so a late buy now tap is dropped.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, which makes the null guards in setTotal, nodata and
        // dataAvilable return early from then on.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onBuynow();
    }
}
