/*
 * Shows the transit cards stored for the SE id that the host activity reports as a horizontally
 * swiping carousel, with one extra trailing page that starts adding a new card. After the activity
 * is created, the fragment loads the card list from the MIFARE data store, builds the pager
 * adapter and opens the page saved as the default card. Each page selection refreshes the shared
 * mifareService and loadScriptMetaData fields, and the button and option handlers act on those
 * fields. The floating buttons on HomeActivity and a per-card options dialog lead to ticket
 * checkout, the service provider list, or suspend, resume and delete calls. Those calls share one
 * callback, which updates the stored default and suspended card identifiers and then rebuilds the
 * adapter.
 */
package com.ralvelor.wallet.mifare.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.callback.NXPUiCallback;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.LoadScriptMetaData;
import com.ralvelor.sdk.common.model.NXPServiceProvider;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.mifare.exception.MIFARESDKException;
import com.ralvelor.sdk.mifare.model.MIFAREService;
import com.ralvelor.sdk.mifare.model.ProvisionedWidgetsService;
import com.ralvelor.sdk.mifare.model.ServiceProvider;
import com.ralvelor.sdk.mifare.model.ServiceStatus;
import com.ralvelor.sdk.mifare.model.Widget;
import com.ralvelor.sdk.mifare.store.MifareDataStoreController;
import com.ralvelor.sdk.service.MIFARESDKService;
import com.ralvelor.sdk.wallet.NXPWalletSDK;
import com.ralvelor.wallet.BaseFragment;
import com.ralvelor.wallet.HomeActivity;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.net.GlideImageLoader;
import com.ralvelor.wallet.common.storage.PreferenceStorage;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.common.util.ViewPagerIndicator;
import com.ralvelor.wallet.mifare.activity.CheckoutConfirmActivity;
import com.ralvelor.wallet.mifare.activity.ServiceProviderTabsActivity;
import com.ralvelor.wallet.mifare.activity.TransitTopUpActivity;
import com.ralvelor.wallet.mifare.fragment.dialog.CardOptionsDialogFragment;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerView;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

/**
 * Transit Home fragment
 */
public class TransitHomeFragment extends BaseFragment implements CardOptionsDialogFragment.OnCardOptionsSelectedListener {
    private static final Logger logger = ConsoleLogger.getNewLogger(TransitHomeFragment.class.getName());
    /**
     * Static, so it is shared by every instance of this fragment. It holds the page to open on the
     * next adapter rebuild: the status callback sets it before a rebuild, and setCardPagerAdapter
     * resets it to 0 after restoring the stored default.
     */
    private static int defaultPosition = 0;
    private HomeActivity homeActivity;
    private ViewPagerIndicator viewPagerIndicator;
    private TransitCardsPagerAdapter cardPagerAdapter;
    /**
     * The card that the buttons and options act on. Page selection, the fab clicks and
     * updateCardStatusService set it, and a successful delete clears it; on the trailing add-card
     * page it is null.
     */
    private MIFAREService mifareService;
    private ProvisionedWidgetsService provisionedCard;
    private ServiceProvider serviceProvider;
    private List<MIFAREService> mifareServicesList;
    private List<ProvisionedWidgetsService> provisionedCardsList;
    /**
     * Load-script metadata of the selected card. resetDefaultCard compares its getCardAID2 value
     * with the stored default and suspended VCM AIDs, so it must belong to the card on screen when
     * a status callback arrives.
     */
    private LoadScriptMetaData loadScriptMetaData;
    private MifareDataStoreController mifareDataStoreController;
    /**
     * Maps a pager position to its inflated page view. instantiateItem fills it, destroyItem
     * empties it, and setCardPagerAdapter reads it to show the default-card badge.
     */
    private SparseArray<View> adapterViewArray;
    private Window window;
    private UltraViewPagerView ultraViewPager;

    /**
     * Remembers which status operation is running so that the shared updateServiceCallback knows
     * what succeeded; the empty initial value falls to the callback's default branch.
     */
    private String updateServiceType = "";
    private NXPWalletSDK mNXPWalletSDK;

