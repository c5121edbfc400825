/*
 * Collects the SQL text for the MIFARE store's three tables. Each nested class holds a table name,
 * its column names, a COLUMN_FIELDS array and static methods that return CREATE, INSERT, SELECT,
 * UPDATE and DELETE strings built from the shared prefixes declared on the interface. Every INSERT
 * is built by QueryHelper from a COLUMN_FIELDS array, so that array's order is the order in which
 * callers must bind values. Filter, update and delete strings end in ? placeholders, so values are
 * bound by the caller rather than written into the SQL. Nothing is executed here; the strings are
 * only built and returned.
 */
package com.ralvelor.sdk.mifare.store;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

/**
 * <p>
 * A summary table of all tables in the MIFARE data store
 */
public interface MifareDbTables {

    /**
     * Interface fields are implicitly public static final, so these prefixes are shared by every
     * nested class and by QueryHelper; each ends in a space so a table name can follow directly.
     */
    String SELECT_ALL = "SELECT * FROM ";
    String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";
    /**
     * Used by QueryHelper when shouldReplace is false; the REPLACE prefix on the next line is used
     * when it is true.
     */
    String INSERT_INTO = "INSERT INTO  ";
    String INSERT_REPLACE_INTO = "INSERT OR REPLACE INTO  ";
    String VALUES = "VALUES";

    Logger logger = ConsoleLogger.getNewLogger(MifareDbTables.class.getName());

    /**
     * MIFARE Service table.
     */
    class TableMifareService {

        static final String TABLE_NAME = "MIFARE_SERVICE";
        static final String COLUMN_SERVICE_ID = "SERVICE_ID";
        static final String COLUMN_WIDGET_ID = "WIDGET_ID";
        static final String COLUMN_NAME = "NAME";
        static final String COLUMN_LOCATION = "LOCATION";
        static final String COLUMN_SP_ID = "SP_ID";
        static final String COLUMN_SP_NAME = "SP_NAME";
        static final String COLUMN_SERVICE_TYPE = "SERVICE_TYPE";
        static final String COLUMN_EXP_DATE = "EXP_DATE";
        static final String COLUMN_TERMS_AND_CONDITIONS = "TERMS_AND_CONDITIONS";
        static final String COLUMN_THUMBNAIL_IMAGE = "THUMBNAIL_IMAGE";
        static final String COLUMN_SEGMENT = "SEGMENT";
        static final String COLUMN_TERMS_AND_CONDITIONS_URL = "TERMS_AND_CONDITIONS_URL";
        static final String COLUMN_IMAGE_URL = "IMAGE_URL";
        static final String COLUMN_CURRENCY = "CURRENCY";
        static final String COLUMN_PRICE = "PRICE";
        static final String COLUMN_ACCEPTED_LOCATIONS = "ACCEPTED_LOCATIONS";
        static final String COLUMN_AUTHENTICATION_REQUIRED = "AUTHENTICATION_REQUIRED";
        static final String COLUMN_TOPUP_ALLOWED = "TOPUP_ALLOWED";
        static final String COLUMN_DESCRIPTION = "DESCRIPTION";
        static final String COLUMN_AID = "AID";
        static final String COLUMN_PTO_REFERENCE_ID = "PTO_REFERENCE_ID";
        static final String COLUMN_OVERLAY_TEXT_COLOR = "OVERLAY_TEXT_COLOR";
        static final String COLUMN_SERVICE_STATUS = "SERVICE_STATUS";
        static final String COLUMN_QUANTITY = "QUANTITY";
        static final String COLUMN_SE_ID = "SE_ID";

        /**
         * The order here fixes the ? order of getInsertQuery: a caller binds SERVICE_ID first and
         * SE_ID last, 25 values in all. A column added to createTable but not to this array is
         * never written by that insert.
         */
        static final String[] COLUMN_FIELDS = {COLUMN_SERVICE_ID, COLUMN_WIDGET_ID,
                COLUMN_NAME, COLUMN_LOCATION, COLUMN_SP_ID, COLUMN_SP_NAME,
                COLUMN_SERVICE_TYPE, COLUMN_EXP_DATE, COLUMN_TERMS_AND_CONDITIONS,
                COLUMN_THUMBNAIL_IMAGE, COLUMN_SEGMENT, COLUMN_TERMS_AND_CONDITIONS_URL,
                COLUMN_IMAGE_URL, COLUMN_CURRENCY, COLUMN_PRICE, COLUMN_ACCEPTED_LOCATIONS,
                COLUMN_AUTHENTICATION_REQUIRED, COLUMN_TOPUP_ALLOWED, COLUMN_DESCRIPTION, COLUMN_AID,
                COLUMN_PTO_REFERENCE_ID, COLUMN_OVERLAY_TEXT_COLOR, COLUMN_SERVICE_STATUS,
                COLUMN_QUANTITY, COLUMN_SE_ID};

