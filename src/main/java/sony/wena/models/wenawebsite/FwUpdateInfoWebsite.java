/*
 * Turns a parsed firmware-updates web page into a small themed HTML page that shows the release
 * notes for the latest firmware of the currently selected device. createFirmwareUpdateInfoHtml
 * first tries createCurrentFwUpdateInfoHtml, which walks the document down a fixed chain of class
 * and id lookups. Any missing link in that chain yields null, and the caller then builds an error
 * page instead. Every page, whether notes, error or blank, goes through createFwUpdateInfoHtml,
 * which inlines the app theme colours as CSS. All members are static and keep no state between
 * calls.
 */
package sony.wena.models.wenawebsite;

import android.content.Context;

import java.util.Objects;

import javax.annotation.Nullable;

import jp.co.draratro.wena.R;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import sony.wena.models.appthemesetting.AppThemeSetting;
import sony.wena.models.device.FwVersionValue;
import sony.wena.models.entity.device.ProductModel;
import sony.wena.models.usecase.device.DeviceManagementUseCase;

import timber.log.Timber;

public class FwUpdateInfoWebsite {

    public static final String MIME_TYPE_TEXT_HTML = "text/html";
    public static final String ENCODEING_UTF8 = "UTF8";
    public static final String URL_WENA_SITE = "https://product.example";
    public static final String URL_FW_UPDATE_INFO_BASE = URL_WENA_SITE + "/supports/";
    public static final String URL_FW_UPDATE_INFO = URL_FW_UPDATE_INFO_BASE + "fw_updates.html";
    public static final String BASEURL_NULL_ABOUT_BLANK = "about:blank";
    /**
     * Prefix of the element id for one firmware version; the version name is appended with its
     * dots removed and in lower case.
     */
    private static final String TAG_ID_PREFIX_NAME_FW_VERSION = "fw_version";
    private static final String TAG_NAME_UI = "ul";
    private static final String TAG_CLASS_NAME_SUPPORT_LIST = "support_list";
    private static final String TAG_CLASS_NAME_VERSION = "version";
    private static final String HTML_START = "<html>";
    private static final String HTML_END = "</html>";
    private static final String HEAD_START = "<head>";
    private static final String HEAD_END = "</head>";
    private static final String BODY_START = "<body>";
    private static final String BODY_END = "</body>";
    private static final String BR = "<br>";

    private static final String CSS_START = "<style type=\"text/css\"><!-- ";
    private static final String CSS_END = " --></style>";
    private static final String CSS_BODY_START = "body {";
    private static final String CSS_A_START = "a {";
    private static final String CSS_BACKGROUNDCOLOR = " background-color: #";
    private static final String CSS_COLOR = " color: #";
    private static final String CSS_PROPERTY_END = "; ";
    private static final String CSS_SELECTOR_END = " } ";

    /**
     * Never returns null: a null document, a null context or any failed lookup ends in the error
     * page.
     */
    public static String createFirmwareUpdateInfoHtml(@Nullable Document document, Context context) {
        String html = createCurrentFwUpdateInfoHtml(document, context);
        return html != null ? html : createFwUpdateInfoErrorHtml(context);
    }

    @Nullable
    public static String createCurrentFwUpdateInfoHtml(@Nullable Document document,
            Context context) {
        if (document == null || context == null) {
            return null;
        }
        // Throws NullPointerException when no device is selected; this is not turned into the
        // error page.
        ProductModel productModel = Objects.requireNonNull(
                new DeviceManagementUseCase().getSelectedWenaDevice()).getProductModel();
        String tagIdProductName = productModel.getWebsiteFwInfoTagId();
        // Worked example: a latest version named "2.0A" gives "fw_version20a".
        String tagIdFwVersion =
                TAG_ID_PREFIX_NAME_FW_VERSION + productModel.getLatestDeviceVersion().getName()
                        .replace(".", "").toLowerCase();

        Timber.d("getCurrentFwUpdateInfoHtmlElements tagIdProductName = " + tagIdProductName
                + ", tagIdFwVersion = " + tagIdFwVersion);

        // Only the first support_list element is searched; any later ones are ignored.
        Elements elementsSupportList = document.body()
                .getElementsByClass(FwUpdateInfoWebsite.TAG_CLASS_NAME_SUPPORT_LIST);
        if (elementsSupportList.isEmpty()) {
            return null;
        }
        // A product model with no website tag id cannot be located, so it falls back to the error
        // page.
        if (tagIdProductName == null) {
            return null;
        }
        Element elementCurrentDevice = elementsSupportList.get(0).getElementById(tagIdProductName);
        if (elementCurrentDevice == null) {
            return null;
        }
        // Searched only inside the product's element, so the version id must be nested under the
        // product id in the page.
        Element elementCurrentFwVer = elementCurrentDevice.getElementById(tagIdFwVersion);
        if (elementCurrentFwVer == null) {
            return null;
        }
        Elements elementsVersion = elementCurrentFwVer
                .getElementsByClass(FwUpdateInfoWebsite.TAG_CLASS_NAME_VERSION);
        if (elementsVersion.isEmpty()) {
            return null;
        }
        // All ul elements inside the first version element are kept, and toString joins their
        // outer HTML.
        Elements elementsUI = elementsVersion.get(0).getElementsByTag(TAG_NAME_UI);
        if (elementsUI.isEmpty()) {
            return null;
        }
        // The markup is inserted into the body exactly as fetched, without escaping.
        String htmlBody = elementsUI.toString();
        String title = FwVersionValue.getFwUpdateInfoTitle(context);
        return FwUpdateInfoWebsite.createFwUpdateInfoHtml(title, htmlBody, context);
    }

    public static String createFwUpdateInfoErrorHtml(Context context) {
        String message = context.getResources().getString(R.string.error_website_fw_update_info);
        String title = FwVersionValue.getFwUpdateInfoTitle(context);
        return createFwUpdateInfoHtml(title, message, context);
    }

    /**
     * Gives a page with only the theme colours and a lone line break in the body.
     */
    public static String createBlankHtml(Context context) {
        return createFwUpdateInfoHtml("", "", context);
    }

    /**
     * Writes the style block before the body so the colours apply to the title and message. Each
     * colour getter's value follows a literal '#', so it must be bare hex digits. Worked example:
     * background "000000" and font "FFFFFF" give "body { background-color: #000000;  color:
     * #FFFFFF } ". Title and message are appended unescaped.
     */
    private static String createFwUpdateInfoHtml(String bodyTitle, String bodyMessage,
            Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(HTML_START).append(HEAD_START).append(CSS_START);

        sb.append(CSS_BODY_START).append(CSS_BACKGROUNDCOLOR)
                .append(AppThemeSetting.getRGBBackgroundColor(context))
                .append(CSS_PROPERTY_END).append(CSS_COLOR)
                .append(AppThemeSetting.getRGBFontColor(context)).append(CSS_SELECTOR_END);

        sb.append(CSS_A_START).append(CSS_COLOR)
                .append(AppThemeSetting.getRGBLinkFontColor(context))
                .append(CSS_SELECTOR_END);

        sb.append(CSS_END).append(HEAD_END);

        // The title and message are separated only by a br, with no wrapping elements.
        sb.append(BODY_START).append(bodyTitle).append(BR).append(bodyMessage).append(BODY_END);
        sb.append(HTML_END);

        return sb.toString();
    }
}
