/*
 * Screen that shows the app colour themes in a spinner and saves the one the user picks through
 * AppThemeSetting. It then restarts the app's launch activity with the task cleared, so every
 * activity is recreated under the new theme by ActiveActivityHandler. The spinner's tag holds the
 * index of the theme in force when the screen opened, and selections equal to it are ignored.
 */
package sony.wena.controller.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import jp.co.draratro.wena.R;

import sony.wena.controller.activities.base.SingleAppCompatActivity;
import sony.wena.models.appthemesetting.AppThemeSetting;
import sony.wena.util.viewutils.ActionBarTitleSetter;
import sony.wena.views.adapters.AppColorThemeSpinnerAdapter;

import timber.log.Timber;

//アプリのカラーテーマの変更を行うアクティビティ
public class AppColorThemeSettingActivity
        extends SingleAppCompatActivity
        implements AdapterView.OnItemSelectedListener {

    /**
     * アプリのカラーテーマ選択するSpinner
     */
    private Spinner mAppColorThemeSpinner;

    /**
     * mAppColorThemeSpinnerにセットするSpinnerAdapter
     */
    private AppColorThemeSpinnerAdapter mAppColorThemeSpinnerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 画面表示時要素の読み込み、生成、インスタンス化を行う
        setContentView(R.layout.app_color_theme_setting);

        // ActionBarの色・表示タイトルをセットする
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // ActionBarの設定
        ActionBarTitleSetter.setTitle(this, R.string.app_theme_setting_menu);
        ActionBarTitleSetter.setToolBarBackColor(this, this.getTheme(), (toolbar));

        // アプリカラーテーマ選択のスピナー設定
        mAppColorThemeSpinner = findViewById(R.id.app_color_theme_spinner);
        mAppColorThemeSpinnerAdapter = new AppColorThemeSpinnerAdapter(this);
        mAppColorThemeSpinner.setAdapter(mAppColorThemeSpinnerAdapter);
        // This is the index of the stored theme in the adapter. It is kept in the tag so
        // onItemSelected can tell a real change from the spinner reporting its current position.
        int keyIndex = mAppColorThemeSpinnerAdapter.getPosition(AppThemeSetting.getTheme(this));
        mAppColorThemeSpinner.setTag(keyIndex);
        mAppColorThemeSpinner.setSelection(keyIndex);
        // The listener is attached after setSelection, and any selection callback for the initial
        // index still returns early through the tag comparison.
        mAppColorThemeSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 以前の値と同じ場合なにもしない
        if (((int) mAppColorThemeSpinner.getTag()) == position) return;
        // テーマの保存
        AppThemeSetting.setTheme(this, mAppColorThemeSpinnerAdapter.getItem(position));
        // テーマ変更のために再起動する。
        Intent intent = this.getBaseContext()
                .getPackageManager()
                .getLaunchIntentForPackage(this.getBaseContext()
                        .getPackageName());
        try {
            // CLEAR_TASK removes the existing activities of the task, so no screen keeps the old
            // theme. If no launch intent exists, the NullPointerException is caught and logged,
            // and the choice stays saved without a restart.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (NullPointerException npe) {
            Timber.d(npe.getMessage());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