        /**
         * Returns the statement that creates the MIFARE Service table
         *
         * @return String
         */
        static String createTable() {
            // SERVICE_ID is the primary key, so the plain INSERT from getInsertQuery fails on a
            // second row with the same id. PRICE and QUANTITY are the only NOT NULL columns, with
            // defaults 0.0 and 1; a default applies only when a column is left out of an insert,
            // and getInsertQuery names every column. IF NOT EXISTS makes this a no-op on an
            // existing table, so a changed column list here does not alter a table already on
            // disk.
            String query = CREATE_TABLE + TABLE_NAME
                    + "(" + COLUMN_SERVICE_ID + " VARCHAR PRIMARY KEY UNIQUE, "
                    + COLUMN_WIDGET_ID + " VARCHAR, "
                    + COLUMN_NAME + " VARCHAR, "
                    + COLUMN_LOCATION + " VARCHAR,"
                    + COLUMN_SP_ID + " VARCHAR, "
                    + COLUMN_SP_NAME + " VARCHAR, "
                    + COLUMN_SERVICE_TYPE + " VARCHAR, "
                    + COLUMN_EXP_DATE + " VARCHAR, "
                    + COLUMN_TERMS_AND_CONDITIONS + " VARCHAR, "
                    + COLUMN_THUMBNAIL_IMAGE + " VARCHAR, "
                    + COLUMN_SEGMENT + " VARCHAR, "
                    + COLUMN_TERMS_AND_CONDITIONS_URL + " VARCHAR, "
                    + COLUMN_IMAGE_URL + " VARCHAR, "
                    + COLUMN_CURRENCY + " VARCHAR, "
                    + COLUMN_PRICE + " REAL NOT NULL DEFAULT 0.0, "
                    + COLUMN_ACCEPTED_LOCATIONS + " VARCHAR, "
                    + COLUMN_AUTHENTICATION_REQUIRED + " INTEGER, "
                    + COLUMN_TOPUP_ALLOWED + " INTEGER, "
                    + COLUMN_DESCRIPTION + " VARCHAR, "
                    + COLUMN_AID + " VARCHAR, "
                    + COLUMN_PTO_REFERENCE_ID + " VARCHAR, "
                    + COLUMN_OVERLAY_TEXT_COLOR + " VARCHAR, "
                    + COLUMN_SERVICE_STATUS + " VARCHAR, "
                    + COLUMN_QUANTITY + " INTEGER NOT NULL DEFAULT 1, "
                    + COLUMN_SE_ID + " VARCHAR" + ");";
            return query;
        }

        /**
         * The first ? is the new SERVICE_STATUS and the second the SERVICE_ID, so bind in that
         * order; the names are written out literally and must stay in step with the constants
         * above.
         */
        static String getUpdateServiceStatusByServiceIdQuery() {
            return "UPDATE MIFARE_SERVICE SET SERVICE_STATUS = ? WHERE SERVICE_ID = ?";
        }

        static String getInsertQuery() {
            return QueryHelper.getInsertQuery(TABLE_NAME, COLUMN_FIELDS);
        }

        static String getSelectAllQuery() {
            return SELECT_ALL + TABLE_NAME;
        }

        /**
         * Returns every column of the rows whose AID equals the bound value; several rows can
         * match, since only SERVICE_ID is unique.
         */
        static String getFilterByAIDQuery() {
            return SELECT_ALL + TABLE_NAME + " WHERE " + COLUMN_AID + " = ? ";
        }

        static String getFilterBySeIdQuery() {
            return SELECT_ALL + TABLE_NAME + " WHERE " + COLUMN_SE_ID + " = ? ";
        }

        /**
         * Removes only the service row; presentation and loader script rows for the same id are
         * deleted through their own queries.
         */
        static String getDeleteServiceByServiceIdQuery() {
            return "DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_SERVICE_ID + " = ? ";
        }
    }

    /**
     * Presentation Data table.
     */
    class TablePresentationData {

