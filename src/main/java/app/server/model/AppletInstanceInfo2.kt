/*
 * Holds the four string identifiers of an applet instance and gives it value semantics: two
 * instances are equal exactly when all four strings match, hashCode mixes the same four fields so
 * equal objects hash alike, and toString prints every field for logs.
 */
package app.server.model

class AppletInstanceInfo2 (
        val appletInstanceAid           : String,
        val appletInstanceBinaryVersion : String,
        val appletInstanceAppletVersion : String,
        val appletInstancePackageKeyVersion : String
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AppletInstanceInfo2) return false
                // All four fields are non-null Strings, so plain equals is enough; the checks stop
                // at the first mismatch.
                return appletInstanceAid.equals(other.appletInstanceAid) &&
                       appletInstanceBinaryVersion.equals(other.appletInstanceBinaryVersion) &&
                       appletInstanceAppletVersion.equals(other.appletInstanceAppletVersion) &&
                       appletInstancePackageKeyVersion.equals(other.appletInstancePackageKeyVersion)
        }

        override fun hashCode(): Int {
                // Folds the fields in the order equals checks them, with multiplier 31 and Int
                // overflow wrapping; for fields "a", "b", "c", "d" the running value goes 97,
                // 3105, 96354, 2987074.
                var result = appletInstanceAid.hashCode()
                result = 31 * result + appletInstanceBinaryVersion.hashCode()
                result = 31 * result + appletInstanceAppletVersion.hashCode()
                result = 31 * result + appletInstancePackageKeyVersion.hashCode()
                return result
        }

        override fun toString(): String {
                val sb = StringBuilder()
                sb.append("ServerAppletInstanceInfo(")
                sb.append("appletInstanceAid=$appletInstanceAid, ")
                sb.append("appletInstanceBinaryVersion=$appletInstanceBinaryVersion, ")
                sb.append("appletInstanceAppletVersion=$appletInstanceAppletVersion, ")
                sb.append("appletInstancePackageKeyVersion=$appletInstancePackageKeyVersion")
                sb.append(")")
                return sb.toString()
        }
}
