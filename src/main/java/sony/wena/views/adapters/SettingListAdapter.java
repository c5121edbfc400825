/*
 * ListView adapter that renders each SettingList.Item as a row showing its name, with its icon
 * drawn at the end of the text. Rows are recycled through a ViewContent holder stored in the
 * view's tag. As a result, the TextView lookup runs only when a new row is inflated, and recycled
 * rows are rebound from the holder.
 */
package sony.wena.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.draratro.wena.R;

import sony.wena.models.viewrepository.SettingList;
import sony.wena.models.viewrepository.SettingList.Item;

/**
 * 設定リストアイテムを表示するAdapter
 *
 */
public class SettingListAdapter extends BaseAdapter {

    class ViewContent {
        TextView itemName;
    }

    private List<Item> mItems;
    private final LayoutInflater mInflater;
    private final Context mApplicationContext;

    public SettingListAdapter(Context context, List<Item> settingListItems) {
        super();
        mInflater = LayoutInflater.from(context);
        mItems = settingListItems;
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public final int getCount() {
        return mItems.size();
    }

    @Override
    public final Item getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Swaps the backing list without notifying observers, so the list shows the new items only
     * after the caller triggers notifyDataSetChanged.
     */
    public void setItems(List<Item> items) {
        mItems = items;
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the ID, so an item's ID changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewContent viewContent;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.setting_item, null);
            viewContent = new ViewContent();
            viewContent.itemName = (TextView) convertView
                    .findViewById(R.id.setting_item_name);
            convertView.setTag(viewContent);
        } else {
            viewContent = (ViewContent) convertView.getTag();
        }

        SettingList.Item item = mItems.get(position);
        viewContent.itemName.setText(item.getItemName());
        // The relative variant places the icon on the end side: right in left-to-right layouts and
        // left in right-to-left ones.
        viewContent.itemName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item
                .getIconRes(), 0);
        return convertView;
    }
}