        static final String TABLE_NAME = "PRESENTATION_DATA_TABLE";
        static final String COLUMN_ID = "ID";
        static final String COLUMN_MIFARE_SERVICE_ID = "MIFARE_SERVICE_ID";
        static final String COLUMN_PD_NAME = "NAME";
        static final String COLUMN_PD_SHORT_NAME = "SHORT_NAME";
        static final String COLUMN_PD_THUMBNAIL = "THUMBNAIL";
        static final String COLUMN_PD_IMAGE = "IMAGE";
        static final String COLUMN_PD_URL = "URL";
        static final String COLUMN_PD_DETAILS = "DETAILS";

        /**
         * ID is left out because AUTOINCREMENT assigns it, so the insert has seven placeholders,
         * starting with MIFARE_SERVICE_ID.
         */
        static final String[] COLUMN_FIELDS = {COLUMN_MIFARE_SERVICE_ID, COLUMN_PD_NAME, COLUMN_PD_SHORT_NAME,
                COLUMN_PD_THUMBNAIL, COLUMN_PD_IMAGE, COLUMN_PD_URL, COLUMN_PD_DETAILS};

        /**
         * Returns the statement that creates the presentation table
         *
         * @return String
         */
        static String createTable() {
            // MIFARE_SERVICE_ID carries no unique or foreign key constraint, so one service may
            // have several presentation rows.
            String query = CREATE_TABLE + TABLE_NAME + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_MIFARE_SERVICE_ID + " VARCHAR, "
                    + COLUMN_PD_NAME + " VARCHAR, "
                    + COLUMN_PD_SHORT_NAME + " VARCHAR, "
                    + COLUMN_PD_THUMBNAIL + " VARCHAR, "
                    + COLUMN_PD_IMAGE + " VARCHAR, "
                    + COLUMN_PD_URL + " VARCHAR, "
                    + COLUMN_PD_DETAILS + " VARCHAR" + ");";

            return query;
        }

        static String getInsertQuery() {
            return QueryHelper.getInsertQuery(TABLE_NAME, COLUMN_FIELDS);
        }

        /**
         * The literal names repeat TABLE_NAME and COLUMN_MIFARE_SERVICE_ID; renaming either means
         * changing this string and the delete below too.
         */
        static String getFilterByServiceIdQuery() {
            return "SELECT * FROM PRESENTATION_DATA_TABLE WHERE MIFARE_SERVICE_ID = ? ";
        }

        static String getDeleteQueryByServiceId() {
            return "DELETE FROM PRESENTATION_DATA_TABLE WHERE MIFARE_SERVICE_ID = ? ";
        }
    }

    /**
     * Loader script metadata table keyed by SERVICE_ID, with one text column per metadata field.
     */
    class TableLSMetaData {

        static final String TABLE_NAME = "LOADER_SCRIPT_METADATA";
        static final String COLUMN_SERVICE_ID = "SERVICE_ID";
        static final String COLUMN_CONDITIONAL_SCRIPT = "CONDITIONAL_SCRIPT";
        static final String COLUMN_AF = "AF";
        static final String COLUMN_SP = "SP";
        static final String COLUMN_SD_AID = "SD_AID";
        static final String COLUMN_KEY_SETTING_SCENARIO = "KEY_SETTING_SCENARIO";
        static final String COLUMN_KVN = "KVN";
        static final String COLUMN_KEY_TYPE = "KEY_TYPE";
        static final String COLUMN_KEY_IDENTIFIER = "KEY_IDENTIFIER";
        static final String COLUMN_INITIAL_COUNTER_VALUE = "INITIAL_COUNTER_VALUE";
        static final String COLUMN_DGI = "DGI";
        static final String COLUMN_AP_ENC_ID = "AP_ENC_ID ";
        static final String COLUMN_APPLET_VERSION = "APPLET_VERSION ";
        static final String COLUMN_NUMBER_OF_CARDS_PER_SD = "NUMBER_OF_CARDS_PER_SD";
        static final String COLUMN_VCM_AID = "VCM_AID ";
        static final String COLUMN_SM_AID = "SM_AID ";
        static final String COLUMN_CARD_TYPE = "CardType ";

