/*
 * First pairing tutorial step, which explains how to charge the device. It sets the action bar
 * title and fills the image and the description from the product model returned by
 * TutorialUseCase. Next pushes PowerOnExplanationTutorialFragment into the parent's container.
 */
package sony.wena.ui.tutorial.pairing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import jp.co.draratro.wena.R;

import sony.wena.models.entity.device.ProductModel;
import sony.wena.models.usecase.tutorial.TutorialUseCase;

public class ChargeExplanationTutorialFragment extends Fragment {

    private TutorialUseCase useCase = new TutorialUseCase();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.charge_explanation, container, false);
        // The host must be an AppCompatActivity with a support action bar, or this throws
        // ClassCastException or NullPointerException.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity()))
                .getSupportActionBar())
                .setTitle(R.string.tutorialChargeExplanationTitle);

        Context context = getContext();
        // Without a context the bare layout is returned with no image, text or click listener, so
        // Next does nothing.
        if (context == null) {
            return view;
        }

        ProductModel productModel = useCase.getProductModel();

        ImageView chargeImage = view.findViewById(R.id.charge_image);
        Drawable drawable = productModel.getHowToChargeDrawable(context);
        chargeImage.setImageDrawable(drawable);

        TextView textView = view.findViewById(R.id.description);
        textView.setText(productModel.getChargeDescription(context));

        Button nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(v -> {
            goNext();
        });

        return view;
    }

    private void goNext() {
        // Replaces rather than adds, so only one step is shown at a time. The back-stack entry
        // lets Back return to this step.
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new PowerOnExplanationTutorialFragment())
                .addToBackStack(PowerOnExplanationTutorialFragment.class.getName())
                .commit();
    }
}
