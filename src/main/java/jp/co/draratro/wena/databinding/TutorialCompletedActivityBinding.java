/*
 * Declares the binding type for the tutorial_completed_activity layout. Its static inflate and
 * bind methods create an instance over that layout or attach one to it, and the app bar and
 * toolbar are exposed as public fields. One bindable vc property holds the
 * TutorialCompletedActivity whose handler the layout's button calls. The subclass supplies the
 * views through the constructor and implements setVc.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.tutorial.TutorialCompletedActivity;

/**
 * Base class for Completed screen binding.
 */
public abstract class TutorialCompletedActivityBinding extends ViewDataBinding {

    /**
     * The subclass passes this from bindings slot 2 and passes toolbar from slot 3; both are
     * public so callers can reach the views without a lookup.
     */
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The subclass reads this when the button is clicked; while it is null, the button does
     * nothing.
     */
    @Bindable
    protected TutorialCompletedActivity mVc;

    protected TutorialCompletedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               com.google.android.material.appbar.AppBarLayout appBarLayout, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public TutorialCompletedActivity getVc() {
        return mVc;
    }

    public abstract void setVc(@Nullable TutorialCompletedActivity Vc);

    @NonNull
    public static TutorialCompletedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the deprecated overload that takes it
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TutorialCompletedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TutorialCompletedActivityBinding>inflateInternal(inflater, R.layout.tutorial_completed_activity, root, attachToRoot, component);
    }

    @NonNull
    public static TutorialCompletedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TutorialCompletedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root comes back detached.
        return ViewDataBinding.<TutorialCompletedActivityBinding>inflateInternal(inflater, R.layout.tutorial_completed_activity, null, false, component);
    }

    public static TutorialCompletedActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialCompletedActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from tutorial_completed_activity.
        return (TutorialCompletedActivityBinding) bind(component, view, R.layout.tutorial_completed_activity);
    }
}
