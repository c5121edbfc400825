/*
 * Abstract binding for the dashboard_fragment layout that holds fourteen views as public final
 * fields and keeps a DashboardFragment as the bindable vc variable. The inflate overloads without
 * a component forward DataBindingUtil's default component, and every path creates the concrete
 * binding through inflateInternal or bind with this layout id. The subclass's setVc stores the
 * fragment, marks it dirty and requests a rebind; getVc only reads the field back.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.activitylog.DashboardFragment;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;
import sony.wena.views.syncbutton.SyncButton;

public abstract class DashboardFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ActivityLogDatePicker datePicker;
    @NonNull
    public final Button editButton;
    @NonNull
    public final TextView goalSteps;
    @NonNull
    public final TextView notice1;
    @NonNull
    public final TextView notice2;
    @NonNull
    public final TextView notice4;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView stepsLabel;
    @NonNull
    public final TextView stepsValue;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final SyncButton syncButton;
    @NonNull
    public final TextView syncStatus;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected DashboardFragment mVc;

    protected DashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ActivityLogDatePicker datePicker, Button editButton, TextView goalSteps, TextView notice1,
        TextView notice2, TextView notice4, ProgressBar progress, RecyclerView recyclerView,
        TextView stepsLabel, TextView stepsValue, SwipeRefreshLayout swipeLayout,
        SyncButton syncButton, TextView syncStatus, Toolbar toolbar) {
        // The local field count sets how many observed values the subclass may register; the
        // subclass passes 7, one for each LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        // The view arguments arrive in this fixed order from the subclass, which casts them out of
        // its bindings array, so adding or reordering a parameter requires changing both sides
        // together.
        this.datePicker = datePicker;
        this.editButton = editButton;
        this.goalSteps = goalSteps;
        this.notice1 = notice1;
        this.notice2 = notice2;
        this.notice4 = notice4;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.stepsLabel = stepsLabel;
        this.stepsValue = stepsValue;
        this.swipeLayout = swipeLayout;
        this.syncButton = syncButton;
        this.syncStatus = syncStatus;
        this.toolbar = toolbar;
    }

    /**
     * It is abstract so the implementation can also set its dirty bit and schedule a rebind, which
     * a plain field write would skip.
     */
    public abstract void setVc(@Nullable DashboardFragment Vc);

    @Nullable
    public DashboardFragment getVc() {
        // This is null until setVc is called, and again after setVc(null).
        return mVc;
    }

    @NonNull
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning: root supplies layout parameters
        // and, when attachToRoot is true, becomes the parent.
        return ViewDataBinding.<DashboardFragmentBinding>inflateInternal(inflater, R.layout.dashboard_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DashboardFragmentBinding>inflateInternal(inflater, R.layout.dashboard_fragment, null, false, component);
    }

    public static DashboardFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DashboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DashboardFragmentBinding)bind(component, view, R.layout.dashboard_fragment);
    }
}
