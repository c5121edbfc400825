/*
 * Gives typed access to the four views of layout sleep_preview: a LineChart and three TextViews.
 * The static factories all inflate or bind R.layout.sleep_preview. The layout declares no
 * variable, so nothing is pushed into these views by binding, and whoever holds the binding must
 * fill them.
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

public abstract class SleepPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView valueView;

  /**
   * The parameter order must match the subclass's arguments. The three TextViews share a type, so
   * a swap would not be caught by the compiler.
   */
  protected SleepPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, TextView endTime, TextView startTime, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.endTime = endTime;
    this.startTime = startTime;
    this.valueView = valueView;
  }

  @NonNull
  public static SleepPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SleepPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding is created.
    return ViewDataBinding.<SleepPreviewBinding>inflateInternal(inflater, R.layout.sleep_preview, root, attachToRoot, component);
  }

  @NonNull
  public static SleepPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SleepPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<SleepPreviewBinding>inflateInternal(inflater, R.layout.sleep_preview, null, false, component);
  }

  /**
   * The view must be the root of an inflated sleep_preview layout.
   */
  public static SleepPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SleepPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SleepPreviewBinding)bind(component, view, R.layout.sleep_preview);
  }
}
