package sony.wena.models.device.synclogic;

import android.app.Activity;

/**
 * WenaDeviceの同期ビジネスロジックでエラーが発生した場合に呼び出されるリスナー.
 */

public interface WenaDeviceSyncLogicOnErrorListener {

    /**
     * エラー通知.
     *
     * @param activity     アクティビティ.
     * @param errorMessage エラーメッセージ.
     */
    void onError(final Activity activity, final String errorMessage);
}
