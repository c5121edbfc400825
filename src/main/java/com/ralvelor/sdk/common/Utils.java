/*
 * Static helpers for an Android payment SDK that convert between bytes, ints, hex and Base64,
 * resize images carried as Base64 strings, and build device-description objects for provisioning
 * requests. The byte and hex converters are pure functions built on Spongy Castle's Hex. The image
 * helpers chain base64ToBitmap, Matrix scaling and bitmapToBase64. Every device-info builder
 * follows the same path: read the IMEI through TelephonyManager only when READ_PHONE_STATE is
 * granted, fall back to Settings.Secure.ANDROID_ID, then fill a model object with Build values and
 * getOsVersion. The shared state is the static appContext, taken from PaymentSDKService when the
 * class loads and read as is by the device builders.
 */
package com.ralvelor.sdk.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.ralvelor.sdk.common.enums.DeviceOS;
import com.ralvelor.sdk.common.enums.DeviceType;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.ChannelInfo;
import com.ralvelor.sdk.common.model.DeviceDetails;
import com.ralvelor.sdk.common.model.DeviceInfo;
import com.ralvelor.sdk.common.model.NXPSEMode;
import com.ralvelor.sdk.common.model.WearableInfo;
import com.ralvelor.sdk.pay.enums.FormFactor;
import com.ralvelor.sdk.pay.enums.OsName;
import com.ralvelor.sdk.pay.enums.StorageTechnology;
import com.ralvelor.sdk.pay.enums.VisaDeviceType;
import com.ralvelor.sdk.pay.model.ChannelSecurityContext;
import com.ralvelor.sdk.pay.model.DeviceCerts;
import com.ralvelor.sdk.pay.model.VtsCerts;
import com.ralvelor.sdk.pay.utils.CryptoUtils;
import com.ralvelor.sdk.pay.utils.VISAUtils;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.sdk.wallet.NXPSEDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.spongycastle.util.encoders.Hex;

/**
 * Every member is static, and apart from the logger and appContext the class keeps no state
 * between calls.
 */
public class Utils {

    /**
     * These data-URI prefixes are stripped by base64ImageDecode; the PNG prefix is 22 characters
     * long and the JPEG one 23, which matters for the length checks below.
     */
    private static final String IMAGE_HEADER_PNG = "data:image/png;base64,";
    private static final String IMAGE_HEADER_JPG = "data:image/jpeg;base64,";
    private static final String MWALLET2GO_RNSID_PREFIX = "MWALLET2GO_RNSID_";
    public static final String IMAGE_HEADER_URL = "IMAGE_URL";

    private static Logger logger = Logger.getNewLogger("com.ralvelor.sdk.common.Utils");
    /**
     * This is resolved once at class initialization, and only getPreference retries the lookup
     * when it is null, so the device builders depend on the value captured at load time.
     */
    private static Context appContext = PaymentSDKService.Instance().getAppContext();

    /**
     * Raw bytes become a String in the platform default charset, then every NUL character is
     * replaced with a space, so {0x41, 0x00, 0x42} gives "A B". Null input throws
     * IllegalArgumentException instead of returning null.
     */
    public static String byteArrayToAsciiString(byte[] input) {

        String temp = null;

        if (input != null) {
            temp = new String(input);
            char[] ascii_chars = temp.toCharArray();

            for (int i = 0; i < ascii_chars.length; i++)
                ascii_chars[i] = (ascii_chars[i] == 0x00) ? 0x20 : ascii_chars[i];

            temp = new String(ascii_chars);
        } else {
            throw (new IllegalArgumentException("Null input"));
        }

        return temp;
    }

    /**
     * The empty string and "0" count as missing IDs, while whitespace such as " " counts as valid;
     * a null argument throws NullPointerException from the equals call.
     */
    public static boolean isAssetIDValid(String assetId) {
        return (!assetId.equals("")) && (!assetId.equals("0"));
    }

