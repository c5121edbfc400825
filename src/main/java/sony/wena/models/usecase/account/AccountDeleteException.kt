/*
 * Exception type for account deletion, left open for subclasses, whose constructors pass straight
 * through to Exception's.
 */
package sony.wena.models.usecase.account

/**
 * アカウント削除処理の Exception
 *
 * @constructor
 */
open class AccountDeleteException: Exception {
    constructor(): super()
    constructor(message: String): super(message)
    constructor(message: String, cause: Throwable): super(message, cause)
}
