/*
 * Static helpers for the support action bar of an AppCompatActivity. Both setTitle overloads turn
 * on the up arrow and set the title. setToolBarBackColor tints the toolbar's navigation icon with
 * a color resolved from the theme. Each helper does nothing when the activity has no support
 * action bar, so callers need no null check.
 */
package sony.wena.util.viewutils;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import jp.co.draratro.wena.R;

/**
 * ActionBarのタイトル表示を管理
 *
 */
public class ActionBarTitleSetter {

    /**
     * リソースIDを元にアクションバーのタイトルを設定する
     *
     * @param activity アクションバーが表示されているActivity
     * @param titleId  設定するタイトルのリソースID
     */
    public static void setTitle(AppCompatActivity activity, int titleId) {
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(titleId);
        }
    }

    /**
     * 文字列を元にアクションバーのタイトルを設定する
     *
     * @param activity アクションバーが表示されているActivity
     * @param title    設定する文字列
     */
    public static void setTitle(AppCompatActivity activity, String title) {
        final ActionBar actionBar = activity.getSupportActionBar();
        // The String overload also skips a null title, which leaves the previous title and
        // up-arrow state as they were; the resource-ID overload has no such check.
        if (actionBar != null && title != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

    public static void setToolBarBackColor(AppCompatActivity activity, Resources.Theme theme, Toolbar toolbar) {
        if (activity.getSupportActionBar() != null && toolbar.getNavigationIcon() != null) {
            TypedValue typedValue = new TypedValue();
            // Passing true follows attribute references, so typedValue.data holds the final color
            // used as the tint.
            theme.resolveAttribute(R.attr.AppThemeFontColor, typedValue, true);
            toolbar.getNavigationIcon().setTint(typedValue.data);
        }
    }
}
