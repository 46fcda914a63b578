/*
 * Holds one AppAuth AuthState per process. It is loaded lazily from a private preferences store
 * and written back synchronously on each replace. getCurrent and replace share one lock, and
 * updateAfterRegistration builds on both, so callers get the cached object that the store last
 * saved.
 */
package com.zenrelin.wizard;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.RegistrationResponse;

import org.json.JSONException;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps CloudSettingWeb's AppAuth state, saved as JSON in the preferences so that it outlives the
 * screen. One instance per process; reads and writes are locked.
 */
public class AuthStateManager {

	private static AuthStateManager instance;

	private static final String STORE_NAME = "AuthState";
	private static final String KEY_STATE = "state";

	private final SharedPreferences prefs;
	private final ReentrantLock prefsLock = new ReentrantLock();
	private AuthState current;

	/**
	 * Synchronized so that two first calls cannot build two managers; the application context is
	 * kept so the singleton holds no activity.
	 */
	public static synchronized AuthStateManager getInstance(Context context) {
		if (instance == null) {
			instance = new AuthStateManager(context.getApplicationContext());
		}
		return instance;
	}

	private AuthStateManager(Context context) {
		prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
	}

	public AuthState getCurrent() {
		prefsLock.lock();
		try {
			if (current == null) {
				current = readState();
			}
			return current;
		} finally {
			prefsLock.unlock();
		}
	}

	public AuthState replace(AuthState state) {
		prefsLock.lock();
		try {
			// commit() writes before returning, so the stored JSON matches the cache when the lock
			// is released; a null state fails here before the cache changes.
			prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).commit();
			current = state;
			return state;
		} finally {
			prefsLock.unlock();
		}
	}

	public AuthState updateAfterRegistration(@Nullable RegistrationResponse response,
			@Nullable AuthorizationException ex) {
		AuthState state = getCurrent();
		if (ex != null) {
			// A failed registration leaves both the cached state and the store untouched.
			return state;
		}
		// The registration result is merged into the cached object itself, which is then saved
		// through replace.
		state.update(response);
		return replace(state);
	}

	private AuthState readState() {
		String json = prefs.getString(KEY_STATE, null);
		if (json == null) {
			return new AuthState();
		}
		try {
			return AuthState.jsonDeserialize(json);
		} catch (JSONException e) {
			// a stored state that no longer parses is dropped
			return new AuthState();
		}
	}
}
