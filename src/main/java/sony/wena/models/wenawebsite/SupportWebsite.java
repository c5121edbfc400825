/*
 * Builds the support page URL with a fragment set to the current product model's help-guide kind
 * name. For example, kind "abc" gives the page URL followed by "#abc", and a null kind appends
 * "null".
 */
package sony.wena.models.wenawebsite;

import android.content.Context;

import sony.wena.models.entity.device.ProductModel;
import sony.wena.models.entity.device.WenaDevice;

public class SupportWebsite {
    private static final String URL_SUPPORT_PAGE = "https://product.example/support.html";
    private static final String URL_SUBSTRING_SHARP = "#";

    public static String createUri(Context context) {
        ProductModel productModel = WenaDevice.getProductModel(context);
        String kindName = productModel.getWebsiteHelpGuideLinkKindName();
        return URL_SUPPORT_PAGE + URL_SUBSTRING_SHARP + kindName;
    }
}
