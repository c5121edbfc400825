/*
 * Declares the binding type for the tutorial_alexa_settings_fragment layout. Its static inflate
 * and bind methods create an instance over that layout or attach one to it. Two LinearLayout views
 * are exposed as public fields, and a single bindable vc property holds the fragment whose
 * handlers the layout's clicks reach. The concrete subclass fills the fields through the
 * constructor and implements setVc, which records the change and schedules a rebind.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.tutorial.setup.TutorialAlexaSettingsFragment;

/**
 * Base class for Alexa Settings binding.
 */
public abstract class TutorialAlexaSettingsFragmentBinding extends ViewDataBinding {

    /**
     * The subclass fills this from bindings slot 4, found by R.id.alexa_content, and fills
     * alexaEndContent from slot 5; both are set once and never reassigned.
     */
    public final LinearLayout alexaContent;

    public final LinearLayout alexaEndContent;

    /**
     * The subclass reads this at click time, so the handler that runs belongs to whichever
     * fragment was set last; when it is null, clicks do nothing.
     */
    @Bindable
    protected TutorialAlexaSettingsFragment mVc;

    protected TutorialAlexaSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   LinearLayout alexaContent, LinearLayout alexaEndContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alexaContent = alexaContent;
        this.alexaEndContent = alexaEndContent;
    }

    public TutorialAlexaSettingsFragment getVc() {
        return mVc;
    }

    public abstract void setVc(@Nullable TutorialAlexaSettingsFragment Vc);

    @NonNull
    public static TutorialAlexaSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both non-deprecated inflate overloads fill in DataBindingUtil.getDefaultComponent() and
        // forward to the deprecated ones, which take the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TutorialAlexaSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TutorialAlexaSettingsFragmentBinding>inflateInternal(inflater, R.layout.tutorial_alexa_settings_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TutorialAlexaSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TutorialAlexaSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and attachToRoot is false, so the inflated root comes back unattached
        // and the caller must add it to a container.
        return ViewDataBinding.<TutorialAlexaSettingsFragmentBinding>inflateInternal(inflater, R.layout.tutorial_alexa_settings_fragment, null, false, component);
    }

    public static TutorialAlexaSettingsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialAlexaSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast holds only if the view came from
        // tutorial_alexa_settings_fragment.
        return (TutorialAlexaSettingsFragmentBinding)bind(component, view, R.layout.tutorial_alexa_settings_fragment);
    }
}
