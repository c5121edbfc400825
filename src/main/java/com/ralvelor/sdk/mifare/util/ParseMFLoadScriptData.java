/*
 * Splits an uppercase hex load script into its metadata header lines and the script body, decoding
 * each header line into a key and a value stored on a LoadScriptMetaData. parseMetaDataData
 * creates a new shared static loadScriptMetaData and hands each header segment to
 * processMetaDataFields. That method decodes the segment and calls storeScriptMetaData. Finally
 * the filled metadata and the remaining hex script are attached to a new LoadScriptData. Because
 * the helpers write into that one static object, a parse must finish before the next one begins.
 */
package com.ralvelor.sdk.mifare.util;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.LoadScriptData;
import com.ralvelor.sdk.common.model.LoadScriptMetaData;

public class ParseMFLoadScriptData {

    private static final String PERCENT_HEX_CODE = "25252520";
    private static final String SPACE_HEX_CODE = "20";
    private static final String NEWLINE_HEX_CODE = "0A";
    private static final String SD_AID = "SD_AID";
    private static final String KVN = "KVN";
    private static final String AF = "AF";
    private static final String SP = "SP";
    private static final String KEY_SETTING_SCENARIO = "KeySettingScenario";
    private static final String KEY_TYPE = "KeyType";
    private static final String KEY_IDENTIFIER = "KeyIdentifier";
    private static final String INITIAL_COUNTER_VALUE = "InitialCounterValue";
    private static final String DGI00A6 = "DGI00A6";
    private static final String AP_ENC_ID = "AP.ENC_ID";
    private static final String APPLET_VERSION = "AppletVersion";
    private static final String CONDITIONAL_SCRIPT = "Conditional_Script";
    private static final String NUMBER_OF_CARDS_PER_SD = "NumberOfCardsPerSD";
    private static final String VCM_AID = "VCM_AID";
    private static final String SM_AID = "SM_AID";
    private static final String CARD_TYPE = "CardType";

    /**
     * Replaced by every parseMetaDataData call and filled by storeScriptMetaData; the returned
     * LoadScriptData keeps the reference, so a later parse leaves an earlier result untouched.
     */
    private static LoadScriptMetaData loadScriptMetaData;
    private static Logger logger = Logger.getNewLogger(ParseMFLoadScriptData.class.getName());

    /**
     * The input is cut at every PERCENT_HEX_CODE. Every segment but the last is one metadata line;
     * the last holds the final metadata line, a 0A and then the script. Example: separator,
     * <k1>20<v1>0A, separator, <k2>20<v2>0A<script> splits into "", the k1 line and the k2 line
     * plus script. The empty first segment is skipped, k1 is stored with its 0A removed, and k2 is
     * the text before the first 0A.
     */
    public static LoadScriptData parseMetaDataData(String metaData) {
        LoadScriptData loadScriptData = new LoadScriptData();
        loadScriptMetaData = new LoadScriptMetaData();
        // Uppercasing only changes hex letters, so the decoded bytes stay the same while the 0A
        // and separator matches ignore case.
        String[] arr = metaData.toUpperCase().split(PERCENT_HEX_CODE);
        for (int i = 0; i < arr.length; i++) {
            String temp = arr[i];
            if (i != arr.length - 1) {
                // Strip a trailing newline (0A) byte
                if (!temp.contains(NEWLINE_HEX_CODE)) { /*do nothing*/ } else {
                    // A segment of two characters or fewer is compared whole, so a lone 0A becomes
                    // empty and processMetaDataFields then skips it.
                    String lastByte = temp.length() > 2 ? temp.substring(temp.length() - 2) : temp;
                    if (lastByte.equals(NEWLINE_HEX_CODE)) {
                        temp = temp.substring(0, temp.length() - 2);
                    }
                }
                processMetaDataFields(temp);
            } else {
                // Only the text before the first 0A is the header; the script after it may contain
                // further 0A bytes.
                String[] arrMetaDataByNewLineCode = temp.toUpperCase().split(NEWLINE_HEX_CODE);
                String metaDataHeader = arrMetaDataByNewLineCode[0];
                processMetaDataFields(metaDataHeader);
                // Removing the header and its 0A leaves the script, which is stored still
                // hex-encoded.
                loadScriptData.setScript(temp.replace(metaDataHeader.concat(NEWLINE_HEX_CODE), ""));
            }
        }
        loadScriptData.setLoadScriptMetaData(loadScriptMetaData);
        return loadScriptData;
    }

