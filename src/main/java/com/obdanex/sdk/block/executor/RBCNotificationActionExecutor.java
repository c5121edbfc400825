/*
 * Turns a block's input data into a text notification and reports success or an invalid-argument
 * error through the completion handler. execute builds the message from config (format, plus
 * optional beginText and endText) and the data values. It then makes sure a high-importance
 * channel exists on API 26 and above and posts a big-text notification. getInstance keeps one
 * shared executor bound to the Context it first receives.
 */
package com.obdanex.sdk.block.executor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obdanex.sdk.R;
import com.obdanex.sdk.ersdk.Completion1;
import com.obdanex.sdk.ersdk.ERError;
import com.obdanex.sdk.ersdk.executor.ERActionBlockExecutor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RBCNotificationActionExecutor implements ERActionBlockExecutor {
    private Context mContext;
    private static RBCNotificationActionExecutor sInstance;

    public RBCNotificationActionExecutor(Context context) {
        mContext = context;
    }

    /**
     * Later calls ignore their context argument and return the instance created by the first call.
     */
    public static RBCNotificationActionExecutor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RBCNotificationActionExecutor(context);
        }
        return sInstance;
    }


    @Override
    public void execute(String appletId,
                        String clientAppId,
                        JSONObject config,
                        JSONObject data,
                        Completion1<Map<String, Object>> handler) {

        // Only data is checked here. config is read below without a null check, so callers must
        // always supply it.
        if (data == null) {
            handler.accept(null, ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_INVALID_ARGUMENT));
            return;
        }

        Timber.d("execute");
        // Each call posts under a new random id, so a new notification normally sits beside
        // earlier ones instead of replacing them.
        int notificationId = new Random().nextInt();

        try {

            // A missing "format" key throws JSONException and ends in the invalid-argument error,
            // even when beginText or endText is set.
            String format = config.getString("format");
            String begin = "";
            String end = "";

            if (!config.isNull("beginText")) {
                begin = config.getString("beginText");
            }

            if (!config.isNull("endText")) {
                end = config.getString("endText");
            }

            String contentText = "";
            String formatted = format;
            Iterator<String> keys = data.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String value;
                final Object object = data.get(key);
                // Non-string values such as numbers or booleans are turned into text with
                // String.valueOf, so 21 becomes "21".
                if (object instanceof String) {
                    value = (String) data.get(key);
                } else {
                    value = String.valueOf(data.get(key));
                }

                // Without beginText and endText, the $key$ placeholder in format is replaced, so
                // format "Temp: $temp$" with data {"temp": 21} gives "Temp: 21". Otherwise the
                // value is wrapped, so "It is " + "21" + " now" gives "It is 21 now".
                if (begin.isEmpty() && end.isEmpty()) {

                    contentText = formatted = formatted.replace("$" + key + "$", value);
                } else {
                    contentText = begin + value + end;
                }
            }

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id is the class's simple name, so every notification from this executor
            // shares one channel.
            final String CHANNEL_ID = RBCNotificationActionExecutor.class.getSimpleName();

            // Channels exist only from API 26. Creating a channel whose id already exists does not
            // reset settings the user has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String CHANNEL_NAME = mContext.getString(R.string.obdanex_notification_RBCNotificationActionExecutor);
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.enableVibration(true);
                notificationChannel.enableLights(true);
                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(mContext, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_stat_r_icon);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle("Obdanex");
            builder.setContentText(contentText);
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);

            // BigTextStyle lets the whole contentText show when the notification is expanded.
            // style.build() builds the notification from the wrapped builder.
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
            style.setBigContentTitle("Obdanex");
            style.bigText(contentText);

            notificationManager.notify(notificationId, style.build());

            // Success always returns the same fixed "result" string. Failures are reported only
            // through the error argument.
            Map<String, Object> output = new HashMap<>();
            output.put("result", "成功");

            handler.accept(output, null);

        } catch (JSONException e) {

            Timber.e(e);
            handler.accept(null, ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_INVALID_ARGUMENT));
        }
    }
}
