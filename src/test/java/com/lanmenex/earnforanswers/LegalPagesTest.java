/*
 * Checks the web pages shown in the home drawer and in WebViewActivity. Each drawer item loads its
 * page with device=mobile and sets the session cookie, and the loading dialog stays up until the
 * page finishes. A page opened offline stays hidden, then loads with cookies cleared once the
 * connection returns. Back walks the web view's history before leaving it. Sign-in, drawer taps
 * and connectivity changes come from the base class, which also runs the server for each test.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lanmenex.earnforanswers.view.activities.HomeActivity;
import com.lanmenex.earnforanswers.view.activities.WebViewActivity;

import app.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest extends ServerTestBase {
    /**
     * Every expected page address and cookie lookup is built on this base.
     */
    private static final String SITE = "https://www.survey-rewards.example";

    /**
     * Robolectric keeps dialogs in its shown list after they are dismissed, so only a loading
     * dialog that still shows counts.
     */
    private static boolean loadingShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void drawerPagesOpenOnTheirAddressesWithTheSessionCookie() throws Exception {
        HomeActivity home = signIn("panel@example.com", "secret1");
        String uniqueId = prefs().getString("UniqueID", "");
        // items and pages are parallel: index 1 pairs nav_terms with
        // SITE/#/Termsconditions?device=mobile.
        int[] items = {R.id.nav_privacy, R.id.nav_terms, R.id.nav_reward_program_rule};
        String[] pages = {"Privacypolicy", "Termsconditions", "RewardRule"};
        for (int i = 0; i < items.length; i++) {
            openDrawerItem(home, items[i]);
            WebView web = home.findViewById(R.id.web_view);
            assertEquals(SITE + "/#/" + pages[i] + "?device=mobile", shadowOf(web).getLastLoadedUrl());
            // The cookie carries the UniqueID stored at sign-in, so the page opens for that
            // session.
            assertEquals("UniqueID=" + uniqueId, CookieManager.getInstance().getCookie(SITE));
            assertTrue(loadingShown());
            // The shadow web view never finishes a load by itself, so calling onPageFinished by
            // hand completes it, and that must close the loading dialog.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            assertFalse(loadingShown());
        }
    }

    @Test
    public void signUpPagesClearCookiesAndLoadWhenTheConnectionReturns() throws Exception {
        // An old cookie is set first, so the null at the end shows the page cleared it.
        CookieManager.getInstance().setCookie(SITE, "UniqueID=old");
        setOnline(false);
        // ItemNumber 2 selects the page the assertion after reconnecting expects,
        // GeneralTermsConditions.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("ItemNumber", 2);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(View.GONE, web.getVisibility());
        // While offline the web view is hidden, the container holds one child, and nothing has
        // been loaded.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.view_group_container)).getChildCount());
        assertNull(shadowOf(web).getLastLoadedUrl());

        // setOnline sends the connectivity broadcast and idles the main looper, so the load has
        // already happened when the assertions run.
        setOnline(true);
        assertEquals(SITE + "/#/GeneralTermsConditions?device=mobile", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertNull(CookieManager.getInstance().getCookie(SITE));
    }

    @Test
    public void backGoesBackInsideThePageWhileItHasHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("ItemNumber", 7);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // the key listener the fragment set, which the web view hands its keys to
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        // the web view keeps the history of the pages it showed
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // With only the current page in history, back is not consumed and is left to the activity.
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));

        // A second entry gives the page somewhere to go back to, so the listener consumes back and
        // calls goBack exactly once.
        shadowOf(web).pushEntryToHistory(SITE + "/#/Contact");
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
