/*
 * Declares the operations for Obdanex login and logout, iiidea listing, toggling and removal,
 * block authorization, iiidea error reporting and loading store or account web screens. Most
 * results are RxJava Completable, Single or Flowable values. The interface holds no state of its
 * own. Its companion's create builds an implementation around a ObdanexRepository.
 */
package obdanex

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

import com.obdanex.sdk.ersdk.ERError

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import obdanex.models.Iiidea
import obdanex.models.entity.UseCase
import obdanex.models.repository.ObdanexRepository

/**
 * リ!ィバーが提供する機能
 */
interface Obdanex {

    /** 指定したリ!ィディアの有効/無効を切り替える */
    fun setIiideaActivated(context: Context, active: Boolean, iiidea: Iiidea): Completable

    /** 指定したブロックIDの認証を取り消す */
    fun revokeAuth(blockId: String): Completable

    /** 指定したブロックIDの認証画面を表示する */
    fun showAuthScreen(context: Context, blockId: String): Completable

    /** ユーザーが設定しているリ!ィディア一覧を取得する */
    fun getIiideaList(): Single<List<Iiidea>>

    /** ユーザーが設定したリ!ィディア設定のエラーを通知するストリーム */
    fun iiideaUpdateErrors(): Flowable<ERError>

    /** リ!ィディア設定の取得または更新に失敗したことを通知するオブザーバ */
    fun observeIiideaError(onErrorOccurred: (UseCase, ERError) -> Unit)

    /** リ!ィバーにログインする */
    fun login(browserLoginIntent: Intent): Completable

    /** リ!ィバーからログアウトする */
    fun logout(): Completable

    /** リ!ィバーへのログインを確認する */
    fun isLoggedIn(): Boolean

    /** 端末から iiidea を削除する */
    fun removeIiidea(iiidea: Iiidea): Completable

    /** riiiverを初期化する */
    fun initialize(context: Context, piecePackageName: String)

    /** ログイン画面のURIを取得する */
    fun getLoginScreenUri(): Single<Uri>

    /**
     * WebViewにリ!ィバーのストア画面を表示する
     */
    fun loadStoreScreen(webView: WebView, onStartWebPageRequested: (Uri) -> Unit, onError: (Exception) -> Unit)

    /**
     * WebViewにリ!ィバーのアカウント設定画面を表示する
     */
    fun loadAccountSettingsScreen(webView: WebView, onError: (Exception) -> Unit)

    companion object {
        // A compile-time constant on the companion, reachable as
        // Obdanex.IIIDEA_PREFERENCES_ASSET_PATH without any instance.
        const val IIIDEA_PREFERENCES_ASSET_PATH = "preferences"

        /** Obdanex インスタンスを生成する */
        fun create(repository: ObdanexRepository): Obdanex {
            // Returns the concrete ObdanexImpl typed as the interface, so callers depend only on
            // Obdanex; every call builds a new instance.
            return ObdanexImpl(repository)
        }
    }

    /**
     * Takes the request code, permissions and grant results that Android delivers to
     * onRequestPermissionsResult, so those values can be passed straight through.
     */
    fun showNotGrantedPermissionDialogIfNeeded(context: Context,
                                               requestCode: Int,
                                               permissions: Array<out String>,
                                               grantResults: IntArray)
}
