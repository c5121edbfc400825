/*
 * Sends one Request off the main thread, either to the access endpoint or, when a base URL is
 * given, to a transaction endpoint, and reports the parsed Response through a UiCallback. Unlike
 * GenericAsyncTask, it does no connectivity check. Success is decided by listing failure codes, so
 * anything not matched counts as success.
 */
package com.ralvelor.sdk.common.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.HttpConnectionErrors;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.net.ServerCommunication;
import com.ralvelor.sdk.pay.R;

public class TransactionAsyncTask extends AsyncTask<Request, String, Response>
		implements Constants {

	private static Logger logger = Logger
			.getNewLogger(TransactionAsyncTask.class.getName());

	/**
	 * "isNotAvailable" means no base URL was given, and doInBackground checks for exactly this
	 * text to pick the endpoint.
	 */
	private String baseUrl = "isNotAvailable";
	private Context context;
	private UiCallback callback;
	private String endurl;
	private Object requestType;

	private TransactionAsyncTask() {
	}

	public TransactionAsyncTask(Context context, Object requestType,
								String endurl, UiCallback callback) {
		this.context = context;
		this.callback = callback;
		this.endurl = endurl;
		this.requestType = requestType;
		// Logging the class name requires requestType to be non-null.
		logger.info(requestType.getClass().getSimpleName());
	}

	public TransactionAsyncTask(Context context, Object requestType,
								String baseurl, String endurl, UiCallback callback) {
		this.context = context;
		this.callback = callback;
		this.baseUrl = baseurl;
		this.endurl = endurl;
		this.requestType = requestType;
		logger.info(requestType.getClass().getSimpleName());
	}

	@Override
	protected Response doInBackground(Request... params) {
		Response response;

		String responsexml = "Something went wrong during the communication. Please try the operation again or contact support if the issue persists.";
		try {

			// Only params[0] is used, in both branches.
			if ("isNotAvailable".equals(baseUrl)) {
				responsexml = ServerCommunication.getInstance()
						.genericCommunicationMethodAccess(params[0], requestType, endurl);
			} else {
				responsexml = ServerCommunication.getInstance()
						.transactionCommunicationMethod(params[0], requestType, baseUrl,
								endurl);
			}

			response = new Gson().fromJson(
					responsexml, Response.class);

			if (response != null) {
				response.setResponseData(responsexml);
			}
		} catch (JsonSyntaxException e) {
			logger.debug("Get Response Data error : : " + e);
			response = Response.newInstance("1", responsexml, null,null);
		} catch (Exception e) {
			logger.severe("Get Response Data error : " + e);
			response = Response.newInstance("1", HttpConnectionErrors.getExceptionResult(e), null,null);
		}
		return response;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Response response) {
			if (response!=null) {
				// Status "PAY_WAL_0005", "PAY_USR_0003", "1" or "PAY_USR_WAL_0001" means failure.
				// The two errorCode clauses exclude different codes, so any non-null errorCode
				// satisfies at least one of them. For example, errorCode
				// "INVALID_AUTHENTICATION_CODE" still passes the last clause and goes to onError.
				if((response.getStatus() != null
						&& response.getStatus().equals("PAY_WAL_0005")) ||
						(response.getStatus() != null
								&& response.getStatus().equals("PAY_USR_0003")) ||
									(response.getStatus() != null
											&& response.getStatus().equals("1"))||
						 (response.getErrorCode() != null
						&& !"INVALID_AUTHENTICATION_CODE".equals(response.getErrorCode())) ||
						(response.getStatus() != null
								&& response.getStatus().equals("PAY_USR_WAL_0001"))||
						(response.getErrorCode() != null
								&& !"INVALID_REGISTRATION_CODE".equals(response.getErrorCode()))
						){
					// The message is chosen as errorMessage, then errorDescription, then
					// statusMessage.
					if (response.getErrorCode() != null
							&& response.getErrorMessage() != null) {
						callback.onError(1, response.getErrorMessage());
					} else if (response.getErrorCode() != null
							&& response.getErrorDescription() != null) {
						callback.onError(1, response.getErrorDescription());
					} else {
						callback.onError(1, response.getStatusMessage());
					}

				} else {
					// Any status not listed above, including a null status with no errorCode, is
					// treated as success.
					callback.onSuccess(response);
				}
			} else {
				callback.onError(1,
						context.getResources().getString(R.string.error_message));
				logger.info("Response got null");
			}
	}

}
