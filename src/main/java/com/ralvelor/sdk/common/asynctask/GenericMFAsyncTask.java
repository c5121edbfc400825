/*
 * Sends one Request to a wallet-scoped endpoint off the main thread and reports the outcome
 * through a UiCallback. doInBackground adds the default wallet id, parses the JSON reply into a
 * Response and keeps the raw text. onPostExecute first fills a missing status from a
 * responseContext object. It then treats a fixed set of codes as success and everything else as an
 * error with code 1.
 */
package com.ralvelor.sdk.common.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.HttpConnectionErrors;
import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.GetStaticContentResponse;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.model.ResponseContext;
import com.ralvelor.sdk.common.net.Network;
import com.ralvelor.sdk.common.net.ServerCommunication;
import com.ralvelor.sdk.pay.R;
import com.ralvelor.sdk.pay.store.PayDataStoreHelper;

public class GenericMFAsyncTask extends AsyncTask<Request, String, Response>
implements Constants {

	private static Logger logger = Logger.getNewLogger(GenericMFAsyncTask.class.getName());
	private Context context;
	private UiCallback<Response> callback;
	private String endUrl;
	private Object requestType;
	private boolean isNetWorkActive;
	public GenericMFAsyncTask(Context context, Object requestType, String endurl, UiCallback<Response> callback) {
		this.context = context;
		this.callback = callback;
		this.endUrl = endurl;
		this.requestType = requestType;
		// Network state is read once at construction, not at execution.
		isNetWorkActive = Network.hasNetworkConnection(context);

	}

	@Override
	protected Response doInBackground(Request... params) {
		Response response;

		String responsexml = "Something went wrong during the communication. Please try the operation again or contact support if the issue persists.";
		try {

			if (isNetWorkActive) {
				// The default wallet id is read from PayDataStoreHelper on the worker thread on
				// every run and sent along with the request.
				String walletId =new PayDataStoreHelper(context).getDefaultWalletId();
				responsexml = ServerCommunication.getInstance().genericMFCommunicationMethod(params[0],
						requestType, endUrl,walletId);
				response = new Gson().fromJson(responsexml, Response.class);

				if (response != null) {
					response.setResponseData(responsexml);
				}
			} else {
				response = Response
						.newInstance("1",
								"Please check your data or wifi internet connection and try again.",
								null,null);
			}
		} catch (JsonSyntaxException e) {
			logger.debug("Get Response Data error : : " + e);
			response = Response.newInstance("1", responsexml, null, null);
		} catch (Exception e) {
			logger.severe("Get Response Data error : " + e);
			response = Response.newInstance("1", HttpConnectionErrors.getExceptionResult(e), null, null);

		}
		return response;
	}

	@SuppressWarnings("unchecked")
    @Override
	protected void onPostExecute(Response response) {
		try {
			if (response == null) {
				callback.onError(1,
						context.getResources().getString(R.string.error_message));

			} else {
				// When the top-level status is empty and the raw reply contains a responseContext
				// object, the code, message and request id are copied from that nested object. For
				// example, {"responseContext":{"responseCode":"0000"}} ends with status "0000",
				// which reaches onSuccess.
				if (Utils.isEmptyString(response.getStatus())
						&& response.getResponseData().contains("responseContext")) {
					GetStaticContentResponse getStaticContentResponse =
							new Gson().fromJson(response.getResponseData(), GetStaticContentResponse.class);
					ResponseContext responseContext = getStaticContentResponse.getResponseContext();
					response.setRequestID(responseContext.getRequestId());
					response.setStatus(responseContext.getResponseCode());
					response.setStatusMessage(responseContext.getResponseMessage());
				}
				else if (Utils.isEmptyString(response.getStatus())
						&& !Utils.isEmptyString(response.getResponseData())) {
					// Otherwise, an empty status with non-empty raw data means the whole body is
					// read as a ResponseContext itself.
					ResponseContext responseContext = new Gson()
							.fromJson(response.getResponseData(), ResponseContext.class);
					response.setRequestID(responseContext.getRequestId());
					response.setStatus(responseContext.getResponseCode());
					response.setStatusMessage(responseContext.getResponseMessage());
				}
				else {
					response.setRequestID(response.getRequestID());
					response.setStatus(response.getStatus());
					response.setStatusMessage(response.getStatusMessage());
				}

				// If no route produced a status, it becomes "1" with the generic error message.
				// This ensures the switch below never sees null or empty, and that case falls to
				// onError.
				if (Utils.isEmptyString(response.getStatus())) {
					response.setStatus("1");
					response.setStatusMessage(context.getResources()
							.getString(R.string.error_message));
				}

				switch (response.getStatus()){
					case "0":
					case "0000":
						callback.onSuccess(response);
						break;
					case "PAY_WAL_0003":
					case "31105":
						callback.onSuccess(response);
						break;
					default :
						// Only statusMessage is passed here; errorMessage is not consulted.
						callback.onError(1, response.getStatusMessage());
						break;
				}
			}

		} catch (Exception e) {
			// Exceptions thrown while normalizing the status, or from onSuccess, are caught here
			// and still reach the caller through onError with code 1 and the exception text.
			logger.severe("ERROR : " + e);
			callback.onError(1, HttpConnectionErrors.getExceptionResult(e));
		}
	}

}
