/*
 * Base type for the vo2max_preview layout: it holds its chart and three text views as public final
 * fields. Its static inflate and bind methods are the only way in, and all of them end in
 * inflateInternal or bind with R.layout.vo2max_preview.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import jp.co.draratro.wena.R;

public abstract class Vo2maxPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView endDay;

  @NonNull
  public final TextView startDay;

  @NonNull
  public final TextView valueView;

  /**
   * A local field count of 0 is passed on to ViewDataBinding, since this layout observes nothing.
   */
  protected Vo2maxPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, TextView endDay, TextView startDay, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.endDay = endDay;
    this.startDay = startDay;
    this.valueView = valueView;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new tree is added to root.
   */
  @NonNull
  public static Vo2maxPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Vo2maxPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree for R.layout.vo2max_preview and returns its binding, cast to this type.
    return ViewDataBinding.<Vo2maxPreviewBinding>inflateInternal(inflater, R.layout.vo2max_preview, root, attachToRoot, component);
  }

  @NonNull
  public static Vo2maxPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, so the result is never attached and the layout's root parameters are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Vo2maxPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Vo2maxPreviewBinding>inflateInternal(inflater, R.layout.vo2max_preview, null, false, component);
  }

  public static Vo2maxPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Vo2maxPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only when the view came from
    // vo2max_preview.
    return (Vo2maxPreviewBinding)bind(component, view, R.layout.vo2max_preview);
  }
}
