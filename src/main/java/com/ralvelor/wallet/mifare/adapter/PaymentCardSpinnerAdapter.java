/*
 * Adapts a list of payment cards for a spinner and reports when the spinner's dropdown opens or
 * closes. It builds one row per card showing the card's image, name and description. The first
 * time getDropDownView sees a ListView parent, the adapter remembers that list and wraps its
 * existing focus listener. Focus gain is then passed to every registered SpinnerListener as
 * expansion, and focus loss as collapse. The wrapper holds the same listener collection the
 * adapter adds to and removes from, so later registrations still take effect, and isExpanded reads
 * focus from that same remembered list.
 */
package com.ralvelor.wallet.mifare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvelor.sdk.pay.model.PaymentCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.draratro.wena.R;

public class PaymentCardSpinnerAdapter extends ArrayAdapter<PaymentCard> {

    /**
     * The wrapper stores a reference to this same collection, so listeners added or removed after
     * the dropdown is hooked are still called.
     */
    private final Collection<SpinnerListener> spinnerListeners = new ArrayList<>();
    private Context context;
    private List<PaymentCard> paymentCardList;
    /**
     * The dropdown ListView that was last hooked; null until the first dropdown row is built, and
     * compared against so one list is not wrapped twice.
     */
    private ViewGroup itemParent;

    public PaymentCardSpinnerAdapter(Context ctx, int textViewResourceId, List<PaymentCard> paymentCards) {
        super(ctx, textViewResourceId, paymentCards);
        this.context = ctx;
        this.paymentCardList = paymentCards;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Only a ListView parent not already hooked gets a wrapper, so repeated row calls for the
        // same open list do not stack wrappers.
        if (isParentTheListView(parent)) {
            itemParent = parent;
            addFocusListenerAsExpansionListener();
        }
        // Dropdown rows are built with the same layout and code as the closed spinner view, with
        // the arrow hidden.
        View itemView = getView(position, convertView, parent);
        itemView.findViewById(R.id.dropDownArrow).setVisibility(View.GONE);
        return itemView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is not used, so a fresh row is inflated on every call.
        View itemView = layoutInflater.inflate(R.layout.payment_card_spinner, parent, false);

        ImageView cardImageView = itemView.findViewById(R.id.cardImage);
        TextView cardNameView = itemView.findViewById(R.id.cardName);
        TextView cardDescriptionView = itemView.findViewById(R.id.cardDescription);
        ImageView dropDownArrowView = itemView.findViewById(R.id.dropDownArrow);
        View dividerView = itemView.findViewById(R.id.dividerView);

        PaymentCard card = paymentCardList.get(position);

        cardImageView.setImageDrawable(card.getCardImage());
        cardNameView.setText(card.getCardName());
        cardDescriptionView.setText(card.getCardDescription());
        // The arrow in the shared layout is shown on the closed spinner view; getDropDownView
        // hides it on dropdown rows.
        dropDownArrowView.setVisibility(View.VISIBLE);

        // The divider is shown on every row except the last: with 3 cards, positions 0 and 1 get
        // it and position 2 keeps the layout's default visibility.
        if (getCount() > 0 && getCount() - 1 != position) {
            dividerView.setVisibility(View.VISIBLE);
        }

        return itemView;
    }

    private boolean isParentTheListView(ViewGroup parent) {
        // True only for a non-null ListView, or subclass, that differs from the list already
        // hooked.
        return parent != itemParent && parent != null && ListView.class.isAssignableFrom(parent.getClass());
    }

    private void addFocusListenerAsExpansionListener() {
        // The list's previous focus listener is kept, so it still runs, and runs before the
        // spinner listeners.
        OnFocusChangeListenerWrapper wrapper = new OnFocusChangeListenerWrapper(itemParent.getOnFocusChangeListener(), spinnerListeners);
        itemParent.setOnFocusChangeListener(wrapper);
    }

    public boolean isExpanded() {
        // The open state is read from focus on the remembered list; this is false before any
        // dropdown has been shown.
        return itemParent != null && itemParent.hasFocus();
    }

    public void addSpinnerListener(SpinnerListener spinnerListener) {
        spinnerListeners.add(spinnerListener);
    }

    public boolean removeSpinnerListener(SpinnerListener spinnerListener) {
        return spinnerListeners.remove(spinnerListener);
    }

    public interface SpinnerListener {

        void onSpinnerExpanded();

        void onSpinnerCollapsed();
    }

    /**
     * Chains the list's earlier focus listener, then passes each focus change on to the spinner
     * listeners.
     */
    private static class OnFocusChangeListenerWrapper implements View.OnFocusChangeListener {

        private final Collection<SpinnerListener> spinnerListeners;
        private final View.OnFocusChangeListener originalFocusListener;

        private OnFocusChangeListenerWrapper(View.OnFocusChangeListener originalFocusListener,
                                             Collection<SpinnerListener> spinnerListeners) {
            this.spinnerListeners = spinnerListeners;
            this.originalFocusListener = originalFocusListener;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (originalFocusListener != null) {
                originalFocusListener.onFocusChange(view, hasFocus);
            }
            callSpinnerListeners(hasFocus);
        }

        private void callSpinnerListeners(boolean hasFocus) {
            // Iterates the live shared collection and skips null entries.
            for (SpinnerListener listener : spinnerListeners) {
                if (listener != null) {
                    callSpinnerListener(hasFocus, listener);
                }
            }
        }

        private void callSpinnerListener(boolean hasFocus, SpinnerListener spinnerListener) {
            if (hasFocus) {
                spinnerListener.onSpinnerExpanded();
            } else {
                spinnerListener.onSpinnerCollapsed();
            }
        }
    }
}
