/*
 * Stores the SDK's admin credentials and fills in service addresses only where none is saved yet,
 * so an already configured API, interview or download address survives a second initialize call.
 */
package app.sdk;

import android.content.Context;

import app.auth.error.ApiException;

import c.t.SdkUtils;

public class OpgSdk {

  /**
   * Both pConsumerKey and pConsumerSecret must be non-null and non-empty; otherwise ApiException
   * is thrown and nothing is written.
   */
  public static void initialize(String pConsumerKey, String pConsumerSecret, Context context) throws ApiException {
        String encKey = SdkUtils.b("");
        String encSecret = SdkUtils.c("");
        String downloadUrl = SdkUtils.b("");
        if (pConsumerKey != null && !pConsumerKey.isEmpty() && pConsumerSecret != null && !pConsumerSecret.isEmpty()) {
          // A null, empty or whitespace-only saved address counts as missing and is replaced; any
          // other saved value is kept.
          if(SdkUtils.getApiUrl(context) == null||SdkUtils.getApiUrl(context).trim().isEmpty()){
            SdkUtils.setApiUrl(encKey, context);
          }
          if(SdkUtils.getInterviewUrl(context) == null||SdkUtils.getInterviewUrl(context).trim().isEmpty()){
            SdkUtils.setInterviewUrl(encSecret, context);
          }
          if(SdkUtils.getDownloadUrl(context) == null||SdkUtils.getDownloadUrl(context).trim().isEmpty()){
            SdkUtils.putString(context, "DownloadUrl", downloadUrl);
          }
            // Username and SharedKey are overwritten on every successful call, unlike the
            // addresses above.
            SdkUtils.putString(context, "Username", pConsumerKey);
            SdkUtils.putString(context, "SharedKey", pConsumerSecret);
            System.out.println("PanelSDK initialised successfully");
        }else {
            System.err.println("PanelSDK failed to initialize due to null or empty credential values for either admin username or sharedkey");
            throw new ApiException("Caused by: Null or empty credential values for either admin username or sharedkey");
        }
    }

    /**
     * Rejects null or "" with ApiException; any other string, including whitespace, is saved as
     * given.
     */
    public void setAppVersion(String pAppVersion, Context context)throws ApiException {
        if (pAppVersion != null && !pAppVersion.isEmpty()) {
            SdkUtils.putString(context, "AppVersion", pAppVersion);

        }else {
            throw new ApiException("Caused by: Null or empty  values for appversion");
        }
    }
}
