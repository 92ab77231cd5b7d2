package app.sdk;

import android.content.Context;

import app.auth.error.ApiException;

import c.t.N;

public class OpgSdk {

  public static void initialize(String pConsumerKey, String pConsumerSecret, Context context) throws ApiException {
        String encKey = N.b("");
        String encSecret = N.c("");
        String downloadUrl = N.b("");
        if (pConsumerKey != null && !pConsumerKey.isEmpty() && pConsumerSecret != null && !pConsumerSecret.isEmpty()) {
          if(N.d(context) == null||N.d(context).trim().isEmpty()){
            N.a(encKey, context);
          }
          if(N.a(context) == null||N.a(context).trim().isEmpty()){
            N.b(encSecret, context);
          }
          if(N.g(context) == null||N.g(context).trim().isEmpty()){
            N.a_6(context, "DownloadUrl", downloadUrl);
          }
            N.a_6(context, "Username", pConsumerKey);
            N.a_6(context, "SharedKey", pConsumerSecret);
            System.out.println("PanelSDK initialised successfully");
        }else {
            System.err.println("PanelSDK failed to initialize due to null or empty credential values for either admin username or sharedkey");
            throw new ApiException("Caused by: Null or empty credential values for either admin username or sharedkey");
        }
    }

    public void setAppVersion(String pAppVersion, Context context)throws ApiException {
        if (pAppVersion != null && !pAppVersion.isEmpty()) {
            N.a_6(context, "AppVersion", pAppVersion);

        }else {
            throw new ApiException("Caused by: Null or empty  values for appversion");
        }
    }
}
