/* Stand-in for the obdanex SDK (not served by any registry): its text-to-speech block, on the platform's TextToSpeech. */
package com.obdanex.sdk.block.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.obdanex.sdk.ersdk.Completion1;
import com.obdanex.sdk.ersdk.ERError;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class Tts {
    private static Tts instance;
    public Completion1<Map<String, Object>> ttsHandler;
    private TextToSpeech textToSpeech;

    public static synchronized Tts getInstance() {
        if (instance == null) {
            instance = new Tts();
        }
        return instance;
    }

    public void boot(Context context, Locale locale, String text) {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status != TextToSpeech.SUCCESS) {
                finish(ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_PERMISSION_ERROR));
                return;
            }
            textToSpeech.setLanguage(locale);
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    finish(null);
                }

                @Override
                public void onError(String utteranceId) {
                    finish(ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_INVALID_ARGUMENT));
                }
            });
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "obdanex");
        });
    }

    private void finish(ERError error) {
        if (ttsHandler != null) {
            ttsHandler.accept(Collections.emptyMap(), error);
        }
    }
}
