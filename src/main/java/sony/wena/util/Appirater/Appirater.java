/*
 * Counts app launches in a private preferences file and, once a condition holds, shows a rating
 * dialog. Its choices lead to the store listing, a support-mail prompt or a permanent opt-out.
 * appLaunched is meant to be called once per launch. It increments the stored count, reads the
 * stored rate date and opt-out flag, and passes all three to a built-in or supplied condition. The
 * dialog's buttons write back to the same preferences, and that decides whether later launches
 * show it again.
 */
package sony.wena.util.Appirater;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import java.util.Date;

import jp.co.draratro.wena.R;

import sony.wena.views.customdialog.CustomAlertDialogBuilder;

/**
 * All members are static, and they share state only through the preferences file returned by
 * getSharedPreferences.
 */
public class Appirater {

    /**
     * package name suffix
     */
    private static final String PACKAGE_NAME_SUFFIX = ".Appirater";
    /**
     * Key for app launch count.
     */
    private static final String PREF_KEY_APP_LAUNCH_COUNT = "PREF_KEY_APP_LAUNCH_COUNT";
    /**
     * Key for clicked date for rating.
     */
    private static final String PREF_KEY_RATE_CLICK_DATE = "PREF_KEY_RATE_CLICK_DATE";
    /**
     * Key for don't show again.
     */
    private static final String PREF_KEY_DO_NOT_SHOW_AGAIN = "PREF_KEY_DO_NOT_SHOW_AGAIN";

    /**
     * Indicates whether this showing rate dialog or not.
     */
    public interface ShowRateDialogCondition {
        /**
         * Indicates whether this showing rate dialog or not.
         *
         * @param appLaunchCount The app launch count
         * @param rateClickDate  Clicked date for rating.
         * @param doNotShowAgain Don't show again.
         * @return true when showing rate dialog
         */
        boolean isShowRateDialog(long appLaunchCount, Date rateClickDate, boolean doNotShowAgain);
    }

    /**
     * Notify app launch.
     *
     * @param context launched context
     */
    @SuppressWarnings("SameParameterValue")
    public static void appLaunched(Context context) {
        // Passing null selects the default condition in the overload below.
        appLaunched(context, null);
    }

