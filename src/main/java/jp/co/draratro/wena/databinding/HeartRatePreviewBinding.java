/*
 * Typed holder for the heart_rate_preview layout, exposing its LineChart and a value TextView; it
 * declares no bindable variable, so callers fill both views directly. All inflate and bind
 * overloads end in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.heart_rate_preview, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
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

public abstract class HeartRatePreviewBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView valueView;

  /**
   * The views arrive already located by a subclass; this class never looks them up itself.
   */
  protected HeartRatePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.valueView = valueView;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: when true the inflated tree is added to
   * root.
   */
  @NonNull
  public static HeartRatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static HeartRatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeartRatePreviewBinding>inflateInternal(inflater, R.layout.heart_rate_preview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static HeartRatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static HeartRatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeartRatePreviewBinding>inflateInternal(inflater, R.layout.heart_rate_preview, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from heart_rate_preview.
   */
  public static HeartRatePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  public static HeartRatePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for this layout id.
    return (HeartRatePreviewBinding)bind(component, view, R.layout.heart_rate_preview);
  }
}
