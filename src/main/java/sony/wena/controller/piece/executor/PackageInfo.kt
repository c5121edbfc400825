/*
 * Reports the JVM package that this object is declared in.
 */
package sony.wena.controller.piece.executor

object PackageInfo {

    /**
     * Get package name. (ex, sony.wena.controller.piece.executor)
     */
    fun packageName(): String {
        return PackageInfo::class.java.`package`.name
    }
}
