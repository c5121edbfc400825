/*
 * Sends one Request with a JWT and an OEMID through ServerCommunication off the main thread and
 * reports the parsed Response through a UiCallback. Only status "0" counts as success. Other
 * replies are reported as errors using the most specific message available.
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

public class SSOAsyncTask extends AsyncTask<Request, String, Response>
		implements Constants {

	private static Logger logger = Logger.getNewLogger(SSOAsyncTask.class
			.getName());

	private Context context;
	private UiCallback callback ;
	private String endurl;
	private Object requestType;
	private String OEMID;
	private String jwt;
	private SSOAsyncTask() {
	}

	public SSOAsyncTask(Context context, Object requestType, String endurl, String jwt, String OEMID, UiCallback callback) {
		this.context = context;
		this.callback = callback;
		this.endurl = endurl;
		this.jwt = jwt;
		this.OEMID = OEMID;
		this.requestType = requestType;
		// The request type's class name is logged here, so requestType must not be null or
		// construction throws.
		logger.info(requestType.getClass().getSimpleName());
	}

	@Override
	protected Response doInBackground(Request... params) {
		Response response;

		String responsexml = "Something went wrong during the communication. Please try the operation again or contact support if the issue persists.";
		try {
			
			// Only params[0] is sent, and the JWT and OEMID go with it on every run.
			responsexml = ServerCommunication.getInstance().genericCommunicationMethodAccess(params[0], requestType, endurl,jwt, OEMID);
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
				if(response.getStatus() != null && response.getStatus().equals("0")){
					callback.onSuccess(response);
				}else if (response.getErrorCode() != null
						&& response.getErrorMessage() != null) {
					// errorMessage is preferred, then errorDescription, and either is used only
					// when errorCode is set. Otherwise statusMessage is used, which may be null,
					// for example when the reply has an errorCode but no messages.
					callback.onError(1,response.getErrorMessage());
				} else if (response.getErrorCode() != null
						&& response.getErrorDescription() != null) {
					callback.onError(1,response.getErrorDescription());
				}else {
					callback.onError(1,response.getStatusMessage());
				}
			}
				else{
				// A null reply, such as an empty body parsed by Gson, gets the generic error
				// message resource.
				callback.onError(1, context.getResources()
						.getString(R.string.error_message));
				logger.info("Response got null");
			}
	}

}