    public static TransitHomeFragment newInstance() {
        return new TransitHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mf_fragment_transit_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before initViews because instantiateItem writes every page it builds into this
        // array while the adapter is being attached.
        adapterViewArray = new SparseArray<>();
        // The cast requires the host to be HomeActivity, whose floating buttons and connection
        // state this fragment uses.
        homeActivity = (HomeActivity) getActivity();
        window = homeActivity.getWindow();

        mNXPWalletSDK = NXPWalletSDK.Instance();
        mifareDataStoreController = new MifareDataStoreController(getActivity());

        initViews();
    }

    private void initViews() {
        View view = getView();
        // If the view does not exist yet, nothing is set up, and the pager and indicator stay
        // unbound.
        if (view == null) return;

        ultraViewPager = (UltraViewPagerView) view.findViewById(R.id.ultraViewpager);
        viewPagerIndicator = (ViewPagerIndicator) view.findViewById(R.id.viewPagerIndicator);
        // A failed load is only logged and leaves the list null, so the adapter then shows just
        // the add-card page.
        try {
            mifareServicesList = mifareDataStoreController.getProvisionedServicesBySeId(activity.getSEInfo().getSeId());
        } catch (Exception e) {
            logger.debug("Exception " + e);
        }
        // All three buttons share one listener, which tells them apart by view id.
        homeActivity.fabAddTickets.setOnClickListener(clickListener);
        homeActivity.fabAddBalance.setOnClickListener(clickListener);
        homeActivity.fabTransitCard.setOnClickListener(clickListener);

        setCardPagerAdapter();
        // The SDK fetch runs only while the preference flag is set; both callback paths clear the
        // flag, so it runs once until something sets it again.
        if (PreferenceStorage.isProvisionedCards()) {
            getProvisionedCards();
        }
    }

    private void setCardPagerAdapter() {
        // Pages scroll sideways, and the 0.9 multi-screen factor leaves part of the neighbouring
        // cards visible beside the current one.
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setMultiScreen(0.9f);

        ultraViewPager.setItemRatio(1.65f);
        ultraViewPager.setAutoMeasureHeight(true);

        //set PageTransformer
        ultraViewPager.setPageTransformer(false, new ScaleViewPagerTransformer());

        // No item margins; the gap between cards comes from the scale and translation in
        // ScaleViewPagerTransformer.
        ultraViewPager.setItemMargin(0, 0, 0, 0);
        //initialize UltraPagerAdapter, and add child view to ViewPager
        cardPagerAdapter = new TransitCardsPagerAdapter(mifareServicesList);

        // The adapter must be attached before setCurrentItem, and the listener before the manual
        // onPageSelected calls below.
        ultraViewPager.setAdapter(cardPagerAdapter);
        ultraViewPager.addOnPageChangeListener(pageChangeListener);

        // The stored default is used only when both its VCM AID and its position are set; position
        // -1 marks a cleared default. The listener is also called directly so that the selection
        // fields are filled even if the pager does not report a selection for the page it already
        // shows.
        if (!Utils.isEmptyString(PreferenceStorage.getDefaultCardVCMAID()) && PreferenceStorage.getDefaultCardPosition() != -1) {
            defaultPosition = PreferenceStorage.getDefaultCardPosition();
            ultraViewPager.setCurrentItem(defaultPosition);
            pageChangeListener.onPageSelected(defaultPosition);
            // The badge is shown here only if the page view at that position has already been
            // built and stored in adapterViewArray.
            if (adapterViewArray != null && adapterViewArray.size() > defaultPosition) {
                ImageView imageView = (ImageView) adapterViewArray.get(defaultPosition).findViewById(R.id.imgCardVerified);
                imageView.setVisibility(View.VISIBLE);
            }

            // Reset so that a later rebuild opens the first page unless a status callback sets
            // another position.
            defaultPosition = 0;
        } else {
            ultraViewPager.setCurrentItem(defaultPosition);
            pageChangeListener.onPageSelected(defaultPosition);
        }
        // The indicator is bound after the adapter is set, so it sees the final page count.
        viewPagerIndicator.setViewPager(ultraViewPager);
    }