    /**
     * A new list holds each value once, in order of first appearance, so [a, b, a, c] gives [a, b,
     * c] and the input is untouched. Lookup uses contains on the result, so cost grows with the
     * square of the size, and equality follows String.equals, keeping a single null if present.
     */
    public static ArrayList<String> removeDuplicateElements(List<String> myList) {

        ArrayList<String> currMediaList = new ArrayList<String>();

        for (int i = 0; i < myList.size(); i++) {
            if (!currMediaList.contains(myList.get(i))) {
                currMediaList.add(myList.get(i));
            }
        }

        return currMediaList;
    }

    /**
     * Null, empty and whitespace-only input (anything trim removes) all count as empty.
     */
    public static boolean isEmptyString(CharSequence string) {
        return string == null || string.toString().trim().length() == 0;
    }

    /**
     * This method converts int value into byte array.
     *
     * @param intValue int value
     * @return byte array
     */
    public static byte[] intToByteArray(int intValue) {
        // The order is big-endian, with the first byte taking bits 31..24, so 0x01020304 gives {1,
        // 2, 3, 4} and -1 gives four 0xFF bytes.
        byte[] bytes = new byte[4];
        int shift = 24;

        for (int ix = 0; ix < 4; ix++) {
            bytes[ix] = (byte) ((intValue >> shift) & 0xFF);
            shift -= 8;
        }

        return (bytes);
    }

    /**
     * This method converts byte array into int value.
     *
     * @param byteArray byte array
     * @return int value
     * @throws IllegalArgumentException IllegalArgumentException value
     */
    public static int byteArrayToInt(byte[] byteArray) throws IllegalArgumentException {
        // This reverses intToByteArray: each step shifts the total left by one byte and XORs in
        // the next byte masked to 0..255 (& binds tighter than ^), so {0, 0, 1, 0} yields 256.
        int intValue = 0;

        if (byteArray == null) {
            throw (new IllegalArgumentException("Null input"));
        }

        if (byteArray.length < 4) {
            throw (new IllegalArgumentException("Minimum input length is 4 bytes (" + byteArray.length + ")"));
        }

        // Every byte is folded in, not just four, so longer arrays keep only their last four
        // bytes: {1, 0, 0, 0, 2} yields 2 because the leading 1 is shifted out of the 32-bit int.
        for (int ix = 0; ix < byteArray.length; ix++) {
            intValue = intValue << 8 ^ byteArray[ix] & 0xFF;
        }

        return (intValue);
    }

    /**
     * This method converts short value into byte array.
     *
     * @param shortValue short value
     * @return byte array
     */
    public static byte[] shortToByteArray(short shortValue) {
        // This gives a big-endian two-byte form, so (short) 0x1234 becomes {0x12, 0x34}; shifting
        // a negative short sign-extends, but the 0xFF mask still leaves each byte correct.
        byte[] bytes = new byte[2];
        int shift = 8;

        for (int ix = 0; ix < 2; ix++) {
            bytes[ix] = (byte) ((shortValue >> shift) & 0xFF);
            shift -= 8;
        }

        return (bytes);
    }

    /**
     * This method converts byte array into int value.
     *
     * @param byteArray byte array
     * @return short value
     * @throws IllegalArgumentException IllegalArgument Exception
     */
    public static int byteArrayToShort(byte[] byteArray) throws IllegalArgumentException {
        // Only the first two bytes are read, ignoring any extra, and they are returned as an
        // unsigned int in 0..65535, so {0xFF, 0xFF} yields 65535 rather than -1.
        int shortValue = 0;

        if (byteArray == null) {
            throw (new IllegalArgumentException("Null input"));
        }

        if (byteArray.length < 2) {
            throw (new IllegalArgumentException("Minimum input length is 2 bytes (" + byteArray.length + ")"));
        }

        for (int ix = 0; ix < 2; ix++) {
            shortValue = shortValue << 8 ^ byteArray[ix] & 0xFF;
        }

        return (shortValue);
    }

    /**
     * This method converts hex string into byte array.
     *
     * @param hexString hex string
     * @return byte array
     */
    public static byte[] hexStringToByteArray(String hexString) {
        byte[] byteArray;

        if (hexString == null) {
            throw new IllegalArgumentException("Null input");
        }

        // Empty and odd-length input is rejected before decoding, since every byte needs two hex
        // digits; "0A1B" becomes {0x0A, 0x1B}. Characters that are not hex digits are left for
        // Hex.decode to deal with.
        if ((hexString.length() == 0) || (1 == (hexString.length() % 2))) {
            throw new IllegalArgumentException("Invalid length");
        }

        byteArray = Hex.decode(hexString);

        return (byteArray);
    }

