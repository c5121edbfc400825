/*
 * Base of the action blocks that the obdanex SDK loads by class name from this package. It keeps
 * the application context for the subclasses, like TriggerController does for the triggers.
 */
package sony.wena.controller.piece.executor

import android.content.Context
import com.obdanex.sdk.ersdk.executor.ERActionBlockExecutor

abstract class ActionController(context: Context) : ERActionBlockExecutor {
    protected val context: Context = context.applicationContext
}