        /**
         * Seventeen columns, bound in this order by the insert from getInsertQuery, with
         * SERVICE_ID first.
         */
        static final String[] COLUMN_FIELDS = {COLUMN_SERVICE_ID, COLUMN_CONDITIONAL_SCRIPT,
                COLUMN_AF, COLUMN_SP, COLUMN_SD_AID, COLUMN_KEY_SETTING_SCENARIO, COLUMN_KVN,
                COLUMN_KEY_TYPE, COLUMN_KEY_IDENTIFIER, COLUMN_INITIAL_COUNTER_VALUE, COLUMN_DGI,
                COLUMN_AP_ENC_ID, COLUMN_APPLET_VERSION, COLUMN_NUMBER_OF_CARDS_PER_SD,
                COLUMN_VCM_AID, COLUMN_SM_AID, COLUMN_CARD_TYPE};

        /**
         * Returns the statement that creates the LS Metadata table
         *
         * @return String
         */
        static String createTable() {
            // SERVICE_ID is the primary key here too, so a second plain insert for the same
            // service fails instead of replacing the row. Every column, counts and versions
            // included, is VARCHAR, so all values are stored as text.
            String query = CREATE_TABLE + TABLE_NAME
                    + "(" + COLUMN_SERVICE_ID + " VARCHAR PRIMARY KEY, "
                    + COLUMN_CONDITIONAL_SCRIPT + " VARCHAR, "
                    + COLUMN_AF + " VARCHAR, "
                    + COLUMN_SP + " VARCHAR, "
                    + COLUMN_SD_AID + " VARCHAR ,"
                    + COLUMN_KEY_SETTING_SCENARIO + " VARCHAR, "
                    + COLUMN_KVN + " VARCHAR, "
                    + COLUMN_KEY_TYPE + " VARCHAR, "
                    + COLUMN_KEY_IDENTIFIER + " VARCHAR, "
                    + COLUMN_INITIAL_COUNTER_VALUE + " VARCHAR, "
                    + COLUMN_DGI + " VARCHAR, "
                    + COLUMN_AP_ENC_ID + " VARCHAR, "
                    + COLUMN_APPLET_VERSION + " VARCHAR, "
                    + COLUMN_NUMBER_OF_CARDS_PER_SD + " VARCHAR, "
                    + COLUMN_VCM_AID + " VARCHAR, "
                    + COLUMN_SM_AID + " VARCHAR, "
                    + COLUMN_CARD_TYPE + " VARCHAR" + ");";
            return query;
        }

        static String getInsertQuery() {
            return QueryHelper.getInsertQuery(TABLE_NAME, COLUMN_FIELDS);
        }

        static String getSelectAllQuery() {
            return SELECT_ALL + TABLE_NAME;
        }

        static String getFilterByServiceIdQuery() {
            return "SELECT * FROM LOADER_SCRIPT_METADATA WHERE SERVICE_ID = ? ";
        }

        static String getDeleteLSMetaDataByServiceIdQuery() {
            return "DELETE FROM LOADER_SCRIPT_METADATA WHERE SERVICE_ID = ? ";
        }
    }

    /**
     * Builds parameterised INSERT statements from a table name and an ordered column array, with
     * one ? per column.
     */
    class QueryHelper {
        static String getInsertQuery(String tableName, String[] columnFields) {
            return getInsertQuery(tableName, columnFields, false);
        }

        /**
         * Walks the columns once, appending ", " and "?, " after every name except the last.
         * Example: table T with {A, B, C} gives INSERT INTO  T (A, B, C) VALUES( ?, ?, ? ). An
         * empty array gives empty parentheses on both sides. With shouldReplace true the prefix
         * becomes INSERT OR REPLACE, so a row with the same primary key is replaced instead of
         * rejected.
         */
        static String getInsertQuery(String tableName, String[] columnFields, boolean shouldReplace) {
            StringBuilder columnBuilder = new StringBuilder("");
            StringBuilder columnValuesBuilder = new StringBuilder("");
            int i = 1;
            int length = columnFields.length;
            for (String s : columnFields) {
                // i++ compares before it increments, so with length 3 the test is true only for
                // the third column.
                if (length == i++) {
                    columnBuilder.append(s);
                    columnValuesBuilder.append("? ");
                } else {
                    columnBuilder.append(s).append(", ");
                    columnValuesBuilder.append("?, ");
                }
            }
            if (shouldReplace) {
                return INSERT_REPLACE_INTO + tableName + " ("
                        + columnBuilder.toString() + ")" + " " + VALUES + "( " + columnValuesBuilder.toString() + ")";
            }
            return INSERT_INTO + tableName + " ("
                    + columnBuilder.toString() + ")" + " " + VALUES + "( " + columnValuesBuilder.toString() + ")";
        }
    }
}
