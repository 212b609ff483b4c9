/*
 * Reads the Google Play install referrer once and stores the raw string and its UTM fields in
 * Settings. run keeps the Settings, builds a client and starts an asynchronous connection with
 * this object as listener, so it must be called before any callback arrives.
 * onInstallReferrerSetupFinished then reads the referrer, parses it with setUTMParameters, saves
 * it, ends the connection and only then marks the referrer as collected. Any response code other
 * than OK leaves the flag false, so callers start a new attempt on a later launch.
 */
package com.talraria.melretor.authentication;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.talraria.melretor.settings.Settings;

public class InstallReferrerHandler implements InstallReferrerStateListener {
    public final String TAG = this.getClass().getName();
    public InstallReferrerClient referrerClient;
    public Settings settings;

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established.
                try {
                    // If getInstallReferrer throws, every line after it in this block is skipped,
                    // so the collected flag stays false.
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    String referrerUrl = response.getInstallReferrer();
                    setUTMParameters(referrerUrl);
                    settings.setUserReferrer(referrerUrl);
                    referrerClient.endConnection();
                    settings.setInstallReferrerCollected(true);
                } catch (RemoteException e) {
                    new StringBuilder()
                            .append("")
                            .append(e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    public void run(Settings settings, Context context) {
        this.settings = settings;
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(this);
    }

    /**
     * Splits the referrer on "&" and each part on "=", keeping only parts that yield exactly two
     * pieces. For example, "utm_source=google&utm_medium=cpc" sets source google and medium cpc.
     * "utm_term", "a=b=c" and "utm_content=" are skipped; in the last case split drops the
     * trailing empty string, leaving one piece. Values are stored as they appear, without URL
     * decoding.
     */
    public void setUTMParameters(String referrerUrl) {
        if (referrerUrl != null) {
            String[] UTMParams = referrerUrl.split("&");
            if (UTMParams.length > 0) {
                for (String param : UTMParams) {
                    String[] splitParam = param.split("=");
                    if (splitParam.length == 2) {
                        String key = splitParam[0];
                        String value = splitParam[1];
                        new StringBuilder()
                                .append(key)
                                .append("=")
                                .append(value);
                        if (key != null) {
                            switch (key) {
                                // Pairs are handled in order, so a key that repeats ends up with
                                // its last value.
                                case "utm_source":
                                    settings.setUtmSource(value);
                                    break;
                                case "utm_medium":
                                    settings.setUtmMedium(value);
                                    break;
                                case "utm_campaign":
                                    settings.setUtmCampaign(value);
                                    break;
                                case "utm_term":
                                    settings.setUtmTerm(value);
                                    break;
                                case "utm_content":
                                    settings.setUtmContent(value);
                                    break;
                                // This key overwrites all five fields with fixed values whatever
                                // its own value is; UTM pairs that follow it in the string
                                // overwrite them again.
                                case "adsplayload":
                                    settings.setUtmSource("google");
                                    settings.setUtmMedium("cpc");
                                    settings.setUtmTerm("junho2019");
                                    settings.setUtmContent("");
                                    settings.setUtmCampaign("app-install");
                                    break;
                                // Unknown keys are ignored.
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }
}
