/*
 * Shows the last tutorial screen, binds itself as the layout's vc and marks the tutorial finished
 * as soon as it is created. Back presses are ignored, so the only way on is the complete button,
 * which opens MainActivity and closes this screen.
 */
package sony.wena.ui.tutorial

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.TutorialCompletedActivityBinding

import sony.wena.models.usecase.tutorial.TutorialUseCase
import sony.wena.ui.main.MainActivity
import sony.wena.util.viewutils.ActionBarTitleSetter

class TutorialCompletedActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		TutorialCompletedActivityBinding.inflate(layoutInflater)
			.apply {
				lifecycleOwner = this@TutorialCompletedActivity
				vc = this@TutorialCompletedActivity
				setContentView(root)
			}

		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))
		supportActionBar!!.setTitle(R.string.generalAppName)

		// チュートリアル終了
		TutorialUseCase().finishTutorial()
	}

	/**
	 * メイン画面へ。
	 */
	fun onCompleteClick() {
		// メイン画面へ遷移
		startActivity(Intent(this, MainActivity::class.java))
		// Finishing removes this screen, so going back from the main screen never returns to the
		// tutorial.
		finish()
	}

	/**
	 * 戻るボタンを無効化する。
	 */
	override fun onBackPressed() {}
}
