/*
 * Stand-in for Google Pay's AutoResolveHelper (play-services-wallet, not served): waits for the
 * task on the main thread and hands its outcome to the activity's onActivityResult as the real
 * helper does: RESULT_OK with the PaymentData, RESULT_CANCELED for a closed sheet, RESULT_ERROR
 * with the failure's Status.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            if (activity.isFinishing()) {
                return;
            }
            if (done.isCanceled()) {
                deliver(activity, requestCode, Activity.RESULT_CANCELED, null);
            } else if (done.isSuccessful()) {
                Intent data = new Intent();
                TResult result = done.getResult();
                if (result instanceof PaymentData) {
                    data.putExtra(PaymentData.EXTRA_KEY, ((PaymentData) result).toJson());
                }
                deliver(activity, requestCode, Activity.RESULT_OK, data);
            } else {
                Exception e = done.getException();
                // A ResolvableApiException is reported at once as RESULT_ERROR with its code,
                // while the library would first launch its resolution and deliver that outcome.
                Status status = e instanceof ApiException
                        ? new Status(((ApiException) e).getStatusCode())
                        : new Status(CommonStatusCodes.INTERNAL_ERROR);
                deliver(activity, requestCode, RESULT_ERROR, new Intent().putExtra(EXTRA_STATUS, status));
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod(
                    "onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
