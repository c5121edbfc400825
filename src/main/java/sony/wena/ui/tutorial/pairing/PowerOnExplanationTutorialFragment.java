/*
 * Second pairing tutorial step, which explains how to power the device on. It fills the image and
 * the description from the product model returned by TutorialUseCase. Next pushes FindWenaFragment
 * into the parent's container, and Back returns here.
 */
package sony.wena.ui.tutorial.pairing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PowerOnExplanationTutorialFragment extends Fragment {

    private TutorialUseCase useCase = new TutorialUseCase();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poweron_explanation, container, false);
        // Needs an AppCompatActivity host with a support action bar; otherwise this line throws.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity()))
                .getSupportActionBar())
                .setTitle(R.string.tutorialPowerOnExplanationTitle);

        Context context = getContext();

        // Without a context the bare layout is returned with no image, text or click listener.
        if (context == null) {
            return view;
        }

        ProductModel productModel = useCase.getProductModel();

        ImageView chargeImage = view.findViewById(R.id.power_on_image);
        Drawable drawable = productModel.getPowerOnDrawable(context);
        chargeImage.setImageDrawable(drawable);

        TextView textView = view.findViewById(R.id.description);
        textView.setText(productModel.getPowerOnDescription(context));

        // Looked up as a plain View, so the layout may use any clickable view for Next.
        View nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(v -> goNext());

        return view;
    }

    private void goNext() {
        // Same container and back-stack handling as the charge step, keyed by FindWenaFragment's
        // class name.
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new FindWenaFragment())
                .addToBackStack(FindWenaFragment.class.getName())
                .commit();
    }
}
