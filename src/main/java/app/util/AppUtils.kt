/*
 * Provides stateless helpers that build error data, join strings and read or write org.json values
 * under keys the caller passes in. Each function works only on its own arguments, so the helpers
 * can be called in any order.
 */
package app.util

import app.error.RequestException
import app.server.model.ServerDeviceInfo
import app.server.model.ServerPhoneInfo
import app.server.model.ServerWalletAppInfo
import com.dorvero.wdpsdk.ErrorData
import org.json.JSONArray
import org.json.JSONObject
import sdk.server.toJson as encode
import sdk.server.toErrorData

object AppUtils {
    /**
     * Wraps code and error in a RequestException and converts that to ErrorData. Neither holds a
     * status, so status is not used.
     */
    fun createError(code: String, error: String, status: Int): ErrorData = toErrorData(RequestException(code, error))
    fun concat(s: String, s1: String): String {
        return s + s1
    }

    fun appendPair(stringBuilder: StringBuilder, s: String, s1: String): String {
        // Appends to the caller's builder, so its contents change, and returns the builder's whole
        // text, not just the two pieces.
        stringBuilder.append(s)
        stringBuilder.append(s1)
        return stringBuilder.toString()
    }

    fun getJsonString(arrayList: JSONArray, i: Int, s: String, s1: String): String {
        return arrayList.getJSONObject(i).getString(s)
    }

    fun putBooleanAsString(jsonObj: JSONObject, s: String, option: Boolean?, i: Int, s1: String): String {
        // With org.json, a null option removes key s instead of storing a value; i is the indent
        // for the returned text.
        jsonObj.put(s, option)
        return jsonObj.toString(i)
    }

    fun newBuilder(theBuilder: String): StringBuilder {
        return StringBuilder().append(theBuilder)
    }

    fun putEncodedValues(infoOfPhone: ServerPhoneInfo, jsonObj: JSONObject, s: String, infoOfWalletApp: ServerWalletAppInfo, s1: String, infoOfDevice: ServerDeviceInfo, s2: String) {
        // The three values go under separate keys; if two keys are equal, the later put replaces
        // the earlier value.
        jsonObj.put(s, infoOfPhone.encode())
        jsonObj.put(s1, infoOfWalletApp.encode())
        jsonObj.put(s2, infoOfDevice.encode())
    }

    fun matchesRegex(option: String, s1: String, s2: String, s3: String): Boolean {
        // The whole of s3 must match the pattern s2; an invalid pattern throws.
        return s3.matches(Regex(s2))
    }


}

/**
 * True when the value is present.
 */
fun Any?.isNotNull(): Boolean = this != null
