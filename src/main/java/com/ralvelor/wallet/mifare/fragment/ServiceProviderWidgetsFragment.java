/*
 * Shows the widgets of one service provider as a list of cards and starts checkout for the one the
 * user picks. The provider and its widgets arrive through the fragment arguments and are read in
 * onCreate. onActivityCreated then builds the list and the checkout button. Tapping a card
 * collapses the card that had focus before, expands the tapped one and records its widget as the
 * selection, which also reveals the checkout button. The plus and minus controls inside a card
 * write to one shared quantity field, and the checkout intent sends that field along with the
 * selected widget.
 */
package com.ralvelor.wallet.mifare.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.ralvelor.sdk.mifare.model.ServiceProvider;
import com.ralvelor.sdk.mifare.model.Widget;
import com.ralvelor.wallet.BaseFragment;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.mifare.activity.CheckoutConfirmActivity;

import java.util.ArrayList;

import jp.co.draratro.wena.R;

/**
 * A fragment representing a list of Items.
 */
public class ServiceProviderWidgetsFragment extends BaseFragment {
    private static final Logger logger = Logger.getNewLogger(ServiceProviderWidgetsFragment.class.getName());
    private static final String KEY_SERVICE_PROVIDER = "ServiceProvider";
    private static final String KEY_WIDGETS_LIST = "WidgetsList";
    private ArrayList<Widget> widgetsList;
    private ServiceProvider serviceProvider;
    private Widget selectedWidget;
    private RecyclerView recyclerView;
    private ServiceProviderWidgetsRecyclerAdapter serviceProviderWidgetsRecyclerAdapter;
    private Button proceedCheckout;
    /**
     * Only one quantity exists for the whole fragment, not one per card. Tapping a card sets it back
     * to the 1 that the card shows; it then holds the value last set by that card's increment or
     * decrement control and goes into the checkout intent as it is.
     */
    private int quantity = 1;
    /**
     * Adapter position of the card that is currently expanded, or -1 before the first tap.
     */
    private int focusedItemPosition = -1;
    /**
     * Maps each adapter position to the holder last bound there, so a card's click handler can
     * find the previously focused card and collapse it.
     */
    private SparseArray<ServiceProviderWidgetsRecyclerAdapter.ViewHolder> adapterViewArray;

    /**
     * Mandatory constructor for instantiating the fragment (often used when recreating the fragment by the Android
     * framework)
     */
    public ServiceProviderWidgetsFragment() {

    }