    /**
     * This method converts byte array into Hex string.
     *
     * @param byteArray byte array
     * @return Hex string.
     */
    public static String byteArrayToHexString(byte[] byteArray) {
        String hexString;

        if (byteArray == null) {
            throw new IllegalArgumentException("Null input");
        }

        // Hex.toHexString emits lowercase, so the result is uppercased: {0x0A, 0xFF} gives "0AFF".
        hexString = new String(Hex.toHexString(byteArray).toUpperCase());

        return hexString;
    }

    /**
     * Concatenates two byte arrays.
     *
     * @param byteArray1 byte array 1
     * @param byteArray2 byte array 2
     * @return byte array
     */
    public static byte[] concatByteArray(byte[] byteArray1, byte[] byteArray2) {
        byte[] tempByteArray;
        // When either array is null the other one is returned itself, not a copy, so the caller
        // then shares that array; two nulls give null.
        if (byteArray1 == null) {
            return (byteArray2);
        }

        if (byteArray2 == null) {
            return (byteArray1);
        }

        tempByteArray = new byte[byteArray1.length + byteArray2.length];
        System.arraycopy(byteArray1, 0, tempByteArray, 0, byteArray1.length);
        System.arraycopy(byteArray2, 0, tempByteArray, byteArray1.length, byteArray2.length);

        return (tempByteArray);
    }

    /**
     * remove length number of bytes from the end of the array
     *
     * @param array  input array
     * @param length number of elements to be removed
     * @return trimmed array
     */
    public static byte[] trimByteArray(byte[] array, int length) {
        // length must lie between 0 and array.length. A larger value makes the new size negative
        // and throws NegativeArraySizeException, and a negative value overruns the source in
        // arraycopy. For example {1, 2, 3} with length 1 gives {1, 2}.
        byte[] tempArray = new byte[array.length - length];
        System.arraycopy(array, 0, tempArray, 0, array.length - length);
        return tempArray;
    }

    public static String checkNull(String str) {
        // Blank input collapses to "", and any other string comes back untrimmed.
        if ((str == null) || (str.trim().length() == 0)) {
            return "";
        }
        return str;
    }

    public static byte[] base64ImageDecode(String imageData) {

        // Null or blank data yields null rather than an empty array.
        if (isEmptyString(imageData)) {
            return null;
        }

        if (0 == imageData.indexOf(IMAGE_HEADER_PNG)) {
            // The PNG prefix is exactly 22 characters, so a string of length 22 is the prefix
            // alone and gives null instead of an empty decode.
            if (22 < imageData.length()) {
                return (Base64.decode(imageData.substring(IMAGE_HEADER_PNG.length()), Base64.DEFAULT));
            } else {
                return null;
            }
        } else if (0 == imageData.indexOf(IMAGE_HEADER_JPG)) {
            if (23 < imageData.length()) {
                return (Base64.decode(imageData.substring(IMAGE_HEADER_JPG.length()), Base64.DEFAULT));
            } else {
                return null;
            }
        } else {
            // Strings without a recognised prefix are decoded as bare Base64; Base64.decode throws
            // IllegalArgumentException on malformed input, and it reaches the caller.
            return (Base64.decode(imageData, Base64.DEFAULT));
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality argument 90.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // No data-URI prefix is added, and Base64.DEFAULT inserts line breaks into longer output.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public static Bitmap base64ToBitmap(String input) throws IllegalArgumentException {
        // Everything up to the first comma is discarded, which strips a data-URI header; with no
        // comma, indexOf gives -1, so the whole string is decoded.
        String base64Data = input.substring(input.indexOf(",") + 1);
        final byte[] bitmapData = Base64.decode(base64Data, Base64.DEFAULT);
        // decodeByteArray returns null for data it cannot decode, and the getWidth call below then
        // throws NullPointerException.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);

        // Every image is rescaled to 512 pixels wide with its height kept in proportion, enlarging
        // small images too: 1024x768 becomes 512x384 and 256x100 becomes 512x200. The int cast
        // drops fractional heights.
        int maxWidth = 512;
        double scale = maxWidth / (double) bitmap.getWidth();
        int height = (int) (bitmap.getHeight() * scale);
        bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);

        return bitmap;
    }

