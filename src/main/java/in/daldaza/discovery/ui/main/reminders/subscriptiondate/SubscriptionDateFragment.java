/*
 * Fetches one vehicle's reminders of one reminder type through the presenter and shows them in a
 * vertical list that asks the presenter for more as it scrolls. The vehicle id and type arrive as
 * the two fragment arguments and are passed unchanged to the first request and to every later page
 * request. Paging state sits in the presenter. The scroll listener only forwards to it, and the
 * adapter receives the presenter as its source. The toolbar reads "Reminders" with only back
 * visible, a tap on an entry is just logged, and the host must implement the listener interface.
 */
package in.daldaza.discovery.ui.main.reminders.subscriptiondate;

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
import butterknife.Unbinder;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.AppLogger;
import in.daldaza.discovery.utils.PaginationScrollListener;

/**
 * Lists the reminder entries of one vehicle for one reminder type.
 */
public class SubscriptionDateFragment extends BaseFragment implements SubscriptionDateContract.View {

    /**
     * ARG_PARAM1 carries the vehicle id and ARG_PARAM2 the reminder type, as onCreate reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Unbinder unbinder;
    @BindView(R.id.reportListView)
    RecyclerView reportListView;

    SubscriptionDatePresenter presenter;
    private SubscriptionDateAdapter subscriptionDateAdapter;

    LinearLayout reportlinearLayout;
    TextView toolbarTextView;
    ImageView toolbardate, toolbarimage, backbutton, logout;

    /**
     * Both stay null when the fragment has no arguments, and are then passed as null to every
     * presenter call.
     */
    private String vehicleId;
    private String subcriptiontype;

    private OnFragmentInteractionListener mListener;

    public SubscriptionDateFragment() {
        // Required empty public constructor
    }

    public static SubscriptionDateFragment newInstance(String param1, String param2) {
        SubscriptionDateFragment fragment = new SubscriptionDateFragment();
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
            vehicleId = getArguments().getString(ARG_PARAM1);
            subcriptiontype = getArguments().getString(ARG_PARAM2);
        }
        // Built in onCreate so it exists before onCreateView makes the first request; unlike the
        // other presenters here, it also receives the context.
        presenter = new SubscriptionDatePresenter(DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(getActivity()), PreferenceManager.getInstance()), this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_date, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupToolbar();
        // Order matters: layout manager and scroll listener first, then the adapter, and only then
        // the first request, so notifyAdapter already has an adapter to refresh.
        initUi();
        setAdapter();
        presenter.vehicleLIstApi(vehicleId, subcriptiontype);
        return view;
    }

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
        toolbarTextView.setText("Reminders");
        toolbardate.setVisibility(View.GONE);
        backbutton.setVisibility(View.VISIBLE);
        logout.setVisibility(View.GONE);
    }

    private void initUi() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reportListView.setLayoutManager(layoutManager);
        // The listener keeps no paging state of its own. Each hook forwards to the presenter, and
        // loadMoreItems asks for the next page with the same vehicle id and type as the first
        // request.
        reportListView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                presenter.loadMore(vehicleId, subcriptiontype);
            }

            // Both visibility hooks are empty, so scrolling shows or hides no other view.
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
        // The adapter is given the presenter instead of a list; calling setAdapter again replaces
        // both the adapter and the field that notifyAdapter uses.
        subscriptionDateAdapter = new SubscriptionDateAdapter(presenter, getActivity(), LayoutInflater.from(getActivity()));
        reportListView.setAdapter(subscriptionDateAdapter);
    }

    @Override
    public void notifyAdapter() {
        // Guards against a refresh before setAdapter has run.
        if (subscriptionDateAdapter != null) {
            subscriptionDateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVehicleSubscriptionClickListener(String id) {
        // A reminder entry has no further screen.
        AppLogger.d("reminder clicked " + id);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws.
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
        // Releases the RecyclerView binding made in onCreateView; the presenter and adapter fields
        // are kept.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
