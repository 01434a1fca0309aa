/*
 * Shows a renewal form for one subscription. On creation it asks its presenter for the category
 * data, and setCategory then fills the price and the customer fields. The layout's views are bound
 * with ButterKnife, while the toolbar views are looked up in the host activity's layout. Add to
 * cart checks the fields in a fixed order and passes them to the presenter only when all checks
 * pass. Cart actions go to the host activity through OnFragmentInteractionListener.
 */
package in.daldaza.discovery.ui.main.renewals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.subscription.Data;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link RenewelFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class RenewelFragment extends BaseFragment implements RenewelContract.View {

    /**
     * Argument keys under which newInstance stores both strings for onCreate to read back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.simonly)
    TextView simonly;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.addtocart)
    TextView addtocart;
    @BindView(R.id.view_cart)
    TextView viewCart;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.outerLayout)
    LinearLayout outerLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Sent to the presenter as the id for the category request and as the first argument of
     * addToCart.
     */
    private String mParam1;
    /**
     * Shown as the toolbar title.
     */
    private String mParam2;

    @BindView(R.id.first_name)
    EditText firstName;

    @BindView(R.id.last_name)
    EditText lastName;

    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.email)
    EditText email;


    @BindView(R.id.gst)
    EditText gst;
    Unbinder unbinder;

    RenewelPresenter presenter;

    // Reporting layout view access labels.
    Toolbar toolbar;
    LinearLayout reportlinearLayout;
    TextView toolbarTextView;
    ImageView backbutton, imageCart;
    View view;
    String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
    String AMOUNT = "";
    ImageView calander;
    MaterialSpinner spinnerNumber;
    RadioButton radiButton;

    public RenewelFragment() {
    }


    /**
     * Arguments go in a Bundle, so onCreate can read them back.
     */
    public static RenewelFragment newInstance(String param1, String param2) {
        RenewelFragment fragment = new RenewelFragment();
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

        // The category request is sent here, before onCreateView has bound the form fields that
        // setCategory fills.
        DataRepository dataRepository = DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance());
        presenter = new RenewelPresenter(dataRepository, this);
        presenter.getSupscriptionCategory(mParam1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_renewel, container, false);
        // The returned Unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        // init must run before setupToolbar, which dereferences the views it finds.
        init();

        setupToolbar();
        return view;
    }

    private void setupToolbar() {
        //This method sets up the toolbar.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        // Concatenating with an empty string shows "null" when no title was passed.
        toolbarTextView.setText("" + mParam2);

        backbutton.setVisibility(View.VISIBLE);
        imageCart.setVisibility(View.VISIBLE);
        imageCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is set in onAttach, which runs before any view click can arrive.
                mListener.onCartClickListener();
            }
        });

    }

    private void init() {
        backbutton = getActivity().findViewById(R.id.backbutton);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        // The cart icon shown in setupToolbar is the view with id calender.
        imageCart = getActivity().findViewById(R.id.calender);
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);

    }

    private OnFragmentInteractionListener mListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void setCategory(Data data) {
        outerLayout.setVisibility(View.VISIBLE);

        // The same amount fills both price views, and addtoCart later reads it back from simonly.
        simonly.setText(String.valueOf(data.getAmount()));
        total.setText(String.valueOf(data.getAmount()));

        firstName.setText(data.getFirstName());
        lastName.setText(data.getLastName());
        address.setText(data.getAddress());
        mobile.setText(data.getMobile());
        email.setText(data.getEmail());
        gst.setText(data.getGstNo());

    }


    @OnClick({R.id.addtocart, R.id.view_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addtocart:
                addtoCart();
                break;
            case R.id.view_cart:
                mListener.viewCart();

                break;
            default:
                break;
        }
    }

    private void addtoCart() {
        String amount = simonly.getText().toString();

        // Checks run in this order, and only the first failing one shows its message.
        if (firstName.getText().toString().isEmpty()) {
            showError("Please Enter First Name");
        } else if (lastName.getText().toString().isEmpty()) {
            showError("Please Enter Last Name");
        } else if (address.getText().toString().isEmpty()) {
            showError("Please Enter Address");
        } else if (mobile.getText().toString().isEmpty()) {
            showError("Please Enter Mobile Number");
        } else if (mobile.getText().toString().length() != 10) {
            showError("Please Enter Valid Mobile Number");
        } else if (email.getText().toString().isEmpty()) {
            showError("Please Enter valid Email");
        } else if (!email.getText().toString().matches(emailPattern)) {
            showError("Please Enter valid Email");
        } else if (!gst.getText().toString().isEmpty() && gst.getText().toString().length() != 15) {
            showError("Please Enter valid GST Number");
        } else {

            presenter.addToCart(mParam1, amount, firstName.getText().toString(), lastName.getText().toString(), address.getText().toString(), mobile.getText().toString(), email.getText().toString(), gst.getText().toString());

        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onBuynow();
        /**
         * Sent when the view_cart button is clicked.
         */
        void viewCart();
        /**
         * Sent when the toolbar cart icon is clicked.
         */
        void onCartClickListener();
    }
}