    /**
     * Notify app launch.
     *
     * @param context               launched context
     * @param showRateDialogCondition the condition for showing rate dialog.
     */
    public static void appLaunched(Context context, ShowRateDialogCondition showRateDialogCondition) {
        ShowRateDialogCondition condition;
        // With no condition given, the default shows the dialog when the app is not yet rated, not
        // opted out, and has at least 15 counted launches, including this one.
        if (showRateDialogCondition == null) {
            condition = new ShowRateDialogCondition() {
                @Override
                public boolean isShowRateDialog(long appLaunchCount, Date rateClickDate, boolean doNotShowAgain) {
                    return rateClickDate == null // not rated yet
                            && !doNotShowAgain
                            &&(appLaunchCount >= 15); // user launched app at least 15 times
                }
            };
        } else {
            condition = showRateDialogCondition;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        long appLaunchCount = sharedPreferences.getLong(PREF_KEY_APP_LAUNCH_COUNT, 0);
        long rateClickDateMills = sharedPreferences.getLong(PREF_KEY_RATE_CLICK_DATE, 0);
        // A stored value of 0, which is also the default when the key is absent, means no rate
        // click and becomes a null Date for the condition.
        Date rateClickDate = (rateClickDateMills > 0) ? new Date(rateClickDateMills) : null;
        boolean doNotShowAgain = sharedPreferences.getBoolean(PREF_KEY_DO_NOT_SHOW_AGAIN, false);

        // The count is incremented and saved before the check, so the dialog first appears on the
        // 15th launch: a stored 14 becomes 15, and 15 >= 15 holds.
        appLaunchCount++;
        editor.putLong(PREF_KEY_APP_LAUNCH_COUNT, appLaunchCount);
        editor.apply();

        // Until a rate click or an opt-out is saved, the default condition stays true, so the
        // dialog shows on every launch from the 15th onward.
        if (condition.isShowRateDialog(appLaunchCount, rateClickDate, doNotShowAgain)) {
            showRateDialog(context);
        }
    }

    /**
     * get shared preference
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        // The file name is the package name plus the suffix, so a package a.b uses a.b.Appirater,
        // keeping these keys apart from other preferences.
        return context.getSharedPreferences(context.getPackageName() + PACKAGE_NAME_SUFFIX, Context.MODE_PRIVATE);
    }

    /**
     * Show rate dialog
     */
    private static void showRateDialog(final Context context) {

        // The dialog has no builder buttons. The rate, later and cancel buttons come from the
        // inflated layout, and each dismisses the dialog in its own listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppiraterAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.appirater_dialog, null);
        Button rateAppButton = (Button) contentView.findViewById(R.id.appirate_dialog_rate);
        final RatingBar ratingBar = (RatingBar) contentView.findViewById(R.id.rating_view);
        Button reminderButton = (Button) contentView.findViewById(R.id.appirate_dialog_message_rate_later);
        Button cancelButton = (Button) contentView.findViewById(R.id.appirate_dialog_message_rate_cancel);

        // Cancelling the dialog, which is allowed below, is handled the same way as the later
        // button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                remindApp(context);
            }
        });
        builder.setCancelable(true);
        builder.setTitle(R.string.app_review_prompt_title);
        builder.setView(contentView);

        // The dialog is created before the listeners are attached so that they can capture it and
        // dismiss it.
        final AlertDialog dialog = builder.create();

        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any rating below one star, such as 0 or 0.5, truncates to 0. It shows a hint and
                // leaves the dialog open.
                if ((int) ratingBar.getRating() == 0) {
                    Toast.makeText(context, R.string.rating_not_input_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Four stars or more open the store listing; lower ratings from one star up offer
                // the support-mail prompt instead.
                if (ratingBar.getRating() >= 4) {
                    rateApp(context);
                } else {
                    // Only rateApp saves a rate date, so after a low rating the dialog still
                    // returns on later launches.
                    showSupportMailSendDialog(context);
                }
                dialog.dismiss();
            }
        });
        reminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindApp(context);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the opt-out flag, which makes the default condition false from then on.
                cancelRateApp(context);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * show mail send dialog
     */
    private static void showSupportMailSendDialog(final Context context) {
        // Asks whether to open the support inquiry page. Yes opens it in a viewer activity; No
        // only closes the dialog.
        CustomAlertDialogBuilder alertDialogBuilder = new CustomAlertDialogBuilder(context);
        alertDialogBuilder.setTitle(R.string.support_mail_send_title);
        alertDialogBuilder.setMessage(R.string.support_mail_send_message);
        alertDialogBuilder.setPositiveButton(context.getString(R.string.yes_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                goToMailSupportPage(context);
            }
        });
        alertDialogBuilder.setNegativeButton(context.getString(R.string.no_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // create alert dialog
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        // Back presses and outside touches are disabled, so only Yes or No closes this dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // show it
        alertDialog.show();
    }

    /**
     * Open Mail Support page
     */
    private static void goToMailSupportPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://support.example/inquiry/index.html"));
        context.startActivity(intent);
    }

    /**
     * Open Marketplace
     */
    private static void rateApp(Context context) {
        // If no store app can handle the link, the error is ignored, and the rate date below is
        // still saved.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // do nothing
        }
        // The current time in milliseconds is always positive, so appLaunched turns it into a
        // non-null Date and the default condition stops showing the dialog.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(PREF_KEY_RATE_CLICK_DATE, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Save data to show Rate popup again later.
     */
    private static void remindApp(Context context) {
        // Commits an editor with no changes, so nothing stored changes and the next launch that
        // meets the condition shows the dialog again.
        getSharedPreferences(context).edit()
                .commit();
    }

    /**
     * Save data not to show Rate popup again.
     */
    private static void cancelRateApp(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PREF_KEY_DO_NOT_SHOW_AGAIN, true);
        editor.commit();
    }
}
