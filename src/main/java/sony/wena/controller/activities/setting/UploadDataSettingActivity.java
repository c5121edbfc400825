/*
 * Settings screen that only inflates the upload data selection layout and sets the action bar
 * title, with no handling of its own in this class.
 */
package sony.wena.controller.activities.setting;

import android.os.Bundle;

import jp.co.draratro.wena.R;

import sony.wena.controller.activities.base.SingleAppCompatActivity;
import sony.wena.util.viewutils.ActionBarTitleSetter;

/**
 * 設定画面の「アップロードデータ設定」画面のアクティビティ
 */
public class UploadDataSettingActivity extends SingleAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This call must come before setContentView, because ActiveActivityHandler applies the
        // theme during it.
        super.onCreate(savedInstanceState);

        // 画面表示時要素の読み込み、生成、インスタンス化を行う
        setContentView(R.layout.upload_data_selection_setting);
        ActionBarTitleSetter.setTitle(this, getString(R.string.upload_data_setting));
    }
}
