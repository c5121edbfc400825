/*
 * Persists the payment SDK's local state in SQLite through PayDataStore. That state covers the
 * user and wallet IDs, a device row per secure element, card metadata, downloaded asset data, PNO,
 * dynamic and CRS certificates, and card transactions. Every public method opens a writable
 * connection with open(), runs one or a few statements, and calls close() before returning. No
 * connection is held between calls, and helpers that call each other each open and close on their
 * own. Selected columns pass through KeyStoreUtil.encryptData on the way in and decryptData on the
 * way out, so each such column must be written and read through that pair. Card lists are built
 * from CARD_DATA rows and then filled with asset payloads from ASSET_DETAILS, looked up by each
 * card's asset IDs.
 */
package com.ralvelor.sdk.pay.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.NXPCardStatus;
import com.ralvelor.sdk.common.security.KeyStoreUtil;
import com.ralvelor.sdk.pay.model.CRSCertificate;
import com.ralvelor.sdk.pay.model.DynamicCerts;
import com.ralvelor.sdk.pay.model.Transaction;
import com.ralvelor.sdk.pay.model.TransactionInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * This class gives methods to inserts, delete and lookup to database.
 */
public class PayDataStoreHelper {
    /**
     * Shared by all instances; it is used only in catch blocks to report SQLiteExceptions from the
     * list and asset readers.
     */
    private static Logger logger = Logger.getNewLogger(PayDataStoreHelper.class.getName());
    /**
     * Context supplied by the caller; it is reused to build both PayDataStore and KeyStoreUtil.
     */
    private Context context;
    /**
     * Connection taken by the latest open() and released by close(), so it is only meaningful
     * between those two calls inside one method.
     */
    private SQLiteDatabase database;
    /**
     * Created once per helper; every connection this class uses comes from its
     * getWritableDatabase.
     */
    private PayDataStore dbHelper;
    /**
     * Does the encryption and decryption of the sensitive columns; its key is prepared in the
     * constructor, before any method can read or write.
     */
    private KeyStoreUtil keyStoreUtil;

    public PayDataStoreHelper(Context context) {

        this.context = context;
        // Only builds the helper object; no connection is opened until a method calls open().
        dbHelper = new PayDataStore(this.context);
        // Runs key setup here so that every later encryptData and decryptData call in this class
        // has a key to work with.
        initKeyStore();
    }

    private void initKeyStore() {
        // Built from the same context as the database helper.
        keyStoreUtil = new KeyStoreUtil(context);
        keyStoreUtil.createKey();
    }

    private void open() {
        // Every method, including pure readers, goes through this writable connection, and the
        // field is overwritten on each call.
        database = dbHelper.getWritableDatabase();
    }

