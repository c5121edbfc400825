/*
 * Declares the binding type for the tutorial_display_settings_fragment layout. Its static inflate
 * and bind methods create an instance over that layout or attach one to it. The preview image and
 * the font-size and orientation WenaSpinners are exposed as public fields. The bindable vc
 * property holds the TutorialDisplaySettingsFragment that supplies the image and the two selection
 * values; the subclass observes those values and writes spinner choices back into them.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.tutorial.setup.TutorialDisplaySettingsFragment;
import sony.wena.views.widget.WenaSpinner;

/**
 * Base class for Display Settings binding.
 */
public abstract class TutorialDisplaySettingsFragmentBinding extends ViewDataBinding {

    /**
     * The subclass sets its drawable from vc.getImage() on every pass where vc was replaced or all
     * bindings were invalidated.
     */
    public final ImageView displayImageView;

    /**
     * The subclass takes this from bindings slot 3 and orientationSelectSpinner from slot 2, so
     * the constructor's parameter order does not follow slot order.
     */
    public final WenaSpinner fontSizeSelectSpinner;

    public final WenaSpinner orientationSelectSpinner;

    /**
     * Changed only through the subclass's setVc, which also marks the binding dirty and requests a
     * rebind.
     */
    @Bindable
    protected TutorialDisplaySettingsFragment mVc;

    protected TutorialDisplaySettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     ImageView displayImageView, WenaSpinner fontSizeSelectSpinner, WenaSpinner orientationSelectSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.displayImageView = displayImageView;
        this.fontSizeSelectSpinner = fontSizeSelectSpinner;
        this.orientationSelectSpinner = orientationSelectSpinner;
    }

    public TutorialDisplaySettingsFragment getVc() {
        return mVc;
    }

    public abstract void setVc(@Nullable TutorialDisplaySettingsFragment Vc);

    @NonNull
    public static TutorialDisplaySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TutorialDisplaySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TutorialDisplaySettingsFragmentBinding>inflateInternal(inflater, R.layout.tutorial_display_settings_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TutorialDisplaySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TutorialDisplaySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and attachToRoot is false, so the inflated root comes back detached.
        return ViewDataBinding.<TutorialDisplaySettingsFragmentBinding>inflateInternal(inflater, R.layout.tutorial_display_settings_fragment, null, false, component);
    }

    public static TutorialDisplaySettingsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialDisplaySettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from tutorial_display_settings_fragment.
        return (TutorialDisplaySettingsFragmentBinding) bind(component, view, R.layout.tutorial_display_settings_fragment);
    }
}
