/*
 * Holds the views of the stress_and_recovery_preview layout: a bar chart, a text named
 * stressOrRecovery, and a value text. Its factories either inflate that layout or bind an existing
 * view, using DataBindingUtil's default component unless one is passed to a deprecated overload.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import jp.co.draratro.wena.R;

public abstract class StressAndRecoveryPreviewBinding extends ViewDataBinding
{
    public final BarChart chart;
    public final TextView stressOrRecovery;
    public final TextView valueView;

    /**
     * _localFieldCount goes to the superclass as the number of observed slots the concrete binding
     * uses; the views are stored once as final fields.
     */
    protected StressAndRecoveryPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, BarChart chart, TextView stressOrRecovery, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.stressOrRecovery = stressOrRecovery;
        this.valueView = valueView;
    }
    /**
     * attachToRoot decides whether the inflated view is added to root; when it is false, root can
     * still supply the layout params.
     */
    public static StressAndRecoveryPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) { 
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StressAndRecoveryPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) { 
        return (StressAndRecoveryPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.stress_and_recovery_preview, root, attachToRoot, component);
    }
    public static StressAndRecoveryPreviewBinding inflate(LayoutInflater inflater) { 
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the layout is inflated detached and the caller must attach the root view.
     */
    @Deprecated
    public static StressAndRecoveryPreviewBinding inflate(LayoutInflater inflater, Object component) { 
        return (StressAndRecoveryPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.stress_and_recovery_preview, null, false, component);
    }
    /**
     * Expects a view inflated from stress_and_recovery_preview.
     */
    public static StressAndRecoveryPreviewBinding bind(View view) { 
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StressAndRecoveryPreviewBinding bind(View view, Object component) { 
        return (StressAndRecoveryPreviewBinding) ViewDataBinding.bind(component, view, R.layout.stress_and_recovery_preview);
    }
}
