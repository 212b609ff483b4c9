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
			MediaType JSON = MediaType.d("application/json; charset=utf-8");

			JSONObject payload = new JSONObject();
			try {
				payload.put("contacts", contacts);
				Log.v("InviteContactTask", "Contacts to check: " + contacts.length());
			} catch (JSONException e) {
				throw new RuntimeException("Failed to create request payload", e);
			}

			RequestBody body = RequestBody.d(JSON, payload.toString());

			Request request = new Request.Builder()
					.m(url)
					.i(body)
					.a("Authorization", "Bearer " + authToken)
					.a("Accept", "application/json")
					.a("Content-Type", "application/json")
					.b();

			Log.v("InviteContactTask", "Making request to: " + url);

			try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().t(request))) {
				if (!response.m()) {
					Log.e("InviteContactTask", "Request failed with code: " + response.f());
					throw new IOException("HTTP " + response.f() + ": " + response.o());
				}

				// Processar resposta
				String authHeader = response.i("authorization");
				if (authHeader != null && authHeader.startsWith("Bearer ")) {
					this.authToken = authHeader.substring(7);
				}

				String result = "";
				ResponseBody responseBody = response.c();
				if (responseBody != null) {
					result = responseBody.l();
					Log.v("InviteContactTask", "Response received with code: " + response.f());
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
			handler.post(this::notifyNotRegistered);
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
