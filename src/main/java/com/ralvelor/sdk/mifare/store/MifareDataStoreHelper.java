/*
 * Maps MIFAREService, PresentationData and LoadScriptMetaData objects to and from rows of three
 * SQLite tables, using the SQL text that each table class supplies. Every public method calls
 * open() to get a writable database from MifareDataStore, runs its statements, and calls close()
 * before returning, so nothing stays open between calls. Service operations also reach the
 * presentation table: adding a service adds its presentation row, reading one attaches it, and
 * deleting one removes it. Bind positions and cursor column indices must match the column order of
 * the table classes' queries.
 */
package com.ralvelor.sdk.mifare.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.LoadScriptMetaData;
import com.ralvelor.sdk.mifare.enums.ServiceType;
import com.ralvelor.sdk.mifare.model.MIFAREService;
import com.ralvelor.sdk.mifare.model.PresentationData;
import com.ralvelor.sdk.mifare.model.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

public class MifareDataStoreHelper implements MifareDbTables {
  
  	private static final Logger logger = ConsoleLogger.getNewLogger(MifareDataStoreHelper.class.getName());
  	/**
  	 * Owns the connection; closing it also shuts the database object that open() handed out.
  	 */
  	private MifareDataStore dbHelper;
  	/**
  	 * Reassigned by every open() call and left pointing at a closed database after close(), so it
  	 * is only usable between the two.
  	 */
  	private SQLiteDatabase database; 
  	private Context context;
  
  	/**
  	 * Only builds the MifareDataStore; no database file is opened until a method calls open().
  	 */
  	public MifareDataStoreHelper(Context context) {
  		this.context=context;
  		dbHelper = new MifareDataStore(this.context); 
  	}
  	
  	/**
  	 * On first use getWritableDatabase creates the file and the tables through onCreate.
  	 */
  	private void open() {
  		database = dbHelper.getWritableDatabase();
    }
  	
  	/**
  	 * dbHelper.close() already closes the database it handed out, so the isOpen check keeps
  	 * close() from being called a second time on the same object.
  	 */
  	private void close() {
  		dbHelper.close();
  		if(database.isOpen()){
  			database.close();
  		}
  	}
  	
  	/**
  	 * bindString rejects null, so null fields are stored as an empty string, and reads later
  	 * return that empty string where the object held null.
  	 */
  	private String checkNull(String arg){
  		if(arg==null){
  			arg="";
  		}
  		return arg;
  	}
  	
