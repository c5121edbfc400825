/*
 * Holds the suica_home_fragment layout's card art image and a bindable SuicaHomeFragment variable
 * named vc. Instances come from inflating that layout or from binding a view already inflated from
 * it. getVc returns mVc, which this class never assigns itself.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.payment.suica.SuicaHomeFragment;

public abstract class SuicaHomeFragmentBinding extends ViewDataBinding
{
    public final ImageView suicaCardArt;
    /**
     * Protected so the concrete subclass's setVc can assign it; it stays null until that happens.
     */
    @Bindable protected SuicaHomeFragment mVc;

    protected SuicaHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView suicaCardArt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.suicaCardArt = suicaCardArt;
    }
    /**
     * The overloads without a component use DataBindingUtil's default one.
     */
    public static SuicaHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) { 
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SuicaHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) { 
        return (SuicaHomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.suica_home_fragment, root, attachToRoot, component);
    }
    public static SuicaHomeFragmentBinding inflate(LayoutInflater inflater) { 
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SuicaHomeFragmentBinding inflate(LayoutInflater inflater, Object component) { 
        return (SuicaHomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.suica_home_fragment, null, false, component);
    }
    public static SuicaHomeFragmentBinding bind(View view) { 
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SuicaHomeFragmentBinding bind(View view, Object component) { 
        return (SuicaHomeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.suica_home_fragment);
    }
    /**
     * Left abstract so the concrete binding can store vc and schedule the views that read it, as
     * StepsLogActivityBindingImpl does in its own setVc.
     */
    public abstract void setVc(SuicaHomeFragment vc);
    public SuicaHomeFragment getVc() { 
        return this.mVc;
    }
}
