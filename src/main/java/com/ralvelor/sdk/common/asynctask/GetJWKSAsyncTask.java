/*
 * Fetches a key set from a single endpoint off the main thread and hands the parsed Response to
 * the UiCallback. It sends no request body and does no connectivity check. Failures in
 * doInBackground become a Response rather than an exception.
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

public class GetJWKSAsyncTask extends AsyncTask<Request, String, Response>
		implements Constants {

	private static Logger logger = Logger.getNewLogger(GetJWKSAsyncTask.class
			.getName());

	private Context context;
	private UiCallback callback ;
	private String endurl;

	/**
	 * This constructor is hidden so the task can only be built with a context, an endpoint and a
	 * callback.
	 */
	private GetJWKSAsyncTask() {
	}

	public GetJWKSAsyncTask(Context context, String endurl, UiCallback callback) {
		this.context = context;
		this.callback = callback;
		this.endurl = endurl;
	}

	@Override
	protected Response doInBackground(Request... params) {
		Response response;

		String responsexml = "Something went wrong during the communication. Please try the operation again or contact support if the issue persists.";
		try {
			
			// Any Request passed to execute is ignored; only endurl is used.
			responsexml = ServerCommunication.getInstance().genericCommunicationMethodAccess(endurl);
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
			// Every non-null Response reaches onSuccess, including the fallback ones built in the
			// catch blocks, so the callback must check the status itself. Only a null reply
			// produces onError with the generic message.
			if (response!=null) {
				callback.onSuccess(response);
			}
				else{
				callback.onError(1, context.getResources()
						.getString(R.string.error_message));
				logger.info("Response got null");
			}
	}

}
