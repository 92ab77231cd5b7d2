/*
 * Main screen after login, where a navigation drawer swaps fragments into R.id.container and each
 * fragment receives the saved unique ID under "UNIQUE_ID". onCreate reads "UniqueID" from shared
 * preferences and sends the user back to LoginActivity when it is missing or empty; otherwise it
 * sets up the toolbar and drawer and shows the surveys list. As SurveyPlayListener and
 * SurveyListView it launches SurveyActivity for a chosen survey, shows loading, errors and
 * messages, and logs out through the repository. currentFragment holds whatever replaceFragment
 * last placed, so onActivityResult can hand a finished survey's ID back to it.
 */
package com.lanmenex.earnforanswers.view.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

import app.model.Survey;
import app.di.component.DaggerAppComponent;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.network.callbacks.AppRepository;
import app.network.callbacks.LogoutCallback;
import app.survey.ui.SurveyPlayListener;
import app.survey.listener.OnItemSelectedListener;
import app.survey.listener.SurveyListView;
import app.survey.view.ChangePasswordFragment;
import app.survey.view.ProfilingFragment;
import app.survey.view.RewardsFragment;
import app.survey.view.SubscriptionFragment;
import app.survey.view.SurveysFragment;
import app.survey.view.WebViewFragment;
import app.ui.listeners.HomeActivityCallback;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, SurveyListView, SurveyPlayListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    public LoadingDialog progressDialog;

    public MessageDialog alertDialog;

    public NavigationView navigationView;

    public SharedPreferences preferences;

    /**
     * Read from preferences in onCreate and passed to every fragment created here and to the
     * logout call.
     */
    public String uniqueId;

    public EarnForAnswerApplication application;

    public AppRepository repository;

    /**
     * Set only by replaceFragment.
     */
    public Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        DaggerAppComponent appComponent = (DaggerAppComponent) EarnForAnswerApplication.from(this).getComponent();
        preferences = appComponent.sharedPreferencesProvider.get();
        repository = appComponent.getPreferenceManager();
        application = (EarnForAnswerApplication) getApplicationContext();

        // A missing key yields the "" default, which the check below treats the same as null.
        uniqueId = preferences.getString("UniqueID", "");

        if (uniqueId == null || uniqueId.isEmpty()) {
            // uniqueId is invalid
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            // finish() does not stop onCreate, so the return is needed to skip building views for
            // a screen that is closing.
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The dialogs are created only after the ID check, so on the redirect path progressDialog
        // stays null; showLoading and hideLoading check for that.
        progressDialog = new LoadingDialog(this);
        alertDialog = new MessageDialog(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        // sync the drawer indicator with the current drawer state
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        SurveysFragment surveysFragment = new SurveysFragment();
        Bundle bundle = new Bundle();
        bundle.putString("UNIQUE_ID", uniqueId);
        surveysFragment.setArguments(bundle);
        // Without this, taps on a survey would not reach onPlay.
        surveysFragment.playListener = this;
        replaceFragment(surveysFragment);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returning true marks the tapped item as selected. Logout and unknown item IDs close the
     * drawer and return early without replacing the fragment.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        Fragment fragment = null;

        if (id == R.id.nav_survey) {
            SurveysFragment surveysFragment = new SurveysFragment();
            Bundle bundle = new Bundle();
            bundle.putString("UNIQUE_ID", uniqueId);
            surveysFragment.setArguments(bundle);
            surveysFragment.playListener = this;
            fragment = surveysFragment;
        } else if (id == R.id.nav_profiling) {
            ProfilingFragment profilingFragment = new ProfilingFragment();
            profilingFragment.adapterListener = this;
            Bundle bundle = new Bundle();
            bundle.putString("UNIQUE_ID", uniqueId);
            profilingFragment.setArguments(bundle);
            fragment = profilingFragment;
        } else if (id == R.id.nav_reward) {
            RewardsFragment rewardsFragment = new RewardsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("UNIQUE_ID", uniqueId);
            rewardsFragment.setArguments(bundle);
            fragment = rewardsFragment;
        } else if (id == R.id.nav_subscription) {
            SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("UNIQUE_ID", uniqueId);
            subscriptionFragment.setArguments(bundle);
            fragment = subscriptionFragment;
        } else if (id == R.id.nav_privacy) {
            fragment = WebViewFragment.newInstance(4, uniqueId);
        } else if (id == R.id.nav_terms) {
            fragment = WebViewFragment.newInstance(5, uniqueId);
        } else if (id == R.id.nav_reward_program_rule) {
            fragment = WebViewFragment.newInstance(8, uniqueId);
        } else if (id == R.id.nav_change_password) {
            ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("UNIQUE_ID", uniqueId);
            changePasswordFragment.setArguments(bundle);
            fragment = changePasswordFragment;
        } else if (id == R.id.nav_logout) {
            // logout only enqueues the request, so the current fragment stays in place until a
            // response arrives.
            logout();

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);

            return true;
        } else {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);

            return true;
        }

        // The fragment is non-null here, because each branch that leaves it null returns early.
        replaceFragment(fragment);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onPlay(Survey survey) {
        // SurveyActivity gets the link under "SURVEY_REFERENCE" and the ID under "SURVEY_ID";
        // request code 111 is the one onActivityResult checks.
        if (application.isConnected()) {
            Intent intent = new Intent(this, SurveyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("SURVEY_REFERENCE", survey.getLink());
            bundle.putInt("SURVEY_ID", survey.getSurveyId());

            intent.putExtras(bundle);
            startActivityForResult(intent, 111);
        } else {
            showError(getString(R.string.check_internet_connection));
        }
    }

    @Override
    public void showLoading() {
        // Null when onCreate redirected to login before the dialog was created.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void logout() {
        showLoading();

        AppRepository repository = this.repository;
        HomeActivityCallback callback = new HomeActivityCallback(this);
        // Sends the stored uniqueId; LogoutCallback receives the repository and hands the outcome
        // to a HomeActivityCallback that holds this activity.
        repository.api.logout(uniqueId).enqueue(new LogoutCallback(repository, callback));
    }

    @Override
    public void showError(String message) {
        Snackbar.make(findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        alertDialog.message = message;
        alertDialog.show();
    }

    @Override
    public void showProfiling() {
        // Checks the drawer item so the highlighted menu entry matches the fragment shown.
        navigationView.setCheckedItem(R.id.nav_profiling);
        ProfilingFragment profilingFragment = new ProfilingFragment();
        profilingFragment.adapterListener = this;
        Bundle bundle = new Bundle();
        bundle.putString("UNIQUE_ID", uniqueId);
        profilingFragment.setArguments(bundle);

        replaceFragment(profilingFragment);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Static entry point for code that holds the activity; it forwards to openLoginScreen.
     */
    public static void redirectToLogin(HomeActivity activity) {
        activity.openLoginScreen();
    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The transaction is committed asynchronously, so currentFragment is updated before the
        // fragment is attached; commit after the activity state is saved throws
        // IllegalStateException.
        transaction.replace(R.id.container, fragment);
        transaction.commit();

        currentFragment = fragment;
    }

    public final void openLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so back from login does not return here.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 111, result 114 forwards the survey ID to the current fragment only if that
        // fragment implements OnItemSelectedListener and extras are present; for example,
        // SURVEY_ID 42 leads to onItemSelected(42). Result 115 shows the permissions snackbar, and
        // any other code is ignored.
        if (requestCode == 111 && resultCode == 114) {
            if (currentFragment instanceof OnItemSelectedListener) {
                if (data != null) {
                    Bundle bundle = data.getExtras();

                    if (bundle != null) {
                        // getInt gives 0 when the key is absent.
                        int surveyId = bundle.getInt("SURVEY_ID");

                        ((OnItemSelectedListener) currentFragment).onItemSelected(surveyId);
                    }
                }
            }
        } else if (requestCode == 111 && resultCode == 115) {
            showError(getString(R.string.permissions));
        }
    }
}
