/*
 * Builds the firmware update info title from localized strings and the latest device version name
 * of the product model stored for this context.
 */
package sony.wena.models.device;

import android.content.Context;

import jp.co.draratro.wena.R;

import sony.wena.models.entity.device.WenaDevice;

public class FwVersionValue {

    /**
     * FWのタイトルを取得
     *
     * @param context Context
     * @return タイトル
     */
    public static String getFwUpdateInfoTitle(Context context) {
        String version = WenaDevice.getProductModel(context).getLatestDeviceVersion().getName();
        // Joined with single spaces in this order: title start, version prefix, version name,
        // title end.
        return context.getResources().getString(R.string.update_info_title_start) +
                " " + context.getResources().getString(R.string.fw_update_version_prefix) +
                " " + version +
                " " + context.getResources().getString(R.string.update_info_title_end);
    }
}
