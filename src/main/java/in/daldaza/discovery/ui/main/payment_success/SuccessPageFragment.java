/*
 * Confirms a finished payment. In onCreateView it inflates its layout, binds three text views
 * through ButterKnife and takes over the host activity's shared toolbar, titling it "Payment" and
 * leaving only the back button visible. Tapping the done view sends the host a back press, which
 * leaves the screen. The interaction listener is optional: it is set only when the host implements
 * it, so every call through it is null-checked. The binder created in onCreateView is released in
 * onDestroyView.
 */
package in.daldaza.discovery.ui.main.payment_success;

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
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.TTextViewSfUiText;

/**
 * Shown once the server has confirmed a renewal payment.
 * The host activity need not implement {@link OnFragmentInteractionListener}.
 */
public class SuccessPageFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;
    @BindView(R.id.successTitle)
    TTextViewSfUiText successTitle;
    @BindView(R.id.successMessage)
    TTextViewSfUiText successMessage;
    @BindView(R.id.done)
    TTextViewSfUiText done;

    LinearLayout reportlinearLayout;
    TextView toolbarTextView;
    ImageView toolbardate, toolbarimage, backbutton, logout;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public SuccessPageFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle rather than fields, so the framework can restore
     * them when it recreates the fragment.
     */
    public static SuccessPageFragment newInstance(String param1, String param2) {
        SuccessPageFragment fragment = new SuccessPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the empty constructor; both fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupToolbar();
        return view;
    }

    /**
     * Looks the views up in the activity's layout, not the fragment's. Each is null-checked, so a
     * host whose layout lacks one of these ids just skips that step.
     */
    private void setupToolbar() {
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        toolbarimage = getActivity().findViewById(R.id.toolbarimage);
        backbutton = getActivity().findViewById(R.id.backbutton);
        logout = getActivity().findViewById(R.id.logout);

        if (reportlinearLayout != null) reportlinearLayout.setVisibility(View.GONE);
        if (toolbarimage != null) toolbarimage.setVisibility(View.GONE);
        if (toolbarTextView != null) {
            toolbarTextView.setVisibility(View.VISIBLE);
            toolbarTextView.setText("Payment");
        }
        if (toolbardate != null) toolbardate.setVisibility(View.GONE);
        if (backbutton != null) backbutton.setVisibility(View.VISIBLE);
        if (logout != null) logout.setVisibility(View.GONE);
    }

    @OnClick(R.id.done)
    public void onViewClicked() {
        // getActivity() is null once the fragment is detached, so a click handled after that does
        // nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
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
        // A host that does not implement the interface is still accepted; mListener then stays
        // null and onButtonPressed does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the done view's click listener; a second call throws,
        // as the binding class shows.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
