/*
 * Splits a hex-encoded load script into metadata fields and the script body. The text is
 * upper-cased and split on the PERCENT_HEX_CODE marker. Every segment except the last is one
 * field; the first line of the last segment is the final field, and the rest becomes the script.
 * Each field is split at its first SPACE_HEX_CODE, and the two parts are decoded from hex into
 * key and value text, with the key choosing a setter on the static LoadScriptMetaData. The static
 * status flag, reset on each parse, also tells logLoadScript how many CardAID fields were seen.
 */
package com.ralvelor.sdk.pay.utils;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.LoadScriptData;
import com.ralvelor.sdk.common.model.LoadScriptMetaData;

public class ParseLoadScriptData {
    /**
     * Markers are matched within the hex text, because the whole script is handled as a hex
     * string.
     */
    private static final String NEWLINE_HEX_CODE = "0A";
    private static final String PERCENT_HEX_CODE = "25252520";
    private static final String SPACE_HEX_CODE = "20";

    //Metadata fields
    private static final String CONDITIONAL_SCRIPT = "Conditional_Script";
    /**
     * Compared exactly, case included, against the decoded first part of each field.
     */
    private static final String KEY_SETTING_SCENARIO = "KeySettingScenario";
    private static final String KVN = "KVN";
    private static final String KEY_TYPE = "KeyType";
    private static final String KEY_IDENTIFIER = "KeyIdentifier";
    private static final String INITIAL_COUNTER_VALUE = "InitialCounterValue";
    private static final String DGI00A6 = "DGI00A6";
    private static final String AP_ENC_ID = "AP.ENC_ID";
    private static final String NUMBER_OF_CARD = "NumberOfCard";
    private static final String CARD_AID = "CardAID";
    private static final String CARD_TYPE = "CardType";
    private static final String AF = "AF";
    private static final String SP = "SP";
    private static final String SD_AID = "SD_AID";
    private static final String APPLET_PACKAGE_VERSION = "AppletPackageVersion";
    private static Logger logger = Logger.getNewLogger(ParseLoadScriptData.class.getName());
    /**
     * Flips on each CardAID field: false sends the next one to cardAID, true to cardAID2. It is
     * static, so parses must not overlap.
     */
    private static boolean status = false;
    /**
     * Target of storeScriptMetaData. It is replaced on each parse, so each returned LoadScriptData
     * keeps its own instance.
     */
    private static LoadScriptMetaData loadScriptMetaData;


    public static LoadScriptData parseMetaDataData(String scriptMeta) {
        status = false;
        LoadScriptData loadScriptData = new LoadScriptData();
        loadScriptMetaData = new LoadScriptMetaData();
        // With no marker in the input, split returns one element, and the whole text is handled as
        // the last segment.
        String[] metaData = scriptMeta.toUpperCase().split(PERCENT_HEX_CODE);
        for (int i = 0; i < metaData.length; i++) {
            String lastRow;
            String scriptMetaData = metaData[i];
            if (i == metaData.length - 1) {
                lastRow = scriptMetaData;
                String[] lastRowData = lastRow.toUpperCase().split(NEWLINE_HEX_CODE);
                // Without a newline code the whole segment is taken as a field. Its text plus 0A
                // is then not found, so the script is the whole segment.
                processMetaDataFields(lastRowData[0]);
                /* Setting Load Script Content after meta Data */
                loadScriptData.setScript(lastRow.replace(lastRowData[0].concat(NEWLINE_HEX_CODE), ""));
            } else {
                if (scriptMetaData.contains(NEWLINE_HEX_CODE)) {
                    String newlineHexCode = "";
                    String input;
                    // A segment ending in 0A loses those two characters so they stay out of the
                    // value. Segments of two characters or fewer are compared whole.
                    if (scriptMetaData.length() > 2) {
                        input = scriptMetaData.substring(scriptMetaData.length() - 2);
                    } else {
                        input = scriptMetaData;
                    }
                    newlineHexCode = newlineHexCode.concat(NEWLINE_HEX_CODE);
                    if (input.equals(newlineHexCode)) {
                        scriptMetaData = scriptMetaData.substring(0, scriptMetaData.length() - 2);
                    }
                }
                processMetaDataFields(scriptMetaData);
            }
        }
        loadScriptData.setLoadScriptMetaData(loadScriptMetaData);
        return loadScriptData;
    }

    private static void processMetaDataFields(String fieldValue) {
        try {
            if (!Utils.isEmptyString(fieldValue)) {
                byte[] keyByteData;
                byte[] valueByteData = null;
                fieldValue = fieldValue.toUpperCase();
                // The first space splits key from value, so a value keeps its own spaces. A field
                // with no space gets an empty value.
                String data[] = fieldValue.split(SPACE_HEX_CODE, 2);
                keyByteData = Utils.hexStringToByteArray(data[0]);
                if (data.length > 1) {
                    valueByteData = Utils.hexStringToByteArray(data[data.length - 1]);
                }
                String key = "";
                String value = "";
                if (keyByteData != null) {
                    // Decoded with the platform default charset.
                    key = new String(keyByteData);
                }
                if (valueByteData != null) {
                    value = new String(valueByteData);
                }
                storeScriptMetaData(key, value);
            }
        } catch (Exception e) {
            logger.debug(ParseLoadScriptData.class.getName() + e);
        }
    }

    private static void storeScriptMetaData(String key, String value) {
        logger.debug(" Load Script MetaData : Key : " + key + ", value : " + value);
        // Keys not matched below, including an empty key, are ignored.
        switch (key) {

            case CONDITIONAL_SCRIPT:
                loadScriptMetaData.setConditionalScript(value);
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
            case NUMBER_OF_CARD:
                loadScriptMetaData.setNumberOfCard(value);
                break;
            case CARD_AID:
                // A third CardAID overwrites cardAID, since the flag returns to false after the
                // second.
                if (!status) {
                    loadScriptMetaData.setCardAID(value);
                    status = true;
                } else {
                    loadScriptMetaData.setCardAID2(value);
                    status = false;
                }
                break;
            case CARD_TYPE:
                loadScriptMetaData.setCardType(value);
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
            case APPLET_PACKAGE_VERSION:
                loadScriptMetaData.setAppletPackageVersion(value);
                break;
        }
    }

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
        logger.debug(" NumberOfCard : " + loadScriptMetaData.getNumberOfCard());

        // status is left by the last parse: true after an odd number of CardAID fields, so only
        // the first is logged. After an even number, including none, both are logged.
        if (status) {
            logger.debug(" CardAID : " + loadScriptMetaData.getCardAID());
        } else {
            logger.debug(" CardAID : " + loadScriptMetaData.getCardAID() + "," + loadScriptMetaData.getCardAID2());
        }
        logger.debug(" CardType : " + loadScriptMetaData.getCardType());
    }

}
