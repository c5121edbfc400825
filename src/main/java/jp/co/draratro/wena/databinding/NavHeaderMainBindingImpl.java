/*
 * Connects the navigation header layout to a NavigationHeaderViewModel. Registered observers on
 * the view model and on its three observable fields (product drawable, product name,
 * paired-device-setting flag) set bits in mDirtyFlags and request a rebind. executeBindings then
 * reads and clears those bits and pushes only the affected values into the views. Bits 0x1, 0x2
 * and 0x4 stand for the three fields, 0x8 for the view model itself, and 0x10 for a full
 * invalidation that also attaches the click listeners. Both the product name and the select button
 * send clicks through _internalCallbackOnClick to the view model's spinnerClickListener. Every
 * write to mDirtyFlags, and the read-and-clear of it, happens under synchronized(this), so a bit
 * set during a bind pass is kept for the next pass.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

public class NavHeaderMainBindingImpl extends NavHeaderMainBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have no binding expression to fixed slots in the bindings array, so
     * mapBindings can store them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 sit after slot 0 (the root) and slots 1 to 4. Those lower slots hold the
        // views reached through binding expressions, which is why mapBindings is asked for 9 slots
        // in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_model_list_view, 5);
        sViewsWithIds.put(R.id.device_settings, 6);
        sViewsWithIds.put(R.id.setting_image_view, 7);
        sViewsWithIds.put(R.id.name_text_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback65;
    /**
     * The two listeners are built once and carry ids 1 and 2, which _internalCallbackOnClick uses
     * to tell the clicks apart.
     */
    private final View.OnClickListener mCallback66;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NavHeaderMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-slot array; the private constructor then casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NavHeaderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the registration ids 0 to 3 used by
        // updateRegistration and handled in onFieldChange. The casts must follow the order of the
        // parent constructor's parameters.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (sony.wena.views.customlist.NavigationHeaderProductModelListView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            );
        // The tags on these views were only needed to find them during mapBindings, so they are
        // cleared here; setRootTag then attaches this binding to root.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pairedDeviceSettingLayout.setTag(null);
        this.productModelName.setTag(null);
        this.productModelSelectButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new OnClickListener(this, 1);
        mCallback66 = new OnClickListener(this, 2);
        // Replaces the all-ones starting value with the full-invalidation bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 instead of OR-ing is enough, because every mask tested in
                // executeBindings (0x19, 0x1a, 0x1c and 0x10) contains 0x10. One pass therefore
                // refreshes every view and attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 is accepted, the same id setViewModel reports through notifyPropertyChanged.
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((sony.wena.viewmodels.NavigationHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable sony.wena.viewmodels.NavigationHeaderViewModel ViewModel) {
        // Moves the local-id-3 observer from the previous view model to the new one. Changes then
        // arrive through onChangeViewModel, and passing null just drops the observer.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x8 alone is enough, because the masks 0x19, 0x1a and 0x1c all include it,
            // so all three fields are re-read from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration: 0 for the drawable, 1
        // for the name, 2 for the flag and 3 for the view model. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductModelDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelProductModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowPairedDeviceSetting((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModel((sony.wena.viewmodels.NavigationHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProductModelDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelProductModelDrawable, int fieldId) {
        // An ObservableField reports a new value with field id 0, so only that id marks the
        // drawable as dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelProductModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPairedDeviceSetting(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowPairedDeviceSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(sony.wena.viewmodels.NavigationHeaderViewModel ViewModel, int fieldId) {
        // Only whole-object notifications (id 0) mark the view model. Notifications for a single
        // property id return false and leave the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives while the
        // views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.viewmodels.NavigationHeaderViewModel ViewModel = mViewModel;
        android.graphics.drawable.Drawable ViewModelProductModelDrawableGet = null;
        java.lang.String ViewModelProductModelNameGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelProductModelDrawable = null;
        java.lang.Boolean ViewModelShowPairedDeviceSettingGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelProductModelName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowPairedDeviceSetting = null;
        int ViewModelShowPairedDeviceSettingViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable ViewModelShowPairedDeviceSettingDrawableIcArrowDropUpDrawableIcArrowDropDown = null;

        // 0x1f covers all five base bits. If none is set, no view-model reads happen.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1|0x8|0x10: the drawable changed, the model was replaced, or everything is
            // invalid. Example: if only the name changed, the flags are 0x2, and 0x2 & 0x19 is 0,
            // so the drawable is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.productModelDrawable
                        ViewModelProductModelDrawable = ViewModel.getProductModelDrawable();
                    }
                    // Re-registering here makes the observer follow the ObservableField the
                    // current model actually returns. A null model yields null, which removes the
                    // observer.
                    updateRegistration(0, ViewModelProductModelDrawable);


                    if ((dirtyFlags & 0x19L) != 0) {
                        if (ViewModelProductModelDrawable != null) {
                            // read viewModel.productModelDrawable.get()
                            ViewModelProductModelDrawableGet = ViewModelProductModelDrawable.get();
                        }
                    }
            }
            // 0x1a is 0x2|0x8|0x10: the name changed, the model was replaced, or everything is
            // invalid.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.productModelName
                        ViewModelProductModelName = ViewModel.getProductModelName();
                    }
                    updateRegistration(1, ViewModelProductModelName);


                    if ((dirtyFlags & 0x1aL) != 0) {
                        if (ViewModelProductModelName != null) {
                            // read viewModel.productModelName.get()
                            ViewModelProductModelNameGet = ViewModelProductModelName.get();
                        }
                    }
            }
            // 0x1c is 0x4|0x8|0x10: the paired-setting flag changed, the model was replaced, or
            // everything is invalid.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.showPairedDeviceSetting
                        ViewModelShowPairedDeviceSetting = ViewModel.getShowPairedDeviceSetting();
                    }
                    updateRegistration(2, ViewModelShowPairedDeviceSetting);


                    if ((dirtyFlags & 0x1cL) != 0) {
                        if (ViewModelShowPairedDeviceSetting != null) {
                            // read viewModel.showPairedDeviceSetting.get()
                            ViewModelShowPairedDeviceSettingGet = ViewModelShowPairedDeviceSetting.get();
                        }
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    // safeUnbox turns a null Boolean into false. A missing view model, a missing
                    // field or an unset value therefore all take the false branch.
                    if(androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowPairedDeviceSettingGet)) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPairedDeviceSetting.get())
                    ViewModelShowPairedDeviceSettingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowPairedDeviceSettingGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    if((dirtyFlags & 0x1cL) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowPairedDeviceSettingGet)) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPairedDeviceSetting.get()) ? @drawable/ic_arrow_drop_up : @drawable/ic_arrow_drop_down
                    ViewModelShowPairedDeviceSettingDrawableIcArrowDropUpDrawableIcArrowDropDown = ((androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowPairedDeviceSettingGet)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(productModelSelectButton.getContext(), R.drawable.ic_arrow_drop_up)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(productModelSelectButton.getContext(), R.drawable.ic_arrow_drop_down)));
            }
        }
        // With a null model or field, ViewModelProductModelDrawableGet stays null, so the image is
        // cleared.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, ViewModelProductModelDrawableGet);
        }
        // When the flag is true the layout becomes VISIBLE and the button shows ic_arrow_drop_up.
        // When it is false or null, the layout is GONE and the button shows ic_arrow_drop_down.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.pairedDeviceSettingLayout.setVisibility(ViewModelShowPairedDeviceSettingViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.productModelSelectButton, ViewModelShowPairedDeviceSettingDrawableIcArrowDropUpDrawableIcArrowDropDown);
        }
        // The listeners never change, so they are attached only on a full invalidation rather than
        // on every field change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.productModelName.setOnClickListener(mCallback65);
            this.productModelSelectButton.setOnClickListener(mCallback66);
        }
        // A null name clears the text.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productModelName, ViewModelProductModelNameGet);
        }
    }
    // callback impls
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        sony.wena.viewmodels.NavigationHeaderViewModel ViewModel = mViewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local. A click that arrives before any view model is set
        // does nothing.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {




            ViewModel.spinnerClickListener();
        }
    }
    /**
     * Runs the same spinnerClickListener action as callback 1, so clicking either the name or the
     * button gives the same behaviour.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        sony.wena.viewmodels.NavigationHeaderViewModel ViewModel = mViewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {




            ViewModel.spinnerClickListener();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Only the ids 1 and 2 given in the constructor are handled; any other sourceId is
        // ignored.
        switch(sourceId) {
            case 1: {
                this._internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                this._internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
        }
    }
}
