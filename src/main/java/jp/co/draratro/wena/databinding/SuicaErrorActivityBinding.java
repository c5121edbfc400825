/*
 * Holds the views of the suica_error_activity layout, an app bar, a message text and a toolbar,
 * and offers inflate and bind factories that are all keyed to R.layout.suica_error_activity.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

public abstract class SuicaErrorActivityBinding extends ViewDataBinding
{
    public final AppBarLayout appBarLayout;
    public final TextView message;
    public final Toolbar toolbar;

    /**
     * Views are stored once as final fields; this class declares no bindable variable, so nothing
     * here sets dirty flags or triggers a rebind.
     */
    protected SuicaErrorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, TextView message, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.message = message;
        this.toolbar = toolbar;
    }
    /**
     * The overloads without a component delegate to the deprecated ones with DataBindingUtil's
     * default component.
     */
    public static SuicaErrorActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) { 
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SuicaErrorActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) { 
        return (SuicaErrorActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.suica_error_activity, root, attachToRoot, component);
    }
    public static SuicaErrorActivityBinding inflate(LayoutInflater inflater) { 
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflated with no parent and not attached, so the caller places the root view.
     */
    @Deprecated
    public static SuicaErrorActivityBinding inflate(LayoutInflater inflater, Object component) { 
        return (SuicaErrorActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.suica_error_activity, null, false, component);
    }
    /**
     * Binds a view that was already inflated from suica_error_activity.
     */
    public static SuicaErrorActivityBinding bind(View view) { 
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SuicaErrorActivityBinding bind(View view, Object component) { 
        return (SuicaErrorActivityBinding) ViewDataBinding.bind(component, view, R.layout.suica_error_activity);
    }
}
