// Replacement for the RmpAppirater library (not served): the members that AppiRater calls. It
// records each launch and the user's answers in SharedPreferences, asks the caller's condition with
// them and, when it says yes, shows the rate dialog with the caller's texts.
package jp.co.recruit_mp.android.rmp_appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Date;

public class RmpAppirater {
    private static final String PREFS = "rmp_appirater";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String VERSION_LAUNCH_COUNT = "version_launch_count";
    private static final String FIRST_LAUNCH_DATE = "first_launch_date";
    private static final String VERSION_CODE = "version_code";
    private static final String RATE_CLICK_DATE = "rate_click_date";
    private static final String REMINDER_CLICK_DATE = "reminder_click_date";
    private static final String DO_NOT_SHOW_AGAIN = "do_not_show_again";

    public interface ShowRateDialogCondition {
        boolean isShowRateDialog(long appLaunchCount, long appThisVersionCodeLaunchCount,
                                 long appFirstLaunchDate, int appVersionCode, int previousAppVersionCode,
                                 Date rateClickDate, Date reminderClickDate, boolean doNotShowAgain);
    }

    public static class Options {
        final String title;
        final String message;
        final String rateButton;
        final String remindButton;
        final String noThanksButton;

        public Options(String title, String message, String rateButton, String remindButton, String noThanksButton) {
            this.title = title;
            this.message = message;
            this.rateButton = rateButton;
            this.remindButton = remindButton;
            this.noThanksButton = noThanksButton;
        }
    }

    public static void appLaunched(final Context context, ShowRateDialogCondition condition, Options options) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // the package is always there for its own app
        }
        int previousVersionCode = prefs.getInt(VERSION_CODE, versionCode);
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        long versionLaunchCount = (previousVersionCode == versionCode ? prefs.getLong(VERSION_LAUNCH_COUNT, 0) : 0) + 1;
        long firstLaunchDate = prefs.getLong(FIRST_LAUNCH_DATE, System.currentTimeMillis());
        prefs.edit()
                .putLong(LAUNCH_COUNT, launchCount)
                .putLong(VERSION_LAUNCH_COUNT, versionLaunchCount)
                .putLong(FIRST_LAUNCH_DATE, firstLaunchDate)
                .putInt(VERSION_CODE, versionCode)
                .apply();

        if (condition.isShowRateDialog(launchCount, versionLaunchCount, firstLaunchDate, versionCode,
                previousVersionCode, date(prefs, RATE_CLICK_DATE), date(prefs, REMINDER_CLICK_DATE),
                prefs.getBoolean(DO_NOT_SHOW_AGAIN, false))) {
            new AlertDialog.Builder(context)
                    .setTitle(options.title)
                    .setMessage(options.message)
                    .setPositiveButton(options.rateButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putLong(RATE_CLICK_DATE, System.currentTimeMillis()).apply();
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        }
                    })
                    .setNeutralButton(options.remindButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putLong(REMINDER_CLICK_DATE, System.currentTimeMillis()).apply();
                        }
                    })
                    .setNegativeButton(options.noThanksButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean(DO_NOT_SHOW_AGAIN, true).apply();
                        }
                    })
                    .show();
        }
    }

    private static Date date(SharedPreferences prefs, String key) {
        return prefs.contains(key) ? new Date(prefs.getLong(key, 0)) : null;
    }
}
