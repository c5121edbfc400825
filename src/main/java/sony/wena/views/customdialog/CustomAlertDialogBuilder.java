/*
 * AlertDialog builder that, with the one-argument constructor, applies CustomDialogTheme, colors
 * the positive button light green when the dialog shows, and uses a black title.
 * setTitleWithoutEllipsis builds an optional multi-line title view, which create() installs in
 * place of the standard title. The theme flag is fixed at construction and read by both create()
 * and the title builder. The title color therefore depends on which constructor was used.
 */
package sony.wena.views.customdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import jp.co.draratro.wena.R;

/**
 * ダイヤログのタイトル表示・ボタンカラーをカスタマイズ
 *
 */
public class CustomAlertDialogBuilder extends AlertDialog.Builder{

    private View mTitleView;
    /**
     * True only for the one-argument constructor; a caller-supplied theme never gets the button or
     * title color changes.
     */
    private final boolean mIsCustomDialogTheme;

    /**
     * コンストラクタ
     * コンストラクタで渡された場合、アラートボタンのカラーを変更
     * @param context コンテキスト
     */
    public CustomAlertDialogBuilder(Context context) {
        super(context, R.style.CustomDialogTheme);
        mIsCustomDialogTheme = true;
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param theme テーマリソースID
     */
    public CustomAlertDialogBuilder(Context context, int theme) {
        super(context, theme);
        mIsCustomDialogTheme = false;
    }

    /**
     * 省略なしの形式のダイヤログタイトルを設定します。
     * @param title 表示するダイヤログタイトル
     * @return CustomAlertDialogBuilder自身のインスタンス
     */
    @SuppressWarnings("unused")
    public CustomAlertDialogBuilder setTitleWithoutEllipsis(String title) {
        mTitleView = createDialogCustomTitleView(getContext(), title);
        return this;
    }

    @Override
    public AlertDialog create() {
        final AlertDialog alertDialog = super.create();
        if (mIsCustomDialogTheme) {
            // The button is read in the show listener because by then the dialog has created its
            // buttons.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    final int ligthGreen = ContextCompat.getColor(getContext(), R.color.ligthgreen);

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(ligthGreen);
                }
            });
        }

        // Only the view from the last setTitleWithoutEllipsis call is kept; a null view leaves the
        // regular title in place.
        if (mTitleView != null) {
            alertDialog.setCustomTitle(mTitleView);
        }

        return alertDialog;
    }

    /**
     * ダイヤログタイトル用のViewを作成します
     *
     * @param context コンテキスト
     * @param title タイトルの文字列
     * @return 作成したView
     */
    private View createDialogCustomTitleView(Context context, String title) {
        // Without a context this returns null, so mTitleView stays null and create() keeps the
        // regular title.
        if (context == null) return null;

        TextView titleTextView = new TextView(context);

        // タイトルの文字色をテーマに合わせて変更します
        if (mIsCustomDialogTheme) {
            titleTextView.setTextColor(Color.BLACK);
        }
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);

        // ダイヤログのタイトルは複数行まで表示するためシングル行指定をしません
        titleTextView.setSingleLine(false);

        titleTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTextView.setText(title);
        titleTextView.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not dp, so the spacing varies with screen density.
        titleTextView.setPadding(10, 50, 10, 10);
        return titleTextView;
    }
}
