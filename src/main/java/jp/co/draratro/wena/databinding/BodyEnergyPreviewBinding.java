/*
 * Wraps the body energy preview layout as a LineChart field and a TextView for the value, with no
 * bindable variables. Callers get an instance either by inflating R.layout.body_energy_preview or
 * by binding an existing view from that layout. Every path goes through ViewDataBinding, and
 * DataBindingUtil.getDefaultComponent() is filled in when no component is given.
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

public abstract class BodyEnergyPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView valueView;

  /**
   * Both view references are final, so a binding always points at the views of the single layout
   * instance it was built for.
   */
  protected BodyEnergyPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.valueView = valueView;
  }

  @NonNull
  public static BodyEnergyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BodyEnergyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout params to the new view. attachToRoot decides whether the
    // view is also added to root.
    return ViewDataBinding.<BodyEnergyPreviewBinding>inflateInternal(inflater, R.layout.body_energy_preview, root, attachToRoot, component);
  }

  @NonNull
  public static BodyEnergyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BodyEnergyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BodyEnergyPreviewBinding>inflateInternal(inflater, R.layout.body_energy_preview, null, false, component);
  }

  public static BodyEnergyPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BodyEnergyPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from body_energy_preview; the layout id is passed through so the binding
    // type produced matches the cast.
    return (BodyEnergyPreviewBinding)bind(component, view, R.layout.body_energy_preview);
  }
}