  	/**
  	 * Method to add a MIFAREService to the service table
  	 * @param mifareService
  	 */
  	public void addMIFAREService(MIFAREService mifareService) {
  		// Placeholders 1 to 25 follow the insert query's column order, the same order in which the
  		// readers take columns 0 to 24 back; changing one side means changing the other and the
  		// table definition.
  		open();
  		SQLiteStatement insertQuery = database.compileStatement(TableMifareService.getInsertQuery());
  		
  		insertQuery.bindString(1, checkNull(mifareService.getServiceID()));
  		insertQuery.bindString(2, checkNull(mifareService.getWidgetID()));
  		insertQuery.bindString(3, checkNull(mifareService.getName()));
  		insertQuery.bindString(4, checkNull(mifareService.getLocation()));
  		insertQuery.bindString(5, checkNull(mifareService.getServiceProviderID()));
  		insertQuery.bindString(6, checkNull(mifareService.getServiceProvider()));
  		// Enum fields are stored by name() and read back with valueOf, so renaming a ServiceType
  		// or ServiceStatus constant makes existing rows fail to load with
  		// IllegalArgumentException.
  		insertQuery.bindString(7, checkNull(mifareService.getServiceType().name()));
  		insertQuery.bindString(8, checkNull(mifareService.getExpDate()));
  		insertQuery.bindString(9, checkNull(mifareService.getTermsAndConditions()));
  		insertQuery.bindString(10, checkNull(mifareService.getThumbnailImage()));
  		insertQuery.bindString(11, checkNull(mifareService.getSegment()));
  		insertQuery.bindString(12, checkNull(mifareService.getTermsAndConditionsURL()));
  		insertQuery.bindString(13, checkNull(mifareService.getImageURL()));
  		insertQuery.bindString(14, checkNull(mifareService.getCurrency()));
  		insertQuery.bindDouble(15, mifareService.getPrice());
  		insertQuery.bindString(16, checkNull(mifareService.getAcceptedLocations()));
  		// The flags are stored as 1 or 0, and the readers turn them back into true only for
  		// exactly 1.
  		insertQuery.bindLong(17, mifareService.isAuthenticationRequired() ? 1 : 0);
  		insertQuery.bindLong(18, mifareService.isTopupAllowed() ? 1 : 0);
  		insertQuery.bindString(19, checkNull(mifareService.getDescription()));
  		insertQuery.bindString(20, checkNull(mifareService.getAid()));
  		insertQuery.bindString(21, checkNull(mifareService.getPtoReferenceId()));         
  		insertQuery.bindString(22, checkNull(mifareService.getOverlayTextColor()));
  		insertQuery.bindString(23, checkNull(mifareService.getServiceStatus().name()));
		insertQuery.bindLong(24, mifareService.getQuantity());
  		insertQuery.bindString(25, checkNull(mifareService.getSeID()));
  		
  		// executeInsert throws when the insert fails, which skips the presentation insert and
  		// close() below.
  		insertQuery.executeInsert();
  		
  		// Presentation data lives in its own table keyed by the service ID; addPresentationData
  		// opens and closes the database itself, so the close() that follows finds it already shut.
  		if(null!= mifareService.getPresentationData())
  			addPresentationData(mifareService.getServiceID(), mifareService.getPresentationData());
  		close();
  	}
  	
  	/**
  	 * Method to get all MIFAREServices
  	 * @return
  	 */
  	public List<MIFAREService> getMIFAREServices() {
  		// Reads every service row and runs one extra query per row for its presentation data, so 5
  		// services cost 6 queries; an empty table returns an empty list.
  		open();
  		List<MIFAREService> mServiceList = new ArrayList<MIFAREService>();
  		Cursor cursor = database.rawQuery(TableMifareService.getSelectAllQuery(), null);
  		while (cursor.moveToNext()) {
  			MIFAREService mifareService= new MIFAREService();
  			mifareService.setServiceID(cursor.getString(0));
  			mifareService.setWidgetID(cursor.getString(1));
  			mifareService.setName(cursor.getString(2));
  			mifareService.setLocation(cursor.getString(3));
  			mifareService.setServiceProviderID(cursor.getString(4));
  			mifareService.setServiceProvider(cursor.getString(5));
  			// valueOf throws if the stored text is not a constant name, which ends the whole read
  			// with no partial list returned.
  			mifareService.setServiceType(ServiceType.valueOf(cursor.getString(6)));
  			mifareService.setExpDate(cursor.getString(7));
  			mifareService.setTermsAndConditions(cursor.getString(8));
  			mifareService.setThumbnailImage(cursor.getString(9));
  			mifareService.setSegment(cursor.getString(10));
  			mifareService.setTermsAndConditionsURL(cursor.getString(11));
  			mifareService.setImageURL(cursor.getString(12));
  			mifareService.setCurrency(cursor.getString(13));
  			mifareService.setPrice(cursor.getDouble(14));
  			mifareService.setAcceptedLocations(cursor.getString(15));
  			mifareService.setAuthenticationRequired(cursor.getInt(16)==1);
  			mifareService.setTopupAllowed(cursor.getInt(17)==1);
  			mifareService.setDescription(cursor.getString(18));
  			mifareService.setAid(cursor.getString(19));
  			mifareService.setPtoReferenceId(cursor.getString(20));
  			mifareService.setOverlayTextColor(cursor.getString(21));
  			mifareService.setServiceStatus(ServiceStatus.valueOf(cursor.getString(22)));
			mifareService.setQuantity(cursor.getLong(23));
  			mifareService.setSeID(cursor.getString(24));
  			mServiceList.add(mifareService);
  		}
  		cursor.close();
  		for (MIFAREService service : mServiceList) {
  			service.setPresentationData(getPresentationData(service.getServiceID()));
  		}
  		close();
  		return mServiceList;
  	}
  	
