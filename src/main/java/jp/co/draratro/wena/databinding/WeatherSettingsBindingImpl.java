/*
 * Binds the weather settings screen to a WeatherSettingsFragment in mVc. It shows the saved
 * location's name in the city field and keeps the "display at home" switch and vc.showWeather in
 * step, both ways. LiveData changes and setVc set bits in mDirtyFlags. executeBindings reads only
 * the values those bits call for and writes them to the views. The switch's inverse listener
 * writes user toggles back into vc.showWeather.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

public class WeatherSettingsBindingImpl extends WeatherSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the container and the finished panel need id lookups. The root, the city input and
        // the switch land in slots 0, 1 and 2 without an entry here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.weatherFinished, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 means the weather settings LiveData changed, 0x2 means showWeather changed, 0x4
     * means a new vc was set, and 0x8 means a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private androidx.databinding.InverseBindingListener displayAtHomeSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the switch's checked state changes and stores the new state in
        // vc.showWeather, boxed as a Boolean.
        @Override
        public void onChange() {
            // Inverse of vc.showWeather.getValue()
            //         is vc.showWeather.setValue(displayAtHomeSwitch.isChecked())
            boolean callbackArg_0 = displayAtHomeSwitch.isChecked();
            // localize variables for thread safety
            // vc
            sony.wena.ui.settings.weather.WeatherSettingsFragment vc = mVc;
            // vc != null
            boolean vcJavaLangObjectNull = false;
            // vc.showWeather
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcShowWeather = null;
            // vc.showWeather != null
            boolean vcShowWeatherJavaLangObjectNull = false;


            // When vc or its showWeather LiveData is null, the toggle is not recorded anywhere.
            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {


                vcShowWeather = vc.getShowWeather();

                vcShowWeatherJavaLangObjectNull = (vcShowWeather) != (null);
                if (vcShowWeatherJavaLangObjectNull) {



                    vcShowWeather.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    public WeatherSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WeatherSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is vc.weatherSettingsLiveData and slot 1 is vc.showWeather.
        super(bindingComponent, root, 2
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.Switch) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.AutoCompleteTextView) bindings[1]
            );
        this.displayAtHomeSwitch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.weatherSettingsInputCity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask in executeBindings, so a full rebind refreshes the
                // text, the switch state and the switch listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only variable handled; it goes to setVc, and any other id reports false.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.weather.WeatherSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable sony.wena.ui.settings.weather.WeatherSettingsFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both LiveData from the new vc and re-register
            // their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVcWeatherSettingsLiveData((sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.v3.weather.WeatherSettings>) object, fieldId);
            case 1 :
                return onChangeVcShowWeather((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcWeatherSettingsLiveData(sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.v3.weather.WeatherSettings> VcWeatherSettingsLiveData, int fieldId) {
        // Only fieldId 0 counts as a change to the settings; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcShowWeather(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcShowWeather, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes during the pass set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vcShowWeatherGetValue = null;
        sony.wena.ui.settings.weather.WeatherSettingsFragment vc = mVc;
        java.lang.String vcWeatherSettingsLiveDataGetValueLocationName = null;
        boolean vcShowWeatherBoolean = false;
        sony.wena.models.entity.device.v3.weather.Location vcWeatherSettingsLiveDataGetValueLocation = null;
        sony.wena.models.entity.device.v3.weather.WeatherSettings vcWeatherSettingsLiveDataGetValue = null;
        sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.v3.weather.WeatherSettings> vcWeatherSettingsLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcShowWeather = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1. For example, a showWeather change alone sets 0x2, and 0x2 &
            // 0xd is zero, so the settings chain is not re-read and the city text stays as it is.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vc != null) {
                        // read vc.weatherSettingsLiveData
                        vcWeatherSettingsLiveData = vc.getWeatherSettingsLiveData();
                    }
                    // Observation slot 0 is moved to the current settings LiveData, or to null
                    // when vc is unset.
                    updateLiveDataRegistration(0, vcWeatherSettingsLiveData);


                    if (vcWeatherSettingsLiveData != null) {
                        // read vc.weatherSettingsLiveData.getValue()
                        vcWeatherSettingsLiveDataGetValue = vcWeatherSettingsLiveData.getValue();
                    }


                    // Each step of the chain settings, location, name is guarded; a null anywhere
                    // leaves the name null, and that null is then written to the city field.
                    if (vcWeatherSettingsLiveDataGetValue != null) {
                        // read vc.weatherSettingsLiveData.getValue().location
                        vcWeatherSettingsLiveDataGetValueLocation = vcWeatherSettingsLiveDataGetValue.getLocation();
                    }


                    if (vcWeatherSettingsLiveDataGetValueLocation != null) {
                        // read vc.weatherSettingsLiveData.getValue().location.name
                        vcWeatherSettingsLiveDataGetValueLocationName = vcWeatherSettingsLiveDataGetValueLocation.getName();
                    }
            }
            // 0xe is 0x8, 0x4 and 0x2, so a settings change (0x1) alone leaves the switch
            // untouched.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vc != null) {
                        // read vc.showWeather
                        vcShowWeather = vc.getShowWeather();
                    }
                    updateLiveDataRegistration(1, vcShowWeather);


                    // A missing LiveData or a null value unboxes to false below, so the switch
                    // shows unchecked.
                    if (vcShowWeather != null) {
                        // read vc.showWeather.getValue()
                        vcShowWeatherGetValue = vcShowWeather.getValue();
                    }


                    // unbox vc.showWeather.getValue(), null counts as false
                    vcShowWeatherBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vcShowWeatherGetValue);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.displayAtHomeSwitch, vcShowWeatherBoolean);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind. The plain change listener is null, so the inverse
            // listener is the one that reacts to toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.displayAtHomeSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, displayAtHomeSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The text is refreshed on a full rebind, a new vc, or a settings change, because
            // these are the bits in 0xd.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherSettingsInputCity, vcWeatherSettingsLiveDataGetValueLocationName);
        }
    }
}
