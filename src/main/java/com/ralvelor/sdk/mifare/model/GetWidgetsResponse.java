/*
 * Reply to get_widgets: the provider's widgets.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.Response;
import java.util.List;

/**
 * Extends Response with a list of Widget objects, stored by reference. The list is null until set,
 * so null and an empty list remain distinct states.
 */
public class GetWidgetsResponse extends Response {

    private List<Widget> widgetList;

    public List<Widget> getWidgetList() {
        return widgetList;
    }

    public void setWidgetList(List<Widget> widgetList) {
        this.widgetList = widgetList;
    }

}