  	public List<MIFAREService> getMIFAREServicesBySeId(String seID) {
  		open();
  		List<MIFAREService> mServiceList = new ArrayList<MIFAREService>();
  		// Same mapping as getMIFAREServices, limited to rows whose SE ID equals the argument,
  		// which is passed as a bound argument rather than placed into the SQL text.
  		Cursor cursor = database.rawQuery(TableMifareService.getFilterBySeIdQuery(),new String[]{seID});
  		while (cursor.moveToNext()) {
  			MIFAREService mifareService= new MIFAREService();
  			mifareService.setServiceID(cursor.getString(0));
  			mifareService.setWidgetID(cursor.getString(1));
  			mifareService.setName(cursor.getString(2));
  			mifareService.setLocation(cursor.getString(3));
  			mifareService.setServiceProviderID(cursor.getString(4));
  			mifareService.setServiceProvider(cursor.getString(5));
  			mifareService.setServiceType(ServiceType.valueOf(cursor.getString(6)));
  			mifareService.setExpDate(cursor.getString(7));
  			mifareService.setTermsAndConditions(cursor.getString(8));
  			mifareService.setThumbnailImage(cursor.getString(9));
  			mifareService.setSegment(cursor.getString(10));
  			mifareService.setTermsAndConditionsURL(cursor.getString(11));
  			mifareService.setImageURL(cursor.getString(12));
  			mifareService.setCurrency(cursor.getString(13));
  			mifareService.setPrice(cursor.getDouble(14));
  			mifareService.setAcceptedLocations(cursor.getString(15));
  			mifareService.setAuthenticationRequired(cursor.getInt(16)==1);
  			mifareService.setTopupAllowed(cursor.getInt(17)==1);
  			mifareService.setDescription(cursor.getString(18));
  			mifareService.setAid(cursor.getString(19));
  			mifareService.setPtoReferenceId(cursor.getString(20));
  			mifareService.setOverlayTextColor(cursor.getString(21));
  			mifareService.setServiceStatus(ServiceStatus.valueOf(cursor.getString(22)));
			mifareService.setQuantity(cursor.getLong(23));
  			mifareService.setSeID(cursor.getString(24));
  			mServiceList.add(mifareService);
  		}
  		cursor.close();
  		for (MIFAREService service : mServiceList) {
  			service.setPresentationData(getPresentationData(service.getServiceID()));
  		}
  		close();
  		return mServiceList;
  	}
  	
