/*
 * Signs in as the seeded panellist and checks the home screen's survey, profiling and rewards
 * lists against the server's data. It covers their empty placeholders, the no-internet view,
 * delete confirmation, and recovery after the connection goes off and on. The list helper waits
 * until a RecyclerView has laid out a view for every adapter row, so rows can then be read or
 * tapped. Tests change server data through server.panellist, either before signing in or between
 * fetches. A failed fetch is forced by calling onFailure with an IOException on a new callback
 * built from the fragment's own fields. A setOnline(false) then setOnline(true) pair is then
 * expected to trigger a fresh fetch.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;
import com.lanmenex.earnforanswers.view.activities.HomeActivity;

import app.dialog.DeleteDialog;
import app.network.callbacks.FilteredListCallback;
import app.network.callbacks.ItemListCallback;
import app.network.callbacks.PlainListCallback;
import app.survey.view.ProfilingCallback;
import app.survey.view.ProfilingFragment;
import app.survey.view.RewardsCallback;
import app.survey.view.RewardsFragment;
import app.survey.view.SurveyListCallback;
import app.survey.view.SurveysFragment;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The survey list, the profiling list and the rewards, each signed in as the seeded panellist.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyListsTest extends ServerTestBase {
    /**
     * The tests assume this account starts with three surveys on the server (two ordinary, one
     * profile) and two completed ones, and signs in with secret1.
     */
    private static final String PANELLIST = "panel@example.com";

    private static RecyclerView list(HomeActivity home, int id) throws InterruptedException {
        RecyclerView list = home.findViewById(id);
        // Waits until there is one laid-out child per adapter row, so
        // findViewHolderForAdapterPosition can return a holder for each row. An adapter with no
        // rows passes at once.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static List<String> names(HomeActivity home, int id) throws InterruptedException {
        RecyclerView list = list(home, id);
        screen(home);
        // Drops the age labels, such as "2 Months old", and texts made only of dollar signs,
        // spaces and digits, such as "20" or "$ 15". What remains are the survey names.
        return texts(list).stream().filter(t -> !t.endsWith(" old") && !t.matches("[$ 0-9]+")).collect(Collectors.toList());
    }

    /** Taps the row's delete image, then the dialog's delete or cancel button. */
    private static void delete(HomeActivity home, int listId, int row, boolean confirm) throws InterruptedException {
        // The holder lookup relies on the row having been laid out, which list() has just waited
        // for.
        list(home, listId).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image_view_delete).performClick();
        // getLatestDialog returns the most recently shown dialog, so this must run straight after
        // the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteDialog && dialog.isShowing());
        dialog.findViewById(confirm ? R.id.text_view_button_delete : R.id.text_view_button_cancel).performClick();
        // Either button must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    private static void waitForPlaceholder(HomeActivity home, int layoutTextId) throws InterruptedException {
        String text = home.getString(layoutTextId);
        // Passes as soon as the resource text is among the screen texts, whichever view shows it.
        idleUntil(() -> screen(home).contains(text));
    }

    @Test
    public void surveyListShowsTheOrdinarySurveysWithRewardAndAge() throws Exception {
        HomeActivity home = signIn(PANELLIST, "secret1");
        RecyclerView list = list(home, R.id.recycle_view_surveys);
        // Only the two ordinary surveys of the three appear in this list.
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(home.progressDialog.isShowing());
        // Row texts come in view order: name, age label, reward.
        List<String> row = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Mobile phone usage", row.get(0));
        // The actual text is passed as the failure message so a wrong label is shown when the
        // assertion fails.
        assertTrue(row.get(1), row.get(1).endsWith("Months old"));
        assertEquals("20", row.get(2));
    }

    @Test
    public void noSurveysShowTheNoRecordViewWhoseButtonOpensProfiling() throws Exception {
        // Removing every ordinary survey leaves only the profile survey, so the survey list has
        // nothing to show.
        server.panellist(PANELLIST).surveys.removeIf(survey -> !survey.isProfileSurvey);
        HomeActivity home = signIn(PANELLIST, "secret1");
        // The tell-more button belongs to the no-record view, which is not there until the empty
        // reply arrives; hence the null check.
        idleUntil(() -> home.findViewById(R.id.button_tell_more) != null && home.findViewById(R.id.button_tell_more).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.recycle_view_surveys).getVisibility());
        setOnline(false);
        // A disconnect and reconnect must bring the no-record view back rather than swap in the
        // list.
        setOnline(true);
        assertTrue(home.findViewById(R.id.button_tell_more).isShown());

        home.findViewById(R.id.button_tell_more).performClick();
        screen(home);
        // The drawer's checked item must follow the fragment that the button opened.
        assertTrue(home.currentFragment instanceof ProfilingFragment);
        assertTrue(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_profiling).isChecked());
        assertEquals(List.of("Household profile"), names(home, R.id.recycle_view_profiling));
    }

    @Test
    public void offlineBeforeTheFirstFetchOrAFailedFetchShowsNoInternetUntilTheConnectionReturns() throws Exception {
        HomeActivity home = signIn(PANELLIST, "secret1");
        setOnline(false);
        // Opening the survey item while offline must put one view (the no-internet view) in the
        // container and hide the list.
        openDrawerItem(home, R.id.nav_survey);
        ViewGroup placeholder = home.findViewById(R.id.view_group_container);
        assertEquals(1, placeholder.getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.recycle_view_surveys).getVisibility());

        setOnline(true);
        // Reconnecting must fetch the two surveys and clear the container.
        assertEquals(2, list(home, R.id.recycle_view_surveys).getAdapter().getItemCount());
        assertEquals(0, placeholder.getChildCount());

        // Removing one survey on the server lets the later refetch be recognised: the list drops
        // from 2 rows to 1.
        server.panellist(PANELLIST).surveys.remove(0);
        SurveysFragment fragment = (SurveysFragment) home.currentFragment;
        // Feeds an IOException through a new callback chain bound to this fragment, which should
        // show the no-internet view again.
        new ItemListCallback(fragment.surveyRepository, new SurveyListCallback(fragment)).onFailure(null, new IOException());
        assertEquals(1, placeholder.getChildCount());
        setOnline(false);
        // The reconnect after the failure must fetch again and empty the container.
        setOnline(true);
        RecyclerView list = home.findViewById(R.id.recycle_view_surveys);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(0, placeholder.getChildCount());
    }

    @Test
    public void deletingFromTheSurveyListRemovesOnTheServerAndCancelKeeps() throws Exception {
        HomeActivity home = signIn(PANELLIST, "secret1");
        // Cancelling must leave all three surveys on the server and both rows in the list.
        delete(home, R.id.recycle_view_surveys, 0, false);
        assertEquals(3, server.panellist(PANELLIST).surveys.size());
        assertEquals(2, list(home, R.id.recycle_view_surveys).getAdapter().getItemCount());

        delete(home, R.id.recycle_view_surveys, 0, true);
        RecyclerView list = home.findViewById(R.id.recycle_view_surveys);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Confirming removes the first row on the server as well, 3 to 2, leaving only the other
        // ordinary survey in the list.
        assertEquals(2, server.panellist(PANELLIST).surveys.size());
        assertEquals(List.of("Travel preferences"), names(home, R.id.recycle_view_surveys));
        delete(home, R.id.recycle_view_surveys, 0, true);
        // Deleting the last ordinary survey must switch to the no-record view. The server keeps
        // only the profile survey.
        idleUntil(() -> home.findViewById(R.id.button_tell_more) != null && home.findViewById(R.id.button_tell_more).isShown());
        assertEquals(1, server.panellist(PANELLIST).surveys.size());
    }

    @Test
    public void profilingListShowsOnlyProfileSurveysAndDeletingTheLastShowsItsEmptyView() throws Exception {
        HomeActivity home = signIn(PANELLIST, "secret1");
        openDrawerItem(home, R.id.nav_profiling);
        assertEquals(List.of("Household profile"), names(home, R.id.recycle_view_profiling));
        assertFalse(home.progressDialog.isShowing());

        RecyclerView list = home.findViewById(R.id.recycle_view_profiling);
        // The current adapter is kept so a later fetch can be recognised by the adapter instance
        // changing.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        ProfilingFragment failed = (ProfilingFragment) home.currentFragment;
        new FilteredListCallback(failed.apiService, new ProfilingCallback(failed)).onFailure(null, new IOException());
        // A failed profiling fetch is expected to show the same no_profiling_surveys text that an
        // empty list shows.
        waitForPlaceholder(home, R.string.no_profiling_surveys);
        setOnline(false);
        setOnline(true);
        // A new adapter instance proves the reconnect re-fetched rather than reshowing the old
        // rows.
        idleUntil(() -> list.getAdapter() != shown);
        assertEquals(List.of("Household profile"), names(home, R.id.recycle_view_profiling));
        assertEquals(View.VISIBLE, home.findViewById(R.id.recycle_view_profiling).getVisibility());

        // Deleting the only profile survey must show the empty view and leave two surveys on the
        // server.
        delete(home, R.id.recycle_view_profiling, 0, true);
        waitForPlaceholder(home, R.string.no_profiling_surveys);
        assertEquals(View.GONE, home.findViewById(R.id.recycle_view_profiling).getVisibility());
        assertEquals(2, server.panellist(PANELLIST).surveys.size());

        Fragment profiling = home.currentFragment;
        openDrawerItem(home, R.id.nav_survey);
        // Leaving the fragment through the drawer must remove it from the connectivity receiver's
        // listeners, so it hears no more flips.
        assertFalse(((EarnForAnswerApplication) home.getApplication()).connectivityReceiver.listeners.contains(profiling));
    }

    @Test
    public void rewardsShowTheCompletedSurveysTheirTotalAndTheCurrency() throws Exception {
        HomeActivity home = signIn(PANELLIST, "secret1");
        openDrawerItem(home, R.id.nav_reward);
        assertEquals(2, list(home, R.id.recycle_view_rewards).getAdapter().getItemCount());
        assertTrue(home.currentFragment instanceof RewardsFragment);
        List<String> shown = screen(home);
        // The reward texts must include each completed survey with its reward, the total 55 (15 +
        // 40) and the currency name.
        assertTrue(shown.toString(), shown.containsAll(List.of("Breakfast foods", "$ 15", "Streaming services", "$ 40", "55", "INR")));

        RewardsFragment failed = (RewardsFragment) home.currentFragment;
        new PlainListCallback(failed.apiService, new RewardsCallback(failed)).onFailure(null, new IOException());
        // A failed rewards fetch must hide the detail panel that holds the total.
        assertEquals(View.GONE, home.findViewById(R.id.rewards_detail).getVisibility());
        // Dropping the first completed survey (reward 15) on the server leaves the total at 40
        // after the refetch.
        server.panellist(PANELLIST).completed.remove(0);
        setOnline(false);
        setOnline(true);
        RecyclerView list = home.findViewById(R.id.recycle_view_rewards);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The screen list compares whole strings, so "40" matches the new total and not the "$ 40"
        // row.
        assertTrue(screen(home).contains("40"));

        Fragment rewards = home.currentFragment;
        openDrawerItem(home, R.id.nav_survey);
        assertFalse(((EarnForAnswerApplication) home.getApplication()).connectivityReceiver.listeners.contains(rewards));
    }

    @Test
    public void noCompletedSurveysShowTheEmptyRewardsView() throws Exception {
        // Clearing the completed list before signing in makes the first rewards fetch come back
        // empty.
        server.panellist(PANELLIST).completed.clear();
        HomeActivity home = signIn(PANELLIST, "secret1");
        openDrawerItem(home, R.id.nav_reward);
        waitForPlaceholder(home, R.string.no_reward);
        assertEquals(View.GONE, home.findViewById(R.id.rewards_detail).getVisibility());
    }
}
