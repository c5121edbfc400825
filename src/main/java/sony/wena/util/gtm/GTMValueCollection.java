/*
 * Copies a fixed set of named values out of a Tag Manager Container into final package-visible
 * fields, once, at construction. The values are a force flag, a store version number,
 * update-prompt texts with a link, and a second message with its own id, texts and actions. Later
 * changes to the container do not reach an existing instance.
 */
package sony.wena.util.gtm;

import com.google.android.gms.tagmanager.Container;

/**
 * Container property
 */
public class GTMValueCollection {
    /**
     * The fields are package-private, so other classes in this package read them directly without
     * getters.
     */
    final boolean forceToShow;
    /**
     * Read with getDouble, so the store version is held as a single number such as 2.1, not as a
     * dotted string.
     */
    final double currentAppVersionOnGooglePlayStore;
    final String title;
    final String message;
    final String okButton;
    final String cancelButton;
    final String appURL;
    final String otherMessageID;
    final String otherMessageTitle;
    final String otherMessageContent;
    final String otherMessageOKAction;
    final String otherMessageOKActionLink;
    final String otherMessageCancelAction;

    public GTMValueCollection(Container container) {
        // Each key is exactly the name of the field it fills.
        forceToShow = container.getBoolean("forceToShow");
        currentAppVersionOnGooglePlayStore = container.getDouble("currentAppVersionOnGooglePlayStore");
        title = container.getString("title");
        message = container.getString("message");
        okButton = container.getString("okButton");
        cancelButton = container.getString("cancelButton");
        appURL = container.getString("appURL");
        otherMessageID = container.getString("otherMessageID");
        otherMessageTitle = container.getString("otherMessageTitle");
        otherMessageContent = container.getString("otherMessageContent");
        otherMessageOKAction = container.getString("otherMessageOKAction");
        otherMessageOKActionLink = container.getString("otherMessageOKActionLink");
        otherMessageCancelAction = container.getString("otherMessageCancelAction");
    }

    @Override
    public String toString() {
        // All values are joined in field order with no separator, so the result suits logging, not
        // parsing; for example, true, 2.0 and the title Hi begin as true2.0Hi.
        StringBuilder builder = new StringBuilder();
        builder.append(forceToShow)
                .append(currentAppVersionOnGooglePlayStore)
                .append(title)
                .append(message)
                .append(okButton)
                .append(cancelButton)
                .append(appURL)
                .append(otherMessageID)
                .append(otherMessageTitle)
                .append(otherMessageContent)
                .append(otherMessageOKAction)
                .append(otherMessageOKActionLink)
                .append(otherMessageCancelAction);
        return builder.toString();
    }
}
