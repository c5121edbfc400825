/*
 * Gives typed access to an editing screen's layout: an app bar with toolbar, a text field for a
 * match string, one plain Spinner and five WenaSpinners. It also holds a
 * NotificationFilterEditActivity in mVc, which a subclass fills through the abstract setVc and
 * which getVc reads back. Static factories inflate R.layout.notification_filter_edit_activity or
 * bind an existing view of it. Each non-deprecated overload supplies DataBindingUtil's default
 * component and forwards to a deprecated twin.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.notification.NotificationFilterEditActivity;
import sony.wena.views.widget.WenaSpinner;

/**
 * All view fields are final and set once in the constructor, so they cannot be swapped after
 * binding.
 */
public abstract class NotificationFilterEditActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final WenaSpinner enableSpinner;

    @NonNull
    public final WenaSpinner ledColorSpinner;

    @NonNull
    public final WenaSpinner matchPatternSpinner;

    @NonNull
    public final EditText matchStringView;

    @NonNull
    public final Spinner matchTargetSpinner;

    @NonNull
    public final WenaSpinner notificationCountSpinner;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WenaSpinner vibTypeSpinner;

    @Bindable
    protected NotificationFilterEditActivity mVc;

    /**
     * Views are taken in the order listed and stored unchanged; _localFieldCount goes to the base
     * class as the number of observed slots.
     */
    protected NotificationFilterEditActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout appBarLayout, WenaSpinner enableSpinner,
            WenaSpinner ledColorSpinner, WenaSpinner matchPatternSpinner,
            EditText matchStringView, Spinner matchTargetSpinner,
            WenaSpinner notificationCountSpinner, Toolbar toolbar, WenaSpinner vibTypeSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.enableSpinner = enableSpinner;
        this.ledColorSpinner = ledColorSpinner;
        this.matchPatternSpinner = matchPatternSpinner;
        this.matchStringView = matchStringView;
        this.matchTargetSpinner = matchTargetSpinner;
        this.notificationCountSpinner = notificationCountSpinner;
        this.toolbar = toolbar;
        this.vibTypeSpinner = vibTypeSpinner;
    }

    /**
     * The implementing class decides how a new value is stored and when views are rebound; nothing
     * here reacts to it.
     */
    public abstract void setVc(@Nullable NotificationFilterEditActivity Vc);

    @Nullable
    public NotificationFilterEditActivity getVc() {
        // Returns null until setVc has stored a value.
        return mVc;
    }

    @NonNull
    public static NotificationFilterEditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static NotificationFilterEditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the overload below, always with
        // R.layout.notification_filter_edit_activity.
        return ViewDataBinding.<NotificationFilterEditActivityBinding>inflateInternal(inflater, R.layout.notification_filter_edit_activity, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationFilterEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static NotificationFilterEditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching.
        return ViewDataBinding.<NotificationFilterEditActivityBinding>inflateInternal(inflater, R.layout.notification_filter_edit_activity, null, false, component);
    }

    @NonNull
    public static NotificationFilterEditActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static NotificationFilterEditActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Finds the binding for a view already inflated from this layout and casts it to this
        // type.
        return (NotificationFilterEditActivityBinding)bind(component, view, R.layout.notification_filter_edit_activity);
    }
}