  	/**
  	 * Method to get a MIFAREService by aid
  	 * @param aid
  	 * @return
  	 */
  	public MIFAREService getMIFAREServiceByAID(String aid) {
  		open();
  		// Only the first matching row is mapped, so other rows with the same AID are ignored; no
  		// match returns null.
  		MIFAREService mifareService= null;
  		Cursor cursor = database.rawQuery(TableMifareService.getFilterByAIDQuery(), new String[]{aid});
  		if(cursor.moveToFirst()){
  			mifareService = new MIFAREService();
  			mifareService.setServiceID(cursor.getString(0));
  			mifareService.setWidgetID(cursor.getString(1));
  			mifareService.setName(cursor.getString(2));
  			mifareService.setLocation(cursor.getString(3));
  			mifareService.setServiceProviderID(cursor.getString(4));
  			mifareService.setServiceProvider(cursor.getString(5));
  			mifareService.setServiceType(ServiceType.valueOf(cursor.getString(6)));
  			mifareService.setExpDate(cursor.getString(7));
  			mifareService.setTermsAndConditions(cursor.getString(8));
  			mifareService.setThumbnailImage(cursor.getString(9));
  			mifareService.setSegment(cursor.getString(10));
  			mifareService.setTermsAndConditionsURL(cursor.getString(11));
  			mifareService.setImageURL(cursor.getString(12));
  			mifareService.setCurrency(cursor.getString(13));
  			mifareService.setPrice(cursor.getDouble(14));
  			mifareService.setAcceptedLocations(cursor.getString(15));
  			mifareService.setAuthenticationRequired(cursor.getInt(16)==1);
  			mifareService.setTopupAllowed(cursor.getInt(17)==1);
  			mifareService.setDescription(cursor.getString(18));
  			mifareService.setAid(cursor.getString(19));
  			mifareService.setPtoReferenceId(cursor.getString(20));
  			mifareService.setOverlayTextColor(cursor.getString(21));
  			mifareService.setServiceStatus(ServiceStatus.valueOf(cursor.getString(22)));
			mifareService.setQuantity(cursor.getLong(23));
			mifareService.setSeID(cursor.getString(24));
  			mifareService.setPresentationData(getPresentationData(mifareService.getServiceID()));
  		}
  		cursor.close();
  		close();
  		return mifareService;
  	}
  	
  	
  	/**
  	 * Method to delete the MIFAREService from db
  	 * @param mifareService
  	 */
  	public void deleteMIFAREService(MIFAREService mifareService) {
  		// The service row is deleted and the database closed, and only then does
  		// deletePresentationData open it again for the linked row, so each delete commits on its
  		// own.
  		open();
  		SQLiteStatement deleteQuery = database.compileStatement(TableMifareService.getDeleteServiceByServiceIdQuery());
  		// The service ID must be non-null, since it does not go through checkNull and bindString
  		// rejects null.
  		deleteQuery.bindString(1, mifareService.getServiceID());
  		deleteQuery.executeUpdateDelete();
  		close();
  		deletePresentationData(mifareService.getServiceID());
  	}

	/**
  	 * Method to update the MIFAREService provisioning status
  	 * @param serviceID
  	 * @param serviceStatus
  	 */
  	public void updateMIFAREServiceStatus(String serviceID, ServiceStatus serviceStatus) {
  		open();
  		// The new status name binds at position 1 and the service ID at 2, the order of the update
  		// query's placeholders; neither goes through checkNull.
  		SQLiteStatement deleteQuery = database.compileStatement(TableMifareService.getUpdateServiceStatusByServiceIdQuery());
  		deleteQuery.bindString(1, serviceStatus.name());
  		deleteQuery.bindString(2, serviceID);
  		deleteQuery.executeInsert();
  		close();
  	}
  	
  	/**
  	 * This method will add a Presentation Data of a Service into the table.
  	 * @param serviceId
  	 * @param presentationData
  	 */
  	public void addPresentationData(String serviceId,PresentationData presentationData){
  		// Called by addMIFAREService after the service insert; the service ID in position 1 is the
  		// link that getPresentationData and deletePresentationData filter on.
  		open();
  		SQLiteStatement insertQuery = database.compileStatement(TablePresentationData.getInsertQuery());
  		
  		insertQuery.bindString(1, checkNull(serviceId));
  		insertQuery.bindString(2, checkNull(presentationData.getName()));
  		insertQuery.bindString(3, checkNull(presentationData.getShortName()));
  		insertQuery.bindString(4, checkNull(presentationData.getThumbnailImage()));
  		insertQuery.bindString(5, checkNull(presentationData.getImage()));
  		insertQuery.bindString(6, checkNull(presentationData.getUrl()));
  		insertQuery.bindString(7, checkNull(presentationData.getDetails()));
  		insertQuery.executeInsert();
  		close();
  	}
  	
