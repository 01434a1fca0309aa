/*
 * Shows the reminders menu with two entries, vehicle subscription and vehicle documents. A tap on
 * either becomes a call on the host activity that carries a type string, and the host decides
 * which list to open. The host must implement the nested listener interface or attaching fails, so
 * while the fragment is attached every tap reaches it. The fragment also takes over the activity's
 * shared toolbar, titled "Reminders" with only the back button shown. It builds a presenter in
 * onCreate from the data repository, with itself as the view.
 */
package in.daldaza.discovery.ui.main.reminders;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import in.daldaza.discovery.utils.TTextViewSfUiText;

/**
 * Reminders hub: vehicle subscription alerts and vehicle document renewals.
 */
public class RemindersFragment extends BaseFragment implements ReminderContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /** Type MainActivity routes to the alert types list. */
    public static final String TYPE_SUBSCRIPTION = "subscription";
    /** Type MainActivity routes to the document renewals list. */
    public static final String TYPE_RENEWALS = "renewals";

    @BindView(R.id.vehiclesubscription)
    TTextViewSfUiText vehiclesubscription;
    @BindView(R.id.vehiclesub)
    LinearLayout vehiclesub;
    @BindView(R.id.vehicledocuments)
    TTextViewSfUiText vehicledocuments;
    @BindView(R.id.outerlayout)
    LinearLayout outerlayout;

    Unbinder unbinder;
    /**
     * Created in onCreate with this fragment as its view, before any view exists; its repository
     * comes from DataRepository.getInstance.
     */
    ReminderPresenter presenter;

    LinearLayout reportlinearLayout;
    TextView toolbarTextView;
    ImageView toolbardate, toolbarimage, backbutton, logout;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public RemindersFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle so they survive the fragment being recreated.
     */
    public static RemindersFragment newInstance(String param1, String param2) {
        RemindersFragment fragment = new RemindersFragment();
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
        // getActivity() is usable here because onCreate runs after onAttach.
        presenter = new ReminderPresenter(DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(getActivity()), PreferenceManager.getInstance()), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminders, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupToolbar();
        return view;
    }

    /**
     * Reads views from the activity's layout, not the fragment's, and checks none of them for
     * null, so the host layout must contain all six ids.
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
        toolbarTextView.setText("Reminders");
        toolbardate.setVisibility(View.GONE);
        backbutton.setVisibility(View.VISIBLE);
        logout.setVisibility(View.GONE);
    }

    @OnClick({R.id.vehiclesubscription, R.id.vehicledocuments})
    public void onViewClicked(View view) {
        // Both ids share one handler, and each maps to a type constant. For example, a tap on
        // vehicledocuments sends TYPE_RENEWALS ("renewals") to the host. Any other id is ignored.
        switch (view.getId()) {
            case R.id.vehiclesubscription:
                onVehicleSubscriptionClickListener(TYPE_SUBSCRIPTION);
                break;
            case R.id.vehicledocuments:
                onVehicleSubscriptionClickListener(TYPE_RENEWALS);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVehicleSubscriptionClickListener(String subcriptiontype) {
        if (mListener != null) {
            mListener.onVehicleSubscriptionClickListener(subcriptiontype);
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws, so mListener is set
        // for as long as the fragment is attached.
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
        // Cleared on detach so later taps are dropped instead of reaching a departed activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, because the view hierarchy is discarded
        // while the fragment object may live on.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * Receives TYPE_SUBSCRIPTION or TYPE_RENEWALS from this fragment.
         */
        void onVehicleSubscriptionClickListener(String type);
    }
}
