/*
 * Speaks beginText from metadata, then inputText from the input, then endText, using the device's
 * default locale, by handing the text to the shared Tts instance. The completion handler is stored
 * on Tts instead of being called here, so after the null check execute never reports a result
 * itself.
 */
package com.obdanex.sdk.block.executor;

import android.content.Context;
import android.os.Build;

import com.obdanex.sdk.block.tts.Tts;
import com.obdanex.sdk.ersdk.Completion1;
import com.obdanex.sdk.ersdk.ERError;
import com.obdanex.sdk.ersdk.executor.ERActionBlockExecutor;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RBCTextToSpeechActionExecutor implements ERActionBlockExecutor {
    private Context mContext;
    private static RBCTextToSpeechActionExecutor sInstance;

    public RBCTextToSpeechActionExecutor(Context context) {
        this.mContext = context;
    }

    public static RBCTextToSpeechActionExecutor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RBCTextToSpeechActionExecutor(context);
        }
        return sInstance;
    }

    @Override
    public void execute(String triggerBlockId, String appletId, JSONObject metadata, JSONObject inputData, Completion1<Map<String, Object>> handler) {
        if (inputData == null) {
            handler.accept(null, ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_INVALID_ARGUMENT));
            return;
        }

        Timber.d("execute");

        // This replaces any handler left on the shared Tts instance by an earlier call.
        Tts.getInstance().ttsHandler = handler;

        String beginText = "";
        String inputText = "";
        String endText = "";

        try {
            beginText = metadata.optString("beginText", "");
            endText = metadata.optString("endText", "");
            inputText = inputData.getString("inputText");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String text = beginText + inputText + endText;
        Locale locale = Locale.getDefault();

        // Speech is started only on API 26 and above. On older versions nothing is spoken.
        if (locale != null && text != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Tts.getInstance().boot(mContext, locale, text);
        }
    }

}
