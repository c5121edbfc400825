/*
 * Describes each supported wena product: its name, the Bluetooth name used to recognise it, its
 * chip, its generation and the regions where it is sold. It also maps each model to its setup
 * texts, website tags and images. Callers usually get a model from a Bluetooth name through
 * getByBluetoothDeviceName, then ask it for resources by passing a Context. Firmware details come
 * from the model's Generation. Every per-model method is an exhaustive when, so a new constant
 * must be given a branch in each of them.
 */
package sony.wena.models.entity.device

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import jp.co.draratro.wena.R
import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.util.extension.getThemeDrawable

enum class ProductModel(
        /**
         * 製品名
         */
        val productName: String,
        /**
         * BluetoothDeviceName
         */
        val bluetoothDeviceName: String,
        /**
         * ICチップ
         */
        val chip: DeviceChip,
        /**
         * 世代
         */
        val generation: Generation,
        /**
         * 発売地域
         */
        private val supportedRegions: List<Region>
) {
    /**
     * Only constant. Its Bluetooth name "WNW-21A" is the key that getByBluetoothDeviceName
     * matches, and its single region JP becomes targetRegion.
     */
    WNW_21A(
            "wena 3",
            "WNW-21A",
            DeviceChip.PN81T,
            Generation.Third,
            listOf(Region.JP)
    );

    companion object {
        @JvmStatic
        fun getByBluetoothDeviceName(name: String): ProductModel {
            // Exact, case-sensitive match. A name that matches no model makes first throw
            // NoSuchElementException instead of returning null.
            return values().first { it.bluetoothDeviceName == name }
        }

        fun getSupportedIn(region: Region): List<ProductModel> {
            // Keeps enum declaration order. For Region.JP this yields [WNW_21A], and a region that
            // no model lists yields an empty list.
            return values().filter { it.supportedRegions.contains(region) }
        }
    }

    /**
     * この製品を購入できる国。便宜上リスト形式にしているが、内部的には**1国に限られる前提**。
     */
    val targetRegion = supportedRegions[0]

    /**
     * Computed on each read from the generation, so it always reflects what Generation reports for
     * this model.
     */
    val latestDeviceVersion: DeviceVersion
        get() = generation.getLatestDeviceVersion(this)

    fun isSupported(country: Region): Boolean {
        return supportedRegions.contains(country)
    }

    fun getChargeDescription(context: Context): String = when (this) {
        WNW_21A -> context.getString(R.string.tutorialChargeExplanationDescription)
    }

    fun getPowerOnDescription(context: Context): String = when (this) {
        WNW_21A -> context.getString(R.string.tutorialPowerOnExplanationDescription)
    }

    fun getWebsiteFwInfoTagId(): String = when (this) {
        WNW_21A -> "wena3"
    }

    fun getWebsiteHelpGuideLinkKindName(): String = when (this) {
        WNW_21A -> "wena3"
    }

    val latestFirmwareFileName: String
        get() = generation.getLatestFirmwareFileName(this)

    fun isWenaPayAvailable(): Boolean = when (this) {
        WNW_21A -> false
    }

    /**
     * getDrawable can return null when the resource cannot be loaded, and the !! turns that into
     * an immediate exception.
     */
    fun getModelDrawable(context: Context): Drawable = when (this) {
        WNW_21A -> context.getDrawable(R.drawable.model_wena3)!!
    }

    fun getHowToChargeDrawable(context: Context): Drawable = when (this) {
        WNW_21A -> context.getDrawable(R.drawable.wena3_how_to_charge)!!
    }

    fun getPowerOnDrawable(context: Context): Drawable = when (this) {
        // Unlike the fixed drawables, these three pass an R.attr theme attribute rather than an
        // R.drawable id to getThemeDrawable with the given Context.
        WNW_21A -> context.getThemeDrawable(R.attr.wena3_button_for_turn_on)
    }

    fun getButtonDrawable(context: Context): Drawable = when (this) {
        WNW_21A -> context.getThemeDrawable(R.attr.wena3_button)
    }

    fun getMicAndSensorDrawable(context: Context): Drawable = when (this) {
        WNW_21A -> context.getThemeDrawable(R.attr.wena3_mic_and_sensor)
    }

    fun getSetupCompletedDrawable(context: Context): Drawable = when (this) {
        WNW_21A -> context.getDrawable(R.drawable.wena3_setup_completed)!!
    }

    fun getHomeDrawable(context: Context): Drawable = when (this) {
        WNW_21A -> context.getDrawable(R.drawable.wena3_home)!!
    }

    fun getPairingDrawable(context: Context): Drawable = when (this) {
        WNW_21A -> context.getDrawable(R.drawable.wena3_pairing)!!
    }

    fun getNavigationHeaderDrawable(context: Context): Drawable = when (this) {
        WNW_21A -> context.getDrawable(R.drawable.wena3_navigation_header)!!
    }

    fun getNavigationHeaderProductModelListImageResourceId(): Int = when (this) {
        // Always returns the dark variant, whereas getPairedDeviceListImageResourceId switches on
        // the app theme.
        WNW_21A -> R.drawable.ic_drawer_pro_dark
    }

    @DrawableRes
    fun getPairedDeviceListImageResourceId(context: Context?): Int {
        // The nullable Context is passed to AppThemeSetting.getTheme as is. Any theme other than
        // DARK selects the light image.
        val theme = AppThemeSetting.getTheme(context)
        return if (theme == AppThemeSetting.Theme.DARK) {
            when (this) {
                WNW_21A -> R.drawable.ic_drawer_pro_dark
            }
        } else {
            when (this) {
                WNW_21A -> R.drawable.ic_drawer_pro_light
            }
        }
    }
}
