/*
 * Gives the rest of the SDK a thin access layer over the store helper. Each method builds a fresh
 * MifareDataStoreHelper from the stored Context and forwards one call. Any exception is logged at
 * debug level and rethrown as a MIFARESDKException with code DB_001. No helper or connection is
 * kept between calls, so the methods can run in any order, and each helper call opens and closes
 * the database itself. Callers see only the generic code, not the underlying SQLite or parsing
 * error.
 */
package com.ralvelor.sdk.mifare.store;

import android.content.Context;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.LoadScriptMetaData;
import com.ralvelor.sdk.mifare.exception.MIFARESDKException;
import com.ralvelor.sdk.mifare.model.MIFAREService;
import com.ralvelor.sdk.mifare.model.ServiceStatus;

import java.util.List;

public class MifareDataStoreController {
  private static final Logger logger = ConsoleLogger.getNewLogger(MifareDataStoreController.class.getName());
  /**
   * Used only to build one helper per call and held for the controller's lifetime.
   */
  private Context context;

  public MifareDataStoreController(Context context) {
      this.context = context;
  }

  /**
   * Builds a MIFAREService carrying only the ID because the helper's delete reads nothing else;
   * the helper also removes that service's presentation row.
   */
  public void deleteService(String serviceId) throws MIFARESDKException {
      try {
          MifareDataStoreHelper mifareDataStoreHelper = new MifareDataStoreHelper(context);
          MIFAREService mService = new MIFAREService();
          mService.setServiceID(serviceId);

          mifareDataStoreHelper.deleteMIFAREService(mService);
      } catch (Exception e) {
          logger.debug("Exception in SDK " + e);
          throw new MIFARESDKException("DB_001", "Error while database query");
      }
  }

  public void updateServiceStatus(String serviceId, ServiceStatus serviceStatus) throws MIFARESDKException {
      try {
          MifareDataStoreHelper mifareDataStoreHelper = new MifareDataStoreHelper(context);
          mifareDataStoreHelper.updateMIFAREServiceStatus(serviceId, serviceStatus);
      } catch (Exception e) {
          logger.debug("Exception in SDK " + e);
          throw new MIFARESDKException("DB_001", "Error while database query");
      }
  }

  public void addService(MIFAREService mifareService) throws MIFARESDKException {
      try {
          MifareDataStoreHelper mifareDataStoreHelper = new MifareDataStoreHelper(context);
          mifareDataStoreHelper.addMIFAREService(mifareService);
      } catch (Exception e) {
          logger.debug("Exception in SDK " + e);
          throw new MIFARESDKException("DB_001", "Error while database query");
      }
  }

  /**
   * The helper is constructed outside the try, so only the query and row mapping are turned into
   * MIFARESDKException; an empty table yields an empty list, not an error.
   */
  public List<MIFAREService> getProvisionedServices() throws MIFARESDKException {
      MifareDataStoreHelper mifareDataStoreHelper = new MifareDataStoreHelper(context);
      try{
          return mifareDataStoreHelper.getMIFAREServices();
      }catch (Exception e) {
          logger.debug("Exception in SDK " + e);
          throw new MIFARESDKException("DB_001", "Error while database query");
      }
  }
  
  public List<MIFAREService> getProvisionedServicesBySeId(String seID) throws MIFARESDKException {
      MifareDataStoreHelper mifareDataStoreHelper = new MifareDataStoreHelper(context);
      try{
          return mifareDataStoreHelper.getMIFAREServicesBySeId(seID);
      }catch (Exception e) {
          logger.debug("Exception in SDK " + e);
          throw new MIFARESDKException("DB_001", "Error while database query");
      }
  }

  /**
   * Adds a new row on each call; nothing in this class checks first for an existing row with the
   * same service ID.
   */
  public void addLsMetaDataService(String serviceId, LoadScriptMetaData loadScriptMetaData) throws MIFARESDKException {
      try {
          MifareDataStoreHelper mifareDataStoreHelper = new MifareDataStoreHelper(context);
          mifareDataStoreHelper.addLSMetaData(serviceId, loadScriptMetaData);
      } catch (Exception e) {
          logger.debug("Exception in SDK " + e);
          throw new MIFARESDKException("DB_001", "Error while database query");
      }
  }

  /**
   * Returns null rather than throwing when no load-script row exists for the ID; when there are
   * several rows, the helper keeps the last one.
   */
  public LoadScriptMetaData getLSMetaDataByServiceIdServices(String serviceId) throws MIFARESDKException {
      MifareDataStoreHelper mifareDataStoreHelper = new MifareDataStoreHelper(context);
      try{
          return mifareDataStoreHelper.getLSMetaDataByServiceId(serviceId);
      }catch (Exception e) {
          logger.debug("Exception in SDK " + e);
          throw new MIFARESDKException("DB_001", "Error while database query");
      }
  }

  public void deleteLsMetaDataService(String serviceId) throws MIFARESDKException {
      try{
          MifareDataStoreHelper mifareDataStoreHelper = new MifareDataStoreHelper(context);
          mifareDataStoreHelper.deleteLSMetaData(serviceId);
      }catch (Exception e) {
          logger.debug("Exception in SDK " + e);
          throw new MIFARESDKException("DB_001", "Error while database query");
      }
  }

}