  	/**
  	 * This method will return a Object of PresentationData filter by Service ID
  	 * @param serviceId
  	 * @return
  	 */
    public PresentationData getPresentationData(String serviceId){
    	open();
    	PresentationData pData=null;
    	// Only the first matching row is used, and reading starts at column 2, skipping columns 0
    	// and 1; no match returns null, which the service readers store on the service unchanged.
    	Cursor cursor=database.rawQuery(TablePresentationData.getFilterByServiceIdQuery(), new String[]{serviceId});
    	if(cursor.moveToFirst()){
    		pData=new PresentationData();
    		pData.setName(cursor.getString(2));
    		pData.setShortName(cursor.getString(3));
    		pData.setThumbnailImage(cursor.getString(4));
    		pData.setImage(cursor.getString(5));
    		pData.setUrl(cursor.getString(6));
    		pData.setDetails(cursor.getString(7));
    	}
    	cursor.close();
    	close();
    	return pData;
    }
  	
    /**
     * This method will used to delete the Presentation Data.
     * @param serviceId
     */
  	public void deletePresentationData(String serviceId){
  		open();
  		// Removes every presentation row carrying this service ID, not only the first.
  		SQLiteStatement deleteQuery = database.compileStatement(TablePresentationData.getDeleteQueryByServiceId());
  		deleteQuery.bindString(1, serviceId);
  		deleteQuery.executeUpdateDelete();
  		close();
  	}
  	
  	public void deleteAllTables(){
  		open();
  		// Clears only the MIFARE_SERVICE rows; the presentation and load-script rows stay in
  		// place.
  		String str=("DELETE FROM MIFARE_SERVICE");
  		SQLiteStatement deleteQuery = database.compileStatement(str);
  		deleteQuery.executeUpdateDelete();
  		close();
  	}
  	
  	public void addLSMetaData(String serviceId, LoadScriptMetaData loadScriptMetaData){
  		open();
  		// Seventeen placeholders: the service ID first, then the metadata fields in the order the
  		// readers take them back from column 1 onward.
  		SQLiteStatement insertQuery = database.compileStatement(TableLSMetaData.getInsertQuery());
  		
  		insertQuery.bindString(1, checkNull(serviceId));
  		insertQuery.bindString(2, checkNull(loadScriptMetaData.getConditionalScript()));
  		insertQuery.bindString(3, checkNull(loadScriptMetaData.getAf()));
  		insertQuery.bindString(4, checkNull(loadScriptMetaData.getSp()));
  		insertQuery.bindString(5, checkNull(loadScriptMetaData.getSdAID()));
  		insertQuery.bindString(6, checkNull(loadScriptMetaData.getKeySettingScenario()));
  		insertQuery.bindString(7, checkNull(loadScriptMetaData.getKvn()));
  		insertQuery.bindString(8, checkNull(loadScriptMetaData.getKeyType()));
  		insertQuery.bindString(9, checkNull(loadScriptMetaData.getKeyIdentifier()));
  		insertQuery.bindString(10, checkNull(loadScriptMetaData.getInitialCounterValue()));
  		insertQuery.bindString(11, checkNull(loadScriptMetaData.getdGI00A6()));
	    insertQuery.bindString(12, checkNull(loadScriptMetaData.getApEncId()));
	    insertQuery.bindString(13, checkNull(loadScriptMetaData.getAppletPackageVersion()));
    insertQuery.bindString(14, checkNull(loadScriptMetaData.getNumberOfCard()));
    insertQuery.bindString(15, checkNull(loadScriptMetaData.getCardAID2()));
    insertQuery.bindString(16, checkNull(loadScriptMetaData.getCardAID()));
    insertQuery.bindString(17, checkNull(loadScriptMetaData.getCardType()));

  		insertQuery.executeInsert();
  		close();
  	}
  	
