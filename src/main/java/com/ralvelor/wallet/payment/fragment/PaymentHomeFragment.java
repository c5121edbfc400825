/*
 * Displays the cards provisioned for seId in a horizontal pager that always ends with one extra
 * add-card page, loads the transaction history of the selected card into a list, and offers a
 * per-card menu for details, suspend, resume, verification, removal and choosing the primary card.
 * onResume reads seId, fetches cardList from PaymentSDKService and calls initViews, which rebuilds
 * the pager and requests history for currentPos. Every card action follows the same order: confirm
 * in a dialog, require network, run autoLogin when the SDK session is not valid, call the SDK,
 * then reload cardList and rebuild the views. The static previousCardPosition carries the page to
 * restore across those rebuilds, while isPrimaryCardDeleted, selectedPrimaryCardPosition,
 * cardDeleteStatus and deleteCardStatus coordinate picking a new primary card while the current
 * one is being removed.
 */
package com.ralvelor.wallet.payment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.pay.listener.ActivateDefaultCardListener;
import com.ralvelor.sdk.pay.listener.SetDefaultCardListener;
import com.ralvelor.sdk.pay.model.Transaction;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.BaseFragment;
import com.ralvelor.wallet.WenapayForceQuitTimer;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.Utils;
import com.ralvelor.wallet.common.util.ViewPagerIndicator;
import com.ralvelor.wallet.payment.activity.CardDetailActivity;
import com.ralvelor.wallet.payment.activity.addCard.AddPaymentCardActivity;
import com.ralvelor.wallet.payment.activity.addCard.OtpVerificationActivity;
import com.ralvelor.wallet.payment.activity.onBoarding.OpenIdLoginActivity;
import com.ralvelor.wallet.payment.adapter.CardTransactionHistoryAdapter;
import com.ralvelor.wallet.payment.utils.CardUtils;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.draratro.wena.R;

import sony.wena.util.TextViewWeblinkUtil;

/**
 * Shows the provisioned payment cards and the transaction history of the selected card.
 *
 * to perform card operation and transaction history refer {@link PaymentSDKService} service class
 */

public class PaymentHomeFragment extends BaseFragment implements Constants {

    private final static Logger logger = ConsoleLogger.getNewLogger(PaymentHomeFragment.class.getName());

