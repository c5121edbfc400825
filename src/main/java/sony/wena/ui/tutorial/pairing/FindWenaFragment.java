/*
 * Final pairing step. It shows the pairing image, and a tap on the start button runs checks in
 * order: Bluetooth supported, Bluetooth enabled, location enabled. Each failed check acts and
 * returns early, so the user has to tap again. Once every check passes,
 * TutorialUseCase.connectAndSave runs while a progress dialog hides the button. Success opens
 * WenaInitializeCheckActivity and finishes the host, and failure shows a toast and brings the
 * button back. The composite disposable ties the connection to the fragment's lifetime.
 */
package sony.wena.ui.tutorial.pairing;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;
import java.util.Objects;

import jp.co.draratro.wena.R;

import sony.wena.models.usecase.bluetooth.BluetoothUseCase;
import sony.wena.models.usecase.tutorial.TutorialUseCase;
import sony.wena.ui.tutorial.initialize.WenaInitializeCheckActivity;
import sony.wena.views.customdialog.CustomAlertDialogBuilder;

import timber.log.Timber;

public class FindWenaFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code sent with the system request to turn Bluetooth on; the result is delivered to
     * this fragment.
     */
    public static final int ENABLE_BT_ACTIVITY_REQUEST_CODE = 2;
    private Button mNextPageButton;
    private ProgressDialog mProgressDialog;
    private Toast mFwErrorToast;
    private TutorialUseCase useCase = new TutorialUseCase();

    private CompositeDisposable disposable = new CompositeDisposable();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_find_wena_wrist, container, false);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity()))
                .getSupportActionBar())
                .setTitle(R.string.tutorialPairingTitle);

        // Not cancelable, so the user cannot dismiss it while the connection is running; it is
        // closed only by closeProgressDialog.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setCancelable(false);
        mNextPageButton = view.findViewById(R.id.startPair);
        mNextPageButton.setOnClickListener(this);

        Context context = getContext();
        if (context != null) {
            Drawable pairingImage = useCase.getProductModel().getPairingDrawable(context);
            ImageView imageView = view.findViewById(R.id.pair_charge_image);
            imageView.setImageDrawable(pairingImage);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first stops the connection callbacks from touching views of a destroyed
        // fragment, and the dialog is dismissed before the reference is dropped.
        disposable.dispose();
        closeProgressDialog();
        mProgressDialog = null;
    }

    @Override
    public void onClick(View v) {
        Timber.d("onClick");
        // Throws IllegalStateException if the fragment is no longer attached.
        Context applicationContext = requireContext();
        BluetoothUseCase buc = new BluetoothUseCase();

        if (!buc.isBluetoothSupported()) {
            Toast.makeText(applicationContext, R.string.errorBluetoothNotSupported, Toast.LENGTH_LONG).show();
            return;
        }
        if (!buc.isBluetoothEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, ENABLE_BT_ACTIVITY_REQUEST_CODE);
            return;
        }

        if (!buc.isGpsProviderEnabled()) {
            // The positive button opens the system location settings; the connection is not
            // started from this tap.
            new CustomAlertDialogBuilder(applicationContext)
                    .setTitle(R.string.localtion_on_requirement_title)
                    .setMessage(R.string.location_on_requirement_content)
                    .setPositiveButton(R.string.go_to_setting, (di, i) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .show();
            return;
        }

        // observeOn moves the completion and error callbacks to the main thread so they can update
        // views. doOnSubscribe runs on the click thread and shows the dialog. doAfterTerminate
        // closes the dialog after either outcome.
        disposable.add(useCase.connectAndSave()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doAfterTerminate(this::closeProgressDialog)
                .subscribe(
                        () -> {
                            Timber.d("complete");
                            goNext();
                        },
                        e -> {
                            Timber.w(e);
                            showError();
                            // showProgressDialog hid the button, so it is shown again here to
                            // allow a retry; on success the activity finishes instead.
                            mNextPageButton.setVisibility(View.VISIBLE);
                        }));
    }

    private void showProgressDialog() {
        // When detached, neither the button nor the dialog changes.
        if (getActivity() == null) {
            return;
        }
        mNextPageButton.setVisibility(View.INVISIBLE);
        mProgressDialog.show();
        // Called after show() so that the custom layout replaces the content the dialog sets up
        // when first shown.
        mProgressDialog.setContentView(R.layout.custom_progress_dialog);
        TextView connectingMessage = mProgressDialog.findViewById(R.id.connectin_message);
        connectingMessage.setText(getString(R.string.connecting_message, useCase.getProductModel().getBluetoothDeviceName()));
        // Both names are rendered in the default locale, so they match only when that locale's
        // language is Japanese, which selects the Japanese image; any other language gets the
        // English one.
        String language = Locale.getDefault().getDisplayLanguage();
        int imageId;
        if (language.equals(Locale.JAPAN.getDisplayLanguage())) {
            imageId = R.mipmap.bt_notification_with_phone;
        } else {
            imageId = R.mipmap.bt_notification_with_phone_eng;
        }
        ImageView imageView = mProgressDialog.findViewById(R.id.bt_notification_with_phone_image);
        imageView.setImageResource(imageId);
    }

    private void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showError() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Created once and reused, so repeated failures show the same toast again instead of
        // stacking new ones.
        if (mFwErrorToast == null) {
            mFwErrorToast = Toast.makeText(activity, R.string.error_message, Toast.LENGTH_SHORT);
        }
        mFwErrorToast.show();
    }

    private void goNext() {
        startActivity(new Intent(requireContext(), WenaInitializeCheckActivity.class));
        // Finishing the host removes the tutorial from the back stack, so Back does not return to
        // pairing.
        requireActivity().finish();
    }
}
