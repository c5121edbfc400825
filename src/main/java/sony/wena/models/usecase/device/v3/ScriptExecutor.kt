/*
 * Runs a script exchange between a wallet service and the device's secure element. execute asks
 * the wallet for a script, sends each command block through Seapi via executeApdu, and reports the
 * responses back until the wallet stops asking to continue. lastSelected is shared across blocks
 * and rounds, so an AID already selected is not selected again, and it is cleared when execute
 * finishes. Every step blocks, so execute runs synchronously on whatever scheduler subscribes to
 * it, and the channel is closed after the loop whether it ends normally or by an error.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.ApduCommand
import com.dorvero.wdpsdk.CommandApduBlock
import com.dorvero.wdpsdk.DeviceInfo
import com.dorvero.wdpsdk.ResponseApduBlock
import com.dorvero.wdpsdk.ResponseApduInfo

import io.reactivex.Completable
import io.reactivex.Single

import sony.wena.models.entity.account.IdToken
import sony.wena.models.repository.Repository
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.models.repository.nfc.GpException
import sony.wena.models.repository.nfc.Seapi
import sony.wena.models.repository.wallet.felica.WalletSdk
import sony.wena.util.extension.byteArrayFromHexString
import sony.wena.util.extension.toHexString

import timber.log.Timber

class ScriptExecutor(val repo: Repository, val device: DeviceRepository) {

    private val wallet: WalletSdk = repo.wallet
    /**
     * Last AID selection that passed its status check. selectIfRequire compares its aid to skip a
     * repeat select, and execute's doFinally resets it to null.
     */
    private var lastSelected: Selection? = null

    /**
     * A new Seapi wrapping device is built on every access.
     */
    private val seapi: Seapi
        get() = Seapi(device)

    /**
     * SuicaScriptの一連実行をする
     */
    fun execute(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Completable {
        return Completable
            .fromRunnable {
                try {
                    do {
                        // 継続要求かどうか
                        val result = wallet.createScript(user, transactionId, deviceInfo)
                            .blockingGet()
                        // The first createScript result decides whether any round is needed at
                        // all; false ends the loop before any APDU is sent.
                        if (!result.needsContinue) {
                            break
                        }
                        // アプリ側から続行コマンドを発効する
                        val apduInfo = result.commandApduInfo ?: run {
                            Timber.e(NullPointerException("apduInfo is null"))
                            break
                        }
                        // A failed block comes back inside the returned list rather than as an
                        // error, so the wallet still receives a response for it.
                        val res = this.executeApdu(apduInfo.apduBlockList).blockingGet()
                        // レスポンスシートAPDUを発行
                        val r = wallet.responseScript(
                            user, transactionId, deviceInfo,
                            ResponseApduInfo(apduInfo.apduListIndex, apduInfo.apduListId, res)
                        ).blockingGet()
                        // 続行パラメーターneedsContinueがfalseになるまで繰り返し処理
                        if (!r.needsContinue) {
                            break
                        }
                    } while (true)
                } finally {
                    // This runs after a normal end, a break or an exception alike, and a non-null
                    // result from closeChannel is only logged.
                    seapi.closeChannel().blockingGet()?.let { Timber.w(it) }
                }
            }
            .doFinally { lastSelected = null }
    }

    /**
     * Sends the blocks in order and returns one ResponseApduBlock per block reached. The first
     * failure stops processing, appends that partial block with its error text and skips the rest.
     * For example, with three blocks where block 2's second command fails, there are two entries:
     * block 1 complete, and block 2 holding both replies and the error.
     */
    fun executeApdu(apduBlockList: List<CommandApduBlock>): Single<List<ResponseApduBlock>> {
        return Single.fromCallable {
            val responseApduBlockList = mutableListOf<ResponseApduBlock>()
            var apduList = mutableListOf<ApduCommand>()
            var aidAfterSail: Selection? = null

            try {
                for (block in apduBlockList) {
                    // AID(アプリケーションID)をIC側に送信
                    val aid = block.aid
                    if (aid != null) {
                        // Only a block that carries an AID selects. A block without one keeps the
                        // current selection, and its entry reports a null aidAfterSail.
                        aidAfterSail = selectIfRequire(aid, lastSelected)
                        aidAfterSail.result.throwIfError()
                        // This is stored only after the select passes, so a failed selection is
                        // not reused by later blocks.
                        lastSelected = aidAfterSail
                    }
                    // 処理中のやり取りリストをIC側に送信
                    for (apdu in block.apduCommandList) {
                        val res = seapi.sendScript(apdu.apdu.byteArrayFromHexString()).blockingGet()
                        apduList.add(
                            apdu.copy(
                                apdu = res.bytes.toHexString()
                            )
                        )
                        // The reply is recorded before the status check, so a failing command's
                        // reply still reaches the wallet.
                        res.throwIfError()
                    }
                    // 1ブロックを処理成功
                    responseApduBlockList.add(
                        ResponseApduBlock(
                            selectResult = aidAfterSail?.result?.bytes?.toHexString(),
                            apduCommandList = apduList,
                            errorMessage = null
                        )
                    )
                    // Reset here so the next block's entry does not carry this block's selection
                    // or replies.
                    aidAfterSail = null
                    apduList = mutableListOf()
                }
            } catch (cause: Throwable) {
                Timber.w(cause)

                // A GpException reports its payload bytes as hex. Any other error reports its
                // message, or its toString when the message is null.
                val excInfo = when (cause) {
                    is GpException -> {
                        cause.payload.bytes.toHexString()
                    }
                    else -> (cause.message ?: cause.toString())
                }

                // 失敗したブロックを例外情報と共に追加
                responseApduBlockList.add(
                    ResponseApduBlock(
                        selectResult = aidAfterSail?.result?.bytes?.toHexString(),
                        apduCommandList = apduList,
                        errorMessage = excInfo
                    )
                )
            }
            responseApduBlockList
        }
    }

    private fun selectIfRequire(aid: String, lastSelected: Selection?): Selection {
        // Selects when nothing is selected yet or the AID differs. The same AID reuses the earlier
        // Selection, including its stored result.
        val sel = if (lastSelected == null || lastSelected.aid != aid) {
            val r = seapi.selectForScript(aid).blockingGet()
            Selection(aid = aid, result = r)
        } else lastSelected
        return sel
    }

    private data class Selection(val aid: String, val result: Seapi.Payload)
}
