/*
 * Robolectric tests that drive real screens against the test server held by ServerTestBase.
 * Inherited helpers sign in, type into fields, open drawer items and idle until a condition holds.
 * Each test acts only through clicks and typed text. It then checks what the user would see, the
 * stored preferences, and the server's record of sessions and panellists. assertLoggedOut gathers
 * the three signs of a logout that several tests share.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lanmenex.earnforanswers.view.activities.ForgotPasswordActivity;
import com.lanmenex.earnforanswers.view.activities.HomeActivity;
import com.lanmenex.earnforanswers.view.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Password reset, and the drawer's account jobs: password change, unsubscribe and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestBase {

    /**
     * Returns null rather than throwing when the field has no error, so assertEquals can compare a
     * missing error too.
     */
    private static String error(HomeActivity home, int id) {
        CharSequence error = ((EditText) home.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static void assertLoggedOut(HomeActivity home) {
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logout must clear every stored preference, the UniqueID session included.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void passwordResetForAKnownEmailShowsSentAndClearsTheField() throws Exception {
        ForgotPasswordActivity activity = Robolectric.setupActivity(ForgotPasswordActivity.class);
        EditText email = activity.findViewById(R.id.text_input_edit_text_email);
        activity.findViewById(R.id.button_forgot_password).performClick();
        assertEquals(activity.getString(R.string.field_required), email.getError().toString());
        type(activity, R.id.text_input_edit_text_email, "panel.example.com");
        activity.findViewById(R.id.button_forgot_password).performClick();
        assertEquals(activity.getString(R.string.valid_email), email.getError().toString());

        type(activity, R.id.text_input_edit_text_email, "panel@example.com");
        activity.findViewById(R.id.button_forgot_password).performClick();
        idleUntil(() -> screen(activity).contains(activity.getString(R.string.email_sent)));
        assertEquals("", email.getText().toString());
    }

    @Test
    public void changedPasswordWorksForTheNextSignIn() throws Exception {
        HomeActivity home = signIn("panel@example.com", "secret1");
        openDrawerItem(home, R.id.nav_change_password);
        type(home, R.id.text_input_edit_text_current_password, "secret1");
        type(home, R.id.text_input_edit_text_new_password, "better2");
        type(home, R.id.text_input_edit_text_confirm_password, "better2");
        home.findViewById(R.id.button_change_password).performClick();
        idleUntil(() -> screen(home).contains(home.getString(R.string.changed_passwrd_sucessfully)));
        // A successful change empties the new password field.
        assertEquals("", ((EditText) home.findViewById(R.id.text_input_edit_text_new_password)).getText().toString());

        // Signing in again with the new password proves the server stored it; the fresh UniqueID
        // must name a live session.
        HomeActivity again = signIn("panel@example.com", "better2");
        assertTrue(server.hasSession(prefs().getString("UniqueID", "")));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void passwordChangeMarksEmptyAndMismatchedFieldsAndShowsAWrongCurrentPassword() throws Exception {
        HomeActivity home = signIn("panel@example.com", "secret1");
        openDrawerItem(home, R.id.nav_change_password);
        String required = home.getString(R.string.field_required);
        home.findViewById(R.id.button_change_password).performClick();
        assertEquals(required, error(home, R.id.text_input_edit_text_current_password));

        type(home, R.id.text_input_edit_text_current_password, "secret1");
        home.findViewById(R.id.button_change_password).performClick();
        assertEquals(required, error(home, R.id.text_input_edit_text_new_password));

        type(home, R.id.text_input_edit_text_new_password, "better2");
        type(home, R.id.text_input_edit_text_confirm_password, "better3");
        home.findViewById(R.id.button_change_password).performClick();
        assertEquals(home.getString(R.string.passwords_do_not_match), error(home, R.id.text_input_edit_text_confirm_password));
        assertNull(dialogMessage());

        // Now only the current password is wrong, so the form passes its local checks and the
        // server's message appears in the dialog.
        type(home, R.id.text_input_edit_text_current_password, "wrong");
        type(home, R.id.text_input_edit_text_confirm_password, "better2");
        home.findViewById(R.id.button_change_password).performClick();
        idleUntil(() -> dialogMessage() != null);
        assertEquals("Current password is incorrect", dialogMessage());
    }

    @Test
    public void unsubscribeRemovesThePanellistAndLogsOut() throws Exception {
        HomeActivity home = signIn("panel@example.com", "secret1");
        openDrawerItem(home, R.id.nav_subscription);
        home.findViewById(R.id.button_unsubscribe).performClick();
        // Finishing is the sign that the logout path ran; afterwards the server must hold no
        // panellist for the address.
        idleUntil(home::isFinishing);

        assertNull(server.panellist("panel@example.com"));
        assertLoggedOut(home);
    }

    @Test
    public void unsubscribeAfterTheSessionEndedShowsTheErrorAndHidesLoading() throws Exception {
        HomeActivity home = signIn("panel@example.com", "secret1");
        openDrawerItem(home, R.id.nav_subscription);
        // Ends the session straight through the API, outside the UI, so the next request carries a
        // session the server no longer knows.
        home.repository.api.logout(prefs().getString("UniqueID", "")).execute();
        home.findViewById(R.id.button_unsubscribe).performClick();
        idleUntil(() -> dialogMessage() != null);

        assertEquals("Session expired", dialogMessage());
        // The failed request must still hide the progress dialog and leave the panellist in place.
        assertFalse(home.progressDialog.isShowing());
        assertTrue(server.panellist("panel@example.com") != null);
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        HomeActivity home = signIn("panel@example.com", "secret1");
        // The UniqueID is read before logout because logout empties the preferences.
        String uniqueId = prefs().getString("UniqueID", "");
        openDrawerItem(home, R.id.nav_logout);
        idleUntil(home::isFinishing);

        assertTrue(!server.hasSession(uniqueId));
        assertLoggedOut(home);
    }

    @Test
    public void anUnknownSessionOnAListLogsOut() throws Exception {
        // A stored UniqueID the server never issued. setup starts HomeActivity's list loading, and
        // the rejected session must end in the same logout state.
        prefs().edit().putString("UniqueID", "expired-session").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idleUntil(home::isFinishing);
        assertLoggedOut(home);
    }
}
