/*
 * Drives the login screen through the base class helpers. A good sign-in stores the session and
 * currency settings and opens home, while a wrong password shows the server's message in a dialog
 * and stores nothing. Local checks mark one field at a time, offline sign-in shows the connection
 * snackbar, and back must be pressed twice to exit.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lanmenex.earnforanswers.view.activities.HomeActivity;
import com.lanmenex.earnforanswers.view.activities.LoginActivity;

import app.model.ErrorDetails;
import app.ui.listeners.LoginApiCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTestBase {

    @Test
    public void validCredentialsStoreTheSessionAndOpenHome() throws Exception {
        HomeActivity home = signIn("panel@example.com", "secret1");

        String uniqueId = prefs().getString("UniqueID", "");
        assertTrue(server.hasSession(uniqueId));
        // INR and 1.0 are the currency values the test expects to be stored from the sign-in
        // reply.
        assertEquals("INR", prefs().getString("CurrencyName", null));
        assertEquals(1.0f, prefs().getFloat("ConversionRate", 0f), 0f);
        assertFalse(home.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndALaterMessageItsOwn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.text_input_edit_text_email, "panel@example.com");
        type(login, R.id.text_input_edit_text_password, "wrong");
        login.findViewById(R.id.button_login).performClick();
        // The reply arrives on the main looper, so idling continues until a message dialog shows.
        idleUntil(() -> dialogMessage() != null);

        assertEquals("Invalid username or password", dialogMessage());
        assertFalse(login.isFinishing());
        // A refused sign-in leaves no UniqueID behind.
        assertEquals("", prefs().getString("UniqueID", ""));

        // The first dialog is closed through its button, so the next dialogMessage finds the
        // dialog that onError opens for the later error.
        LoginActivity.getAlertDialog(login).findViewById(R.id.text_view_button).performClick();
        ErrorDetails later = new ErrorDetails();
        later.setErrorMessage("Account locked");
        new LoginApiCallback(login).onError(later);
        assertEquals("Account locked", dialogMessage());
    }

    @Test
    public void invalidFieldsAreMarkedInOrder() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText email = login.findViewById(R.id.text_input_edit_text_email);
        EditText password = login.findViewById(R.id.text_input_edit_text_password);

        // Each tap reports only the first failing check: empty email, then email format, then
        // empty password.
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.email_required), email.getError().toString());

        type(login, R.id.text_input_edit_text_email, "not-an-email");
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.valid_email), email.getError().toString());

        type(login, R.id.text_input_edit_text_email, "panel@example.com");
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.password_required), password.getError().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void offlineShowsTheConnectionSnackbar() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        setOnline(false);
        type(login, R.id.text_input_edit_text_email, "panel@example.com");
        type(login, R.id.text_input_edit_text_password, "secret1");
        login.findViewById(R.id.button_login).performClick();

        // screen idles the main looper first, so the snackbar's text is in the view tree when it
        // is read.
        assertTrue(screen(login).contains(login.getString(R.string.check_internet_connection)));
    }

    @Test
    public void backTwiceExits() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The first back only shows the press-again text and keeps the screen open; the second
        // finishes it.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertTrue(screen(login).contains(login.getString(R.string.press_back_exit)));
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