    /**
     * Returns early when there are no cards. Otherwise it shows the progress dialog and reads the
     * metadata of the card at currentPage. If that lookup throws, loadScriptMetaData keeps its
     * earlier value. Nothing happens when the metadata has no card AID.
     */
    private void setDefaultCard(final int currentPage) {

        if (mifareServicesList == null || mifareServicesList.isEmpty()) {
            return;
        }
        Utils.showProgressDialog(activity, true);
        // currentPage comes from the pager, so it must be below the list size; the trailing
        // add-card page index equals the size.
        mifareService = mifareServicesList.get(currentPage);
        try {
            loadScriptMetaData = mifareDataStoreController.getLSMetaDataByServiceIdServices(mifareService.getServiceID());
        } catch (MIFARESDKException e) {
            logger.severe("ERROR: " + e);
        }

        if (loadScriptMetaData != null && !Utils.isEmptyString(loadScriptMetaData.getCardAID2())) {
            String apduCommand;
            try {
                String VCM_AID = loadScriptMetaData.getCardAID2().trim();
                logger.debug("ActivateTransitCard VCM_AID : " + VCM_AID);

                // The trimmed VCM_AID of the selected card is appended to a fixed hex command
                // prefix.
                apduCommand = "80F001010D4F0B" + VCM_AID;

                //Perso commands
                List<byte[]> persoAPDUList = new ArrayList<>();
                // The first command in the list is a fixed hex string that precedes the card
                // commands.
                persoAPDUList.add(Utils.HexStringToByteArray("00A4040009A0000001514352530000"));

                // De-activating previous card
                if (!Utils.isEmptyString(PreferenceStorage.getDefaultCardVCMAID())) {
                    // The previous default card's command is added only when a default is stored,
                    // so the list holds two or three commands.
                    persoAPDUList.add(Utils.HexStringToByteArray("80F001000D4F0B" + PreferenceStorage.getDefaultCardVCMAID()));
                }
                // Activating selected card
                persoAPDUList.add(Utils.HexStringToByteArray(apduCommand));

                MIFARESDKService mifareSDKService = MIFARESDKService.Instance();
            } catch (Exception e) {
                logger.severe("ERROR : Activate NXPCard : " + e);
                Utils.showProgressDialog(activity, false);
            }
        }
    }

    /**
     * Reloads the card list, then replaces the adapter and reopens defaultPosition, running the
     * selection logic again. The callbacks call it through runOnUiThread. If the reload throws,
     * the list keeps its earlier contents.
     */
    private void notifyCardPagerAdapter() {
        try {
            mifareServicesList = mifareDataStoreController.getProvisionedServicesBySeId(activity.getSEInfo().getSeId());
        } catch (MIFARESDKException e) {
            logger.debug("Exception onCreateView " + e);
        }
        // A new adapter starts with isDefaultAlreadySet false, so the default badge is worked out
        // again from the stored VCM AID.
        cardPagerAdapter = new TransitCardsPagerAdapter(mifareServicesList);
        ultraViewPager.setAdapter(cardPagerAdapter);
        ultraViewPager.setCurrentItem(defaultPosition);
        pageChangeListener.onPageSelected(defaultPosition);
    }