    public static String getResizedBitmap(String inputData, int width, int height) {

        // Input is first normalised to 512 pixels wide by base64ToBitmap, so the scale factors are
        // computed against that size, not the original one.
        Bitmap inputBm = base64ToBitmap(inputData);

        int oldWidth = inputBm.getWidth();
        int oldHeight = inputBm.getHeight();

        // Width and height are scaled independently, so aspect ratio is not kept: from 512x384, a
        // 200x200 target uses factors 0.390625 and about 0.52.
        float scaleWidth = ((float) width) / oldWidth;
        float scaleHeight = ((float) height) / oldHeight;

        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                inputBm, 0, 0, oldWidth, oldHeight, matrix, false);

        // Output is always PNG Base64 without a data-URI header, whatever the input format.
        return bitmapToBase64(resizedBitmap);
    }

    public static String getResizedBitmapKeepProportion(String inputData, int width, int height) {

        // As in getResizedBitmap, scaling starts from the 512-pixel-wide copy made by
        // base64ToBitmap.
        Bitmap inputBm = base64ToBitmap(inputData);

        int oldWidth = inputBm.getWidth();
        int oldHeight = inputBm.getHeight();

        float scaleWidth = ((float) width) / oldWidth;
        float scaleHeight = ((float) height) / oldHeight;

        // The image is only ever shrunk: resizing happens only when either dimension exceeds its
        // target.
        if (scaleWidth < 1 || scaleHeight < 1) {

            // CREATE A MATRIX FOR THE MANIPULATION
            Matrix matrix = new Matrix();
            // RESIZE THE BIT MAP
            if (scaleHeight < scaleWidth) {
                // The smaller factor is applied to both axes so the result fits inside width x
                // height. For 512x384 into 256x256 the factors are 0.5 and about 0.67, so 0.5 is
                // used and the result is 256x192.
                matrix.postScale(scaleHeight, scaleHeight);
            } else {
                matrix.postScale(scaleWidth, scaleWidth);
            }

            // "RECREATE" THE NEW BITMAP
            Bitmap resizedBitmap = Bitmap.createBitmap(
                    inputBm, 0, 0, oldWidth, oldHeight, matrix, false);

            return bitmapToBase64(resizedBitmap);
        }


        // When the image already fits, the original string is returned untouched, header included,
        // rather than the 512-wide re-encoding.
        return inputData;
    }

    public static String getResizedBitmap(Bitmap inputBm, int width, int height) {

        // Unlike the String overload, the bitmap is used at its own size with no 512-pixel
        // normalisation, and each axis is scaled independently.
        int oldWidth = inputBm.getWidth();
        int oldHeight = inputBm.getHeight();

        float scaleWidth = ((float) width) / oldWidth;
        float scaleHeight = ((float) height) / oldHeight;

        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                inputBm, 0, 0, oldWidth, oldHeight, matrix, false);

        return bitmapToBase64(resizedBitmap);
    }

    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        // A 10 MiB buffer is filled repeatedly until end of stream, and the result holds every
        // byte read.
        byte buffer[] = new byte[1024 * 10 * 1024];
        byte result[];

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int length;

        // At end of stream read returns -1, which ends the loop; an exhausted stream gives an
        // empty array.
        while ((length = inputStream.read(buffer)) != -1) {
            output.write(buffer, 0, length);
        }
        result = output.toByteArray();

        return result;
    }

    public static String getPreference(String key) {
        // The context is fetched again when the class-load lookup found none, so preferences work
        // once the service holds a context.
        if (appContext == null) {
            appContext = PaymentSDKService.Instance().getAppContext();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The app's default SharedPreferences file is read, and a missing key gives null.
        return prefs.getString(key, null);
    }

    public static String getDateFromTimeStamp(long timestamp) {
        String date = "";

        try {
            // Epoch milliseconds are formatted as month/day/year with slashes, in the English
            // locale and the device's default time zone; any exception is swallowed and "" is
            // returned.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            date = format.format(new java.sql.Date(timestamp));
        } catch (Exception e) {
        }

        return date;
    }

    public static void loadProperties(int resourceId, Properties props) {
        InputStream inputStream = null;
        // The caller's Properties object is filled in place. A missing resource is logged at debug
        // level and a read failure at severe level, and neither is rethrown.
        try {
            // open input stream resource
            inputStream = PaymentSDKService.Instance().getAppContext().getResources().openRawResource(resourceId);

            // load properties from the input stream
            props.load(inputStream);
        } catch (Resources.NotFoundException e) {
            logger.debug("loadProperties, Did not find raw resource: " + e);
        } catch (IOException e) {
            logger.severe("loadProperties, Failed to open property file " + e);
        } finally {
            // Closing in finally releases the stream on both success and failure; an error while
            // closing is only logged.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                logger.severe("Error Closing Inputstream in loadProperties,Failed to close " + e);
            }
        }
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            // The method returns the first non-loopback address of the requested family, in the
            // order the platform enumerates interfaces, or "" when none matches or enumeration
            // throws.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : interfaces) {
                List<InetAddress> inetAddresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress inetAddress : inetAddresses) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String address = inetAddress.getHostAddress();
                        // A colon appears only in IPv6 text forms, so its absence marks IPv4.
                        boolean isIPv4 = address.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4) {
                                return address;
                            }
                        } else {
                            if (!isIPv4) {
                                int index = address.indexOf('%'); // drop ip6 zone suffix
                                // IPv6 text is uppercased after any zone is cut, so callers always
                                // see capital hex digits.
                                return index < 0 ? address.toUpperCase() : address.substring(0, index).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            logger.severe("IPAddress" + ex);
        }
        return "";
    }

    private static boolean checkReadPhoneStatePermission(Context context) {

        // Context.checkSelfPermission exists from API level 23.
        return (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Method to build device details object
     *
     * @return deviceDetails
     */
    @SuppressLint("HardwareIds")
    public static DeviceDetails getDeviceDetails() {

        DeviceDetails deviceDetails = null;
        String serviceName = Context.TELEPHONY_SERVICE;
        String deviceImei = null;
        // The IMEI comes from TelephonyManager.getDeviceId only while READ_PHONE_STATE is granted.
        if (checkReadPhoneStatePermission(appContext)) {
            TelephonyManager m_telephonyManager = (TelephonyManager) appContext.getSystemService(serviceName);
            if (m_telephonyManager != null) {
                deviceImei = m_telephonyManager.getDeviceId();
            }
        }
        // Without the permission, or when no IMEI is reported, ANDROID_ID is stored in the imei
        // field instead, so that field does not always hold an IMEI.
        if (deviceImei == null || deviceImei.length() == 0) {
            deviceImei = Settings.Secure.getString(appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        deviceDetails = new DeviceDetails();
        deviceDetails.setImei(deviceImei);
        // The remaining fields are fixed values or come from Build: ANDROID as OS, MOBILE as type
        // and the model as name.
        deviceDetails.setName(Build.MODEL);
        deviceDetails.setOs(DeviceOS.ANDROID);
        deviceDetails.setOsVersion(getOsVersion());
        deviceDetails.setSerialNumber(Build.SERIAL);
        deviceDetails.setType(DeviceType.MOBILE);
        return deviceDetails;
    }

    @SuppressLint("HardwareIds")
    public static DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        String deviceImei = null;

        // This uses the same IMEI lookup and ANDROID_ID fallback as getDeviceDetails. With the
        // permission, the subscriber ID is also stored through setMsisdn; without it, msisdn stays
        // unset.
        if (checkReadPhoneStatePermission(appContext)) {
            TelephonyManager m_telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (m_telephonyManager != null) {
                deviceImei = m_telephonyManager.getDeviceId();
            }
            if (m_telephonyManager != null && m_telephonyManager.getSubscriberId() != null)
                deviceInfo.setMsisdn(m_telephonyManager.getSubscriberId());
        }

        if (deviceImei == null || deviceImei.length() == 0) {
            deviceImei = Settings.Secure.getString(appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        deviceInfo.setOsName(OsName.ANDROID.toString());
        deviceInfo.setOsVersion(getOsVersion());
        deviceInfo.setDeviceModel(Build.MODEL);
        deviceInfo.setDeviceName(Build.MODEL);
        deviceInfo.setImei(deviceImei);
        deviceInfo.setSerialNumber(Build.SERIAL);
        // The form factor here is always the string "MOBILE", whereas getDeviceInfoForMdes tells
        // tablets apart.
        deviceInfo.setFormFactor("MOBILE");
        return deviceInfo;

    }

    /**
     * Constructs DeviceInfo object for mdes mwallet provision
     *
     * @param device the secure element device
     * @return device info
     */
    @SuppressLint("HardwareIds")
    public static DeviceInfo getDeviceInfoForMdes(NXPSEDevice device) {

        DeviceInfo deviceInfo = new DeviceInfo();
        // A BLE-connected element describes the external device: its own name and serial, a fixed
        // embedded OS name and version literal, the wearable form factor, and no IMEI.
        if (device.getSeMode() == NXPSEMode.BLE) {
            deviceInfo.setOsName(OsName.EMBEDDED_OS.toString());
            deviceInfo.setOsVersion("04.01.00");
            deviceInfo.setDeviceName(device.getName());
            deviceInfo.setSerialNumber(device.getSerialNumber());
            deviceInfo.setFormFactor(FormFactor.WATCH_OR_WRISTBAND.toString());
            deviceInfo.setDeviceModel(FormFactor.WATCH_OR_WRISTBAND.toString());
        } else {
            // Any other mode describes the host phone from Build and from the permission-gated
            // IMEI lookup.
            deviceInfo.setOsName(OsName.ANDROID.toString());
            deviceInfo.setOsVersion(getOsVersion());
            deviceInfo.setDeviceName(Build.MODEL);
            deviceInfo.setSerialNumber(Build.SERIAL);
            deviceInfo.setDeviceModel(Build.MODEL);

            // isTablet decides between the tablet and phone form factors.
            if (isTablet(appContext)) {
                deviceInfo.setFormFactor(FormFactor.TABLET_OR_EREADER.toString());
            } else {
                deviceInfo.setFormFactor(FormFactor.PHONE.toString());
            }

            String deviceImei = null;

            if (checkReadPhoneStatePermission(appContext)) {
                TelephonyManager m_telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (m_telephonyManager != null) {
                    deviceImei = m_telephonyManager.getDeviceId();
                }
                if (m_telephonyManager != null && m_telephonyManager.getSubscriberId() != null)
                    deviceInfo.setMsisdn(m_telephonyManager.getSubscriberId());
            }

            if (deviceImei == null || deviceImei.length() == 0) {
                deviceImei = Settings.Secure.getString(appContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            deviceInfo.setImei(deviceImei);
        }
        // Both branches report SE storage and NFC capability unconditionally.
        deviceInfo.setStorageTechnology(StorageTechnology.SE.toString());
        deviceInfo.setNfcCapable(true);
        return deviceInfo;
    }


    /**
     * Constructs DeviceInfo object for Visa provision
     *
     * @param device the secure element device
     * @return device info
     */
    @SuppressLint("HardwareIds")
    public static DeviceInfo getDeviceInfoForVisa(NXPSEDevice device, String idnSeCert) {
        String deviceImei = null;

        // This uses the same permission-gated IMEI lookup with ANDROID_ID fallback as the other
        // builders.
        if (checkReadPhoneStatePermission(appContext)) {
            TelephonyManager m_telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (m_telephonyManager != null) {
                deviceImei = m_telephonyManager.getDeviceId();
            }
        }

        if (deviceImei == null || deviceImei.length() == 0) {
            deviceImei = Settings.Secure.getString(appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        DeviceInfo info = new DeviceInfo();
        info.setOsName(OsName.ANDROID.toString());
        info.setOsVersion(getOsVersion());
        info.setDeviceModel(Build.MODEL);
        info.setDeviceName(Build.MODEL);
        info.setImei(deviceImei);
        info.setDeviceType(VisaDeviceType.PHONE.toString());
        // Brand, ID type, host device ID and build ID are fixed literals rather than values read
        // from the device; only model, manufacturer, OS version and IMEI vary.
        info.setDeviceBrand("AndroidBrand");
        info.setDeviceIDType("SecureElement");
        info.setDeviceManufacturer(Build.MANUFACTURER);
        info.setHostDeviceID("3e89278f175403c4fc4e062");
        info.setBuildID("KTU84M");

        // The certificate block is built from idnSeCert by getChannelSecurityContext.
        info.setChannelSecurityContext(getChannelSecurityContext(idnSeCert));

        return info;
    }

    public static boolean isTablet(Context context) {

        // The size class is masked out of screenLayout, and the literal 4 equals
        // Configuration.SCREENLAYOUT_SIZE_XLARGE, so large and extra-large screens count as
        // tablets while normal and small ones do not.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);

    }

    /**
     * Method to build wearable info object
     *
     * @return wearableDetails
     */
    @SuppressLint("HardwareIds")
    public static WearableInfo getWearableInfo() {
        // Fixed manufacturer and model strings are returned without querying any device.
        WearableInfo wearableDetails = new WearableInfo();
        wearableDetails.setManufacturer("NXP");
        wearableDetails.setModelName("NXP_WATCH");

        return wearableDetails;
    }

    /**
     * its generate MWallet2Go RNSId
     *RNS_ID_MWALLET2GO = IMEI + MANUFACTURER + MODEL + device name
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String generateMWallet2GoRnsId() {

        // This starts from "" instead of null, but getDeviceId can still set null, which the check
        // below replaces with ANDROID_ID.
        String deviceImei = "";
        String serviceName = Context.TELEPHONY_SERVICE;

        if (checkReadPhoneStatePermission(appContext)) {
            TelephonyManager m_telephonyManager = (TelephonyManager) appContext.getSystemService(serviceName);
            if (m_telephonyManager != null) {
                deviceImei = m_telephonyManager.getDeviceId();
            }
        }
        if (deviceImei == null || deviceImei.length() == 0) {
            deviceImei = Settings.Secure.getString(appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        // The identifier is the IMEI or ANDROID_ID followed by manufacturer, model and the
        // user-visible device name, so renaming the device changes the result.
        deviceImei = deviceImei.concat(Build.MANUFACTURER + Build.MODEL);   //  IMEI+ MANUFACTURER+ MODEL

        // device name
        String deviceName = Settings.Global.getString(appContext.getContentResolver(), Settings.Global.DEVICE_NAME);
        if (deviceName != null) {
            deviceImei = deviceImei.concat(deviceName);
        }

        // The concatenation is hashed by CryptoUtils.sha256 over its default-charset bytes. The
        // digest is Base64 encoded in URL-safe form ('-' and '_' in place of '+' and '/') on one
        // line with '=' padding kept, so a 32-byte digest gives 44 characters after the prefix.
        byte[] digest = CryptoUtils.sha256(deviceImei.getBytes());
        return MWALLET2GO_RNSID_PREFIX + (new String(Base64.encode(digest, Base64.URL_SAFE | Base64.NO_WRAP)));

    }

    public static ChannelSecurityContext getChannelSecurityContext(String idnSeCert) {

        ChannelSecurityContext channelSecurityContext = new ChannelSecurityContext();

        ChannelInfo channelInfo = new ChannelInfo();
        // The channel is labelled with the encryption scheme RSA_PKI.
        channelInfo.setEncryptionScheme("RSA_PKI");
        channelSecurityContext.setChannelInfo(channelInfo);

        // Two device certificates are derived from the same idnSeCert, one per usage label, and
        // getBase64Urlx509Cert receives that label along with it.
        ArrayList<DeviceCerts> deviceCerts = new ArrayList<DeviceCerts>();
        DeviceCerts deviceCert1 = new DeviceCerts();
        deviceCert1.setCertFormat("X509");
        deviceCert1.setCertUsage("CONFIDENTIALITY");
        deviceCert1.setCertValue(VISAUtils.getBase64Urlx509Cert("CONFIDENTIALITY", idnSeCert));
        deviceCerts.add(deviceCert1);

        DeviceCerts deviceCert2 = new DeviceCerts();
        deviceCert2.setCertFormat("X509");
        deviceCert2.setCertUsage("INTEGRITY");
        deviceCert2.setCertValue(VISAUtils.getBase64Urlx509Cert("INTEGRITY", idnSeCert));
        deviceCerts.add(deviceCert2);

        channelSecurityContext.setDeviceCerts(deviceCerts);

        // The matching VtsCerts entries carry only a usage label and a fixed certificate ID, and
        // both lists keep the order confidentiality then integrity.
        ArrayList<VtsCerts> vtsCerts = new ArrayList<VtsCerts>();
        VtsCerts vtsCert1 = new VtsCerts();
        vtsCert1.setCertUsage("CONFIDENTIALITY");
        vtsCert1.setVCertificateID("27ffe2c7");
        vtsCerts.add(vtsCert1);

        VtsCerts vtsCert2 = new VtsCerts();
        vtsCert2.setCertUsage("INTEGRITY");
        vtsCert2.setVCertificateID("715ea257");
        vtsCerts.add(vtsCert2);

        channelSecurityContext.setVtsCerts(vtsCerts);
        return channelSecurityContext;
    }

    public static boolean checkForDayDiff(String inputDate, int days) {
        // Input must be day, month and four-digit year with no separators. SimpleDateFormat is
        // lenient by default, so out-of-range fields roll over instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");

        // Today is formatted and parsed back so that both dates sit at midnight and only whole
        // days are compared.
        String currentDate = sdf.format(new java.util.Date());

        try {
            java.util.Date date1 = sdf.parse(inputDate);
            java.util.Date date2 = sdf.parse(currentDate);
            long difference = date2.getTime() - date1.getTime();
            //milliseconds to days
            int differenceDates = (int) Math.round(difference / (double) TimeUnit.DAYS.toMillis(1));
            logger.info("Days of difference: " + differenceDates);
            // The conversion rounds to the nearest whole day: an input three days before today gives 3,
            // while a future date gives a negative count and returns false for any positive days.
            if (differenceDates >= days) {
                return true;
            }
        } catch (ParseException e) {
            // An unparseable string prints a stack trace and the method returns false.
            e.printStackTrace();
        }

        return false;
    }

    public static byte[] base64HexStringToByteArray(String key) {

        // Decoding has two layers: URL-safe Base64 gives ASCII hex text, which Hex.decode turns
        // into bytes, so the Base64 of the text "0AFF" yields {0x0A, 0xFF}.
        byte[] decodedKey = Base64.decode(key, Base64.URL_SAFE);
        return Hex.decode(decodedKey);
    }

    /**
     * Build.VERSION.RELEASE is returned when it is purely numeric; a code name is mapped by its
     * first letter, and anything else, such as "R", falls through to "9.0".
     */
    public static String getOsVersion(){

        //Numeric release string is used as is
        if(Build.VERSION.RELEASE.matches("\\d+(\\.\\d+)*")){
            return Build.VERSION.RELEASE;

        //Pretending as Android 10.0 (Quince Tart)
        }else if(Build.VERSION.RELEASE.startsWith("Q")){
            return "10.0";

        //Pretending as Android 9.0 (Pie)
        }else if(Build.VERSION.RELEASE.startsWith("P")){
            return "9.0";

        //Pretending as Android 8.0 (Oreo)
        }else if(Build.VERSION.RELEASE.startsWith("O")){
            return "8.0";

        //Pretending as Android 7.0 (Nougat)
        }else if(Build.VERSION.RELEASE.startsWith("N")){
            return "7.0";

        //Pretending as Android 6.0 (Marshmallow)
        }else if(Build.VERSION.RELEASE.startsWith("M")){
            return "6.0";

        }
                                                //Pretending as Android 9.0 (Pie)
        return "9.0";
    }

}