    /**
     * To start a new instance of selected service provider widget.
     *
     * @param serviceProvider Selected service provider.
     * @param widgetsList     services provider widgets
     * @return A fragment
     */
    public static ServiceProviderWidgetsFragment newInstance(ServiceProvider serviceProvider, ArrayList<Widget> widgetsList) {
        // Provider and widgets are stored in the arguments bundle rather than in fields, so
        // onCreate can read them back after the framework recreates the fragment.
        ServiceProviderWidgetsFragment fragment = new ServiceProviderWidgetsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SERVICE_PROVIDER, serviceProvider);
        args.putParcelableArrayList(KEY_WIDGETS_LIST, widgetsList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, serviceProvider and widgetsList stay null.
        if (getArguments() != null) {
            serviceProvider = getArguments().getParcelable(KEY_SERVICE_PROVIDER);
            widgetsList = getArguments().getParcelableArrayList(KEY_WIDGETS_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mf_fragment_service_provider_widgets_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be created before initViews, because setting the adapter leads to onBindViewHolder,
        // which writes into this array.
        this.adapterViewArray = new SparseArray<>();
        initViews();
    }

    private void initViews() {
        View view = getView();
        if (view != null) {
            proceedCheckout = (Button) view.findViewById(R.id.proceedCheckout);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            // activity is the host activity reference inherited from BaseFragment.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            serviceProviderWidgetsRecyclerAdapter = new ServiceProviderWidgetsRecyclerAdapter(widgetsList);
            recyclerView.setAdapter(serviceProviderWidgetsRecyclerAdapter);
            // Packs the provider, the selected widget and the shared quantity into the
            // confirmation screen's extras; WidgetDetail is always sent as an empty string here.
            proceedCheckout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, CheckoutConfirmActivity.class);
                    intent.putExtra("ServiceProvider", serviceProvider);
                    intent.putExtra("Widget", selectedWidget);
                    intent.putExtra("WidgetDetail", "");
                    intent.putExtra("Quantity", quantity);
                    // CLEAR_TOP makes Android clear any activities sitting above an existing
                    // CheckoutConfirmActivity instance instead of stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            });
            activity.setAddOnPreDrawListener(proceedCheckout);
        }
    }

    /**
     * Method for initiating the recycler view adapter.
     */
    private void notifyServiceProviderWidgetsRecyclerAdapter() {
        // Refreshes by building a new adapter over the current widgetsList instead of notifying
        // the old one; does nothing before the views exist.
        if (recyclerView != null) {
            serviceProviderWidgetsRecyclerAdapter = new ServiceProviderWidgetsRecyclerAdapter(widgetsList);
            recyclerView.setAdapter(serviceProviderWidgetsRecyclerAdapter);
        }
    }

    /**
     * Recycle view on click listener.
     *
     * @param widget click item data object
     */
    private void onListItemClicked(Widget widget) {
        // The selection is kept even if the user later collapses that card by tapping another,
        // because every tap replaces it, and the quantity with it.
        selectedWidget = widget;
        quantity = 1;
        // Only asks the activity to expand the button while it is hidden, so later selections
        // leave it as it is.
        if (proceedCheckout.getVisibility() == View.GONE) {
            activity.expand(proceedCheckout);
        }
    }

    class ServiceProviderWidgetsRecyclerAdapter
            extends RecyclerView.Adapter<ServiceProviderWidgetsRecyclerAdapter.ViewHolder> {

        /**
         * Keeps the same list reference the fragment passed in, so the adapter sees any change
         * made to that list.
         */
        ArrayList<Widget> widgetsList;

        ServiceProviderWidgetsRecyclerAdapter(ArrayList<Widget> items) {
            widgetsList = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mf_fragment_service_provider_widgets, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int pos) {
            // The holder's adapter position is captured as a final value and used as the key in
            // adapterViewArray, as the list index and inside the click listeners below.
            final int position = holder.getAdapterPosition();
            adapterViewArray.put(position, holder);
            // A recycled holder may have been expanded for another row, so every bind starts with
            // the expandable area hidden.
            holder.expandableView.setVisibility(View.GONE);
            holder.widget = widgetsList.get(position);
            if (!Utils.isEmptyString(holder.widget.getName())) {
                holder.widgetTitle.setText(holder.widget.getName());
            }
            if (holder.widget.getTermsAndConditions() != null) {
                holder.widgetDescription.setText(holder.widget.getTermsAndConditions());
            } else if (holder.widget.getTermsAndConditionsURL() != null) {
                holder.widgetDescription.setText(holder.widget.getTermsAndConditionsURL());
            }
            // Price text is the currency symbol followed by the formatted unit price, for example
            // a symbol plus the formatted value of 2.5.
            holder.widgetPrice.setText(String.format("%s%s", Utils.getCurrencySymbol(holder.widget.getCurrency()), Utils.toCurrencyFormat(holder.widget.getPrice())));
            // The shown quantity always starts at 1 on bind, whatever the shared quantity field
            // holds.
            holder.quantity.setText(getString(R.string.quantity, "1"));
            // When increment image clicked this will trigger.
            holder.incrementQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quantity string resource must render the number after ": ". For example
                    // "Quantity: 3" splits into "Quantity" and "3", which gives 3; quantity
                    // becomes 4 and the price shows 4 times the unit price.
                    String str[] = holder.quantity.getText().toString().split(": ");
                    int finalQuantity = Integer.parseInt(str[1]);
                    quantity = finalQuantity + 1;
                    holder.quantity.setText(getString(R.string.quantity, String.valueOf(quantity)));
                    holder.widgetPrice.setText(String.format("%s%s", Utils.getCurrencySymbol(holder.widget.getCurrency()), Utils.toCurrencyFormat(quantity * holder.widget.getPrice())));
                }
            });
            // When decrement image clicked this will trigger.
            holder.decrementQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String str[] = holder.quantity.getText().toString().split(": ");
                    int finalQuantity = Integer.parseInt(str[1]);
                    // Quantity never drops below 1: at "Quantity: 1" a tap changes nothing,
                    // including the shared field.
                    if (finalQuantity > 1) {
                        quantity = finalQuantity - 1;
                        holder.quantity.setText(getString(R.string.quantity, String.valueOf(quantity)));
                        holder.widgetPrice.setText(String.format("%s%s", Utils.getCurrencySymbol(holder.widget.getCurrency()), Utils.toCurrencyFormat(quantity * holder.widget.getPrice())));
                    }
                }
            });
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the card that already has focus does nothing, so a focused card can
                    // only be collapsed by tapping another one.
                    if (focusedItemPosition != position) {
                        boolean isExpand = false;
                        // Before the new card opens, the previously focused card is restyled as
                        // collapsed and deactivated, with a 125 ms ChangeBounds animation on the
                        // list.
                        if (focusedItemPosition != -1) {
                            ViewHolder holder = adapterViewArray.get(focusedItemPosition);
                            ChangeBounds transition = new ChangeBounds();
                            transition.setDuration(125);
                            setExpandedViewStyle(holder, false);
                            TransitionManager.beginDelayedTransition(recyclerView, transition);
                            holder.rootView.setActivated(false);
                        }
                        // Because every bind hides the expandable area, this is normally true, so
                        // a newly tapped card expands.
                        if (holder.expandableView.getVisibility() == View.GONE) {
                            isExpand = true;
                        }
                        ChangeBounds transition = new ChangeBounds();
                        transition.setDuration(125);
                        setExpandedViewStyle(holder, isExpand);
                        TransitionManager.beginDelayedTransition(recyclerView, transition);
                        holder.rootView.setActivated(isExpand);
                        // Focus moves to this card before the fragment is told about the
                        // selection.
                        focusedItemPosition = position;
                        onListItemClicked(holder.widget);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return widgetsList.size();
        }

        /**
         * Applies the expanded style (blue card, white text, controls visible) or the collapsed
         * style (white card, dark text, controls hidden).
         */
        private void setExpandedViewStyle(ViewHolder holder, boolean isExpand) {
            if (isExpand) {
                holder.expandableView.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.brandBlue));
                holder.widgetTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holder.widgetDescription.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holder.widgetPrice.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holder.quantity.setTextColor(ContextCompat.getColor(activity, R.color.white));
            } else {
                holder.expandableView.setVisibility(View.GONE);
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                holder.widgetTitle.setTextColor(ContextCompat.getColor(activity, R.color.black));
                holder.widgetDescription.setTextColor(ContextCompat.getColor(activity, R.color.lightBlock));
                holder.widgetPrice.setTextColor(ContextCompat.getColor(activity, R.color.brandBlue));
                // Collapsing puts the shown quantity back to 1 and the price back to the currency
                // symbol joined with the raw unit price, but leaves the fragment's quantity field
                // unchanged.
                holder.quantity.setText(getString(R.string.quantity, String.valueOf(1)));
                holder.widgetPrice.setText(Utils.getCurrencySymbol(holder.widget.getCurrency()) + holder.widget.getPrice());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final View rootView;
            final CardView cardView;
            final TextView widgetTitle;
            final TextView widgetDescription;
            final TextView widgetPrice;
            final TextView quantity;
            final ImageView incrementQuantity;
            final ImageView decrementQuantity;
            final RelativeLayout expandableView;
            /**
             * Set on each bind, so it always refers to the widget of the row the holder shows now.
             */
            Widget widget;

            ViewHolder(View view) {
                super(view);
                rootView = view;
                cardView = (CardView) view.findViewById(R.id.cardView);
                widgetTitle = (TextView) view.findViewById(R.id.widgetTitle);
                widgetDescription = (TextView) view.findViewById(R.id.widgetDescription);
                widgetPrice = (TextView) view.findViewById(R.id.widgetPrice);
                quantity = (TextView) view.findViewById(R.id.quantity);
                incrementQuantity = (ImageView) view.findViewById(R.id.incrementQuantity);
                decrementQuantity = (ImageView) view.findViewById(R.id.decrementQuantity);
                expandableView = (RelativeLayout) view.findViewById(R.id.expandableView);
            }

            @Override
            public String toString() {
                // Adds the title text to the default description for logging and debugging.
                return super.toString() + " '" + widgetTitle.getText() + "'";
            }
        }

    }

}