    //set listener for ViewPager
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            logger.info("Card state selected : " + position);
            // Cleared first, so a position past the list leaves it null. For example, with two
            // cards position 2 is the add-card page. loadScriptMetaData is left as it was in that
            // case.
            mifareService = null;
            if (mifareServicesList != null && mifareServicesList.size() > position) {
                mifareService = mifareServicesList.get(position);
                try {
                    loadScriptMetaData = mifareDataStoreController.getLSMetaDataByServiceIdServices(mifareService.getServiceID());
                } catch (MIFARESDKException e) {
                    logger.severe("ERROR: " + e);
                }
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every button requires the Bluetooth device reported by HomeActivity to be connected;
            // otherwise an error dialog is shown and nothing else happens.
            if (!homeActivity.isConnected()) {
                logger.debug("bluetooth device not connected");
                activity.statusDialog(activity, getString(R.string.error_bluetooth_not_connected));
                return;
            }

            if (v.getId() == R.id.fabAddTickets) {

                // The card under the current pager page becomes the target of ticket checkout.
                if (mifareServicesList == null || mifareServicesList.size() <= ultraViewPager.getCurrentItem()) return;
                mifareService = mifareServicesList.get(ultraViewPager.getCurrentItem());

                addTicketsForExistingCard();

            } else if (v.getId() == R.id.fabAddBalance) {
                if (mifareServicesList == null || mifareServicesList.size() <= ultraViewPager.getCurrentItem()) return;
                mifareService = mifareServicesList.get(ultraViewPager.getCurrentItem());
                Intent homeIntent = new Intent(activity, TransitTopUpActivity.class);
                homeIntent.putExtra("MifareService", mifareService);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(homeIntent);

            } else if (v.getId() == R.id.fabTransitCard) {
                // The add-card button opens the provider list, the same action as tapping the
                // trailing pager page.
                getServiceProviderList();
            }
        }
    };

    /**
     * Shows the progress dialog and asks the wallet SDK for service providers, passing null as the
     * first argument. Both callback paths dismiss the dialog: a non-empty result opens
     * ServiceProviderTabsActivity, while an empty or null result or an error shows a message.
     */
    private void getServiceProviderList() {
        Utils.showProgressDialog(activity, true);

        mNXPWalletSDK.getServiceProviderList(null, new NXPUiCallback<List<NXPServiceProvider>>() {
            @Override
            public void onSuccess(List<NXPServiceProvider> serviceProviders) {
                Utils.showProgressDialog(activity, false);
                if (serviceProviders != null && !serviceProviders.isEmpty()) {
                    // The cast requires the SDK to return an ArrayList; any other List type throws
                    // ClassCastException, because putParcelableArrayListExtra needs an ArrayList.
                    ArrayList<NXPServiceProvider> serviceProviderArrayList = (ArrayList<NXPServiceProvider>) serviceProviders;
                    Intent homeIntent = new Intent(activity, ServiceProviderTabsActivity.class);
                    homeIntent.putParcelableArrayListExtra("ServiceProviderList", serviceProviderArrayList);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(homeIntent);
                } else {
                    activity.statusDialog(activity, "Failed to fetch service providers");
                }

            }

            @Override
            public void onError(int errorCode) {
                logger.warn("errorNbr : " + errorCode);
                Utils.showProgressDialog(activity, false);
                // The error code is only logged; the user sees a generic retry message.
                activity.statusDialog(TransitHomeFragment.this.getActivity(), "There was a problem. Please try again");
            }
        });
    }

    /**
     * Requires mifareService to be non-null. It builds a ServiceProvider from the card's provider
     * id and name, sets the single-ticket-quantity preference to true, and opens
     * CheckoutConfirmActivity for one ticket with an empty widget detail.
     */
    public void addTicketsForExistingCard() {

        Widget mifareWidget;
        String widgetDetail = "";

        serviceProvider = new ServiceProvider();
        serviceProvider.setServiceProviderID(mifareService.getServiceProviderID());
        serviceProvider.setSpName(mifareService.getServiceProvider());
        PreferenceStorage.isUpdateSingleTicketQuantity(true);

        Gson gson = new Gson();
        // Converts the card to a Widget through a Gson JSON round trip: fields whose JSON names
        // match are copied, and the rest keep Widget's defaults.
        mifareWidget = gson.fromJson(gson.toJson(mifareService), Widget.class);

        Intent homeIntent = new Intent(activity, CheckoutConfirmActivity.class);
        homeIntent.putExtra("ServiceProvider", serviceProvider);
        homeIntent.putExtra("Widget", mifareWidget);
        homeIntent.putExtra("WidgetDetail", widgetDetail);
        homeIntent.putExtra("Quantity", 1);
        homeIntent.putExtra("ServiceID", mifareService.getServiceID());
        // CLEAR_TOP removes any activities above an existing CheckoutConfirmActivity in the task
        // instead of stacking a second one.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(homeIntent);
    }

    private void openCardOptionsDialogFragment(boolean isDefaultCard, boolean isSuspended) {
        // This fragment is passed as the listener, so the dialog's choice comes back through
        // onCardOptionsSelected.
        CardOptionsDialogFragment cardOptionsDialogFragment = CardOptionsDialogFragment.newInstance(this, isDefaultCard, isSuspended);
        showDialog(cardOptionsDialogFragment);
    }

    @Override
    public void onCardOptionsSelected(String value) {
        // Maps the dialog's option strings to actions on the current card; any other string is
        // ignored.
        switch (value) {
            case "ACTIVATE":
                setDefaultCard(ultraViewPager.getCurrentItem());
                break;
            case "SUSPEND":
                updateCardStatusService("SUSPEND");
                break;
            case "RESUME":
                updateCardStatusService("RESUME");
                break;
            case "DELETE":
                updateCardStatusService("DELETE");
                break;
            default:
                break;
        }
    }

    /**
     * Without a network connection it only shows the network dialog. Otherwise it records the type
     * before starting the SDK call, because updateServiceCallback branches on that field.
     */
    private void updateCardStatusService(final String type) {
        if (!activity.checkNetwork()) {
            activity.confirmationNetworkDialog(activity);
        } else {
            updateServiceType = type;

            if (mifareService == null) {
                // Falls back to the card on the current page when no selection has been recorded,
                // for example after a delete cleared the field.
                mifareService = mifareServicesList.get(ultraViewPager.getCurrentItem());
            }

            Utils.showProgressDialog(activity, true);
            MIFARESDKService mifareSDKService = MIFARESDKService.Instance();
            switch (type) {
                case "SUSPEND":
                    // Each call passes the card's service id and widget id together with the same
                    // shared callback.
                    mifareSDKService.suspendCard(mifareService.getServiceID(), mifareService.getWidgetID(), updateServiceCallback);
                    break;
                case "RESUME":
                    mifareSDKService.unsuspendCard(mifareService.getServiceID(), mifareService.getWidgetID(), updateServiceCallback);
                    break;
                case "DELETE":
                    mifareSDKService.deleteCard(mifareService.getServiceID(), mifareService.getWidgetID(), updateServiceCallback);
                    break;
            }
        }
    }

    /**
     * Shared by all three status operations. On success it dismisses the progress dialog, updates
     * the stored default and suspended identifiers according to updateServiceType, then rebuilds
     * the pager on the UI thread. Exceptions in this path are only logged.
     */
    UiCallback<Response> updateServiceCallback = new UiCallback<Response>() {
        @Override
        public void onSuccess(Response response) {
            logger.debug("notify provision status to server success");
            Utils.showProgressDialog(activity, false);
            try {
                switch (updateServiceType) {
                    case "SUSPEND":
                        // Suspend and resume keep the user on the same page after the rebuild.
                        defaultPosition = ultraViewPager.getCurrentItem();
                        resetDefaultCard(false, true);
                        break;
                    case "RESUME":
                        defaultPosition = ultraViewPager.getCurrentItem();
                        resetDefaultCard(true, false);
                        break;
                    case "DELETE":
                        // After a delete the pager reopens at the first page, since the old index
                        // may no longer exist; for example, deleting index 2 of three cards leaves
                        // only indices 0 and 1.
                        defaultPosition = 0;
                        resetDefaultCard(false, false);
                        // notifyCardPagerAdapter reloads the list from the data store, so this
                        // removal matters only if that reload fails.
                        mifareServicesList.remove(mifareService);
                        mifareService = null;
                        break;
                    default:
                        break;
                }

                // Running on UI thread
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyCardPagerAdapter();
                    }
                });
            } catch (Exception e) {
                logger.debug("Exception while updating service status " + e);
            }
        }

        @Override
        public void onError(int errorNbr, String errorMsg) {
            logger.warn("errorNbr : " + errorNbr + ", errorMsg : " + errorMsg);
            Utils.showProgressDialog(activity, false);
            // updateServiceType is left unchanged on error; the next call overwrites it before
            // use.
            activity.statusDialog(activity, errorMsg);
        }
    };

    /**
     * Compares the selected card's AID with the stored identifiers. For example, with default AID
     * X: suspending X takes the second branch, which clears the default and stores X as suspended.
     * Resuming X later takes the first branch, which makes X the default again at defaultPosition
     * and clears the suspended value. Deleting X clears the default without storing a suspended
     * AID.
     */
    private void resetDefaultCard(boolean isResume, boolean isSuspend) {

        // The resume branch applies only when the selected card is the one stored as suspended;
        // otherwise the check falls through to the default-card branch.
        if (isResume && loadScriptMetaData != null && !Utils.isEmptyString(PreferenceStorage.getSuspendedCardVCMAID())
                && loadScriptMetaData.getCardAID2().equals(PreferenceStorage.getSuspendedCardVCMAID())) {
            PreferenceStorage.setDefaultCardVCMAID(PreferenceStorage.getSuspendedCardVCMAID());
            PreferenceStorage.setDefaultCardPosition(defaultPosition);
            PreferenceStorage.setSuspendedCardVCMAID(null);
        } else if (loadScriptMetaData != null && !Utils.isEmptyString(PreferenceStorage.getDefaultCardVCMAID())
                && loadScriptMetaData.getCardAID2().equals(PreferenceStorage.getDefaultCardVCMAID())) {
            // Position -1 together with a null AID is the no-default state that
            // setCardPagerAdapter checks.
            PreferenceStorage.setDefaultCardPosition(-1);
            PreferenceStorage.setDefaultCardVCMAID(null);

            if (isSuspend) {
                PreferenceStorage.setSuspendedCardVCMAID(loadScriptMetaData.getCardAID2());
            }
        }
    }

    /**
     * Asks the SDK for the provisioned cards. Success clears the fetch flag and rebuilds the pager
     * from the data store; an error also clears the flag but keeps the list loaded at start-up.
     */
    private void getProvisionedCards() {
        Utils.showProgressDialog(activity, true);
        MIFARESDKService mifareSDKService = MIFARESDKService.Instance();
        mifareSDKService.getProvisionedCards(new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                Utils.showProgressDialog(activity, false);
                PreferenceStorage.setProvisionedCards(false);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyCardPagerAdapter();
                    }
                });
            }

            @Override
            public void onError(int errorNbr, String errorMsg) {
                logger.warn("errorNbr : " + errorNbr + ", errorMsg : " + errorMsg);
                Utils.showProgressDialog(activity, false);
                PreferenceStorage.setProvisionedCards(false);
            }
        });
    }

    //    ViewPagerAdapter
    private class TransitCardsPagerAdapter extends PagerAdapter {

        /**
         * The list reference given at construction; when the fragment reassigns its own field,
         * this adapter keeps the old list until it is replaced.
         */
        private List<MIFAREService> mifareServicesList;
        /**
         * Ensures that at most one page per adapter instance shows the default badge, even if
         * several cards match the stored AID.
         */
        private boolean isDefaultAlreadySet = false;

        TransitCardsPagerAdapter(List<MIFAREService> mifareServicesList) {
            this.mifareServicesList = mifareServicesList;
        }

        @Override
        public int getCount() {
            // One page per card plus a trailing add-card page; three cards give four pages (0–2
            // cards, 3 add), and a null list gives one.
            return mifareServicesList != null ? (mifareServicesList.size() + 1) : 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int pos) {
            // Inflated without a parent; container.addView below attaches it.
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.mf_transit_cart_pager_adapter, null);
            ImageView cardImage = itemView.findViewById(R.id.cardImage);
            // Card pages are the indices below the list size; the index equal to the size is the
            // add-card page.
            if (mifareServicesList != null && !mifareServicesList.isEmpty() && pos < mifareServicesList.size()) {
                LoadScriptMetaData loadScriptMetaData = null;
                final ImageView defaultCardSymbol = itemView.findViewById(R.id.imgCardVerified);
                ImageView cardActions = itemView.findViewById(R.id.imgCardActions);
                final TextView cardWidgetName = itemView.findViewById(R.id.cardWidgetName);
                TextView cardWidgetStatues = itemView.findViewById(R.id.cardWidgetStatues);
                TextView labelValid = itemView.findViewById(R.id.labelValid);
                TextView validDate = itemView.findViewById(R.id.validDate);
                TextView labelCardStatues = itemView.findViewById(R.id.labelCardStatues);

                final MIFAREService mifareService = mifareServicesList.get(pos);

                // get text color from overlay.
                if (!Utils.isEmptyString(mifareService.getOverlayTextColor())) {
                    try {
                        // Color.parseColor throws for strings it cannot parse; the catch leaves
                        // the layout's default colours in place.
                        int textColor = Color.parseColor(mifareService.getOverlayTextColor().trim());
                        cardWidgetName.setTextColor(textColor);
                        cardWidgetStatues.setTextColor(textColor);
                        labelValid.setTextColor(textColor);
                        validDate.setTextColor(textColor);
                    } catch (Exception e) {
                        logger.severe("ERROR in OverlayTextColor : " + e);
                    }
                }

                // Status is compared by enum name; every status other than ACTIVE gets the suspend
                // label and background.
                if (mifareService.getServiceStatus().name().equalsIgnoreCase(ServiceStatus.ACTIVE.name())) {
                    labelCardStatues.setText(activity.getResources().getString(R.string.active).toUpperCase());
                    labelCardStatues.setBackground(ContextCompat.getDrawable(activity, R.drawable.mf_card_active_bg));
                } else {
                    labelCardStatues.setText(activity.getResources().getString(R.string.suspend).toUpperCase());
                    labelCardStatues.setBackground(ContextCompat.getDrawable(activity, R.drawable.mf_card_suspend_bg));
                }

                // The base64 thumbnail takes priority over the image URL, and the URL is loaded
                // only when no thumbnail is present.
                if (!Utils.isEmptyString(mifareService.getThumbnailImage())) {
                    byte[] imageData = Utils.base64ImageDecode(mifareService.getThumbnailImage());
                    if (imageData != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                        Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                        cardImage.setBackground(drawable);
                    }
                } else if (!Utils.isEmptyString(mifareService.getImageURL())) {
                    GlideImageLoader.loadImageFromUrl(cardImage, mifareService.getImageURL());
                }

                cardWidgetName.setText(mifareService.getName());
                validDate.setText(mifareService.getExpDate());

                // Statuses other than ACTIVE and SUSPENDED leave the status text as the layout
                // sets it.
                switch (mifareService.getServiceStatus()) {
                    case ACTIVE:
                        cardWidgetStatues.setText(R.string.active);
                        break;
                    case SUSPENDED:
                        cardWidgetStatues.setText(R.string.suspended);
                        break;
                }
                // The dialog learns whether this card is the default from whether its badge is
                // visible on screen, and whether it is suspended from its status.
                cardActions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isSuspended = mifareService.getServiceStatus().equals(ServiceStatus.SUSPENDED);
                        openCardOptionsDialogFragment(defaultCardSymbol.isShown(), isSuspended);
                    }
                });

                try {
                    // A failed lookup leaves the metadata null, so no badge is shown on this page.
                    loadScriptMetaData = mifareDataStoreController.getLSMetaDataByServiceIdServices(mifareService.getServiceID());
                } catch (MIFARESDKException e) {
                    logger.severe("ERROR: " + e);
                }
                if (!isDefaultAlreadySet && loadScriptMetaData != null && !Utils.isEmptyString(PreferenceStorage.getDefaultCardVCMAID())
                        && loadScriptMetaData.getCardAID2().equals(PreferenceStorage.getDefaultCardVCMAID())) {
                    defaultCardSymbol.setVisibility(View.VISIBLE);
                    isDefaultAlreadySet = true;
                }

            } else {
                // The add-card page hides the card details and shows the add-card image instead.
                itemView.findViewById(R.id.cardDataLayout).setVisibility(View.GONE);
                cardImage.setImageResource(R.mipmap.ic_payment_add_card_bg);
            }
            cardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the last page is the "add card" page
                    int cardCount = mifareServicesList != null ? mifareServicesList.size() : 0;
                    // Only the trailing page acts on an image tap; taps on card images do nothing.
                    if (pos == cardCount) {
                        getServiceProviderList();
                    }
                }
            });

            container.addView(itemView);
            // The view is stored by position so that setCardPagerAdapter can reach the page's
            // badge.
            adapterViewArray.put(pos, itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Removing the entry keeps views that the pager has discarded out of adapterViewArray.
            if (adapterViewArray != null)
                adapterViewArray.remove(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }
    }

    /**
     * Shrinks and shifts pages by their offset from the centre, so neighbouring cards look smaller
     * and sit closer in.
     */
    private class ScaleViewPagerTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.60f;

        @Override public void transformPage(View page, float position) {

            // Linear from 1.0 at the centre to 0.6 one page away: position 0 gives 1.0, ±0.5 gives
            // 0.8, and ±1 gives 0.6.
            float scale = (1 - Math.abs(position)) * (1 - MIN_SCALE) + MIN_SCALE;

            // This branch covers every position up to 1, including all negative ones. It shifts
            // the page toward the centre by 15% of its width per page of offset; for example,
            // position 1 on a 1000 px page gives a translation of -150 px.
            if (position < 0 || position <= 1) {
                page.setTranslationX(page.getWidth() * -position * 0.15f);
                page.setScaleX(scale);
                page.setScaleY(scale);

            } else if (position == 0) {
                page.setScaleX(1.0f);
                page.setScaleY(1.0f);
            }
        }
    }
}