    /**
     * Any exception, such as one from a bad hex string, is logged at debug and only that field is
     * lost, so the other lines are still processed.
     */
    private static void processMetaDataFields(String metaDataHeader) {
        try {
            if (!Utils.isEmptyString(metaDataHeader)) {
                //Split metadata header into key and value parts by space
                String[] arrMetaDataByPercentCode = metaDataHeader.toUpperCase().split(SPACE_HEX_CODE, 2);
                byte[] key = Utils.hexStringToByteArray(arrMetaDataByPercentCode[0]);
                byte[] value = null;
                if (arrMetaDataByPercentCode.length > 1) {
                    String valueHex = arrMetaDataByPercentCode[arrMetaDataByPercentCode.length - 1];
                    value = Utils.hexStringToByteArray(valueHex);
                }

                // new String(byte[]) decodes with the platform default charset; a null key or
                // value becomes an empty string.
                String keyStr = key != null ? new String(key) : "";
                String valStr = value != null ? new String(value) : "";

                storeScriptMetaData(keyStr, valStr);
            }
        } catch (Exception e) {
            logger.debug(ParseMFLoadScriptData.class.getName() + e);
        }
    }

    /**
     * Matches the decoded key exactly, case included, against the constants above; an unknown key
     * falls through the switch and is only logged, and a repeated key overwrites the earlier
     * value.
     */
    private static void storeScriptMetaData(String key, String value) {
        logger.debug(" Load Script MetaData : Key : " + key + ", value : " + value);
        switch (key) {
            case CONDITIONAL_SCRIPT:
                loadScriptMetaData.setConditionalScript(value);
                break;
            case AF:
                loadScriptMetaData.setAf(value);
                break;
            case SP:
                loadScriptMetaData.setSp(value);
                break;
            case SD_AID:
                loadScriptMetaData.setSdAID(value);
                break;
            case KEY_SETTING_SCENARIO:
                loadScriptMetaData.setKeySettingScenario(value);
                break;
            case KVN:
                loadScriptMetaData.setKvn(value);
                break;
            case KEY_TYPE:
                loadScriptMetaData.setKeyType(value);
                break;
            case KEY_IDENTIFIER:
                loadScriptMetaData.setKeyIdentifier(value);
                break;
            case INITIAL_COUNTER_VALUE:
                loadScriptMetaData.setInitialCounterValue(value);
                break;
            case DGI00A6:
                loadScriptMetaData.setdGI00A6(value);
                break;
            case AP_ENC_ID:
                loadScriptMetaData.setApEncId(value);
                break;
            case APPLET_VERSION:
                loadScriptMetaData.setAppletPackageVersion(value);
                break;
            case NUMBER_OF_CARDS_PER_SD:
                loadScriptMetaData.setNumberOfCard(value);
                break;
            // VCM_AID is stored through setCardAID2 and SM_AID through setCardAID, so these keys
            // do not match the setter names.
            case VCM_AID:
                loadScriptMetaData.setCardAID2(value);
                break;
            case SM_AID:
                loadScriptMetaData.setCardAID(value);
                break;
            case CARD_TYPE:
                loadScriptMetaData.setCardType(value);
        }
    }

    /**
     * Expects a non-null metadata object, which parseMetaDataData always sets, and prints each
     * field at debug level.
     */
    public static void logLoadScript(LoadScriptData loadScriptData) {
        logger.debug(" InstanceId : " + loadScriptData.getInstanceId());
        logger.debug(" Purpose : " + loadScriptData.getPurpose());
        logger.debug(" Script : " + loadScriptData.getScript());
        LoadScriptMetaData loadScriptMetaData = loadScriptData.getLoadScriptMetaData();
        logger.debug(" Conditional_Script : " + loadScriptMetaData.getConditionalScript());
        logger.debug(" AF : " + loadScriptMetaData.getAf());
        logger.debug(" SP : " + loadScriptMetaData.getSp());
        logger.debug(" SD_AID : " + loadScriptMetaData.getSdAID());
        logger.debug(" KeySettingScenario : " + loadScriptMetaData.getKeySettingScenario());
        logger.debug(" KVN : " + loadScriptMetaData.getKvn());
        logger.debug(" KeyType : " + loadScriptMetaData.getKeyType());
        logger.debug(" KeyIdentifier : " + loadScriptMetaData.getKeyIdentifier());
        logger.debug(" InitialCounterValue : " + loadScriptMetaData.getInitialCounterValue());
        logger.debug(" DGI00A6 : " + loadScriptMetaData.getdGI00A6());
        logger.debug(" AP_ENC_ID : " + loadScriptMetaData.getApEncId());
        logger.debug(" AppletVersion : " + loadScriptMetaData.getAppletPackageVersion());
        logger.debug(" NumberOfCardsPerSD : " + loadScriptMetaData.getNumberOfCard());
        logger.debug(" VCM_AID : " + loadScriptMetaData.getCardAID2());
        logger.debug(" SM_AID : " + loadScriptMetaData.getCardAID());
        logger.debug(" CardType : " + loadScriptMetaData.getCardType());
    }
}