    /**
     * Index of the selected pager page; a value equal to cardList.size() means the trailing
     * add-card page, which has no history and no card menu.
     */
    int currentPos = 0;
    /**
     * Static, so it outlives this fragment instance and survives a trip to CardDetailActivity;
     * setCardPagerAdapter jumps the pager to it and then resets it to 0, so a caller that wants to
     * stay on the current card sets it to currentPos right before a rebuild.
     */
    public static int previousCardPosition = 0;
    private TextView optionCardDetails, optionSuspendAndResume, optionRemove, cardType, optionIsDefault;
    private View addCardView;
    private BaseActivity baseActivity;
    private ImageView noTransactionHistory;
    /**
     * Static copy of the seId read from the host activity in onActivityCreated and again on every
     * onResume; every card list query passes it to PaymentSDKService.
     */
    public static String seId;
    /**
     * These three values are sent to the SDK's changeCardStatus and also serve as status keys for
     * customAlertDialog and confirmDataErrorDialog.
     */
    private static final String STATUS_TERMINATED = "TERMINATED";
    private static final String STATUS_SUSPENDED = "SUSPENDED";
    private static final String STATUS_ACTIVE = "ACTIVE";
    /**
     * Rebuilt on each onResume with the two actions the receiver listens for; onReceive itself
     * branches on the NOTIF_TYPE extra, not on the action.
     */
    private IntentFilter filter;
    private View cardVerificationRequiredView, cardVerifiedView;
    /**
     * Recreated for each successful history response; the RecyclerView's adapter is cleared before
     * every new request.
     */
    CardTransactionHistoryAdapter transactionHistoryAdapter;
    /**
     * Set while the history request is being repeated once after an authentication error.
     */
    private boolean historyAuthRetried = false;
    private UltraViewPagerView ultraViewPager;
    private ViewPagerIndicator viewPagerIndicator;
    private RecyclerView recyclerView;
    private PaymentCardsPagerAdapter cardPagerAdapter;
    /**
     * Replaced with a fresh list from PaymentSDKService after every operation; indexes such as
     * currentPos and selectedPrimaryCardPosition refer to the most recent list, while the pager
     * adapter keeps the list it was built with until setCardPagerAdapter runs again.
     */
    private List<NXPCard> cardList = null;
    /**
     * Snapshot of the active cards taken when Remove is tapped; setPrimaryCardDialog lists it, and
     * deleteCard uses the same snapshot to find the chosen replacement after the deletion.
     */
    private List<NXPCard> activeCardList = null;
    /**
     * Becomes 1 once the user picks a replacement primary card in setPrimaryCardDialog; cancelling
     * clears it, and deleteCard or changeCardStatus consume it when they set that card as default.
     */
    private int isPrimaryCardDeleted = 0;
    /**
     * Index into activeCardList while the picker is open, rewritten by deleteCard into an index
     * into the reloaded cardList, because setDefaultCard(int) reads cardList.
     */
    private int selectedPrimaryCardPosition;
    /**
     * True while selectedPrimaryCardPosition still has to be remapped from activeCardList to
     * cardList; deleteCard clears it once it finds the matching token reference.
     */
    private boolean cardDeleteStatus = false;
    /**
     * Nonzero while a primary-card removal is in progress; the broadcast receiver then ignores
     * TERMINATE_CARD so it does not rebuild the pager mid-operation, and deleteCard puts it back
     * to 0 once the deletion succeeds.
     */
    private int deleteCardStatus = 0;
    /**
     * Built on the UI thread by the default-card methods just before they call the SDK.
     */
    private NXPCard previousCard;


    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment after a
     * configuration change or process restart.
     */
    public PaymentHomeFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_payment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // baseActivity aliases the inherited activity field and is used for autoLogin, isConnected
        // and the wearable disconnect path.
        baseActivity = activity;
        seId = activity.getSEInfo().getSeId();

    }

    /**
     * register the broadcast interface
     */
    @Override
    public void onResume() {
        super.onResume();
        filter = new IntentFilter();
        filter.addAction("com.ralvelor.wallet.TOKEN_UPDATE");
        filter.addAction("com.ralvelor.wallet.NOTIFY_TX");
        // Registered here and unregistered in onPause, so broadcasts are only handled while the
        // fragment is resumed; RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from
        // inside this app.
        getActivity().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        seId = activity.getSEInfo().getSeId();
        // Loaded here as well as in initViews, so cardList is set even when initViews returns
        // early because getView() is null.
        cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
        WenapayForceQuitTimer.stop();

        // Must run after seId is refreshed, since it queries the card list for that seId and
        // restores previousCardPosition in the pager.
        initViews();

        // Runs after initViews; when offline with a card selected, initViews has already opened
        // confirmDataDialog, and this blocking dialog appears on top of it.
        closeIfNetworkUnavailable();
    }

    private void closeIfNetworkUnavailable(){
        Activity activity = getActivity();
        // Nothing is shown when a WIFI or MOBILE network is connected, or when the fragment is
        // detached and getActivity() returns null.
        if(isNetworkAvailable() || activity == null){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(getResources().getString(R.string.network_error_dialog_title));
        // Back and outside taps cannot dismiss the dialog; its only button finishes the host
        // activity and so closes the payment screen.
        builder.setMessage(getResources().getString(R.string.network_error_dialog_message)).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok_button),
                (di,i)->{
                    activity.finish();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * unregister the broadcast interface
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the exception is logged so the pause still completes.
            getActivity().unregisterReceiver(this.broadcastReceiver);
        } catch (Exception e) {
            logger.severe("Error : " + e);
        }
    }

    private void setSupportedPaymentWebLink(TextView supportedPaymentDescriptionView) {
        // Maps the word to be linked to its target; TextViewWeblinkUtil builds the spans from this
        // map and the label text.
        Map<String, String> highlightTexts = new HashMap<String, String>();
        highlightTexts.put("here", "https://support.example/supports/faq_uk.html#pay_bank");
        SpannableString spannableString = TextViewWeblinkUtil.createSpannableString(getResources().getString(R.string.label_scan_message), highlightTexts, getContext());
        // Applies one fixed color to the whole message, from index 0 to its length.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#909a9f")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        supportedPaymentDescriptionView.setText(spannableString);
        // Without LinkMovementMethod, clickable spans in a TextView do not react to taps.
        supportedPaymentDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Initialize the views and get the payment cards and transaction history
     */
    private void initViews() {
        View view = getView();
        // Returns quietly when the view hierarchy is gone, which can happen when an SDK callback
        // or a delayed broadcast handler calls this after onDestroyView.
        if (view == null)
            return;
        try {
            ultraViewPager = view.findViewById(R.id.ultraViewpager);
            viewPagerIndicator = view.findViewById(R.id.viewPagerIndicator);
            recyclerView = view.findViewById(R.id.recyclerView);
            noTransactionHistory = view.findViewById(R.id.noTransactionHistory);
            cardVerificationRequiredView = view.findViewById(R.id.card_verfication);
            cardVerifiedView = view.findViewById(R.id.card_verified);
            // Views are looked up again on every call, so these fields always belong to the
            // current view hierarchy that setCardPagerAdapter and the history code use.
            addCardView = view.findViewById(R.id.add_card_payment_bottom);
            TextView supportedPaymentDescription = addCardView.findViewById(R.id.suported_payment_description);
            setSupportedPaymentWebLink(supportedPaymentDescription);
            cardList = new ArrayList<>();
            cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
            // Rebuilding the pager restores previousCardPosition and resets it to 0, so a caller
            // that wants to keep the current page sets previousCardPosition just before calling
            // initViews.
            setCardPagerAdapter();

            if (!cardList.isEmpty()) {
                // History is only requested when currentPos points at a card and not at the
                // trailing add-card page.
                if (cardList.size() != currentPos) {
                    if (isNetworkAvailable()) {
                        // Both pno type branches take the same path: fetch history at once when
                        // the SDK session is valid, otherwise fetch it after autoLogin reports
                        // success; nothing is fetched if autoLogin never calls onSuccess.
                        if (cardList.get(currentPos).getPnoType().equals("MDES")) {
                            if (PaymentSDKService.Instance().isValid()) {
                                getTransactionHistory();
                            } else {
                                baseActivity.autoLogin(new UiCallback<Response>() {
                                    @Override
                                    public void onSuccess(Response result) {
                                        getTransactionHistory();
                                    }
                                });
                            }
                        } else {
                            if (PaymentSDKService.Instance().isValid()) {
                                getTransactionHistory();
                            } else {
                                baseActivity.autoLogin(new UiCallback<Response>() {
                                    @Override
                                    public void onSuccess(Response result) {
                                        getTransactionHistory();
                                    }
                                });
                            }
                        }
                    } else {
                        // Offline: the settings prompt is offered and the empty-history
                        // placeholder replaces the list.
                        confirmDataDialog();
                        recyclerView.setVisibility(View.GONE);
                        noTransactionHistory.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With no cards, only the add-card panel is shown below the pager.
                changeCardStatus(3);
            }
        } catch (Exception e) {
            // Any failure while building the screen hides a progress dialog that may still be open
            // and logs the exception.
            Utils.showProgressDialog(activity, false);
            logger.severe("Exception while getiing SeInfo() :" + e);
        }
    }

    /**
     * Fetch the transaction history of respective cards
     */
    private void getTransactionHistory() {
        // Same guard as in initViews; without it cardList.get(currentPos) would throw on the
        // add-card page.
        if (cardList.size() != currentPos) {
            Utils.showProgressDialog(activity, true);
            // The old list is cleared before the request, so the previous card's transactions
            // never appear under the newly selected card while loading.
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.GONE);
            noTransactionHistory.setVisibility(View.VISIBLE);
            // The page at request time is captured; if the user swipes before the response
            // arrives, requestPosition no longer equals currentPos and the stale result is
            // dropped, though the progress dialog is still hidden.
            final int requestPosition = currentPos;
            PaymentSDKService.Instance().getTransactionHistory(cardList.get(currentPos).getTokenRefNumber(), new UiCallback<Response>() {
                @Override
                public void onSuccess(final Response response) {
                    historyAuthRetried = false;
                    if (requestPosition == currentPos) {
                        Type listType = new TypeToken<List<Transaction>>() {
                        }.getType();
                        // The response data is a JSON array that Gson parses into Transaction
                        // objects; the anonymous TypeToken subclass keeps the generic
                        // List<Transaction> type at runtime.
                        List<Transaction> mTransactionHistoryList = new Gson().fromJson(response.getResponseData(), listType);
                        if (mTransactionHistoryList != null && mTransactionHistoryList.size() > 0) {
                            noTransactionHistory.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                            mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.transation_history_divider));
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(mDividerItemDecoration);
                            }
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            // Reversed before display, so a response [t1, t2, t3] is listed as t3,
                            // t2, t1.
                            Collections.reverse(mTransactionHistoryList);
                            transactionHistoryAdapter = new CardTransactionHistoryAdapter(mTransactionHistoryList, activity);
                            recyclerView.setAdapter(transactionHistoryAdapter);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noTransactionHistory.setVisibility(View.VISIBLE);
                        }
                    }
                    Utils.showProgressDialog(activity, false);

                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Utils.showProgressDialog(activity, false);
                    // On this error text the request is issued once more for the card selected at
                    // that moment, with a new progress dialog.
                    if (errorMessage.equals("Invalid Authentication Code") && !historyAuthRetried) {
                        historyAuthRetried = true;
                        getTransactionHistory();
                    } else {
                        historyAuthRetried = false;
                    }


                    // The placeholder replaces the list only when the failed request still belongs
                    // to the selected page.
                    if (requestPosition == currentPos) {
                        recyclerView.setVisibility(View.GONE);
                        noTransactionHistory.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    /**
     * Set the Card pager adapter value
     */
    private void setCardPagerAdapter() {
        // Looked up afresh because the view may have been recreated since the last call.
        ultraViewPager = (UltraViewPagerView) getView().findViewById(R.id.ultraViewpager);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // One page per screen, each page 1.6 times as wide as it is tall, with the pager taking
        // its height from the measured page.
        ultraViewPager.setMultiScreen(1f);
        ultraViewPager.setItemRatio(1.6f);
        ultraViewPager.setAutoMeasureHeight(true);
        // The boolean false draws pages in normal order; ScaleViewPagerTransformer shrinks and
        // shifts pages as they move away from the center.
        ultraViewPager.setPageTransformer(false, new ScaleViewPagerTransformer());
        ultraViewPager.setItemMargin(0, 0, 0, 0);
        cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
        // The adapter holds this list instance, so a later reassignment of cardList needs another
        // setCardPagerAdapter call before the pager shows it.
        cardPagerAdapter = new PaymentCardsPagerAdapter(cardList);
        ultraViewPager.setAdapter(cardPagerAdapter);
        // Restores the remembered page: with previousCardPosition 2 the pager opens on the third
        // card and currentPos keeps the 2 its caller already had, while a value of 0 also forces
        // currentPos back to 0.
        ultraViewPager.setCurrentItem(previousCardPosition);
        if (previousCardPosition == 0) {
            currentPos = 0;
        }
        // Consumed here, so the next rebuild starts on the first card unless someone sets it
        // again.
        previousCardPosition = 0;
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updated first, so getTransactionHistory and the card menu work on the newly
                // selected page.
                currentPos = position;
                // The selected page's own badge, found by the position the adapter tags it with;
                // a page the pager has not built yet gets its badge when the adapter builds it.
                View page = ultraViewPager.findViewWithTag(position);
                cardType = page == null ? null : page.findViewById(R.id.cardType);
                if (cardList != null && !cardList.isEmpty()) {
                    if (cardList.size() != position) {


                        // Status "0" and REQUIRE_ADDITIONAL_AUTHENTICATION get the PRIMARY badge
                        // only when isDefault is "1" and no badge otherwise; status "1" gets the
                        // SUSPENDED badge whatever isDefault says.
                        if (cardType != null && ("0".equals(cardList.get(position).getStatus()) || ("REQUIRE_ADDITIONAL_AUTHENTICATION").equals(cardList.get(position).getStatus()))) {
                            if ("1".equals(cardList.get(position).getIsDefault())) {
                                cardType.setVisibility(View.VISIBLE);
                                cardType.setText("PRIMARY");
                                cardType.setBackgroundResource(R.drawable.rectangleshapetransparent);
                            } else if (!"1".equals(cardList.get(position).getIsDefault())) {
                                cardType.setVisibility(View.INVISIBLE);
                            }

                        } else if (cardType != null && "1".equals(cardList.get(position).getStatus())) {
                            cardType.setVisibility(View.VISIBLE);
                            cardType.setText("SUSPENDED");
                            cardType.setBackgroundResource(R.drawable.shape_card_suspend);
                        }
                        // The same network, session and autoLogin sequence as in initViews runs on
                        // every page change, so the list follows the selected card.
                        if (isNetworkAvailable()) {
                            if (cardList.get(currentPos).getPnoType().equals("MDES")) {
                                if (PaymentSDKService.Instance().isValid()) {
                                    getTransactionHistory();
                                } else {
                                    baseActivity.autoLogin(new UiCallback<Response>() {
                                        @Override
                                        public void onSuccess(Response result) {
                                            getTransactionHistory();
                                        }
                                    });
                                }
                            } else {
                                if (PaymentSDKService.Instance().isValid()) {
                                    getTransactionHistory();
                                } else {
                                    baseActivity.autoLogin(new UiCallback<Response>() {
                                        @Override
                                        public void onSuccess(Response result) {
                                            getTransactionHistory();
                                        }
                                    });
                                }
                            }

                        } else {
                            confirmDataDialog();
                            recyclerView.setVisibility(View.GONE);
                            noTransactionHistory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On the add-card page neither the list nor the placeholder is shown.
                        recyclerView.setVisibility(View.GONE);
                        noTransactionHistory.setVisibility(View.GONE);
                    }
                }
                // With 2 cards, position 2 is the add-card page and shows the add-card panel,
                // while positions 0 and 1 hide all three lower panels.
                if (position == cardList.size()) {
                    changeCardStatus(3);
                } else {
                    changeCardStatus(0);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Rebound after each rebuild because the pager's adapter and page count may have changed.
        viewPagerIndicator.setViewPager(ultraViewPager);

    }

    /**
     * intent to Add the card in the wallet
     */
    private void addPaymentCard() {
        // Reset so that after a card is added the pager opens on the first card.
        previousCardPosition = 0;
        startActivity(new Intent(activity, AddPaymentCardActivity.class));
        getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    private void changeCardStatus(int status) {
        // Mode 0 hides the three status panels but leaves the history list to
        // getTransactionHistory; modes 1 to 3 also hide the list; any other value changes nothing.
        switch (status) {
            case 0: // card page shown
                cardVerificationRequiredView.setVisibility(View.GONE);
                cardVerifiedView.setVisibility(View.GONE);
                addCardView.setVisibility(View.GONE);
                break;
            case 1: // card verified
                recyclerView.setVisibility(View.GONE);
                cardVerificationRequiredView.setVisibility(View.GONE);
                cardVerifiedView.setVisibility(View.VISIBLE);
                addCardView.setVisibility(View.GONE);
                break;
            case 2: // card verification required
                recyclerView.setVisibility(View.GONE);
                cardVerificationRequiredView.setVisibility(View.VISIBLE);
                cardVerifiedView.setVisibility(View.GONE);
                addCardView.setVisibility(View.GONE);
                break;
            case 3: // add card page shown
                recyclerView.setVisibility(View.GONE);
                cardVerificationRequiredView.setVisibility(View.GONE);
                cardVerifiedView.setVisibility(View.GONE);
                addCardView.setVisibility(View.VISIBLE);

                break;


        }
    }

    /**
     * function to show the card dialog values
     */
    private void showCardDialog(View v) {
        // A new popup is built on every tap, so its options match the card's current status.
        PopupWindow mPopupWindow = popupCard();
        mPopupWindow.setBackgroundDrawable(null);
        // Shown at the bottom of the window; the tapped view only supplies the window to attach
        // to.
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public PopupWindow popupCard() {
        PopupWindow mPopupWindow = new PopupWindow(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.fragment_card_options_dialog, null);
        optionCardDetails = customView.findViewById(R.id.optionCardDetails);
        optionSuspendAndResume = customView.findViewById(R.id.optionSuspendAndResume);
        optionRemove = customView.findViewById(R.id.optionRemove);
        optionIsDefault = customView.findViewById(R.id.optionSetDefault);
        // Set default is made visible only for a card that is not already primary; suspended cards
        // and cards awaiting verification hide it again below.
        if (!"1".equals(cardList.get(currentPos).getIsDefault())) {
            optionIsDefault.setVisibility(View.VISIBLE);
        }

        // The label chosen here is what cardOptionsClickListener later compares to pick the
        // action, so these labels and those comparisons must change together.
        if ("0".equals(cardList.get(currentPos).getStatus())) {  //ACTIVE
            optionSuspendAndResume.setText("Suspend");
        } else if ("1".equals(cardList.get(currentPos).getStatus())) { //SUSPENDED
            optionSuspendAndResume.setText("Resume");
            optionIsDefault.setVisibility(View.GONE);
        } else if (("REQUIRE_ADDITIONAL_AUTHENTICATION").equals(cardList.get(currentPos).getStatus())) {
            optionSuspendAndResume.setText("Complete Verification");
            optionIsDefault.setVisibility(View.GONE);
        }
        optionCardDetails.setOnClickListener(cardOptionsClickListener);
        optionSuspendAndResume.setOnClickListener(cardOptionsClickListener);
        optionRemove.setOnClickListener(cardOptionsClickListener);
        optionIsDefault.setOnClickListener(cardOptionsClickListener);
        // Focusable, so the popup takes input focus while it is shown.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(customView);
        return mPopupWindow;
    }

    /**
     * Check for network is available or not
     */
    public boolean isNetworkAvailable() {

        // Needs an attached activity, because getActivity() supplies the ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();

        boolean wifiConnected = false;
        boolean MobileConnected = false;

        // Only WIFI and MOBILE types count; a device connected only through any other network type
        // reports false.
        for (NetworkInfo ni : netInfo) {
            if ("WIFI".equalsIgnoreCase(ni.getTypeName()))
                if (ni.isConnected())
                    wifiConnected = true;
            if ("MOBILE".equalsIgnoreCase(ni.getTypeName()))
                if (ni.isConnected())
                    MobileConnected = true;
        }
        return wifiConnected || MobileConnected;

    }

    /**
     * card more options listener
     */
    private View.OnClickListener cardOptionsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.optionCardDetails) {
                // Remembered so that returning from CardDetailActivity rebuilds the pager on this
                // same card.
                previousCardPosition = currentPos;
                Intent intent = new Intent(activity, CardDetailActivity.class);
                intent.putExtra(activity.getString(R.string.str_card_number), cardList.get(currentPos).getCardNumber());
                intent.putExtra(activity.getString(R.string.str_card_holder), cardList.get(currentPos).getCardHolderName());
                intent.putExtra(activity.getString(R.string.str_privacy_policy), cardList.get(currentPos).getPrivacyPolicy());

                // A service field of "0" means no value and becomes an empty string; phone "0"
                // with mail m and url u yields ", m, u" after the bank name line.
                String phone=cardList.get(currentPos).getServicePhoneNumber().equals("0")?"":cardList.get(currentPos).getServicePhoneNumber();
                String url=cardList.get(currentPos).getServiceUrl().equals("0")?"":cardList.get(currentPos).getServiceUrl();
                String mail=cardList.get(currentPos).getServiceMail().equals("0")?"":cardList.get(currentPos).getServiceMail();

                intent.putExtra(activity.getString(R.string.bank),
                        getResources().getString(R.string.card_issued_by) + " " +
                                cardList.get(currentPos).getBankName() + ".\n" +
                                phone + ", " +
                                mail + ", " +
                                url
                );
                intent.putExtra(activity.getString(R.string.tokenNumber), cardList.get(currentPos).getTokenNumber());
                startActivity(intent);
            } else if (v.getId() == R.id.optionSuspendAndResume) {
                // Dispatches on the label popupCard set; after a cancelled confirmation the label
                // reads Resumed or Suspended, which matches none of these branches.
                if ("Resume".equals(optionSuspendAndResume.getText())) {
                    handleCardOperation(STATUS_ACTIVE);
                } else if ("Suspend".equals(optionSuspendAndResume.getText())) {
                    handleCardOperation(STATUS_SUSPENDED);
                } else if ("Complete Verification".equals(optionSuspendAndResume.getText())) {
                    Intent intent = new Intent(getActivity(), OtpVerificationActivity.class);
                    // OtpVerificationActivity receives the pager index of the card, not its token.
                    intent.putExtra("cardPosition", currentPos);
                    startActivity(intent);

                }
            } else if (v.getId() == R.id.optionRemove) {
                // Removal needs baseActivity.isConnected(); otherwise a toast is shown and this
                // return also skips hiding the popup at the end.
                if(!baseActivity.isConnected()){
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.error_ble_not_connected), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                if (isNetworkAvailable()) {
                    // Active cards are captured now, because the snapshot is needed after the
                    // deletion to find the chosen replacement primary card.
                    activeCardList = CardUtils.getActiveCardList(seId);
                    // A primary card with another active card first needs a new primary chosen; a
                    // primary card that is the only active one raises deleteCardStatus and goes
                    // straight to confirmation, as does any non-primary card.
                    if (cardList.get(currentPos).getIsDefault().equals("1")) {
                        if (activeCardList.size() > 1) {
                            setPrimaryCardDialog(currentPos);
                        } else {
                            deleteCardStatus = 1;
                            handleCardOperation("DELETE");
                        }
                    } else {
                        handleCardOperation("DELETE");
                    }

                } else {
                    confirmDataDialog();
                    recyclerView.setVisibility(View.GONE);
                    noTransactionHistory.setVisibility(View.VISIBLE);
                }
            } else if (v.getId() == R.id.optionSetDefault) {

                if(!baseActivity.isConnected()){
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.error_ble_not_connected), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                // Makes the selected card primary at once, without a confirmation dialog.
                setPrimaryCard(currentPos);
            }

            // Hides the popup's root view once an option is handled; the early returns for a
            // missing connection skip this.
            v.getRootView().setVisibility(View.GONE);
        }


    };

    private void handleCardOperation(String cardAction) {
        switch (cardAction) {
            // Suspend and resume only open the confirmation dialog; the SDK is called from its OK
            // button.
            case STATUS_SUSPENDED:
                customAlertDialog(getString(R.string.card_suspend_alert_message), STATUS_SUSPENDED);
                break;
            case STATUS_ACTIVE:
                customAlertDialog(getString(R.string.card_resume_alert_message), STATUS_ACTIVE);
                break;
            case "DELETE":
                // Checked again because this path is also reached from setPrimaryCardDialog's OK
                // button.
                if(!baseActivity.isConnected()){
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.error_ble_not_connected), Toast.LENGTH_LONG).show();
                    }
                    isPrimaryCardDeleted = 0;
                    deleteCardStatus = 0;
                    cardDeleteStatus = false;
                    return;
                }
                customAlertDialog(getString(R.string.card_delete_alert_message) + " " + cardList.get(currentPos).getCardNumber() + " ?", "DELETE");
                break;
        }
    }

    /**
     * Shows a confirmation whose OK button runs the action named by status, one of STATUS_ACTIVE,
     * STATUS_SUSPENDED, DELETE or DELETED, and whose Cancel button undoes pending selections.
     */
    public void customAlertDialog(String message, String status) {
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.display_dialogue);
        alertDialog.setCancelable(false);
        TextView txtMessage = (TextView) alertDialog.findViewById(R.id.txtMessage);
        TextView txtOK = (TextView) alertDialog.findViewById(R.id.txtOK);
        TextView txtCancel = (TextView) alertDialog.findViewById(R.id.txtCancel);
        View view = alertDialog.findViewById(R.id.view);
        txtCancel.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        txtMessage.setText(message);
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A status change needs network; previousCardPosition is saved so rebuilds keep
                // this card, and when the session is not valid the change runs only after
                // autoLogin succeeds, reading currentPos at that moment.
                if (STATUS_ACTIVE.equals(status)) {
                    if(isNetworkAvailable()){
                        previousCardPosition = currentPos;
                        if (PaymentSDKService.Instance().isValid()) {
                            changeCardStatus(STATUS_ACTIVE, currentPos);
                        } else {
                            baseActivity.autoLogin(new UiCallback<Response>() {
                                @Override
                                public void onSuccess(Response result) {
                                    changeCardStatus(STATUS_ACTIVE, currentPos);
                                }
                            });
                        }
                    }else{
                        confirmDataErrorDialog(status);
                    }
                }
                if (STATUS_SUSPENDED.equals(status)) {
                    if(isNetworkAvailable()){
                        previousCardPosition = currentPos;
                        if (PaymentSDKService.Instance().isValid()) {
                            changeCardStatus(STATUS_SUSPENDED, currentPos);
                        } else {
                            baseActivity.autoLogin(new UiCallback<Response>() {
                                @Override
                                public void onSuccess(Response result) {
                                    changeCardStatus(STATUS_SUSPENDED, currentPos);
                                }
                            });
                        }
                    }else{
                        confirmDataErrorDialog(status);
                    }
                }

                if ("DELETE".equals(status)) {
                    if(isNetworkAvailable()){
                        if (PaymentSDKService.Instance().isValid()) {
                            deleteCard();
                        } else {
                            baseActivity.autoLogin(new UiCallback<Response>() {
                                @Override
                                public void onSuccess(Response result) {
                                    deleteCard();
                                }
                            });

                        }

                    } else {
                        confirmDataDialog();
                        recyclerView.setVisibility(View.GONE);
                        noTransactionHistory.setVisibility(View.VISIBLE);
                    }
                }

                // For DELETED the pager is rebuilt when cards remain, otherwise the add-card panel
                // is shown.
                if ("DELETED".equals(status)) {
                    txtCancel.setVisibility(View.GONE);
                    if (!cardList.isEmpty()) {
                        setCardPagerAdapter();
                    } else {
                        changeCardStatus(3);
                    }
                }
                // Dismissed for every status once the action has been started; the SDK work
                // carries on in its own callbacks.
                alertDialog.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Changing the label means a second tap on the same popup option no longer starts
                // that action.
                if (STATUS_ACTIVE.equals(status))
                    optionSuspendAndResume.setText("Resumed");
                else if (STATUS_SUSPENDED.equals(status))
                    optionSuspendAndResume.setText("Suspended");
                // Cleared so that a cancelled deletion does not later make deleteCard or
                // changeCardStatus set a replacement primary card.
                isPrimaryCardDeleted = 0;
                deleteCardStatus = 0;
                cardDeleteStatus = false;
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


    /**
     * Change the status of the card at the given position
     */
    private void changeCardStatus(final String status, final int cardPosition) {
        Utils.showProgressDialog(activity, true);
        PaymentSDKService.Instance().changeCardStatus(cardList.get(cardPosition), true, status, new UiCallback<Response>() {
            @Override
            public void onSuccess(Response paymentCardPojo) {
                Utils.showProgressDialog(activity, false);
                // The pager is rebuilt right away on the page saved in previousCardPosition, which
                // this call then resets to 0.
                resetCardPager();

                cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
                if (!cardList.isEmpty()) {
                    // Saved again because resetCardPager consumed it; the initViews calls below
                    // then stay on the same card.
                    previousCardPosition = currentPos;
                    // A list holding exactly one card with status "0" whose isDefault is not "1"
                    // gets that card set as primary before the views are rebuilt.
                    if (cardList.size() == 1 && cardList.get(0).getStatus().equals("0") && !cardList.get(0).getIsDefault().equals("1")) {

                        setPrimaryCard(0);
                        initViews();
                    } else {
                        // A replacement primary chosen earlier is applied now, with
                        // selectedPrimaryCardPosition used as an index into the reloaded cardList.
                        if (isPrimaryCardDeleted == 1) {
                            isPrimaryCardDeleted = 0;
                            setPrimaryCard(selectedPrimaryCardPosition);
                        }
                        // The views are rebuilt here only when the first page is selected; other
                        // pages rely on the resetCardPager call above.
                        if (currentPos == 0) {
                            Utils.showProgressDialog(activity, false);
                            initViews();
                        }
                    }

                } else {
                    Utils.showProgressDialog(activity, false);
                    initViews();
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Utils.showProgressDialog(activity, false);
                // This error text ends the session: the wearable is disconnected and the suspended
                // dialog leads to OpenIdLoginActivity; any other message is shown as it is.
                if (errorMessage.equals("User name is invalid, please try again with valid user name.")) {
                    baseActivity.disConnectWearable();
                    baseActivity.suspendedDialog(getActivity(), OpenIdLoginActivity.class, 1);
                } else {
                    statusDialog(getActivity(), errorMessage);
                }
            }
        });
    }

    /**
     * Same settings prompt as confirmDataDialog, but its Cancel button also relabels the suspend
     * option to match the cancelled action.
     */
    public void confirmDataErrorDialog(String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.data_enable)).setCancelable(false).setPositiveButton(getResources().getString(R.string.settings),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Settings.ACTION_SETTINGS opens the system settings screen so the user
                        // can turn on data.
                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_SETTINGS);
                        startActivityForResult(callGPSSettingIntent, 0);
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                if (STATUS_ACTIVE.equals(status)) {
                    optionSuspendAndResume.setText("Resumed");
                } else if (STATUS_SUSPENDED.equals(status)) {
                    optionSuspendAndResume.setText("Suspended");
                }
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * delete nxpCard method
     */
    private void deleteCard() {
        // The progress dialog stays visible through the deletion and, when a default card must be
        // set, until that call finishes.
        Utils.showProgressDialog(activity, true);
        PaymentSDKService.Instance().deleteCard(cardList.get(currentPos), new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                // Reloaded first, because both the remapping and the default-card checks below
                // need the list without the deleted card.
                cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
                deleteCardStatus = 0;
                if (cardDeleteStatus) {
                    logger.debug("Active Card List size : " + activeCardList.size());
                    logger.debug("Card Data List size : " + cardList.size());
                    logger.debug("Selected Primary Card Position : " + selectedPrimaryCardPosition);
                    // With activeCardList [A, B, C], primary A removed and C chosen,
                    // selectedPrimaryCardPosition is 2; the reloaded cardList [B, C] holds C's
                    // token at index 1, so the position becomes 1 for setDefaultCard(int).
                    String primaryCardTokenRefNumber = activeCardList.get(selectedPrimaryCardPosition).getTokenRefNumber();
                    for (int i = 0; i < cardList.size(); i++) {

                        if (cardList.get(i).getTokenRefNumber().equals(primaryCardTokenRefNumber)) {
                            selectedPrimaryCardPosition = i;
                            cardDeleteStatus = false;
                        }
                    }
                    if (cardDeleteStatus) {
                        isPrimaryCardDeleted = 0;
                        cardDeleteStatus = false;
                    }
                }

                if (!cardList.isEmpty()) {
                    activeCardList = CardUtils.getActiveCardList(seId);
                    // With no default card left and exactly one active card, that card becomes
                    // default through its AID and token; otherwise a chosen replacement is set;
                    // otherwise the screen is rebuilt.
                    if (CardUtils.getDefaultCardList(seId).size() == 0 && activeCardList.size() == 1) {  //Set single Active card as primary
                        setDefaultCard(activeCardList.get(0).getCardAID(), activeCardList.get(0).getTokenRefNumber());
                    } else if (isPrimaryCardDeleted == 1) {
                        isPrimaryCardDeleted = 0;
                        setDefaultCard(selectedPrimaryCardPosition);
                    } else {
                        Utils.showProgressDialog(activity, false);
                        initViews();
                    }
                } else {
                    Utils.showProgressDialog(activity, false);
                    // No cards left: the add-card panel is shown and initViews rebuilds the pager
                    // with only its add-card page.
                    changeCardStatus(3);
                    initViews();
                }
            }


            @Override
            public void onError(int errorCode, String errorMessage) {
                Utils.showProgressDialog(activity, false);
                if (errorMessage.equals("User name is invalid, please try again with valid user name.")) {
                    baseActivity.disConnectWearable();
                    baseActivity.suspendedDialog(getActivity(), OpenIdLoginActivity.class, 1);
                } else {
                    statusDialog(getActivity(), errorMessage);
                }
            }
        });
    }

    /**
     * Offers the system settings when no network is available; Cancel just closes the prompt.
     */
    public void confirmDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.data_enable)).setCancelable(false).setPositiveButton(getResources().getString(R.string.settings),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_SETTINGS);
                        startActivityForResult(callGPSSettingIntent, 0);
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * reset the card pager traversal
     */
    private void resetCardPager() {
        // Skipped for an empty list, so callers that can end with no cards rebuild through
        // initViews instead.
        if (!cardList.isEmpty()) {
            setCardPagerAdapter();
        }
    }

    /**
     * The activity parameter hides the inherited field of the same name, so the dialog uses
     * whatever context the caller passes.
     */
    public void statusDialog(final Context activity, String message) {
        final Dialog alertDialog = new Dialog(activity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.display_dialogue);
        alertDialog.setCancelable(false);
        TextView txtMessage = (TextView) alertDialog.findViewById(R.id.txtMessage);
        TextView txtOK = (TextView) alertDialog.findViewById(R.id.txtOK);
        txtMessage.setText(message);
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * broadcast receiver that reloads the cards on card status and transaction notifications
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are told apart by the NOTIF_TYPE extra; one without it is ignored.
            String status = intent.getStringExtra("NOTIF_TYPE");
            if (status == null) {
                return;
            }
            // Card status notifications reload cardList before the views are rebuilt.
            if (status.equals("SUSPEND_CARD") || status.equals("ACTIVATE_CARD") || status.equals("TERMINATE_CARD") || status.equals("CARD_DATA_UPDATE")) {
                cardList = PaymentSDKService.Instance().getProvisionedCards(seId);

                if (status.equals("SUSPEND_CARD") || status.equals("ACTIVATE_CARD") || status.equals("CARD_DATA_UPDATE")) {
                    // Suspend, activate and data updates keep the pager on the selected card.
                    previousCardPosition = currentPos;
                    initViews();
                } else if (status.equals("TERMINATE_CARD")) {
                    // A terminated card sends the pager back to the first card, unless a
                    // primary-card deletion is running, in which case deleteCard's own callback
                    // rebuilds the screen.
                    if (deleteCardStatus == 0) {
                        previousCardPosition = 0;
                        initViews();
                    }
                }

            }
            if (status.equals("NOTIFY_TRANSACTION")) {
                // A Handler built this way uses the looper of the thread running onReceive, which
                // for a receiver registered without a handler is the main thread, so initViews
                // runs on the UI thread after the 2000 ms delay.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {  //When TRANSACTION message received
                        cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
                        previousCardPosition = currentPos;
                        initViews();
                    }
                }, 2000);
            }

        }
    };

    /**
     * set default card, set the card as reference for primary card
     */
    private void setDefaultCard(final int currentPos) {
        // The position parameter hides the currentPos field and is read as an index into cardList,
        // which deleteCard has already remapped.
        PaymentSDKService.Instance().setDefaultCard(cardList.get(currentPos), new SetDefaultCardListener() {
            @Override
            public void onSuccess() {
                logger.debug("default card set successfully");
                cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
                // The rebuild is posted with runOnUiThread because it touches views from inside
                // the SDK callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!cardList.isEmpty()) {
                            // After a new default card the pager opens on the first card; with no
                            // cards left the host activity is finished.
                            previousCardPosition = 0;
                            Utils.showProgressDialog(getActivity(), false);
                            initViews();
                        } else {
                            Utils.showProgressDialog(getActivity(), false);
                            getActivity().finish();
                        }
                    }
                });
            }

            @Override
            public void onFailed() {
                Utils.showProgressDialog(getActivity(), false);
                logger.debug("default card set failed");
            }
        });
    }

    /**
     * ScaleViewPagerTransformer is used to create a transfer animation for the fetched card list
     */
    private class ScaleViewPagerTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.6f;

        @Override
        public void transformPage(View page, float position) {
            // scaleFactor = 0.6 + 0.4 × (1 − |position|): position 0 gives 1.0, ±0.5 gives 0.8 and
            // ±1 gives 0.6.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // This condition holds for every position up to 1, including the centered page at 0,
            // which gets scale 1 and no shift; pages beyond 1 keep their last transform.
            if (position < 0 || position <= 1) {
                // Pages are pulled toward the center by 15% of their width per unit of position; a
                // 1000 px page at position 0.5 shifts by −75 px.
                page.setTranslationX(page.getWidth() * -position * 0.15f);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else if (0 == position) {
                page.setScaleX(1);
                page.setScaleY(1);
            }
        }
    }


    /**
     * PaymentCardsPagerAdapter is used to show the fetched card list
     */
    private class PaymentCardsPagerAdapter extends PagerAdapter {

        private List<NXPCard> cardList;

        PaymentCardsPagerAdapter(List<NXPCard> cardList) {
            this.cardList = cardList;
        }

        @Override
        public int getCount() {

            // One extra page for adding a card: three cards give four pages, and index 3 is the
            // add-card page.
            return cardList.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            LayoutInflater mLayoutInflater = LayoutInflater.from(container.getContext());
            final View view = mLayoutInflater.inflate(R.layout.payment_card_list, null);
            view.setTag(position);
            RoundedImageView cardImage = (RoundedImageView) view.findViewById(R.id.imgEmptyCard);
            ImageView iv_emptyCard = (ImageView) view.findViewById(R.id.emptyCardImage);
            iv_emptyCard.setBackgroundColor(0xFFFFFFFF);
            if (cardList != null && !cardList.isEmpty() && position < cardList.size()) {
                cardImage.setVisibility(View.VISIBLE);
                iv_emptyCard.setVisibility(View.GONE);
                TextView cardVendorName = (TextView) view.findViewById(R.id.cardNumber);
                // Each instantiated card page overwrites the fragment's cardType field, so after
                // the pager creates neighbouring pages the field points at whichever page was
                // built last.
                cardType = (TextView) view.findViewById(R.id.cardType);
                ImageView cardMoreOption = (ImageView) view.findViewById(R.id.more_option);
                cardMoreOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The menu always acts on currentPos, the selected page, whichever page's
                        // icon opened it.
                        showCardDialog(view);
                    }
                });
                // "0" marks a card without its own artwork, which gets the bundled card_2 image;
                // any other value is decoded from base64 into a bitmap.
                if (cardList.get(position).getCardBackgroundCombined().equals("0")) {
                    cardImage.setImageResource(R.drawable.card_2);
                } else {
                    cardImage.setImageBitmap(Utils.base64ToBitmap(cardList.get(position).getCardBackgroundCombined()));
                }
                cardVendorName.setText(Utils.getMaskedCardNumber(cardList.get(position).getCardNumber()));
                cardVendorName.setTextColor(Utils.validateColor(cardList.get(position).getCardForegroundColor()));
                if ("0".equals(cardList.get(position).getStatus()) || ("REQUIRE_ADDITIONAL_AUTHENTICATION").equals(cardList.get(position).getStatus())) {
                    if ("1".equals(cardList.get(position).getIsDefault())) {
                        cardType.setVisibility(View.VISIBLE);
                        cardType.setText("PRIMARY");
                        cardType.setTextColor(Utils.validateColor(cardList.get(position).getCardForegroundColor()));
                        cardType.setBackgroundResource(R.drawable.rectangleshapetransparent);
                    } else if (!"1".equals(cardList.get(position).getIsDefault())) {
                        cardType.setVisibility(View.INVISIBLE);
                    }

                }
                // Checked after the PRIMARY rule, so a suspended card shows SUSPENDED even when
                // isDefault is "1".
                if ("1".equalsIgnoreCase(cardList.get(position).getStatus())) {
                    cardType.setVisibility(View.VISIBLE);
                    cardType.setText("SUSPENDED");
                    cardType.setTextColor(Utils.validateColor(cardList.get(position).getCardForegroundColor()));
                    cardType.setBackgroundResource(R.drawable.shape_card_suspend);
                }
            } else if (position == cardList.size()) {
                cardImage.setVisibility(View.GONE);
                iv_emptyCard.setVisibility(View.VISIBLE);
                iv_emptyCard.setImageResource(R.mipmap.ic_payment_add_card_bg);
            }
            // The same listener is set on every page but acts only on the last one, whose position
            // equals cardList.size().
            iv_emptyCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == cardList.size()) {
                        addPaymentCard();
                    }
                }
            });
            container.addView(view);
            // Each instantiation with at least one card resets the lower panels to card mode,
            // hiding the add-card panel.
            if (!cardList.isEmpty()) {

                changeCardStatus(0);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages leaving the pager's kept range are removed here and rebuilt later by
            // instantiateItem.
            container.removeView((View) object);
        }


    }


    /**
     * Lists the active cards so the user can choose which one becomes primary once the current
     * primary card is removed.
     */
    public void setPrimaryCardDialog(int currentPos) {
        String[] cardListNumber = new String[activeCardList.size()];
        int[] cardArrayposition = new int[activeCardList.size()];
        int listPosition = 0;

        for (int i = 0; i < activeCardList.size(); i++) {
            // Entries show "**** " followed by the card number as stored; cardArrayposition maps
            // each list row to its activeCardList index, which here is the same number.
            cardListNumber[listPosition] = "**** " + activeCardList.get(i).getCardNumber();
            cardArrayposition[listPosition] = i;
            listPosition++;
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.display_available_card_list);
        dialog.setCancelable(false);
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_single_choice, cardListNumber);
        listView.setAdapter(adapter);
        TextView txtOK = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView txtCancel = dialog.findViewById(R.id.txt_Cancel);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Records the choice and raises isPrimaryCardDeleted, which deleteCard and
                // changeCardStatus later act on.
                selectedPrimaryCardPosition = cardArrayposition[position];
                isPrimaryCardDeleted = 1;
                txtOK.setEnabled(true);
            }
        });
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both delete flags are raised when OK is tapped; the deletion starts only when a
                // card was chosen, otherwise a toast asks for one.
                deleteCardStatus = 1;
                cardDeleteStatus = true;
                if (isPrimaryCardDeleted == 1) {
                    txtOK.setEnabled(false);
                    handleCardOperation("DELETE");
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select_card_for_primary_card), Toast.LENGTH_LONG).show();
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling leaves the primary card in place and discards any choice.
                isPrimaryCardDeleted = 0;
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * synchronized covers only posting the Runnable; the SDK call runs later on the UI thread
     * outside the lock.
     */
    private synchronized void deactivateDefaultCard(final String cardAid, final String tokenRefNum) {
        Utils.showProgressDialog(getActivity(), true);
        previousCard = null;
        final PaymentSDKService paymentSDKService = PaymentSDKService.Instance();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previousCard = new NXPCard();
                previousCard.setCardAID(cardAid);
                previousCard.setTokenRefNumber(tokenRefNum);
                // The seId comes from the selected card, so currentPos must point at a card when
                // this runs.
                previousCard.setSeId(cardList.get(currentPos).getSeId());
                if (previousCard == null)
                    return;
                // The false here and the true in activateDefaultCard are the only difference
                // between the two methods; both rebuild the pager on the first card after success,
                // or finish the activity when no cards remain.
                paymentSDKService.activateDefaultCard(false, new ActivateDefaultCardListener() {
                    @Override
                    public void onSuccess() {
                        Utils.showProgressDialog(getActivity(), false);
                        cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
                        logger.debug("Deactivate Card Success");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!cardList.isEmpty()) {
                                    previousCardPosition = 0;
                                    // Only the pager is rebuilt here; setCardPagerAdapter does not
                                    // request transaction history.
                                    setCardPagerAdapter();
                                } else {
                                    getActivity().finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        Utils.showProgressDialog(getActivity(), false);
                        logger.debug("Deactivate Card Failed");
                    }
                });
            }
        });

    }


    private synchronized void activateDefaultCard(final String cardAid, final String tokenRefNum) {
        Utils.showProgressDialog(getActivity(), true);
        previousCard = null;
        final PaymentSDKService paymentSDKService = PaymentSDKService.Instance();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previousCard = new NXPCard();
                previousCard.setCardAID(cardAid);
                previousCard.setTokenRefNumber(tokenRefNum);
                previousCard.setSeId(cardList.get(currentPos).getSeId());
                if (previousCard == null)
                    return;
                paymentSDKService.activateDefaultCard(true, new ActivateDefaultCardListener() {
                    @Override
                    public void onSuccess() {
                        Utils.showProgressDialog(getActivity(), false);
                        cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
                        logger.debug("Activate Card Success");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!cardList.isEmpty()) {
                                    previousCardPosition = 0;
                                    setCardPagerAdapter();
                                } else {
                                    getActivity().finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        Utils.showProgressDialog(getActivity(), false);
                        logger.debug("Activate Card Failed");
                    }
                });
            }
        });

    }


    /**
     * Makes the card at the given cardList index primary; the parameter hides the currentPos
     * field.
     */
    private synchronized void setPrimaryCard(final int currentPos) {
        Utils.showProgressDialog(getActivity(), true);
        final PaymentSDKService paymentSDKService = PaymentSDKService.Instance();
        previousCard = null;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previousCard = new NXPCard();
                previousCard.setCardAID(cardList.get(currentPos).getCardAID());
                previousCard.setTokenRefNumber(cardList.get(currentPos).getTokenRefNumber());
                previousCard.setSeId(cardList.get(currentPos).getSeId());
                if (previousCard == null)
                    return;
                // When the seId already has default cards, activateDefaultCard(false) runs first
                // and the new default is set from its success callback; a failed deactivation
                // hides the progress dialog and sets nothing.
                if(CardUtils.getDefaultCardList(cardList.get(currentPos).getSeId()).size()>0){
                    paymentSDKService.activateDefaultCard(false, new ActivateDefaultCardListener() {
                        @Override
                        public void onSuccess() {
                            logger.debug("Deactivate Card Success");
                            setPrimaryCard();
                        }

                        @Override
                        public void onFailed() {
                            logger.debug("Activate Card Failed");
                            Utils.showProgressDialog(getActivity(), false);

                        }
                    });
                }else {
                    setPrimaryCard();
                }

            }

            // Helper inside the Runnable, so both branches share the same SDK call and callback on
            // previousCard.
            private void setPrimaryCard() {
                paymentSDKService.setDefaultCard(previousCard, new SetDefaultCardListener() {
                    @Override
                    public void onSuccess() {
                        logger.debug("Default card set successfully");
                        cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!cardList.isEmpty()) {
                                    // After a new primary card the pager opens on the first card;
                                    // with no cards left the host activity is finished.
                                    previousCardPosition = 0;
                                    Utils.showProgressDialog(getActivity(), false);
                                    initViews();
                                } else {
                                    Utils.showProgressDialog(getActivity(), false);
                                    getActivity().finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        Utils.showProgressDialog(getActivity(), false);
                        logger.debug("default card set failed");
                    }
                });
            }

        });
    }




    /**
     * set default card, set the card as reference for primary card
     */
    private void setDefaultCard(String cardAID, final String tokenReference) {
        // Builds a minimal card carrying only AID, token reference and seId, which is all
        // deleteCard passes when a single active card remains.
        PaymentSDKService paymentSDKService = PaymentSDKService.Instance();
        NXPCard nxpCard = new NXPCard();
        nxpCard.setCardAID(cardAID);
        nxpCard.setTokenRefNumber(tokenReference);
        nxpCard.setSeId(seId);
        paymentSDKService.setDefaultCard(nxpCard, new SetDefaultCardListener() {
            @Override
            public void onSuccess() {
                logger.debug("default card set successfully");
                cardList = PaymentSDKService.Instance().getProvisionedCards(seId);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!cardList.isEmpty()) {
                            previousCardPosition = 0;
                            // Here initViews runs before the progress dialog is hidden, the
                            // reverse of setDefaultCard(int).
                            initViews();
                            Utils.showProgressDialog(getActivity(), false);
                        } else {
                            Utils.showProgressDialog(getActivity(), false);
                            getActivity().finish();
                        }
                    }
                });
            }

            @Override
            public void onFailed() {
                Utils.showProgressDialog(getActivity(), false);
                logger.debug("default card set failed");
            }
        });
    }

}