    public List<LoadScriptMetaData> getLSMetaData() {
  		open();
  		List<LoadScriptMetaData> list = new ArrayList<LoadScriptMetaData>();
  		// Reading starts at column 1, matching insert placeholders 2 to 17; column 0 is not read,
  		// so the returned objects carry no service ID.
  		Cursor cursor = database.rawQuery(TableLSMetaData.getSelectAllQuery(), null);
  		while (cursor.moveToNext()) {
  			LoadScriptMetaData loadScriptMetaData = new LoadScriptMetaData();
  			loadScriptMetaData.setConditionalScript(cursor.getString(1));
  			loadScriptMetaData.setAf(cursor.getString(2));
  			loadScriptMetaData.setSp(cursor.getString(3));
  			loadScriptMetaData.setSdAID(cursor.getString(4));
  			loadScriptMetaData.setKeySettingScenario(cursor.getString(5));
  			loadScriptMetaData.setKvn(cursor.getString(6));
  			loadScriptMetaData.setKeyType(cursor.getString(7));
  			loadScriptMetaData.setKeyIdentifier(cursor.getString(8));
  			loadScriptMetaData.setInitialCounterValue(cursor.getString(9));
  			loadScriptMetaData.setdGI00A6(cursor.getString(10));
  			loadScriptMetaData.setApEncId(cursor.getString(11));
  			loadScriptMetaData.setAppletPackageVersion(cursor.getString(12));
            loadScriptMetaData.setNumberOfCard(cursor.getString(13));
            loadScriptMetaData.setCardAID2(cursor.getString(14));
            loadScriptMetaData.setCardAID(cursor.getString(15));
            loadScriptMetaData.setCardType(cursor.getString(16));
  			list.add(loadScriptMetaData);
  		}
  		cursor.close();
  		close();
  		return list;
  	}

    public LoadScriptMetaData getLSMetaDataByServiceId(String serviceID) {
        open();
        LoadScriptMetaData loadScriptMetaData = null;
        Cursor cursor=database.rawQuery(TableLSMetaData.getFilterByServiceIdQuery(), new String[]{serviceID});
        // Loops over every match and keeps only the last one, so with two rows for one service ID
        // the later cursor row wins; no match returns null.
        while (cursor.moveToNext()) {
          loadScriptMetaData = new LoadScriptMetaData();
            loadScriptMetaData.setConditionalScript(cursor.getString(1));
            loadScriptMetaData.setAf(cursor.getString(2));
            loadScriptMetaData.setSp(cursor.getString(3));
            loadScriptMetaData.setSdAID(cursor.getString(4));
            loadScriptMetaData.setKeySettingScenario(cursor.getString(5));
            loadScriptMetaData.setKvn(cursor.getString(6));
            loadScriptMetaData.setKeyType(cursor.getString(7));
            loadScriptMetaData.setKeyIdentifier(cursor.getString(8));
            loadScriptMetaData.setInitialCounterValue(cursor.getString(9));
            loadScriptMetaData.setdGI00A6(cursor.getString(10));
            loadScriptMetaData.setApEncId(cursor.getString(11));
            loadScriptMetaData.setAppletPackageVersion(cursor.getString(12));
            loadScriptMetaData.setNumberOfCard(cursor.getString(13));
            loadScriptMetaData.setCardAID2(cursor.getString(14));
            loadScriptMetaData.setCardAID(cursor.getString(15));
            loadScriptMetaData.setCardType(cursor.getString(16));
        }
        cursor.close();
        close();
        return loadScriptMetaData;
    }

    public void deleteLSMetaData(String serviceId) {
        open();
        // Removes every load-script row for the service ID; a null ID makes bindString throw
        // before anything is deleted.
        SQLiteStatement deleteQuery = database.compileStatement(TableLSMetaData.getDeleteLSMetaDataByServiceIdQuery());
        deleteQuery.bindString(1, serviceId);
        deleteQuery.executeUpdateDelete();
        close();
    }
}
