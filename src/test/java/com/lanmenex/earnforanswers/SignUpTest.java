/*
 * Drives the sign-up screen under Robolectric against the server held by the base class. fillForm
 * builds a complete, valid form one field at a time, and then the tests do four things. They
 * submit the form and check the server's record and the snackbar. They resubmit an address that is
 * already taken. They walk the required-field errors in order. They collect which in-app pages the
 * legal links open.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;
import com.lanmenex.earnforanswers.view.activities.WebViewActivity;

import backend.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends ServerTestBase {

    /** Opens the form, waits for the countries and fills every field as a user would. */
    private RegisterActivity fillForm(String email) throws Exception {
        // setupActivity takes the activity through create, start and resume, so its views and
        // listeners exist before any field is touched.
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        AutoCompleteTextView country = activity.findViewById(R.id.auto_complete_text_view_country);
        // Without this wait the country loop below could find no adapter and select nothing, and
        // the final country assertion would fail.
        idleUntil(() -> country.getAdapter() != null);
        type(activity, R.id.text_input_edit_text_email, email);
        type(activity, R.id.text_input_edit_text_password, "pass123");
        type(activity, R.id.text_input_edit_text_zip_code, "12345");

        activity.findViewById(R.id.text_input_edit_text_dob).performClick();
        DatePickerDialog picker = RegisterActivity.getDatePicker(activity);
        assertTrue(picker.isShowing());
        // DatePicker months are zero-based, so month 4 is May. With day 15 and year 1990,
        // confirming must make the field read 15/05/1990.
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the button click posted to the main thread finish before the date field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15/05/1990", ((EditText) activity.findViewById(R.id.text_input_edit_text_dob)).getText().toString());

        // the drop-down's list hands the picked row to the field's item listener
        ListView list = new ListView(activity);
        // A throwaway ListView takes the drop-down's adapter so its rows can be read by position.
        // The matching row is passed to the listener with its position as both position and id.
        list.setAdapter(country.getAdapter());
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals("United Kingdom")) {
                country.getOnItemClickListener().onItemClick(list, null, i, i);
            }
        }
        assertEquals("United Kingdom", activity.selectedCountry.getName());

        activity.findViewById(R.id.check_box_terms).performClick();
        // The register button is only checked after the terms box is ticked; another test shows it
        // starts disabled.
        assertTrue(activity.findViewById(R.id.button_register).isEnabled());
        return activity;
    }

    @Test
    public void submittingCreatesThePanellistAndOkayClosesTheScreen() throws Exception {
        RegisterActivity activity = fillForm("new@example.com");
        activity.findViewById(R.id.button_register).performClick();
        // The snackbar action exists only after the reply has been handled, so its appearance is
        // the signal that submission finished.
        idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);

        ApiServer.Panellist created = server.panellist("new@example.com");
        assertNotNull(created);
        // The test expects the United Kingdom row to map to country id 2 and a new panellist to
        // start with three surveys.
        assertEquals(2, created.countryId);
        assertEquals(3, created.surveys.size());
        assertTrue(screen(activity).contains(activity.getString(R.string.successfull_register)));
        // After a successful registration the form is expected to be cleared, so the email field
        // reads empty.
        assertEquals("", ((EditText) activity.findViewById(R.id.text_input_edit_text_email)).getText().toString());

        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Only the snackbar's action closes the screen here; the success message alone leaves it
        // open.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void usedEmailShowsTheServerMessage() throws Exception {
        // This address belongs to a panellist the server already has, so registration is refused.
        RegisterActivity activity = fillForm("panel@example.com");
        activity.findViewById(R.id.button_register).performClick();
        idleUntil(() -> dialogMessage() != null);

        // The dialog must show the server's own message word for word, not a local text.
        assertEquals("Email already registered", dialogMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachMissingFieldIsMarkedInOrder() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        assertFalse(activity.findViewById(R.id.button_register).isEnabled());
        activity.findViewById(R.id.check_box_terms).performClick();
        // Three arrays run in parallel: field i, the value that fills it, and the error expected
        // on it.
        int[] fields = {R.id.text_input_edit_text_email, R.id.text_input_edit_text_password,
                R.id.text_input_edit_text_zip_code, R.id.text_input_edit_text_dob};
        String[] values = {"someone@example.com", "pass123", "12345", "01/01/1990"};
        int[] errors = {R.string.email_required, R.string.password_required, R.string.zipcode_required, R.string.dob_required};
        for (int i = 0; i < fields.length; i++) {
            // Before click i, fields 0 to i-1 are filled. So each click must put field i's error
            // on field i, which proves the checks run in array order.
            activity.findViewById(R.id.button_register).performClick();
            assertEquals(activity.getString(errors[i]), ((TextView) activity.findViewById(fields[i])).getError().toString());
            type(activity, fields[i], values[i]);
        }
        // With all four text fields filled but no country chosen, the country field is the one
        // that must carry the error.
        activity.findViewById(R.id.button_register).performClick();
        assertEquals(activity.getString(R.string.country_required),
                ((TextView) activity.findViewById(R.id.auto_complete_text_view_country)).getError().toString());
        // None of the failed clicks may reach the server.
        assertNull(server.panellist("someone@example.com"));
    }

    @Test
    public void legalLinksOpenTheirPages() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        TextView terms = activity.findViewById(R.id.text_view_terms);
        Spanned text = (Spanned) terms.getText();
        // The terms text carries clickable spans. Firing each in turn stands in for tapping the
        // links.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(terms);
        }
        activity.findViewById(R.id.text_view_cookie_policy).performClick();
        activity.findViewById(R.id.text_view_about_us).performClick();

        List<Integer> pages = new ArrayList<>();
        Intent intent;
        // getNextStartedActivity removes intents from the shadow's queue and returns null when it
        // is empty. Intents for other activities are skipped.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (WebViewActivity.class.getName().equals(intent.getComponent().getClassName())) {
                // A missing ItemNumber extra would be recorded as 0.
                pages.add(intent.getIntExtra("ItemNumber", 0));
            }
        }
        // The pages are in start order: the terms spans first, then the cookie policy view, then
        // the about-us view.
        assertEquals(List.of(7, 6, 3, 1, 2), pages);
    }
}
