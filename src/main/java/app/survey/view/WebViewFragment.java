/*
 * Shows one of several fixed web pages, chosen by an item number, in a WebView, or a no-internet
 * view when the device is offline. newInstance packs the item number and unique ID into the
 * arguments. onAttach registers for connectivity events, onCreate reads the arguments and builds
 * the loading dialog, and onCreateView loads the page. Pages tied to the user get a UniqueID
 * cookie, while the others and every pause clear all cookies. WebPageClient and KeyBackListener
 * reach the dialog and WebView through the package-private getters.
 */
package app.survey.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;
import app.network.NetworkStateReceiver;

import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

public class WebViewFragment extends Fragment implements NetworkStateReceiver.NetworkStateListener {
    /**
     * Picks the page in getUrlForPage; 0, or any number the switch does not list, falls to the
     * default address.
     */
    private int itemNumber;
    /**
     * Stays empty when the arguments carry null, so the cookie then has an empty value.
     */
    private String uniqueId = "";
    private View noInternetView;
    private FrameLayout container;
    private LoadingDialog progressDialog;
    private WebView webView = null;
    private EarnForAnswerApplication application;
    public WebViewFragment() {       // Required empty public constructor
    }


    /**
     * Relies on application from onAttach and progressDialog from onCreate; the fragment lifecycle
     * runs both before this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = rootView.findViewById(R.id.web_view);
        this.container = rootView.findViewById(R.id.view_group_container);
        // Inflated once with no parent so that setViewState can add it to the container when
        // needed.
        noInternetView = LayoutInflater.from(getActivity()).inflate(R.layout.content_no_internet, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // When offline, only the placeholder is shown; onConnected loads the page later.
        if (application.isConnected()) {
            webView.loadUrl(getUrlForPage(this.itemNumber));
            progressDialog.show();
            setViewState(0);
        } else {
            setViewState(1);
        }
        webView.setWebViewClient(new WebPageClient(this));
        webView.setOnKeyListener(new KeyBackListener(this));
        return rootView;
    }

    // 0 shows the web page, 1 the no-internet view
    private void setViewState(final int state) {
        // Any state other than 0 or 1 leaves visibility unchanged.
        switch (state) {
            case 0:
                this.webView.setVisibility(View.VISIBLE);
                this.container.removeAllViews();
                this.container.setVisibility(View.GONE);
                break;
            case 1:
                this.webView.setVisibility(View.GONE);
                this.container.setVisibility(View.VISIBLE);
                // Removing first matters because adding noInternetView while it still has a parent
                // would throw IllegalStateException.
                this.container.removeAllViews();
                this.container.addView(noInternetView);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and removed in onDetach, so the fragment hears connectivity changes for
        // as long as it is attached.
        application = EarnForAnswerApplication.from(getActivity());
        application.addConnectivityListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            itemNumber = args.getInt("ItemNumber");
            uniqueId = args.getString("UNIQUE_ID");
            if (uniqueId == null) {
                uniqueId = "";
            }
        }
    }

    /**
     * The cookie work runs as a side effect of choosing the address, before loadUrl sends the
     * request. Pages 4, 5 and 8 set the UniqueID cookie; pages 1 to 3, 6 and 7 clear all cookies;
     * the default leaves cookies untouched.
     */
    private String getUrlForPage(final int number) {
        switch (number) {
            case 1:
                clearCookies();
                return "https://www.survey-rewards.example/#/GeneralPrivacypolicy?device=mobile";
            case 2:
                clearCookies();
                return "https://www.survey-rewards.example/#/GeneralTermsConditions?device=mobile";
            case 3:
                clearCookies();
                return "https://www.survey-rewards.example/#/RewardRules?device=mobile";
            case 4:
                setUniqueIdCookie();
                return "https://www.survey-rewards.example/#/Privacypolicy?device=mobile";

            case 5:
                setUniqueIdCookie();
                return "https://www.survey-rewards.example/#/Termsconditions?device=mobile";
            case 6:
                clearCookies();
                return "https://www.survey-rewards.example/#/CookiePolicy?device=mobile";

            case 7:
                clearCookies();
                return "https://www.survey-rewards.example/#/AboutUs?device=mobile";
            case 8:
                setUniqueIdCookie();
                return "https://www.survey-rewards.example/#/RewardRule?device=mobile";

            default:
                return "http://www.survey-company.example/";
        }
    }

    public static WebViewFragment newInstance(int param1, String uniqueId) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putInt("ItemNumber", param1);
        args.putString("UNIQUE_ID", uniqueId);
        fragment.setArguments(args);
        return fragment;
    }

    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Passing null means no callback is told when the removal finishes.
        cookieManager.removeAllCookies(null);
    }

    /**
     * Clears first so that only the UniqueID cookie is left; for uniqueId "42" the cookie string
     * is "UniqueID=42".
     */
    private void setUniqueIdCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        clearCookies();
        cookieManager.setCookie("https://www.survey-rewards.example", "UniqueID" + "=" +
                uniqueId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taking focus in touch mode lets the fragment's views receive key events such as back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cookies are cleared whenever the fragment leaves the foreground, so a UniqueID cookie
        // lasts only while the page is showing.
        clearCookies();
    }

    @Override
    public void onConnected() {
        // A null URL means nothing has loaded yet, so the page loads once after the device comes
        // online; a page already shown is not reloaded.
        if (this.webView != null && this.webView.getUrl() == null) {
            webView.loadUrl(getUrlForPage(this.itemNumber));
            progressDialog.show();
            setViewState(0);
        }
    }

    /**
     * Going offline leaves the current page and view state as they are.
     */
    @Override
    public void onDisconnected() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        application.removeConnectivityListener(this);
    }

    /**
     * Package-private, so only the helper classes in this package reach the dialog and the
     * WebView.
     */
    LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    WebView getWebView() {
        return webView;
    }
}
