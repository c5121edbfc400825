/*
 * Declares the typed binding for the notifications preview layout, holding its BarChart and its
 * value TextView. It has no bindable variables, so callers update both views directly. The static
 * inflate and bind methods all use R.layout.notifications_preview, and the overloads without a
 * component supply the default DataBindingComponent.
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

import com.github.mikephil.charting.charts.BarChart;

import jp.co.draratro.wena.R;

public abstract class NotificationsPreviewBinding extends ViewDataBinding {
  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView valueView;

  protected NotificationsPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.valueView = valueView;
  }

  @NonNull
  public static NotificationsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root at once; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<NotificationsPreviewBinding>inflateInternal(inflater, R.layout.notifications_preview, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root gets no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<NotificationsPreviewBinding>inflateInternal(inflater, R.layout.notifications_preview, null, false, component);
  }

  public static NotificationsPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationsPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the notifications preview layout.
    return (NotificationsPreviewBinding)bind(component, view, R.layout.notifications_preview);
  }
}
