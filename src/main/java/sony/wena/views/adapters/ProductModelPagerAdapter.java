/*
 * ViewPager adapter that shows one page per ProductModel in the given list. Each page is inflated
 * from the product_model layout and shows the model's product name and drawable. The list
 * reference is kept as passed, so its current size is the page count. Each page view also serves
 * as the page's key object.
 */
package sony.wena.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import jp.co.draratro.wena.R;

import sony.wena.models.entity.device.ProductModel;

public class ProductModelPagerAdapter extends PagerAdapter {

    private List<ProductModel> mProductModels;
    private LayoutInflater mInflater;

    public ProductModelPagerAdapter(final Context context,
                                    final List<ProductModel> productModels) {
        mInflater = LayoutInflater.from(context);
        mProductModels = productModels;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup collection,
                                  final int position) {
        // Inflated with attachToRoot false and then added by hand below, so the very same layout
        // object can be returned as the key.
        LinearLayout layout = (LinearLayout) mInflater.inflate(
                R.layout.product_model, collection, false);

        TextView modelName = (TextView) layout
                .findViewById(R.id.product_model_name);

        modelName.setText(mProductModels.get(position).getProductName());

        ImageView image = (ImageView) layout
                .findViewById(R.id.product_model_image);

        if (position < mProductModels.size()) {
            image.setImageDrawable(mProductModels.get(position)
                    .getModelDrawable(image.getContext()));
        }

        // The container must hold the page for it to appear; destroyItem later removes this same
        // view by treating the key as the view.
        collection.addView(layout);

        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // The key returned by instantiateItem is the page view itself, so a view matches only the
        // object created along with it.
        return view.equals(obj);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return mProductModels.size();
    }
}
