/*
 * Holds the views of the steps_preview layout, a bar chart and a value text, and creates the
 * binding either by inflating that layout or by attaching to a view already inflated from it.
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

public abstract class StepsPreviewBinding extends ViewDataBinding
{
    public final BarChart chart;
    public final TextView valueView;

    /**
     * The views arrive already located by the concrete binding and are kept in final fields that
     * never change after construction.
     */
    protected StepsPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, BarChart chart, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.valueView = valueView;
    }
    /**
     * The overloads without a component use DataBindingUtil's default one; the deprecated
     * overloads take it explicitly.
     */
    public static StepsPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) { 
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StepsPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) { 
        return (StepsPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.steps_preview, root, attachToRoot, component);
    }
    public static StepsPreviewBinding inflate(LayoutInflater inflater) { 
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StepsPreviewBinding inflate(LayoutInflater inflater, Object component) { 
        // No parent and false inflate the layout detached, leaving the caller to add the root view
        // somewhere.
        return (StepsPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.steps_preview, null, false, component);
    }
    /**
     * For a view that was inflated from steps_preview elsewhere.
     */
    public static StepsPreviewBinding bind(View view) { 
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StepsPreviewBinding bind(View view, Object component) { 
        return (StepsPreviewBinding) ViewDataBinding.bind(component, view, R.layout.steps_preview);
    }
}