    private void close() {
        // The helper is closed first; the field's connection is then closed only if it still
        // reports open. A second close() in a row, as getCardList causes through getAssetData,
        // therefore does not close an already closed database.
        dbHelper.close();
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * This method deletes the saved user data on table user_data.
     */
    public void deleteUserData() {
        open();
        // Removes every USER_DATA row; deleteOldUserData leaves this table alone, so this is the
        // call that clears the stored user and wallet IDs.
        SQLiteStatement q = database.compileStatement("delete from USER_DATA");
        q.executeUpdateDelete();
        q.close();
        close();
    }

    /**
     * This method is used to get user id.
     *
     * @return The user id
     */
    public String getUserId() {
        open();
        // There is no WHERE clause, so only the first row returned is used and any further rows
        // are ignored.
        Cursor cursor = database.rawQuery("SELECT USER_ID FROM USER_DATA", null);
        String userID = "";
        if (cursor.moveToFirst()) {
            // Stored in encrypted form by setDefaultWalletId(String, String).
            userID = cursor.getString(0);
        }
        cursor.close();
        close();
        // With no row, the initial empty string goes to decryptData unchanged. The decrypted value
        // is trimmed of surrounding whitespace, which getDefaultWalletId does not do.
        return keyStoreUtil.decryptData(userID).trim();
    }


    /**
     * This method is used to get wallet id.
     *
     * @return The wallet id
     */
    public String getDefaultWalletId() {
        open();
        // Reads the first USER_DATA row, the one setDefaultWalletId(String, String) inserts and
        // setDefaultWalletId(String) overwrites.
        Cursor cursor = database.rawQuery("SELECT WALLET_ID FROM USER_DATA", null);
        String walletId = "";
        if (cursor.moveToFirst()) {
            walletId = cursor.getString(0);
        }
        cursor.close();
        close();
        // Unlike getUserId, no trim is applied to the decrypted result.
        return keyStoreUtil.decryptData(walletId);
    }

    /**
     * This method is used to get the wallet id of a secure element.
     *
     * @param seId The secure element ID
     * @return The wallet id
     */
    public String getSeIdWalletId(String seId) {
        open();
        // String.valueOf turns a null seId into the text "null" instead of throwing. A null
        // argument therefore matches only a row whose SEID is literally that text.
        Cursor cursor = database.rawQuery("SELECT WALLET_ID FROM DEVICES WHERE SEID = ?", new String[]{String.valueOf(seId)});
        String walletId = "";
        if (cursor.moveToFirst()) {
            walletId = cursor.getString(0);
        }
        cursor.close();
        close();
        // WALLET_ID in DEVICES is encrypted by addSeIdWalletId and addPaymentAppInstanceId. SEID
        // is kept in plain text, which is what lets it be matched in the WHERE clause.
        return keyStoreUtil.decryptData(walletId);
    }

    /**
     * This method is used to set wallet id.
     *
     * @param walletId The wallet id which is to be saved
     */
    public void setDefaultWalletId(String walletId) {
        open();
        // There is no WHERE clause, so every USER_DATA row receives the new value. If the table is
        // empty nothing is written, so the two-argument overload must have inserted the row first.
        SQLiteStatement q = database.compileStatement("UPDATE USER_DATA SET WALLET_ID = ?");
        // Binds the encrypted form; bindString throws IllegalArgumentException if the value it
        // receives is null.
        q.bindString(1, keyStoreUtil.encryptData(walletId));
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to add the wallet id of a secure element.
     *
     * @param walletId The wallet id which is to be saved
     * @param seId     The secure element ID
     */
    public void addSeIdWalletId(String walletId, String seId) {
        open();
        // Each call inserts a new row, and nothing here checks for an existing row with the same
        // SEID. With duplicates, getSeIdWalletId returns whichever matching row the query yields
        // first.
        SQLiteStatement q = database.compileStatement("INSERT INTO DEVICES (WALLET_ID, SEID) values (?, ?)");
        q.bindString(1, keyStoreUtil.encryptData(walletId));
        // SEID stays in plain text so that lookups by SEID can bind it directly.
        q.bindString(2, seId);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to set user id and wallet id.
     *
     * @param userID   The user id which is to be saved
     * @param walletId The wallet id which is to be saved
     */
    public void setDefaultWalletId(String userID, String walletId) {
        open();
        // Inserts rather than updates, so a second call adds a second row; getUserId and
        // getDefaultWalletId read only the first row returned.
        SQLiteStatement q = database.compileStatement("INSERT INTO USER_DATA (USER_ID, WALLET_ID) values (?, ?)");
        // Both IDs are encrypted here and decrypted again by getUserId and getDefaultWalletId.
        q.bindString(1, keyStoreUtil.encryptData(userID));
        q.bindString(2, keyStoreUtil.encryptData(walletId));
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to add a card.
     *
     * @param cardNumber             The card number
     * @param tokenExpiry            The token expiry date
     * @param cardHolderName         The card holder name
     * @param tokenRefNum            The token reference number
     * @param status                 The card status
     * @param aid                    The AID of the card
     * @param seId                   The secure element ID of the card
     * @param crdFrontImageData      The image data of the card
     * @param isActive               The card activation status
     * @param backgroundColor        The background color for the card
     * @param foregroundColor        The foreground color for the card
     * @param labelColor             The label color for the card
     * @param pnoType                The PNO type for the card
     * @param authenticationMethonds The supported authentication methods
     * @param tdsRegUrl              The TDS registration URL
     * @param isDefault              The card default status
     * @param svcEmail               The service email
     * @param svcUrl                 The service URL
     * @param svcPhoneNumber         The service phone number
     * @param privacyPolicyUrl       The privacy policy URL
     * @param bankName               The bank name
     * @param cardName               The card name
     * @param tacAssetId             The TAC Asset ID
     * @param cardBackgroundCombined The combined background asset id
     * @param tokenNumber            The Token Number
     * @param txnAuthCode            The transaction authentication code
     * @param refreshHistory         The refresh history
     * @param brandLogoAssetId       The brand logo ID
     * @param issuerLogoAssetId      The issuer logo ID
     * @param cobrandLogoAssetId     The co brand logo ID
     * @param cardBackgroundAssetId  The background image ID
     * @param iconAssetId            The icon ID
     * @param isTdsRegistered        The TDS registration status
     * @param termsAndConditionsURL  The terms and conditions URL
     */
    public void insertCard(String cardNumber, String tokenExpiry, String cardHolderName,
                           String tokenRefNum, String status, String aid, String seId, String crdFrontImageData,
                           String isActive, String backgroundColor, String foregroundColor, String labelColor,
                           String pnoType, String authenticationMethonds, String tdsRegUrl,
                           String isDefault, String svcEmail, String svcUrl, String svcPhoneNumber,
                           String privacyPolicyUrl, String bankName, String cardName, String tacAssetId, String cardBackgroundCombined,
                           String tokenNumber, String txnAuthCode, String refreshHistory, final String brandLogoAssetId,
                           final String issuerLogoAssetId, final String cobrandLogoAssetId, final String cardBackgroundAssetId,
                           final String iconAssetId, final String isTdsRegistered, final String termsAndConditionsURL) {
        open();
        // The statement has 34 columns and 34 placeholders, and the bind indexes below follow this
        // column order. Adding or moving a column means changing the list, the placeholder count
        // and every later index together. REG_CODE1, REG_CODE2, TDS_TXN_URL and METADATA_STATUS
        // are not set here; their own update methods fill them later.
        SQLiteStatement q = database.compileStatement("INSERT INTO CARD_DATA (CARD_NUM, TOKEN_EXP, "
                + "CARD_HOLDER_NAME, TOKEN_REFERENCE, CARD_STATUS, CARDAID, SEID, CARD_FRONT_IMAGE_DATA, "
                + "ISACTIVATED, BACKGROUND_COLOR, FOREGROUND_COLOR, LABLE_COLOR, PNO_TYPE, AUTHENTICATION_METHODS, "
                + "TDS_REG_URL, ISDEFAULT, SERVICE_EMAIL, SERVICE_URL, SERVICE_PHONE_NUMBER, PRIVACY_POLICY_URL, "
                + "BANK_NAME, CARD_NAME, TAC_ASSETID, CARDBACKGROUNDCOMBINED_ASSETID, TOKEN_NUMBER, TXN_AUTH_CODE, "
                + "REFRESH_HISTORY, BRANDLOGO_ASSETID, ISSUERLOGO_ASSETID, COBRANDLOGO_ASSETID, CARDBACKGROUND_ASSETID, "
                + "ICON_ASSETID, ISTDSREGISTERED, TERMS_CONDITIONS_URL) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ,?" +
                ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        //Encrypt sensitive data
        q.bindString(1, keyStoreUtil.encryptData(cardNumber));
        // Only the card number and holder name are encrypted; every other value is stored exactly
        // as given. Each bindString throws IllegalArgumentException on null, so every argument of
        // this method must be non-null.
        q.bindString(2, tokenExpiry);
        q.bindString(3, keyStoreUtil.encryptData(cardHolderName));
        // TOKEN_REFERENCE stays plain so that deleteCard, the status updates and the per-card
        // getters can match it with a bound parameter.
        q.bindString(4, tokenRefNum);
        q.bindString(5, status);
        q.bindString(6, aid);
        q.bindString(7, seId);
        q.bindString(8, crdFrontImageData);
        q.bindString(9, isActive);
        q.bindString(10, backgroundColor);
        q.bindString(11, foregroundColor);
        q.bindString(12, labelColor);
        q.bindString(13, pnoType);
        q.bindString(14, authenticationMethonds);
        q.bindString(15, tdsRegUrl);
        // ISDEFAULT is later compared with the texts '1' and '0' by getDefaultCardAid,
        // getDefaultCardCount and getActiveCardList. Only those exact strings are matched there.
        q.bindString(16, isDefault);
        q.bindString(17, svcEmail);
        q.bindString(18, svcUrl);
        q.bindString(19, svcPhoneNumber);
        q.bindString(20, privacyPolicyUrl);
        q.bindString(21, bankName);
        q.bindString(22, cardName);
        q.bindString(23, tacAssetId);
        q.bindString(24, cardBackgroundCombined);
        q.bindString(25, tokenNumber);
        q.bindString(26, txnAuthCode);
        q.bindString(27, refreshHistory);
        q.bindString(28, brandLogoAssetId);
        q.bindString(29, issuerLogoAssetId);
        q.bindString(30, cobrandLogoAssetId);
        q.bindString(31, cardBackgroundAssetId);
        q.bindString(32, iconAssetId);
        q.bindString(33, isTdsRegistered);
        q.bindString(34, termsAndConditionsURL);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * Removes one card together with its transactions. The transaction rows go first, in their own
     * open/close cycle, and then the CARD_DATA row with this token reference is deleted. The two
     * deletes are separate steps, so a failure in the second leaves the card in place with its
     * transaction history already gone.
     */
    public void deleteCard(String tokenRefNumber) {
        //delete transaction details
        deleteTransactionDetails(tokenRefNumber);

        //delete metadata
        open();
        // Deletes every row with this token reference; with no match, executeUpdateDelete simply
        // affects zero rows.
        SQLiteStatement q = database.compileStatement("DELETE FROM CARD_DATA WHERE TOKEN_REFERENCE = ?");
        q.bindString(1, tokenRefNumber);
        q.executeUpdateDelete();
        q.close();
        close();
    }

    /**
     * This method is used to get the list of cards of a secure element.
     * </p>
     * All the card metadata is fetched from the database
     *
     * @param seId The secure element ID
     * @return A list of NXPCard is returned
     */
    public synchronized List<NXPCard> getCardList(String seId) {
        // Starts empty, so a secure element with no cards yields an empty list. Only an
        // SQLiteException turns the result into null, so callers must handle both outcomes.
        List<NXPCard> cardList = new ArrayList<>();
        Cursor cursor = null;
        try {
            open();
            // The getString indexes below depend on the column positions 0 to 33 in this SELECT,
            // not on the INSERT order in insertCard. For example, ISTDSREGISTERED is index 0 here
            // but the 33rd insert parameter. ORDER BY ISDEFAULT DESC puts cards stored with '1'
            // ahead of those with '0'.
            cursor = database.rawQuery(
                    "SELECT CARD_DATA.ISTDSREGISTERED, CARD_DATA.CARD_NUM, CARD_DATA.TOKEN_EXP, "
                            + "CARD_DATA.CARD_HOLDER_NAME, CARD_DATA.TOKEN_REFERENCE, CARD_DATA.CARD_STATUS, "
                            + "CARD_DATA.CARDAID, CARD_DATA.SEID, CARD_DATA.REG_CODE1, CARD_DATA.LABLE_COLOR , "
                            + "CARD_DATA.ISACTIVATED, CARD_DATA.PNO_TYPE, CARD_DATA.CARD_NAME, CARD_DATA.BANK_NAME, "
                            + "CARD_DATA.AUTHENTICATION_METHODS, CARD_DATA.TDS_REG_URL, CARD_DATA.TXN_AUTH_CODE, "
                            + "CARD_DATA.ISDEFAULT, CARD_DATA.SERVICE_URL, CARD_DATA.SERVICE_EMAIL, "
                            + "CARD_DATA.SERVICE_PHONE_NUMBER, CARD_DATA.PRIVACY_POLICY_URL, CARD_DATA.TOKEN_NUMBER, "
                            + "CARD_DATA.REFRESH_HISTORY , CARD_DATA.FOREGROUND_COLOR , CARD_DATA.BACKGROUND_COLOR , "
                            + "CARD_DATA.CARDBACKGROUNDCOMBINED_ASSETID, CARD_DATA.BRANDLOGO_ASSETID , "
                            + "CARD_DATA.ISSUERLOGO_ASSETID , CARD_DATA.COBRANDLOGO_ASSETID , "
                            + "CARD_DATA.CARDBACKGROUND_ASSETID , CARD_DATA.ICON_ASSETID , "
                            + "CARD_DATA.TERMS_CONDITIONS_URL, CARD_DATA.CARD_FRONT_IMAGE_DATA "
                            + "FROM CARD_DATA where CARD_DATA.SEID = ? ORDER BY CARD_DATA.ISDEFAULT DESC",
                    new String[]{String.valueOf(seId)});
            // moveToFirst returns false for zero rows, so both loops are skipped and the empty
            // list is returned.
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    NXPCard card = new NXPCard();
                    card.setIsTdsRegistered(cursor.getString(0));
                    // CARD_NUM and CARD_HOLDER_NAME are the two columns that insertCard and
                    // updateMetadata encrypt, so they are the only ones decrypted here.
                    card.setCardNumber(keyStoreUtil.decryptData(cursor.getString(1)));
                    card.setTokenExpiry(cursor.getString(2));
                    card.setCardHolderName(keyStoreUtil.decryptData(cursor.getString(3)));
                    card.setTokenRefNumber(cursor.getString(4));
                    card.setStatus(cursor.getString(5));
                    card.setCardAID(cursor.getString(6));
                    card.setSeId(cursor.getString(7));
                    // REG_CODE1 is stored in plain text by updateRegistrationCode1, unlike
                    // REG_CODE2, so no decryption is needed.
                    card.setRegistrationCode1(cursor.getString(8));
                    card.setCardLabelColor(cursor.getString(9));
                    card.setIsActivated(cursor.getString(10));
                    card.setPnoType(cursor.getString(11));
                    card.setCardName(cursor.getString(12));
                    card.setBankName(cursor.getString(13));
                    card.setAuthenticationMethod(cursor.getString(14));
                    card.setTdsRegistrationUrl(cursor.getString(15));
                    card.setAuthenticationCode(cursor.getString(16));
                    card.setIsDefault(cursor.getString(17));
                    card.setServiceUrl(cursor.getString(18));
                    card.setServiceMail(cursor.getString(19));
                    card.setServicePhoneNumber(cursor.getString(20));
                    card.setPrivacyPolicy(cursor.getString(21));
                    card.setTokenNumber(cursor.getString(22));
                    card.setRefreshHistory(cursor.getString(23));
                    card.setCardForegroundColor(cursor.getString(24));
                    card.setCardBackgroundColor(cursor.getString(25));

                    // The combined-background asset ID goes into the card's asset ID field, and
                    // the loop below uses it to fetch the combined background data.
                    card.setCardAssetID(cursor.getString(26));
                    card.setBrandLogoID(cursor.getString(27));
                    card.setIssuerLogoID(cursor.getString(28));
                    card.setCoBrandLogoID(cursor.getString(29));
                    card.setCardBackgroundID(cursor.getString(30));
                    card.setIconID(cursor.getString(31));
                    card.setTermsAndConditionsURL(cursor.getString(32));
                    card.setCrdFrontImageData(cursor.getString(33));
                    cardList.add(card);
                } while (cursor.moveToNext());
                // The cursor is closed before the asset loop because each getAssetData call runs
                // its own open() and close(). That close() shuts the connection this cursor reads
                // from.
                cursor.close();
                for (int i = 0; i < cardList.size(); i++) {
                    NXPCard card = cardList.get(i);
                    // Each asset is a separate query with its own open/close cycle, so a card with
                    // six asset IDs costs six more cycles. A missing asset leaves the field as
                    // "0", which is getAssetData's default.
                    card.setCardBackgroundCombined(getAssetData(card.getCardAssetID()));
                    card.setBrandLogo(getAssetData(card.getBrandLogoID()));
                    card.setIssuerLogo(getAssetData(card.getIssuerLogoID()));
                    card.setCoBrandLogo(getAssetData(card.getCoBrandLogoID()));
                    card.setCardBackground(getAssetData(card.getCardBackgroundID()));
                    card.setIcon(getAssetData(card.getIconID()));
                    cardList.set(i, card);
                }
            }
        } catch (SQLiteException e) {
            logger.severe("getCardList SQLiteException: " + e);
            // Any partly built list is discarded and null is returned instead.
            cardList = null;
        } finally {
            // Covers paths where the earlier close was not reached, such as an exception thrown
            // inside the row loop.
            if (cursor != null) {
                cursor.close();
            }
            // Runs on success and failure alike, so no connection stays open after the method
            // returns.
            close();
        }
        return cardList;
    }


    /**
     * This method is used to get the list of cards for an sdk.
     * </p>
     * All the card metadata is fetched from the database
     *
     * @return A list of NXPCard is returned
     */
    public synchronized List<NXPCard> getCardList() {
        List<NXPCard> cardList = new ArrayList<>();
        Cursor cursor = null;
        try {
            open();
            // Uses the same column list and index layout as getCardList(String) but has no SEID
            // filter. Cards of every secure element come back, with default cards first.
            cursor = database.rawQuery(
                    "SELECT CARD_DATA.ISTDSREGISTERED, CARD_DATA.CARD_NUM, CARD_DATA.TOKEN_EXP, "
                            + "CARD_DATA.CARD_HOLDER_NAME, CARD_DATA.TOKEN_REFERENCE, CARD_DATA.CARD_STATUS, "
                            + "CARD_DATA.CARDAID, CARD_DATA.SEID, CARD_DATA.REG_CODE1, CARD_DATA.LABLE_COLOR , "
                            + "CARD_DATA.ISACTIVATED, CARD_DATA.PNO_TYPE, CARD_DATA.CARD_NAME, CARD_DATA.BANK_NAME, "
                            + "CARD_DATA.AUTHENTICATION_METHODS, CARD_DATA.TDS_REG_URL, CARD_DATA.TXN_AUTH_CODE, "
                            + "CARD_DATA.ISDEFAULT, CARD_DATA.SERVICE_URL, CARD_DATA.SERVICE_EMAIL, "
                            + "CARD_DATA.SERVICE_PHONE_NUMBER, CARD_DATA.PRIVACY_POLICY_URL, CARD_DATA.TOKEN_NUMBER, "
                            + "CARD_DATA.REFRESH_HISTORY , CARD_DATA.FOREGROUND_COLOR , CARD_DATA.BACKGROUND_COLOR , "
                            + "CARD_DATA.CARDBACKGROUNDCOMBINED_ASSETID, CARD_DATA.BRANDLOGO_ASSETID , "
                            + "CARD_DATA.ISSUERLOGO_ASSETID , CARD_DATA.COBRANDLOGO_ASSETID , "
                            + "CARD_DATA.CARDBACKGROUND_ASSETID , CARD_DATA.ICON_ASSETID , "
                            + "CARD_DATA.TERMS_CONDITIONS_URL , CARD_DATA.CARD_FRONT_IMAGE_DATA "
                            + "FROM CARD_DATA ORDER BY CARD_DATA.ISDEFAULT DESC", null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    NXPCard card = new NXPCard();
                    card.setIsTdsRegistered(cursor.getString(0));
                    card.setCardNumber(keyStoreUtil.decryptData(cursor.getString(1)));
                    card.setTokenExpiry(cursor.getString(2));
                    card.setCardHolderName(keyStoreUtil.decryptData(cursor.getString(3)));
                    card.setTokenRefNumber(cursor.getString(4));
                    card.setStatus(cursor.getString(5));
                    card.setCardAID(cursor.getString(6));
                    card.setSeId(cursor.getString(7));
                    card.setRegistrationCode1(cursor.getString(8));
                    card.setCardLabelColor(cursor.getString(9));
                    card.setIsActivated(cursor.getString(10));
                    card.setPnoType(cursor.getString(11));
                    card.setCardName(cursor.getString(12));
                    card.setBankName(cursor.getString(13));
                    card.setAuthenticationMethod(cursor.getString(14));
                    card.setTdsRegistrationUrl(cursor.getString(15));
                    card.setAuthenticationCode(cursor.getString(16));
                    card.setIsDefault(cursor.getString(17));
                    card.setServiceUrl(cursor.getString(18));
                    card.setServiceMail(cursor.getString(19));
                    card.setServicePhoneNumber(cursor.getString(20));
                    card.setPrivacyPolicy(cursor.getString(21));
                    card.setTokenNumber(cursor.getString(22));
                    card.setRefreshHistory(cursor.getString(23));
                    card.setCardForegroundColor(cursor.getString(24));
                    card.setCardBackgroundColor(cursor.getString(25));

                    card.setCardAssetID(cursor.getString(26));
                    card.setBrandLogoID(cursor.getString(27));
                    card.setIssuerLogoID(cursor.getString(28));
                    card.setCoBrandLogoID(cursor.getString(29));
                    card.setCardBackgroundID(cursor.getString(30));
                    card.setIconID(cursor.getString(31));
                    card.setTermsAndConditionsURL(cursor.getString(32));
                    card.setCrdFrontImageData(cursor.getString(33));
                    cardList.add(card);
                } while (cursor.moveToNext());
                // As in the per-element version, the cursor is closed before the asset lookups
                // reopen and close the database.
                cursor.close();
                for (int i = 0; i < cardList.size(); i++) {
                    NXPCard card = cardList.get(i);
                    card.setCardBackgroundCombined(getAssetData(card.getCardAssetID()));
                    card.setBrandLogo(getAssetData(card.getBrandLogoID()));
                    card.setIssuerLogo(getAssetData(card.getIssuerLogoID()));
                    card.setCoBrandLogo(getAssetData(card.getCoBrandLogoID()));
                    card.setCardBackground(getAssetData(card.getCardBackgroundID()));
                    card.setIcon(getAssetData(card.getIconID()));
                    cardList.set(i, card);
                }
            }
        } catch (SQLiteException e) {
            logger.severe("getCardList SQLiteException: " + e);
            cardList = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return cardList;
    }

    /**
     * This method is used to delete all the cards of a secure element from the database.
     *
     * @param seId The secure element ID
     */
    public void deleteAllCardsBySEID(String seId) {

        // Loads full card objects, asset data included, although only each card's token reference
        // is used below.
        List<NXPCard> cardList = getCardList(seId);
        // Each card's transactions are deleted in a separate open/close cycle before the card rows
        // themselves are removed.
        if (cardList != null) {
            for (NXPCard card : cardList) {
                //delete transaction details
                deleteTransactionDetails(card.getTokenRefNumber());
            }
        }

        open();
        // A single statement then removes every card of the secure element, including the cards
        // whose transactions were just cleared.
        SQLiteStatement q = database.compileStatement("delete from CARD_DATA where SEID = ?");
        // String.valueOf maps a null seId to the text "null" here too.
        q.bindString(1, String.valueOf(seId));
        q.executeUpdateDelete();
        q.close();
        close();
    }


    /**
     * This method changes the card status.
     *
     * @param tokenRefNum The card token reference number
     * @param status      The new card status
     */
    public void changeCardStatus(String tokenRefNum, String status) {
        open();
        // Matches by token reference only, not by SEID; the SQL and bindings are the same as in
        // changeCardStatusByPush and updateCardBasedOnToken.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET CARD_STATUS = ? where TOKEN_REFERENCE = ?");
        q.bindString(1, status);
        q.bindString(2, tokenRefNum);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to update card activation of the card.
     *
     * @param cardAid     The AID of the card
     * @param isActivated The activation status of the card
     * @param seId        The Secure Element ID
     */
    public void updateCardActivation(String cardAid, String isActivated, String seId) {
        open();
        // Matches by both AID and SEID, so the same AID on another secure element is left
        // unchanged, while every row matching both is updated.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET ISACTIVATED = ? where CARDAID = ? and SEID = ?");
        q.bindString(1, isActivated);
        q.bindString(2, cardAid);
        q.bindString(3, seId);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method changes the card status based on the push notification received.
     *
     * @param tokenRefNum The card token reference number
     * @param status      The new card status
     */
    public void changeCardStatusByPush(String tokenRefNum, String status) {
        open();
        // Uses the same SQL and bindings as changeCardStatus.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET CARD_STATUS = ? where TOKEN_REFERENCE = ?");
        q.bindString(1, status);
        q.bindString(2, tokenRefNum);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method return the number of cards in the database.
     *
     * @param seId Secure Element Id
     * @return returns the number of cards available in the database
     */
    public int cardAvailability(String seId) {
        open();
        // Counts by fetching every matching row and taking getCount; the query and result are the
        // same as dataAvailabilityOnSE.
        Cursor cursor = database.rawQuery("SELECT * FROM CARD_DATA where SEID = ?", new String[]{String.valueOf(seId)});

        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret;
    }

    /**
     * This method deletes the saved assets on table ASSET_DETAILS.
     */
    public void deleteAssets() {
        open();
        // Cards keep their asset ID columns, so later card lists show "0" for each asset until
        // insertAssetData stores it again.
        SQLiteStatement q = database.compileStatement("delete from ASSET_DETAILS");
        q.executeUpdateDelete();
        q.close();
        close();
    }

    /**
     * This method returns the decrypted card number.
     *
     * @param tokenRefNum The card token reference number
     * @return If cardToken is valid, the card number is returned else "0"
     */
    public String getCardNumber(String tokenRefNum) {
        open();
        // Only the first matching row is read. When nothing matches, the "0" default is returned
        // without passing through decryptData.
        Cursor cursor = database.rawQuery("SELECT CARD_NUM FROM CARD_DATA where TOKEN_REFERENCE = ?", new String[]{String.valueOf(tokenRefNum)});
        String ret = "0";
        if (cursor.moveToFirst()) {
            ret = cursor.getString(0);
            ret = keyStoreUtil.decryptData(ret);
        }
        cursor.close();
        close();
        return ret;
    }

    /**
     * Sets the transaction authentication code of the card and of the cards having the same PNO on the same
     * secure element.
     *
     * @param cardToken          Unique Card Reference ID
     * @param pno                Card PNO
     * @param txnAuthCode        Transaction Authentication Code associated with the cardToken
     * @param seId               Secure Element ID
     */
    public void updateAuthenticationCode(String cardToken, String pno, String txnAuthCode, String seId) {
        open();
        // bindString rejects null, so a missing code is stored as "0". That same "0" is the value
        // the second update below excludes.
        if (txnAuthCode == null) txnAuthCode = "0";

        // Runs first, so the target card already holds the new code when the PNO-wide update runs.
        // A non-zero new code also makes it satisfy that update's filter.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET TXN_AUTH_CODE = ? where TOKEN_REFERENCE = ?");
        q.bindString(1, txnAuthCode);
        q.bindString(2, cardToken);
        q.executeInsert();
        q.close();

        // Example: on one element, cards A and B share PNO X with codes '0' and '5', and card C
        // has PNO Y. Calling with A's token, X and '7' first sets A to '7'; this statement then
        // sets A and B to '7' and leaves C alone. Rows whose code is '0' or NULL are skipped,
        // because NULL != '0' is not true in SQL.
        SQLiteStatement q2 = database.compileStatement("UPDATE CARD_DATA SET TXN_AUTH_CODE = ? where PNO_TYPE = ? and SEID = ? AND TXN_AUTH_CODE != '0'");
        q2.bindString(1, txnAuthCode);
        q2.bindString(2, pno);
        q2.bindString(3, seId);
        q2.executeInsert();
        q2.close();
        close();
    }

    /**
     * This method is used to update reg code1.
     *
     * @param tokenRefNum   The card token reference number
     * @param registerCode1 The registration code 1
     */
    public void updateRegistrationCode1(String tokenRefNum, String registerCode1) {
        open();
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET REG_CODE1 = ? where TOKEN_REFERENCE = ?");
        // String.valueOf turns a null registerCode1 or tokenRefNum into the text "null" rather
        // than letting bindString throw, so a null code is stored as "null".
        q.bindString(1, String.valueOf(registerCode1));
        q.bindString(2, String.valueOf(tokenRefNum));
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to get reg code 1.
     *
     * @param tokenRefNum The card token reference number
     * @return The registration code 1 activation code
     */
    public String getregistrationCode1(String tokenRefNum) {
        open();
        String registerCode1 = "";
        // Read as stored, with no decryption, matching how updateRegistrationCode1 writes it. ""
        // is returned when no card matches; a card whose column was never set yields null from
        // getString.
        Cursor cursor = database.rawQuery("SELECT REG_CODE1 FROM CARD_DATA where TOKEN_REFERENCE = ?", new String[]{tokenRefNum});
        if (cursor.moveToFirst()) {
            registerCode1 = cursor.getString(0);
        }
        cursor.close();
        close();
        return registerCode1;
    }

    /**
     * This method is used to update reg code2.
     *
     * @param tokenRefNum   The card token reference number
     * @param registerCode2 The registration code 2
     */
    public void updateRegistrationCode2(String tokenRefNum, String registerCode2) {
        open();
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET REG_CODE2 = ? where TOKEN_REFERENCE = ?");
        // REG_CODE2 is encrypted, unlike REG_CODE1, so it must be read through
        // getregistrationCode2.
        q.bindString(1, keyStoreUtil.encryptData(registerCode2));
        q.bindString(2, tokenRefNum);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to get reg code 2.
     *
     * @param tokenRefNum The card token reference number
     * @return The registration code 2 for the particular card
     */
    public String getregistrationCode2(String tokenRefNum) {
        open();
        String RegistrationCode = "";
        Cursor cursor = database.rawQuery("SELECT REG_CODE2 FROM CARD_DATA where TOKEN_REFERENCE = ?", new String[]{tokenRefNum});
        if (cursor.moveToFirst()) {
            RegistrationCode = cursor.getString(0);
            // Decrypts only when a row exists; with no card, the empty string is returned
            // directly.
            RegistrationCode = keyStoreUtil.decryptData(RegistrationCode);
        }
        cursor.close();
        close();
        return RegistrationCode;
    }

    /**
     * This method is used to update card as default card.
     *
     * @param tokenRefNum The card token reference number
     * @param status      The default status of the card
     * @param seId        The secure element ID
     */
    public void updateDefaultCard(String tokenRefNum, String status, String seId) {
        open();
        // Sets the flag on the matching card only; other cards on the element keep their ISDEFAULT
        // values. Making a new default therefore takes a separate call to clear the old one, and
        // getDefaultCardCount shows how many are marked.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET ISDEFAULT = ? where TOKEN_REFERENCE = ? and SEID = ?");
        q.bindString(1, status);
        q.bindString(2, tokenRefNum);
        q.bindString(3, seId);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to update the tds registration status of the card.
     *
     * @param tokenRefNum    The Token reference number
     * @param isTdsRegistred the tds registration status
     */
    public void updateIsTdsRegistered(String tokenRefNum, String isTdsRegistred) {
        open();
        // The value is stored as given and returned as index 0 by the card list queries.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET ISTDSREGISTERED = ? where TOKEN_REFERENCE = ?");
        q.bindString(1, isTdsRegistred);
        q.bindString(2, tokenRefNum);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * Method to update card status corresponding to a token reference id.
     *
     * @param cardToken The Token reference id.
     * @param status    The card status to be updated.
     */
    public void updateCardBasedOnToken(String cardToken, String status) {
        open();
        // Uses the same SQL and bindings as changeCardStatus.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET CARD_STATUS = ? where TOKEN_REFERENCE = ?");
        q.bindString(1, status);
        q.bindString(2, cardToken);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This deletes all the cards, assets, certificates, transactions and devices.
     */
    public void deleteOldUserData() {
        // Clears seven tables inside one open/close cycle. USER_DATA is not among them, so the
        // user and wallet IDs survive and only deleteUserData removes them. No transaction wraps
        // the deletes, so a failure partway leaves the earlier tables empty and the later ones
        // intact.
        open();

        SQLiteStatement p = database.compileStatement("delete from CARD_DATA");
        p.executeUpdateDelete();
        p.close();

        SQLiteStatement q = database.compileStatement("delete from ASSET_DETAILS");
        q.executeUpdateDelete();
        q.close();

        SQLiteStatement r = database.compileStatement("delete from CERTS");
        r.executeUpdateDelete();
        r.close();

        SQLiteStatement s = database.compileStatement("delete from DYN_CERTS");
        s.executeUpdateDelete();
        s.close();

        SQLiteStatement u = database.compileStatement("delete from CRS_CERTS");
        u.executeUpdateDelete();
        u.close();

        // Transactions are cleared along with the cards, so no transaction row is left pointing at
        // a deleted token reference.
        SQLiteStatement v = database.compileStatement("delete from CARD_TRANSACTION_DATA");
        v.executeUpdateDelete();
        v.close();

        SQLiteStatement w = database.compileStatement("delete from DEVICES");
        w.executeUpdateDelete();
        w.close();

        close();
    }


    /**
     * This method return the number of cards in the database for an SE.
     *
     * @return returns the number of cards available in the database
     */
    public int dataAvailabilityOnSE(String seId) {
        open();
        // Uses the same query and count as cardAvailability(String).
        Cursor cursor = database.rawQuery("SELECT * FROM CARD_DATA where SEID = ?", new String[]{String.valueOf(seId)});

        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret;
    }

    /**
     * This method return the number of cards in the database.
     *
     * @return returns the number of cards available in the database
     */
    public int cardAvailability() {
        open();
        // Counts cards across all secure elements.
        Cursor cursor = database.rawQuery("SELECT * FROM CARD_DATA", null);
        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret;
    }

    /**
     * Inserts the certificates to the local database.
     *
     * @param visa The VISA certificate
     * @param mdes The MDES certificate
     * @param dek  The DEK certificate
     */
    public void insertCertDetails(String visa, String mdes, String dek) {

        open();
        // Each call adds another CERTS row. The three certificate getters read only the first row
        // returned, while checkCerts counts them all.
        SQLiteStatement q = database.compileStatement("INSERT INTO CERTS (VISA, MDES, DEK) values(?, ?, ?)");

        q.bindString(1, visa);
        q.bindString(2, mdes);
        q.bindString(3, dek);
        q.executeInsert();
        q.close();
        close();

    }

    /**
     * Save asset to SQLite DB, unless an asset with the same ID is already saved.
     *
     * @param assetType Type of the asset
     * @param assetId   Asset ID
     * @param assetData Asset data
     */
    public void insertAssetData(String assetType, String assetId, String assetData) {
        // The check runs in its own open/close cycle. A call with an asset ID that is already
        // stored does nothing, even if the type or data differ.
        if (!isAssetDownloaded(assetId)) {
            open();
            SQLiteStatement q = database.compileStatement("INSERT INTO ASSET_DETAILS (" +
                    "ASSET_TYPE, ASSET_ID, ASSET_DATA) values(?, ?, ?)");
            q.bindString(1, assetType);
            q.bindString(2, assetId);
            q.bindString(3, assetData);
            q.executeInsert();
            q.close();
            close();
        }
    }

    /**
     * to check if the asset downloaded or not
     *
     * @param assetId asset id
     * @return true if asset downloaded
     */
    public boolean isAssetDownloaded(String assetId) {
        open();
        // True when at least one row exists; assetAvailability runs the same query but returns the
        // count.
        Cursor cursor = database.rawQuery("SELECT * FROM ASSET_DETAILS where ASSET_ID = ?", new String[]{String.valueOf(assetId)});
        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret > 0;
    }

    /**
     * To check availability of assets
     *
     * @param assetId Asset ID of assets
     * @return the number of saved assets with this ID
     */
    public int assetAvailability(String assetId) {
        open();
        Cursor cursor = database.rawQuery("SELECT * FROM ASSET_DETAILS where ASSET_ID = ?", new String[]{String.valueOf(assetId)});
        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret;
    }

    /**
     * This method is used to get the list of asset Id associate with a card, without the first valid one.
     *
     * @param cardId Row id of the corresponding card
     * @return A list of Asset Ids
     */
    public List<String> getAssetIDsFromCard(String cardId) {
        List<String> returnData = new ArrayList<>();
        open();
        // Columns 0 to 5 are brand logo, issuer logo, cobrand logo, background, icon and combined
        // background. CARD_DATA.id is the row ID, not the token reference.
        Cursor cursor = database.rawQuery("SELECT CARD_DATA.BRANDLOGO_ASSETID , CARD_DATA.ISSUERLOGO_ASSETID , "
                + "CARD_DATA.COBRANDLOGO_ASSETID , CARD_DATA.CARDBACKGROUND_ASSETID , CARD_DATA.ICON_ASSETID  , "
                + "CARD_DATA.CARDBACKGROUNDCOMBINED_ASSETID FROM CARD_DATA where CARD_DATA.id = ? ", new String[]{String.valueOf(cardId)});
        if (cursor.moveToFirst()) {
            int count = 6;
            // Invalid IDs are skipped, so positions in returnData no longer line up with columns.
            // Example: brand invalid, issuer "A", icon "B" and combined "C" give [A, B, C], and
            // after the removal below the result is [B, C].
            for (int i = 0; i < count; i++) {
                if (Utils.isAssetIDValid(cursor.getString(i))) {
                    returnData.add(cursor.getString(i));
                }
            }
        }
        cursor.close();
        close();
        // With no valid ID, or with no matching card, the list is empty and is returned as is.
        if (!returnData.isEmpty()) {
            returnData.remove(0);
        }
        return returnData;
    }

    /**
     * This method is used to get the brand logo asset id from the card.
     *
     * @param tokenRefNum The card Token
     * @return A GUID asset id.
     */
    public String getGuidAssetIdFromCard(String tokenRefNum) {
        open();
        String returnData = "";
        // Reads the brand logo asset ID column for this token; "" is returned when no card
        // matches.
        Cursor cursor = database.rawQuery("SELECT CARD_DATA.BRANDLOGO_ASSETID FROM CARD_DATA where CARD_DATA.TOKEN_REFERENCE = ? ", new String[]{String.valueOf(tokenRefNum)});
        if (cursor.moveToFirst()) {
            returnData = cursor.getString(0);
        }
        cursor.close();
        close();
        return returnData;
    }

    /**
     * Looks up one asset's data by ID in its own open/close cycle. It returns "0" when no row
     * matches or when a SQLiteException occurs, which is logged rather than rethrown. Because it
     * calls close(), a caller holding a cursor must be finished with that cursor first.
     */
    private String getAssetData(String assetId) {
        String returnData = "0";
        Cursor cursor = null;
        try {
            open();
            // A null ID becomes the text "null" through String.valueOf; only the first matching
            // row is used.
            cursor = database.rawQuery("SELECT ASSET_DETAILS.ASSET_DATA FROM ASSET_DETAILS where ASSET_DETAILS.ASSET_ID = ? ", new String[]{String.valueOf(assetId)});
            if (cursor.moveToFirst()) {
                returnData = cursor.getString(0);
            }
        } catch (SQLiteException e) {
            logger.severe("getAssetData SQLiteException: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return returnData;
    }

    /**
     * This method returns the number of cards on a secure element that do not require additional authentication.
     */
    public int getIfAnyPrimaryCard(String seId) {
        open();
        // Only seId is a bound parameter; the status is the enum constant's name() inlined as a
        // literal. Rows with a NULL status are not counted, since NULL != text is not true in SQL.
        Cursor cursor = database.rawQuery("SELECT * FROM CARD_DATA where CARD_STATUS != '"
                + (NXPCardStatus.REQUIRE_ADDITIONAL_AUTHENTICATION.name()) + "' and SEID = ?", new String[]{String.valueOf(seId)});
        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret;
    }

    /**
     * This method retrieves the Pno based on the assetId
     *
     * @param tacassetId combined card background asset id
     */
    public String getPnoOnAssetId(String tacassetId) {
        open();
        String Pno = "";
        // Returns the PNO of the first card whose combined-background asset ID matches, or "" when
        // none does.
        Cursor cursor = database.rawQuery("SELECT PNO_TYPE FROM CARD_DATA where CARDBACKGROUNDCOMBINED_ASSETID = ?", new String[]{String.valueOf(tacassetId)});
        if (cursor.moveToFirst()) {
            Pno = cursor.getString(0);
        }
        cursor.close();
        close();
        return Pno;
    }

    /**
     * This method retrieves the PNO type using card token reference
     *
     * @param tokenReference Card token reference
     * @return Pno type of the corresponding card
     */
    public String getPNOTypeFromRefToken(String tokenReference) {
        open();
        String Pno = "";
        // Returns the PNO of the first card with this token, or "" when none matches.
        Cursor cursor = database.rawQuery("SELECT PNO_TYPE FROM CARD_DATA where TOKEN_REFERENCE = ?", new String[]{String.valueOf(tokenReference)});
        if (cursor.moveToFirst()) {
            Pno = cursor.getString(0);
        }
        cursor.close();
        close();
        return Pno;
    }

    /**
     * This method retrieves the default AID for payment.
     *
     * @param seId Secure Element ID
     */
    public String getDefaultCardAid(String seId) {
        open();
        // Returns null rather than "" when no default card exists, so callers must check for null.
        // If several cards on the element are marked '1', the first row the query yields is used.
        String aid = null;
        Cursor cursor = database.rawQuery("SELECT CARDAID FROM CARD_DATA where SEID = ? and ISDEFAULT = '1'",
                new String[]{String.valueOf(seId)});
        if (cursor.moveToFirst()) {
            aid = cursor.getString(0);
        }
        cursor.close();
        close();
        return aid;
    }

    /**
     * This method returns the number of cards of a secure element which have ISDEFAULT column set to 1.
     */
    public int getDefaultCardCount(String seId) {
        open();
        int cardCount;
        // Only rows whose ISDEFAULT text equals '1' are counted; a result above 1 means several
        // cards on the element are flagged as default.
        Cursor cursor = database.rawQuery("SELECT * FROM CARD_DATA where SEID = ? and ISDEFAULT = '1'", new String[]{String.valueOf(seId)});
        cardCount = cursor.getCount();
        cursor.close();
        close();
        return cardCount;
    }

    /**
     * This method sets card as default on cardAid
     *
     * @param cardAid Card Aid
     * @param status  The default status
     * @param seId    Secure Element ID
     */
    public void updateDefaultCardOnCardAid(String cardAid, String status, String seId) {
        open();
        // Matches by AID and SEID, unlike updateDefaultCard, which matches by token reference;
        // every card on that element with this AID is updated.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET ISDEFAULT = ? where CARDAID = ? and SEID = ?");
        q.bindString(1, status);
        q.bindString(2, cardAid);
        q.bindString(3, seId);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to get the list of non-default cards with status '0' of a secure element.
     * </p>
     * All the card metadata is fetched from the database
     *
     * @return A list of NXPCard is returned
     */
    public synchronized List<NXPCard> getActiveCardList(String seId) {
        List<NXPCard> cardList = new ArrayList<>();
        Cursor cursor = null;
        try {
            open();
            // CARD_FRONT_IMAGE_DATA is not in this column list, so these cards come back without
            // front image data. Only rows with ISDEFAULT '0' and CARD_STATUS '0' are returned.
            cursor = database.rawQuery(
                    "SELECT CARD_DATA.ISTDSREGISTERED, CARD_DATA.CARD_NUM, CARD_DATA.TOKEN_EXP, "
                            + "CARD_DATA.CARD_HOLDER_NAME, CARD_DATA.TOKEN_REFERENCE, CARD_DATA.CARD_STATUS, "
                            + "CARD_DATA.CARDAID, CARD_DATA.SEID, CARD_DATA.REG_CODE1, CARD_DATA.LABLE_COLOR, "
                            + "CARD_DATA.ISACTIVATED, CARD_DATA.PNO_TYPE, CARD_DATA.CARD_NAME, CARD_DATA.BANK_NAME, "
                            + "CARD_DATA.AUTHENTICATION_METHODS, CARD_DATA.TDS_REG_URL, CARD_DATA.TXN_AUTH_CODE, "
                            + "CARD_DATA.ISDEFAULT, CARD_DATA.SERVICE_URL, CARD_DATA.SERVICE_EMAIL, "
                            + "CARD_DATA.SERVICE_PHONE_NUMBER, CARD_DATA.PRIVACY_POLICY_URL, CARD_DATA.TOKEN_NUMBER, "
                            + "CARD_DATA.REFRESH_HISTORY , CARD_DATA.FOREGROUND_COLOR , CARD_DATA.BACKGROUND_COLOR , "
                            + "CARD_DATA.CARDBACKGROUNDCOMBINED_ASSETID, CARD_DATA.BRANDLOGO_ASSETID , "
                            + "CARD_DATA.ISSUERLOGO_ASSETID , CARD_DATA.COBRANDLOGO_ASSETID , "
                            + "CARD_DATA.CARDBACKGROUND_ASSETID , CARD_DATA.ICON_ASSETID , "
                            + "CARD_DATA.TERMS_CONDITIONS_URL FROM CARD_DATA where CARD_DATA.SEID = ?"
                            + " and CARD_DATA.ISDEFAULT = '0' and CARD_DATA.CARD_STATUS = '0' ORDER BY CARD_DATA.ISDEFAULT DESC",
                    new String[]{String.valueOf(seId)});
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    NXPCard card = new NXPCard();
                    card.setIsTdsRegistered(cursor.getString(0));
                    card.setCardNumber(keyStoreUtil.decryptData(cursor.getString(1)));
                    card.setTokenExpiry(cursor.getString(2));
                    card.setCardHolderName(keyStoreUtil.decryptData(cursor.getString(3)));
                    card.setTokenRefNumber(cursor.getString(4));
                    card.setStatus(cursor.getString(5));
                    card.setCardAID(cursor.getString(6));
                    card.setSeId(cursor.getString(7));
                    card.setRegistrationCode1(cursor.getString(8));
                    card.setCardLabelColor(cursor.getString(9));
                    card.setIsActivated(cursor.getString(10));
                    card.setPnoType(cursor.getString(11));
                    card.setCardName(cursor.getString(12));
                    card.setBankName(cursor.getString(13));
                    card.setAuthenticationMethod(cursor.getString(14));
                    card.setTdsRegistrationUrl(cursor.getString(15));
                    card.setAuthenticationCode(cursor.getString(16));
                    card.setIsDefault(cursor.getString(17));
                    card.setServiceUrl(cursor.getString(18));
                    card.setServiceMail(cursor.getString(19));
                    card.setServicePhoneNumber(cursor.getString(20));
                    card.setPrivacyPolicy(cursor.getString(21));
                    card.setTokenNumber(cursor.getString(22));
                    card.setRefreshHistory(cursor.getString(23));
                    card.setCardForegroundColor(cursor.getString(24));
                    card.setCardBackgroundColor(cursor.getString(25));
                    card.setCardAssetID(cursor.getString(26));
                    card.setBrandLogoID(cursor.getString(27));
                    card.setIssuerLogoID(cursor.getString(28));
                    card.setCoBrandLogoID(cursor.getString(29));
                    card.setCardBackgroundID(cursor.getString(30));
                    card.setIconID(cursor.getString(31));
                    card.setTermsAndConditionsURL(cursor.getString(32));
                    cardList.add(card);
                } while (cursor.moveToNext());
                // The cursor is not read again during these lookups; it is closed in the finally
                // block.
                for (int i = 0; i < cardList.size(); i++) {
                    NXPCard card = cardList.get(i);
                    card.setCardBackgroundCombined(getAssetData(card.getCardAssetID()));
                    card.setBrandLogo(getAssetData(card.getBrandLogoID()));
                    card.setIssuerLogo(getAssetData(card.getIssuerLogoID()));
                    card.setCoBrandLogo(getAssetData(card.getCoBrandLogoID()));
                    card.setCardBackground(getAssetData(card.getCardBackgroundID()));
                    card.setIcon(getAssetData(card.getIconID()));
                    cardList.set(i, card);
                }
            }
        } catch (SQLiteException e) {
            logger.severe("getCardList SQLiteException: " + e);
            cardList = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return cardList;
    }

    /**
     * This method gets the MDES certification
     *
     * @return A string that contains the certificate is returned
     */
    public String getMDESCertificate() {
        open();
        String returnData = "";
        // Reads the first CERTS row only, and returns "" when the table is empty.
        Cursor cursor = database.rawQuery("SELECT MDES FROM CERTS", null);
        if (cursor.moveToFirst()) {
            returnData = cursor.getString(0);
        }
        cursor.close();
        close();
        return returnData;
    }

    /**
     * This method gets the DEK certification
     *
     * @return A string that contains the certification is returned
     */
    public String getDEKCertificate() {
        open();
        String returnData = "";
        // Reads from the same first row as getMDESCertificate, a different column.
        Cursor cursor = database.rawQuery("SELECT DEK FROM CERTS", null);
        if (cursor.moveToFirst()) {
            returnData = cursor.getString(0);
        }
        cursor.close();
        close();
        return returnData;
    }

    /**
     * This method gets the VISA certification
     *
     * @return A string that contains the certification is returned
     */
    public String getVISACertificate() {
        open();
        String returnData = "";
        // Like the other two certificate getters, this returns "" rather than null when no row
        // exists.
        Cursor cursor = database.rawQuery("SELECT VISA FROM CERTS", null);
        if (cursor.moveToFirst()) {
            returnData = cursor.getString(0);
        }
        cursor.close();
        close();
        return returnData;
    }

    /**
     * This method inserts the Dynamic Certificates of a secure element.
     *
     * @param integrity       The integrity certificate
     * @param confidentiality The confidentiality certificate
     * @param deviceRoot      The device root certificate
     * @param seId            The secure element ID
     */
    public void insertDynCerts(String integrity, String confidentiality, String deviceRoot, String seId) {
        open();
        // Inserts without removing any earlier row for the element; getDynCertificates reads the
        // first matching row.
        SQLiteStatement q = database.compileStatement("insert into DYN_CERTS(INTEGRITY, CONFIDENTIALITY, DEVICE_ROOT, SEID)values(?, ?, ?, ?)");
        q.bindString(1, integrity);
        q.bindString(2, confidentiality);
        q.bindString(3, deviceRoot);
        q.bindString(4, seId);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * Inserts all the given CRS Certificates
     *
     * @param crsCertList The CRS certificates to be saved
     */
    public void insertCRSCerts(List<CRSCertificate> crsCertList) {
        // Each certificate gets its own open/close cycle, so a failure partway leaves the earlier
        // certificates inserted.
        for (CRSCertificate crsCert : crsCertList) {
            insertCRSCert(crsCert);
        }
    }

    /**
     * This method inserts a CRS certificate
     *
     * @param crsCert The CRS certificate to be saved
     */
    public void insertCRSCert(CRSCertificate crsCert) {
        open();
        // Both values are stored as given; getCRSCertificate looks a row up by FABKEY.
        SQLiteStatement q = database.compileStatement("insert into CRS_CERTS(FABKEY, VALUE)values(?, ?)");
        q.bindString(1, crsCert.getFabKey());
        q.bindString(2, crsCert.getValue());
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method gets the Dynamic Certificates for the payment
     *
     * @return A DynamicCerts object
     */
    public DynamicCerts getDynCertificates(String seId) {
        open();
        Cursor cursor = database.rawQuery("SELECT INTEGRITY, CONFIDENTIALITY, DEVICE_ROOT FROM DYN_CERTS where SEID = ?",
                new String[]{String.valueOf(seId)});
        // An element with no stored certificates still gets a DynamicCerts object with none of its
        // setters called, so null cannot signal absence; checkSignedData gives the row count.
        DynamicCerts dynCerts = new DynamicCerts();

        if (cursor.moveToFirst()) {
            dynCerts.setIntegrity(cursor.getString(0));
            dynCerts.setConfidentiality(cursor.getString(1));
            dynCerts.setDeviceroot(cursor.getString(2));
        }
        cursor.close();
        close();
        return dynCerts;
    }

    /**
     * Gets the all the CRS Certificates
     *
     * @return A list of CRSCertificate is returned
     */
    public List<CRSCertificate> getCRSCertificates() {
        List<CRSCertificate> crsCerts = new ArrayList<>();
        Cursor cursor = null;
        try {
            open();
            cursor = database.rawQuery("SELECT FABKEY, VALUE FROM CRS_CERTS", null);
            // On an empty table the cursor is already past the last row, so the loop body never
            // runs and an empty list is returned; null comes back only on SQLiteException.
            cursor.moveToFirst();
            while (!(cursor.isAfterLast())) {
                CRSCertificate crsCert = new CRSCertificate();
                crsCert.setFabKey(cursor.getString(0));
                crsCert.setValue(cursor.getString(1));
                crsCerts.add(crsCert);
                cursor.moveToNext();
            }
        } catch (SQLiteException e) {
            logger.severe("getUserData SQLiteException: " + e);
            crsCerts = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return crsCerts;
    }

    /**
     * Gets the corresponding CRS certificate
     *
     * @param fabKey fabKey of the corresponding cert
     * @return A CRSCertificate is returned
     */
    public CRSCertificate getCRSCertificate(String fabKey) {
        // Returns null when no certificate has this key, unlike getCRSCertificates, which returns
        // an empty list.
        CRSCertificate crsCert = null;
        open();
        Cursor cursor = database.rawQuery("SELECT FABKEY, VALUE FROM CRS_CERTS WHERE FABKEY = ?",
                new String[]{String.valueOf(fabKey)});
        if (cursor.moveToFirst()) {
            crsCert = new CRSCertificate();
            crsCert.setFabKey(cursor.getString(0));
            crsCert.setValue(cursor.getString(1));
        }
        cursor.close();
        close();
        return crsCert;
    }

    /**
     * This method gets the card details corresponding to a token reference number
     *
     * @param tokenUniqueReference Card token reference number
     * @return A NXPCard object is returned.
     */
    public NXPCard getCardOnToken(String tokenUniqueReference) {
        NXPCard returnData;
        open();
        Cursor cursor = database.rawQuery("SELECT TXN_AUTH_CODE, SEID, TDS_REG_URL, TDS_TXN_URL, ISTDSREGISTERED, PNO_TYPE, CARD_NUM FROM CARD_DATA where TOKEN_REFERENCE = ?",
                new String[]{String.valueOf(tokenUniqueReference)});

        // Only seven columns are read, and the other card fields stay unset. When no card matches,
        // an NXPCard with no setter called is returned rather than null, and the token reference
        // is not copied into it.
        NXPCard card = new NXPCard();
        if (cursor.moveToFirst()) {
            card.setAuthenticationCode(cursor.getString(0));
            card.setSeId(cursor.getString(1));
            card.setTdsRegistrationUrl(cursor.getString(2));
            card.setTdsTransactionUrl(cursor.getString(3));
            card.setIsTdsRegistered(cursor.getString(4));
            card.setPnoType(cursor.getString(5));
            // CARD_NUM is passed on in its stored, encrypted form; getCardNumber gives the
            // decrypted value.
            card.setCardNumber(cursor.getString(6));
            card.setTokenRefNumber(tokenUniqueReference);
        }
        cursor.close();
        close();
        returnData = card;
        return returnData;
    }

    /**
     * This method is used to get the number of transactions corresponding to the card token.
     *
     * @param cardToken The card token reference number
     * @return the number of transactions corresponding to that card
     */
    public int getTransactionsOnTokenRefNum(String cardToken) {
        open();
        // TOKEN_REF_NUM is written in plain text by insertTransactionData, which is why it can be
        // matched directly here.
        Cursor cursor = database.rawQuery("SELECT * FROM CARD_TRANSACTION_DATA where TOKEN_REF_NUM = ?", new String[]{String.valueOf(cardToken)});
        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret;
    }

    /**
     * This deletes particular transaction detail corresponding to the tokenRefNumber.
     *
     * @param tokenRefNumber Card token reference number
     */
    public void deleteTransactionDetails(String tokenRefNumber) {
        open();
        // Deletes all transactions of one card; deleteCard and deleteAllCardsBySEID call this
        // before they remove card rows.
        SQLiteStatement q = database.compileStatement("delete from CARD_TRANSACTION_DATA where TOKEN_REF_NUM = ?");
        q.bindString(1, String.valueOf(tokenRefNumber));
        q.executeUpdateDelete();
        q.close();
        close();
    }

    /**
     * This method is used to retrieve transaction history corresponding to a card from local database.
     *
     * @param cardToken Card token reference number
     * @return list of transactions corresponding to Tokenreferencenumber
     */
    public List<Transaction> getTransactionHistoryOnTokenRefNum(String cardToken) {
        Cursor cursor = null;
        List<Transaction> txns = new ArrayList<>();
        try {
            open();
            // The getString indexes 0 to 8 used below follow this column order.
            cursor = database.rawQuery("SELECT TOKEN_REF_NUM, TRANSACTION_ID, TRANSACTION_TYPE, AMOUNT, CURRENCY_CODE, "
                    + "AUTH_STATUS, TIMESTAMP, MERCHANT_NAME, MERCHANT_TYPE from CARD_TRANSACTION_DATA where TOKEN_REF_NUM = ?",
                    new String[]{String.valueOf(cardToken)});
            cursor.moveToFirst();
            while (!(cursor.isAfterLast())) {
                Transaction txn = new Transaction();
                txn.setTokenUniqueReference(cursor.getString(0));
                // Transaction ID, amount and merchant name are the three columns
                // insertTransactionData encrypts, so they are decrypted here.
                txn.setTransactionID(keyStoreUtil.decryptData(cursor.getString(1)));
                txn.setTransactionType(cursor.getString(2));
                // Example: an amount saved as 12.5 is stored as the encrypted text of "12.5" and
                // parsed back to 12.5. A NumberFormatException from this parse or the timestamp
                // parse is not caught, since only SQLiteException is handled.
                txn.setAmount(Double.valueOf(keyStoreUtil.decryptData(cursor.getString(3))));
                txn.setCurrencyCode(cursor.getString(4));
                txn.setAuthorizationStatus(cursor.getString(5));
                // TIMESTAMP is stored as decimal text through Long.toString, so 1000 is stored as
                // "1000" and read back with Long.parseLong.
                txn.setTransactionTimestamp(Long.parseLong(cursor.getString(6)));
                txn.setMerchantName(keyStoreUtil.decryptData(cursor.getString(7)));
                txn.setMerchantType(cursor.getString(8));
                txns.add(txn);
                cursor.moveToNext();
            }
        } catch (SQLiteException e) {
            logger.severe("getTransactionHistoryOnTokenRefNum SQLiteException: " + e);
            // Returns null on a database error and an empty list when the card has no
            // transactions.
            txns = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return txns;
    }


    /**
     * This method is used to save the list of transactions in the database.
     *
     * @param transactions List of transactions to be added to database.
     */
    public void saveTransactionListToDb(List<? extends TransactionInterface> transactions) {
        // Each item is converted with toTransaction and inserted in its own open/close cycle.
        // Duplicates are not filtered, so saving the same list twice stores every transaction
        // twice.
        for (TransactionInterface transactionItem : transactions) {
            Transaction transaction = transactionItem.toTransaction();
            insertTransactionData(transaction);
        }
    }

    /**
     * This method is used to save a transaction in database.
     *
     * @param txn Transaction to be added to database.
     */
    public void insertTransactionData(Transaction txn) {
        open();
        // Nine parameters; TOKEN_REF_NUM is kept plain so that the per-card reads and deletes can
        // match it.
        SQLiteStatement q = database.compileStatement("INSERT INTO CARD_TRANSACTION_DATA (TOKEN_REF_NUM, TRANSACTION_ID, "
                + "TRANSACTION_TYPE, AMOUNT, CURRENCY_CODE, AUTH_STATUS, TIMESTAMP, MERCHANT_NAME, MERCHANT_TYPE) "
                + "values (?, ?, ?, ?, ?, ?, ?, ?, ?)");
        q.bindString(1, txn.getTokenUniqueReference());
        q.bindString(2, keyStoreUtil.encryptData(txn.getTransactionID()));
        q.bindString(3, txn.getTransactionType());
        // String.valueOf on the double yields the text that getTransactionHistoryOnTokenRefNum
        // later parses with Double.valueOf; for example, 7.0 is stored as "7.0".
        q.bindString(4, keyStoreUtil.encryptData(String.valueOf(txn.getAmount())));
        q.bindString(5, txn.getCurrencyCode());
        q.bindString(6, txn.getAuthorizationStatus());
        q.bindString(7, Long.toString(txn.getTransactionTimestamp()));
        q.bindString(8, keyStoreUtil.encryptData(txn.getMerchantName()));
        q.bindString(9, txn.getMerchantType());
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method gets the Refresh history for card
     *
     * @param tokenRefNum Card token reference number
     * @return A string that contains the REFRESH_HISTORY is returned
     */
    public String getRefreshHistory(String tokenRefNum) {
        open();
        String returnData = "";
        // Returned as stored, with no decryption; "" is returned when no card matches.
        Cursor cursor = database.rawQuery("SELECT REFRESH_HISTORY FROM CARD_DATA where TOKEN_REFERENCE = ?", new String[]{String.valueOf(tokenRefNum)});
        if (cursor.moveToFirst()) {
            returnData = cursor.getString(0);
        }
        cursor.close();
        close();
        return returnData;
    }

    /**
     * This method is used to save the tds transaction url in database.
     *
     * @param tokenRefNum   Card token reference number
     * @param tdsTransUrl tds transaction url
     */
    public void setTdsTransactionUrl(String tokenRefNum, String tdsTransUrl) {
        open();
        // insertCard does not set TDS_TXN_URL, so it stays unset until this call; getCardOnToken
        // reads it back.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET TDS_TXN_URL = ? where TOKEN_REFERENCE = ?");
        q.bindString(1, tdsTransUrl);
        q.bindString(2, tokenRefNum);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to store the refresh history in the database.
     *
     * @param tokenRefNum Card token reference number
     * @param history     refresh history
     */
    public void setRefreshHistory(String tokenRefNum, String history) {
        open();
        // Replaces the whole stored value rather than appending to it.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET REFRESH_HISTORY = ? where TOKEN_REFERENCE = ?");
        q.bindString(1, history);
        q.bindString(2, tokenRefNum);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to get the metadata status for a token reference
     *
     * @param tokenRefNum Token reference number
     * @return returns metadata status
     */
    public String getMetadataStatus(String tokenRefNum) {
        open();
        String returnData = "";
        // METADATA_STATUS is written only by setMetadataStatus. A card that never had it set
        // yields null from getString, while a missing card yields "".
        Cursor cursor = database.rawQuery("SELECT METADATA_STATUS FROM CARD_DATA where TOKEN_REFERENCE = ?", new String[]{String.valueOf(tokenRefNum)});
        if (cursor.moveToFirst()) {
            returnData = cursor.getString(0);
        }
        cursor.close();
        close();
        return returnData;
    }

    /**
     * This method is used to set the metadata status for a cardToken
     *
     * @param tokenRefNum Token reference number
     * @param status      status
     */
    public void setMetadataStatus(String tokenRefNum, String status) {
        open();
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET METADATA_STATUS = ? where TOKEN_REFERENCE = ?");
        q.bindString(1, status);
        q.bindString(2, tokenRefNum);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to update the metadata of a card on the database.
     *
     * @param cardNum                The card number
     * @param tokenExpiry            The tokenExpiry date.
     * @param cardHolderName         The Card holder's name.
     * @param status                 The status of the Card.
     * @param crdFrontImageData      The image data of the card.
     * @param backgroundColor        The backgroundcolor of the card.
     * @param foregroundColor        The foreground color of the card.
     * @param labelColor             The label color of the card.
     * @param authenticationMethonds The supported authentication method.
     * @param svcEmail               The service email for the card.
     * @param svcUrl                 The service url of the card.
     * @param svcPhoneNumber         The service phone number of the card.
     * @param privacyPolicyUrl       The Privacy Policy URL of the card.
     * @param bankName               The bank name of the corresponding issuer of the card.
     * @param cardName               The card name.
     * @param tokenNumber            The token number.
     * @param cardBackgroundCombined The combined background image asset id.
     * @param tdsRegUrl              The TDS registration URL of the card.
     * @param tacAssetId             The TAC asset ID of the card.
     * @param brandLogoAssetId       The brand logo assed id.
     * @param issuerLogoAssetId      The issuer logo asset id of the card.
     * @param cobrandLogoAssetId     The cobrand logo asset id of the card.
     * @param cardBackgroundAssetId  The background image asset id of the card.
     * @param iconAssetId            The icon asset id of the card.
     * @param cardToken              The Token Reference id of the card.
     */
    public void updateMetadata(String cardNum, String tokenExpiry, String cardHolderName,
                               String status, String crdFrontImageData, String backgroundColor,
                               String foregroundColor, String labelColor,
                               String authenticationMethonds, String svcEmail, String svcUrl,
                               String svcPhoneNumber, String privacyPolicyUrl, String bankName, String cardName, String tokenNumber, String cardBackgroundCombined, String tdsRegUrl, String tacAssetId,
                               final String brandLogoAssetId, final String issuerLogoAssetId, final String cobrandLogoAssetId,
                               final String cardBackgroundAssetId, final String iconAssetId, String cardToken) {
        open();
        // 24 assigned columns plus TOKEN_REFERENCE in the WHERE clause make 25 parameters, bound
        // below in this order. SEID, CARDAID, PNO_TYPE, ISDEFAULT, ISACTIVATED, TXN_AUTH_CODE,
        // REFRESH_HISTORY, ISTDSREGISTERED and TERMS_CONDITIONS_URL keep their old values.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET CARD_NUM = ?, TOKEN_EXP = ?, "
                + "CARD_HOLDER_NAME = ?, CARD_STATUS = ?, CARD_FRONT_IMAGE_DATA = ?, BACKGROUND_COLOR = ?, "
                + "FOREGROUND_COLOR = ?, LABLE_COLOR = ?, AUTHENTICATION_METHODS = ?, SERVICE_EMAIL = ?, "
                + "SERVICE_URL = ?, SERVICE_PHONE_NUMBER = ?, PRIVACY_POLICY_URL = ?, BANK_NAME = ?, CARD_NAME = ?, "
                + "TOKEN_NUMBER = ?, CARDBACKGROUNDCOMBINED_ASSETID = ?, TDS_REG_URL = ?, TAC_ASSETID = ? , "
                + "BRANDLOGO_ASSETID = ? , ISSUERLOGO_ASSETID = ? , COBRANDLOGO_ASSETID = ? , "
                + "CARDBACKGROUND_ASSETID = ? , ICON_ASSETID = ? where TOKEN_REFERENCE = ?");
        // Encrypted the same way as in insertCard, so getCardList can decrypt a row whether an
        // insert or an update wrote it.
        q.bindString(1, keyStoreUtil.encryptData(cardNum));
        q.bindString(2, tokenExpiry);
        q.bindString(3, keyStoreUtil.encryptData(cardHolderName));
        q.bindString(4, status);
        q.bindString(5, crdFrontImageData);
        q.bindString(6, backgroundColor);
        q.bindString(7, foregroundColor);
        q.bindString(8, labelColor);
        q.bindString(9, authenticationMethonds);
        q.bindString(10, svcEmail);
        q.bindString(11, svcUrl);
        q.bindString(12, svcPhoneNumber);
        q.bindString(13, privacyPolicyUrl);
        q.bindString(14, bankName);
        q.bindString(15, cardName);
        q.bindString(16, tokenNumber);
        q.bindString(17, cardBackgroundCombined);
        q.bindString(18, tdsRegUrl);
        q.bindString(19, tacAssetId);
        q.bindString(20, brandLogoAssetId);
        q.bindString(21, issuerLogoAssetId);
        q.bindString(22, cobrandLogoAssetId);
        q.bindString(23, cardBackgroundAssetId);
        q.bindString(24, iconAssetId);
        // cardToken comes last to match the WHERE placeholder; a token with no card updates
        // nothing.
        q.bindString(25, cardToken);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to update the activation status of all the cards of a secure element.
     *
     * @param status Activation status
     * @param seId   Secure Element ID
     */
    public void updateCardActivation(String status, String seId) {
        open();
        // Applies to every card on the element; the three-argument overload targets a single AID.
        SQLiteStatement q = database.compileStatement("UPDATE CARD_DATA SET ISACTIVATED = ? where SEID = ?");
        q.bindString(1, status);
        q.bindString(2, seId);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This deletes all the SEIDs from table DEVICES .
     */
    public void deleteDevices() {
        open();
        // Removes only DEVICES rows; the default wallet ID in USER_DATA is kept.
        SQLiteStatement q = database.compileStatement("delete from DEVICES");
        q.executeUpdateDelete();
        q.close();
        close();
    }

    /**
     * This deletes all the PNO Certs from table CERTS.
     */
    public void deletePNOCerts() {
        open();
        // Afterwards the three certificate getters return "" and checkCerts returns 0 until
        // insertCertDetails runs again.
        SQLiteStatement q = database.compileStatement("delete from CERTS");
        q.executeUpdateDelete();
        q.close();
        close();
    }

    /**
     * This deletes all the Device Certs from table DYN_CERTS
     */
    public void deleteDeviceCerts() {
        open();
        // Afterwards getDynCertificates returns an object with no setter called, and
        // checkSignedData returns 0.
        SQLiteStatement q = database.compileStatement("delete from DYN_CERTS");
        q.executeUpdateDelete();
        q.close();
        close();
    }

    /**
     * This deletes all the CRS Certificates from table CRS_CERTS.
     */
    public void deleteCRSCerts() {
        open();
        // Afterwards getCRSCertificates returns an empty list and getCRSCertificate returns null.
        SQLiteStatement q = database.compileStatement("delete from CRS_CERTS");
        q.executeUpdateDelete();
        q.close();
        close();
    }

    /**
     * This method return the number of dynamic certificates in the database.
     *
     * @return returns the number of dynamic certificates available in the database
     */
    public int checkSignedData() {
        open();
        // Counts all DYN_CERTS rows across every element, not just one.
        Cursor cursor = database.rawQuery("SELECT * FROM DYN_CERTS", null);
        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret;
    }

    /**
     * This method return the number of cert details in the database.
     *
     * @return returns the number of cert details available in the database
     */
    public int checkCerts() {
        open();
        Cursor cursor = database.rawQuery("SELECT * FROM CERTS", null);
        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret;
    }

    /**
     * This method return the number of crs certs in the database.
     *
     * @return returns the number of crs certs available in the database
     */
    public int checkCRSCerts() {
        open();
        Cursor cursor = database.rawQuery("SELECT * FROM CRS_CERTS", null);
        int ret = cursor.getCount();
        cursor.close();
        close();
        return ret;
    }

    /**
     * This method is used to get the payment app instance id of a secure element.
     *
     * @param seId The secure element ID
     * @return The payment app instance id
     */
    public String getPaymentAppInstanceId(String seId) {
        open();
        // Stored in plain text, so no decryption is applied. "" comes back when no device row
        // matches, and null when the row exists but the column was never set, as for a row added
        // through addSeIdWalletId.
        Cursor cursor = database.rawQuery("SELECT PAYMENT_APP_INSTANCE_ID FROM DEVICES WHERE SEID = ?", new String[]{String.valueOf(seId)});
        String paymentAppInstanceId = "";
        if (cursor.moveToFirst()) {
            paymentAppInstanceId = cursor.getString(0);
        }
        cursor.close();
        close();
        return paymentAppInstanceId;
    }

    /**
     * This method is used to set Payment App Instance Id.
     *
     * @param seId                 The secure element ID
     * @param paymentAppInstanceId The payment app instance id to be saved
     */
    public void updatePaymentAppInstanceId(String seId, String paymentAppInstanceId) {
        open();
        // Changes only existing rows for the element; when none exists yet, nothing is written,
        // and addPaymentAppInstanceId has to create the row.
        SQLiteStatement q = database.compileStatement("UPDATE DEVICES SET PAYMENT_APP_INSTANCE_ID = ? where SEID = ?");
        q.bindString(1, paymentAppInstanceId);
        q.bindString(2, seId);
        q.executeInsert();
        q.close();
        close();
    }

    /**
     * This method is used to add a device with its wallet id and payment app instance id.
     *
     * @param walletId             The wallet id which is to be saved
     * @param seId                 The secure element ID
     * @param paymentAppInstanceId The payment app instance id
     */
    public void addPaymentAppInstanceId(String walletId, String seId, String paymentAppInstanceId) {
        open();
        // Creates a device row in one step, with the wallet ID encrypted as in addSeIdWalletId and
        // the instance ID in plain text; any earlier row for the same element is left in place.
        SQLiteStatement q = database.compileStatement("INSERT INTO DEVICES (WALLET_ID, SEID, PAYMENT_APP_INSTANCE_ID) values (?, ?, ?)");
        q.bindString(1, keyStoreUtil.encryptData(walletId));
        q.bindString(2, seId);
        q.bindString(3, paymentAppInstanceId);
        q.executeInsert();
        q.close();
        close();
    }
}
