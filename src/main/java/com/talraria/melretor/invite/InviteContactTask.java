package com.talraria.melretor.invite;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteContactTask {
	public final InviteContactTaskListener listener;
	public final String url;
	public final Handler handler = new Handler(Looper.getMainLooper());
    public String authToken;

	public InviteContactTask(InviteContactTaskListener listener, String url, String authToken) {
		this.listener = listener;
		this.url = url;
        this.authToken = authToken;
    }

	public interface InviteContactTaskListener {
		void onUserAlreadyRegistered(String authToken);
		void onTimeout();
        void onUserNotRegistered(String authToken);
    }

	public void executeInviteContact(HashMap<String, Contact> contacts) {
		TaskExecutorManager.getGeneralExecutor().execute(() -> {
			checkContactsMap(contacts);
		});
	}

	public void executeInviteContact(JSONArray contacts) {
		TaskExecutorManager.getGeneralExecutor().execute(() -> {
			checkContactsArray(contacts);
		});
	}

	public final void checkContactsMap(HashMap<String, Contact> contacts) {
		try {
			Set<String> keySet = contacts.keySet();
			JSONArray array = new JSONArray(keySet);
			String response = requestContacts(array);
			postResponse(response);
		} catch (Exception ex) {
			notifyFailure();
		}
	}

	public final void checkContactsArray(JSONArray contacts) {
		try {
			String response = requestContacts(contacts);
			postResponse(response);
		} catch (Exception ex) {
			notifyFailure();
		}
	}

	public final String requestContacts(JSONArray contacts) {
		try {
			MediaType JSON = MediaType.parse("application/json; charset=utf-8");

			JSONObject payload = new JSONObject();
			try {
				payload.put("contacts", contacts);
				Log.v("InviteContactTask", "Contacts to check: " + contacts.length());
			} catch (JSONException e) {
				throw new RuntimeException("Failed to create request payload", e);
			}

			RequestBody body = RequestBody.create(JSON, payload.toString());

			Request request = new Request.Builder()
					.url(url)
					.post(body)
					.addHeader("Authorization", "Bearer " + authToken)
					.addHeader("Accept", "application/json")
					.addHeader("Content-Type", "application/json")
					.build();

			Log.v("InviteContactTask", "Making request to: " + url);

			try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
				if (!response.isSuccessful()) {
					Log.e("InviteContactTask", "Request failed with code: " + response.code());
					throw new IOException("HTTP " + response.code() + ": " + response.isSuccessful());
				}

				// Processar resposta
				String authHeader = response.header("authorization");
				if (authHeader != null && authHeader.startsWith("Bearer ")) {
					this.authToken = authHeader.substring(7);
				}

				String result = "";
				ResponseBody responseBody = response.body();
				if (responseBody != null) {
					result = responseBody.string();
					Log.v("InviteContactTask", "Response received with code: " + response.code());
				}

				return result;

			} catch (IOException e) {
				throw e;
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public final void notifyNotRegistered() {
		if(listener != null) {
			listener.onUserNotRegistered(authToken);
		}
	}

	public final void notifyFailure() {
		if(handler != null) {
			handler.post(() -> {
				if (listener != null) {
					listener.onTimeout();
				}
			});
		}
	}

	public final void handleResponse(String response) {
		try {
			if(response == null || response.isEmpty()) {
				notifyNotRegistered();
			} else {
				parseResponse(response);
			}
		} catch (Exception ex) {
			notifyNotRegistered();
		}
	}

	public final void notifyAlreadyRegistered() {
		if (this.listener != null) {
			this.listener.onUserAlreadyRegistered(authToken);
		}
	}

	public final void parseResponse(String result) throws JSONException {
		Log.v("SendPositionTask", "Result: " + result);
		JSONObject resultJSON = new JSONObject(result);
		try {
			JSONArray registeredContacts = resultJSON.getJSONObject("data").getJSONArray("contacts");
			if (registeredContacts.length() > 0) {
				Log.v("InviteContactTask", "Found " + registeredContacts.length() + " registered contacts");
				notifyAlreadyRegistered();
			} else {
				notifyNotRegistered();
			}
		} catch (JSONException ex) {
			notifyNotRegistered();
		}
	}

	public final void postResponse(String response) {
		if(handler != null) {
			handler.post(() -> handleResponse(response));
		}
	}
}
