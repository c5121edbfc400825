/*
 * Holds a dashboard layout made of three watch-dial slots and an ordered preview list in which
 * each item can be switched on or off. The init block checks both lists, so every instance,
 * whether built in code, from a Parcel or through the Moshi JSON adapter, keeps those rules.
 * Hand-written writeToParcel and Creator pairs write and read the fields in one fixed order. The
 * extension getters at the end read the three dial slots by their fixed index.
 */
package sony.wena.models.entity.activitylog.dashboard

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import jp.co.draratro.wena.R
import sony.wena.util.json.defaultMoshi

/**
 * By default the dial shows battery on the left, notifications on the right and calories at the
 * bottom, and every previewable type is enabled in previewSelection order.
 */
data class DashboardSettings(
        val inDialSelection: List<ItemType> = listOf(ItemType.BATTERY, ItemType.NOTIFICATIONS, ItemType.CALORIES),
        val previewSelection: List<PreviewSelect> = ItemType.previewSelection.map { PreviewSelect(it) }
) : Parcelable {
    companion object {

        const val IN_DIAL_SIZE = 3

        const val IN_DIAL_LEFT = 0
        const val IN_DIAL_RIGHT = 1
        const val IN_DIAL_BOTTOM = 2

        @JvmField
        val CREATOR: Parcelable.Creator<DashboardSettings> = Creator()

        val JSON_ADAPTER: JsonAdapter<DashboardSettings> = defaultMoshi.adapter(DashboardSettings::class.java)
    }

    init {
        // A list of the wrong length throws IllegalArgumentException with that length as the
        // message.
        require(inDialSelection.size == IN_DIAL_SIZE) { inDialSelection.size }
        // Every previewable item type must appear in the preview selection, and no other type may.
        previewSelection.map { it.type }.toSet().let { set ->
            require(set.size == ItemType.previewSelection.size) { set.size }

            // When the counts match, a type outside the allowed set, such as BATTERY in place of
            // STEPS, is still caught here and becomes the error message.
            set.firstOrNull { it !in ItemType.previewSelection }?.let {
                require(false) { it }
            }
        }
    }

    enum class ItemType(private val title: Int) {
        BATTERY(R.string.dashboardBatteryTitle),
        NOTIFICATIONS(R.string.dashboardNotificationsTitle),
        STEPS(R.string.dashboardStepsTitle),
        HEART_RATE(R.string.dashboardHeartRateTitle),
        SLEEP(R.string.dashboardSleepTitle),
        CALORIES(R.string.dashboardCaloriesTitle),
        STRESS_AND_RECOVERY(R.string.dashboardStressAndRecoveryTitle),
        BODY_ENERGY(R.string.dashboardBodyEnergyTitle),
        VO2_MAX(R.string.dashboardVo2MaxTitle);

        /**
         * The string is looked up at call time, so the title follows the given context's
         * resources.
         */
        fun getTitle(context: Context): String = title.let { context.getString(it) }

        companion object {
            /**
             * LinkedHashSet keeps insertion order, so the default preview list follows this order
             * rather than the enum's declaration order.
             */
            val previewSelection: LinkedHashSet<ItemType> = linkedSetOf(
                    ItemType.NOTIFICATIONS,
                    ItemType.STEPS,
                    ItemType.HEART_RATE,
                    ItemType.SLEEP,
                    ItemType.VO2_MAX,
                    ItemType.STRESS_AND_RECOVERY,
                    ItemType.BODY_ENERGY
            )
        }
    }

    data class PreviewSelect(
            val type: ItemType,
            val enabled: Boolean = true
    ) : Parcelable {
        companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<PreviewSelect> = Creator()
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                // The enum is written by name, and valueOf throws on a name it does not know when
                // the Parcel is read back.
                writeString(type.name)
                writeInt(if (enabled) 1 else 0)
            }
        }

        class Creator : Parcelable.Creator<PreviewSelect> {
            /**
             * The reads must follow the order the values were written: the name first, then the
             * int flag.
             */
            override fun createFromParcel(source: Parcel): PreviewSelect = PreviewSelect(
                    type = source.readString()!!.let { only -> ItemType.valueOf(only) },
                    enabled = source.readInt() != 0
            )

            override fun newArray(size: Int): Array<PreviewSelect?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Each count is written before its items so that Creator knows how many entries to
            // read.
            writeInt(inDialSelection.size)
            inDialSelection.forEach { writeString(it.name) }

            writeInt(previewSelection.size)
            previewSelection.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<DashboardSettings> {
        override fun createFromParcel(source: Parcel): DashboardSettings = DashboardSettings(
                inDialSelection = IntArray(source.readInt()).map { source.readString()!!.let { only -> ItemType.valueOf(only) } },
                previewSelection = IntArray(source.readInt()).map { DashboardSettings.PreviewSelect.CREATOR.createFromParcel(source) }
        )

        override fun newArray(size: Int): Array<DashboardSettings?> = arrayOfNulls(size)
    }
}

/**
 * Index 0 always exists for a validated inDialSelection; on a shorter list these getters throw
 * IndexOutOfBoundsException.
 */
val List<DashboardSettings.ItemType>.left: DashboardSettings.ItemType
    get() = get(DashboardSettings.IN_DIAL_LEFT)
val List<DashboardSettings.ItemType>.right: DashboardSettings.ItemType
    get() = get(DashboardSettings.IN_DIAL_RIGHT)
val List<DashboardSettings.ItemType>.bottom: DashboardSettings.ItemType
    get() = get(DashboardSettings.IN_DIAL_BOTTOM)
