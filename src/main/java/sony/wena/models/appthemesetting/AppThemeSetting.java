/*
 * Maps the stored colour theme choice to style resources and theme colours. The choice is a Theme
 * value kept in the Repository preference, which getTheme and setTheme read and write. Every other
 * method derives its result from that value, either by picking a style id or by reading a colour
 * attribute out of the matching action-bar style. Colour strings are returned as six lowercase hex
 * digits without alpha.
 */
package sony.wena.models.appthemesetting;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import jp.co.draratro.wena.R;

import sony.wena.models.repository.Repository;
import sony.wena.util.activity.WenaDeviceLogActivity;

import timber.log.Timber;

// アプリカラーテーマ設定の保存
// カラーテーマ列挙型の定義
public class AppThemeSetting {
    /**
     * Each theme carries two styles: one with an action bar and a NoActionBar variant.
     */
    public enum Theme {
        DARK(R.style.AppDarkTheme, R.style.AppDarkTheme_NoActionBar),
        WHITE(R.style.AppWhiteTheme, R.style.AppWhiteTheme_NoActionBar);

        // ActionBar 表示テーマのリソースID
        protected final int barResourceId;

        // ActionBar 非表示テーマのリソースID
        protected final int noBarResourceId;

        Theme(int barResourceId, int noBarResourceId) {
            this.barResourceId = barResourceId;
            this.noBarResourceId = noBarResourceId;
        }

        public String getName(Context context) {
            switch (this) {
                case WHITE:
                    return context.getString(R.string.appThemeSettingsAppColorThemeWhite);

                case DARK:
                    return context.getString(R.string.appThemeSettingsAppColorThemeBlack);
            }
            return "";
        }
    }

    /**
     * The style depends on the activity class. For WHITE, a MainActivity gets
     * AppWhiteTheme_NoActionBar, an OssLicensesActivity gets AppWhiteTheme_ActionBar, and any
     * other activity gets AppWhiteTheme.
     */
    public static int getThemeResourceId(Activity activity){
        Theme currentTheme = AppThemeSetting.getTheme(activity);

        final String activityName = activity.getClass().toString();
        // activityName is the Class toString form, such as "class pkg.MainActivity", so endsWith
        // matches any class whose name ends with MainActivity. WenaDeviceLogActivity and its
        // subclasses match by type.
        if (activityName.endsWith("MainActivity") ||
                WenaDeviceLogActivity.class.isAssignableFrom(activity.getClass())) {
            // MainActivity か WenaDeviceLogActivity のみActionBar非表示テーマを返す
            return currentTheme.noBarResourceId;
        }

        if (activityName.endsWith("OssLicensesMenuActivity") ||
                activityName.endsWith("OssLicensesActivity")) {
            // OssLicensesMenuActivityとOssLicensesActivityにはActionBar表示用のテーマを返す
            if (currentTheme.barResourceId == R.style.AppDarkTheme) {
                return R.style.AppDarkTheme_ActionBar;
            } else {
                return R.style.AppWhiteTheme_ActionBar;
            }
        }

        return currentTheme.barResourceId;
    }

    // ユーザーが設定したアプリのテーマを取得する
    @Deprecated
    public  static Theme getTheme(Context context) {
        return Repository.getInstance().getPreference().getAppTheme().getValue();
    }

    // 入力のテーマ列挙型保存
    @Deprecated
    public static void setTheme(Context context,final Theme currentTheme){
        Repository.getInstance().getPreference().getAppTheme().setValue(currentTheme);

        Timber.d("onSharedPreferenceChanged setTheme : " + currentTheme);
    }

    // アプリのテーマにあう文字の色を返す
    public static int getFontColor(Context context) {
        // Returns -1 when context is null or the attribute is missing; as an ARGB int, -1 is
        // opaque white.
        int fontColorID = -1;
        if (context != null) {
            int[] attribute = new int[]{
                    R.attr.AppThemeFontColor
            };
            // The attribute is read from the current theme's action-bar style, not from the
            // context's own theme.
            TypedArray ta = context.obtainStyledAttributes(
                    getTheme(context).barResourceId,
                    attribute);
            fontColorID = ta.getColor(0, -1);
            ta.recycle();
        }
        return fontColorID;
    }

    public static String getRGBLinkFontColor(Context context) {
        int lintColor = ContextCompat.getColor(context, R.color.link_skyblue);
        // Color.rgb forces alpha to 0xFF, so the hex string always has eight digits and
        // substring(2) keeps RRGGBB. For example, red 0x12, green 0x34 and blue 0x56 give
        // "ff123456" and then "123456".
        return  Integer.toHexString(Color.rgb(
                Color.red(lintColor), Color.green(lintColor), Color.blue(lintColor))).substring(2);
    }

    public static String getRGBFontColor(Context context) {
        return getRGBColor(context, new int[] { R.attr.AppThemeFontColor });
    }

    public static String getRGBBackgroundColor(Context context) {
        return getRGBColor(context, new int[] { R.attr.AppThemeBackgroundColor });
    }

    private static String getRGBColor(Context context, int[] attribute) {
        // White is the fallback when context is null, the attribute array is empty or the style
        // lacks the attribute, which gives "ffffff" after the hex step below.
        int color = Color.WHITE;
        if (context != null) {
            if (attribute != null && attribute.length != 0) {
                TypedArray ta = context.obtainStyledAttributes(getTheme(context).barResourceId, attribute);
                color = ta.getColor(0, Color.WHITE);
                ta.recycle();
            }
        }
        return Integer.toHexString(Color.rgb(Color.red(color), Color.green(color), Color.blue(color))).substring(2);
    }

    /**
     * Pairs a dark and a light colour resource for each graph series. getColor picks the dark one
     * only for Theme.DARK and the light one for every other theme.
     */
    @Deprecated
    public enum GraphColor {
        HEART_RATE_AVG(R.color.graph_heart_rate_avg_dark, R.color.graph_heart_rate_avg_light),
        HEART_RATE_RAW(R.color.graph_heart_rate_raw_dark, R.color.graph_heart_rate_raw_light),
        SLEEP_DEEP(R.color.graph_sleep_deep_dark, R.color.graph_sleep_deep_light),
        SLEEP_LIGHT(R.color.graph_sleep_light_dark, R.color.graph_sleep_light_light),
        SLEEP_MONTH(R.color.graph_sleep_month_dark, R.color.graph_sleep_month_light),
        SLEEP_YEAR(R.color.graph_sleep_year_dark, R.color.graph_sleep_year_light);

        private final int mDarkId;
        private final int mLightId;

        private GraphColor(final int darkId, final int lightId) {
            mDarkId = darkId;
            mLightId = lightId;
        }

        public int getColor(final Context context) {
            return ContextCompat.getColor(context, AppThemeSetting.getTheme(context) == Theme.DARK ? mDarkId : mLightId);
        }
    }
}
