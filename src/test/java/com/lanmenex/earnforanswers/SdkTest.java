/*
 * Tests the survey SDK's calls against the server the base class starts. initialisedWithPhoto
 * stores credentials and an app version, points ApiUrl at the server and writes a three-byte file
 * for uploading. The tests cover stored settings and refused empty values, uploads with and
 * without a session, and signing in again by the stored loginType when the UniqueID is unknown.
 * They also cover how AuthResponseParser reads auth and upload replies, and what the barcode
 * dialog buttons do. All settings go through SdkUtils into the preferences that prefs() reads.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import app.auth.error.ApiException;
import app.auth.model.AuthResponse;
import app.auth.parser.AuthResponseParser;
import app.barcode.dialog.ScanDismissClickListener;
import app.barcode.dialog.ScanRetryClickListener;
import app.sdk.ApiRequester;
import app.sdk.OpgSdk;

import c.t.SdkUtils;

import com.phonegap.plugins.barcodescanner.BarcodeScanner;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The survey SDK's public calls against the stand-in server, whose address is the stored ApiUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTest extends ServerTestBase {
    /**
     * The Robolectric application, which holds the preferences and cache directory every call here
     * uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * ApiUrl is set after initialize so the requester talks to this test's server; the file bytes
     * {1, 2, 3} are what the server is expected to receive.
     */
    private File initialisedWithPhoto() throws Exception {
        OpgSdk.initialize("client", "secret", context);
        new OpgSdk().setAppVersion("2.1.3", context);
        SdkUtils.setApiUrl(server.baseUrl(), context);
        File photo = new File(context.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        return photo;
    }

    @Test
    public void initializeAndAppVersionStoreTheSettingsAndRefuseEmptyValues() throws Exception {
        OpgSdk.initialize("client", "secret", context);
        new OpgSdk().setAppVersion("2.1.3", context);
        assertEquals("client", SdkUtils.getUsername(context));
        assertEquals("secret", SdkUtils.getSharedKey(context));
        assertEquals("2.1.3", SdkUtils.getAppVersion(context));

        // An empty username is refused even when the shared key is present.
        ApiException noKey = assertThrows(ApiException.class, () -> OpgSdk.initialize("", "secret", context));
        assertEquals("Caused by: Null or empty credential values for either admin username or sharedkey", noKey.getMessage());
        ApiException noVersion = assertThrows(ApiException.class, () -> new OpgSdk().setAppVersion(null, context));
        // The double space is part of the expected message.
        assertEquals("Caused by: Null or empty  values for appversion", noVersion.getMessage());
    }

    @Test
    public void uploadSendsTheFileForTheSignedInSession() throws Exception {
        // Signing in first leaves a UniqueID that the server knows, so the upload needs no new
        // sign-in.
        signIn("panel@example.com", "secret1");
        File photo = initialisedWithPhoto();
        assertEquals("photo.jpg", new ApiRequester().uploadMedia(context, photo.getPath()));
        // The server returns the bytes it got under that name, showing the file is sent unchanged.
        assertArrayEquals(new byte[] {1, 2, 3}, server.uploaded("photo.jpg"));
    }

    @Test
    public void uploadNamesWhatIsMissing() throws Exception {
        File photo = initialisedWithPhoto();
        ApiException missingFile = assertThrows(ApiException.class,
                () -> new ApiRequester().uploadMedia(context, photo.getPath() + ".gone"));
        // Unlike the other messages, this one has no space after "Caused by:".
        assertEquals("Caused by:File not found", missingFile.getMessage());

        // With SharedKey removed and an empty path, both problems are reported together: the
        // shared key first, then the path, each ending in a newline.
        prefs().edit().remove("SharedKey").commit();
        ApiException missing = assertThrows(ApiException.class, () -> new ApiRequester().uploadMedia(context, ""));
        assertEquals("Caused by: Null or empty values for admin sharedkey.\nNull or empty values for media path.\n", missing.getMessage());
    }

    @Test
    public void anUnknownSessionSignsInAgainByTheStoredLoginType() throws Exception {
        File photo = initialisedWithPhoto();
        // Row index equals the loginType value, 0 to 2; each row holds key/value pairs, so row 0
        // stores both appLoginUser and appLoginPassword.
        String[][] logins = {{"appLoginUser", "panel@example.com", "appLoginPassword", "secret1"},
                {"GoogleToken", "google-token-1"}, {"FacebookToken", "facebook-token-1"}};
        for (int type = 0; type < logins.length; type++) {
            // The server doesn't know "stale", so the upload must sign in again with the stored
            // type's credentials; the check below shows the new UniqueID is a live session.
            SdkUtils.putString(context, "UniqueID", "stale");
            prefs().edit().putInt("loginType", type).commit();
            for (int i = 0; i < logins[type].length; i += 2) {
                SdkUtils.putString(context, logins[type][i], logins[type][i + 1]);
            }
            assertEquals("photo.jpg", new ApiRequester().uploadMedia(context, photo.getPath()));
            assertTrue(server.hasSession(SdkUtils.getString(context, "UniqueID", null)));
        }

        // loginType is still 2 from the loop's last pass, so the revoked Facebook token makes the
        // new sign-in fail and the upload ends with session expired.
        SdkUtils.putString(context, "UniqueID", "stale");
        SdkUtils.putString(context, "FacebookToken", "revoked");
        ApiException expired = assertThrows(ApiException.class, () -> new ApiRequester().uploadMedia(context, photo.getPath()));
        assertEquals("Session expired.Please authenticate again", expired.getMessage());
    }

    @Test
    public void authRepliesAreParsedAndStored() throws Exception {
        // A successful reply stores the UniqueID, stores Url as the ApiUrl and stores
        // InterviewUrl.
        AuthResponse ok = AuthResponseParser.parseAuthResponse(context,
                "{\"UniqueID\":\"u1\",\"Url\":\"https://api.example/V3.1/api/\",\"InterviewUrl\":\"https://api.example/survey/\"}");
        assertTrue(ok.isSuccess());
        assertEquals("u1", SdkUtils.getString(context, "UniqueID", null));
        assertEquals("https://api.example/V3.1/api/", SdkUtils.getApiUrl(context));
        assertEquals("https://api.example/survey/", SdkUtils.getInterviewUrl(context));

        AuthResponse refused = AuthResponseParser.parseAuthResponse(context,
                "{\"ErrorMessage\":\"Invalid token\",\"HttpStatusCode\":401,\"Message\":\"Invalid token\"}");
        assertFalse(refused.isSuccess());
        assertEquals("Invalid token", refused.statusMessage);
        assertEquals(401, refused.httpStatusCode);
        // A reply with only Message also fails, and that Message becomes the status message.
        AuthResponse denied = AuthResponseParser.parseAuthResponse(context, "{\"Message\":\"Authorization has been denied\"}");
        assertFalse(denied.isSuccess());
        assertEquals("Authorization has been denied", denied.statusMessage);
        // A null reply yields a failed response rather than an exception.
        assertFalse(AuthResponseParser.parseAuthResponse(context, null).isSuccess());
    }

    @Test
    public void uploadRepliesGiveTheFirstNameOrThrow() throws Exception {
        // The first name in the array is returned, and an empty array gives null.
        assertEquals("a.jpg", AuthResponseParser.parseUploadResponse("[\"a.jpg\",\"b.jpg\"]"));
        assertNull(AuthResponseParser.parseUploadResponse("[]"));
        ApiException error = assertThrows(ApiException.class,
                () -> AuthResponseParser.parseUploadResponse("{\"HttpStatusCode\":401,\"ErrorMessage\":\"UniqueID does not exist.\"}"));
        // The status code is put directly in front of the message, with no separator.
        assertEquals("401Caused by: UniqueID does not exist.", error.getMessage());
        assertEquals("Failed to upload the file",
                assertThrows(ApiException.class, () -> AuthResponseParser.parseUploadResponse("<html>")).getMessage());
    }

    @Test
    public void barcodeDialogRetryScansAgainAndDismissOnlyCloses() {
        BarcodeScanner scanner = new BarcodeScanner();
        // One scanner serves both passes: retry raises scanRequests to 1, and the count staying at
        // 1 after cancel shows that dismiss requests no new scan.
        for (boolean retry : new boolean[] {true, false}) {
            AlertDialog dialog = new AlertDialog.Builder(Robolectric.setupActivity(android.app.Activity.class))
                    .setPositiveButton("Retry", new ScanRetryClickListener(scanner))
                    .setNegativeButton("Cancel", new ScanDismissClickListener(scanner)).show();
            dialog.getButton(retry ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling the main looper lets the dismissal run before isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(1, scanner.scanRequests);
        }
    }
}
