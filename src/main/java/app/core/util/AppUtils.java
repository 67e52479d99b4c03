/*
 * Static helpers built on the AppContext application: resource strings, toasts, asset reading,
 * AdMob consent and requests, relative time text, and launch or Play Store intents.
 * Preference-backed checks go through Prefs.
 */
package app.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

import app.resources.R;

public class AppUtils {

    public static String getString(int res, Object... params) {
        // Formats the resource string with params through the application context, so
        // AppContext.init must already have run.
        return AppContext.getInstance().getContext().getString(res, params);
    }

    public static void showToastById(int msgId) {
        showToast(AppUtils.getString(msgId));
    }

    public static String readAsset(String fileName) throws IOException {
        String line;
        // try-with-resources closes the reader even when reading fails; an IOException from open
        // or read goes to the caller.
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(
                        new BufferedInputStream(
                                AppUtils.getAssets().open(fileName))))) {
            StringBuilder sb = new StringBuilder();
            while ((line = in.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator: "a\nb"
                // becomes "ab".
                sb.append(line);
            }
            return sb.toString();
        }
    }

    public static void showToast(String msg) {
        // Any exception from building or showing the toast is caught and handed to logMessage, so
        // callers never see it.
        try {
            Toast.makeText(AppContext.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            logMessage("showShortToast " + e.getMessage());
        }
    }


    public static void logMessage(String s) {
    }

    public static void addNonPersonalizedExtras(AdRequest.Builder initRequest, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // AdMob extra that requests non-personalized ads; a bundle passed in by the caller keeps
        // its other entries.
        bundle.putString("npa", "1");
        initRequest.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }

    public static String getAdUnitId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    public static AssetManager getAssets() {
        return AppContext.getInstance().getContext().getAssets();
    }

    public static boolean hasConsent(Context context) {
        // When the request location is known to be outside the EEA, consent counts as given;
        // otherwise the stored flag decides and is false until saved.
        if (!isEeaLocation(context)) {
            return true;
        }
        return Prefs.getBoolean(context, "is_consent_given", false);
    }

    public static void showGenericError() {
        showToastById(R.string.error_generic);
    }

    public static String getTimeAgo(int unixTimeStamp) {

        Date tz = new Date(unixTimeStamp);
        // now is the current time in seconds; tz.getTime() returns unixTimeStamp unchanged,
        // widened to long.
        long now = System.currentTimeMillis() / (1000L);
        long date = tz.getTime();
        return formatRelativeTime(now, date);
    }

    public static String formatRelativeTime(long currentTime, long date) {
        return TimeSpans.Companion.formatElapsed(currentTime, date);
    }

    public static boolean canShowAds() {
        // Ads are allowed unless the stored flag was saved as false.
        return Prefs.getBoolean(AppContext.getInstance().getApplication(), "can_show_ads", true);
    }

    private static boolean isEeaLocation(Context context) {
        return ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
    }

    public static AdRequest createAdRequest(Context context) {
        AdRequest.Builder initRequest = new AdRequest.Builder();
        // Without consent the request carries the non-personalized extras; with consent it is
        // built plain.
        if (!hasConsent(context)) {
            AppUtils.addNonPersonalizedExtras(initRequest, null);
        }
        return initRequest.build();
    }

    public static Intent getLaunchIntent(Context context, String appPackage) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appPackage);
        // When the package has no launch intent, for example because it is not installed, its Play
        // Store details page is opened instead.
        if (launchIntent == null) {
            launchIntent = createPlayStoreIntent(appPackage);
        }
        //noinspection ConstantConditions
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launchIntent;
    }

    public static Intent createPlayStoreIntent(String appPackage) {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
        return launchIntent;
    }

}
