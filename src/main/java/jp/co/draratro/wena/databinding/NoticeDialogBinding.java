/*
 * Gives typed access to a dialog layout holding a title, a message, a close text view and a
 * do-not-show-again checkbox. Static factories inflate R.layout.notice_dialog or bind an already
 * inflated view of it. The non-deprecated overloads only add DataBindingUtil's default component
 * and forward to their deprecated twins.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class NoticeDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView close;

    @NonNull
    public final CheckBox doNotShowAgain;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    /**
     * The four views are stored as passed, so the subclass must hand them over already found;
     * _localFieldCount sets how many observed slots the base class keeps.
     */
    protected NoticeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView close, CheckBox doNotShowAgain, TextView message, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.doNotShowAgain = doNotShowAgain;
        this.message = message;
        this.title = title;
    }

    @NonNull
    public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the new view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoticeDialogBinding>inflateInternal(inflater, R.layout.notice_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null root and false: the layout is inflated on its own, with no parent.
        return ViewDataBinding.<NoticeDialogBinding>inflateInternal(inflater, R.layout.notice_dialog, null, false, component);
    }

    @NonNull
    public static NoticeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static NoticeDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from R.layout.notice_dialog and casts
        // it to this type.
        return (NoticeDialogBinding)bind(component, view, R.layout.notice_dialog);
    }
}
