/*
 * Wraps the app's default SharedPreferences store in typed getters and setters keyed by fixed
 * strings, together with a block of default constants returned when a key has never been written.
 * Most getters read one key with a fallback on each call, so the object caches nothing and every
 * read reflects the latest write made through any instance. Each setter opens an editor, writes
 * one key and calls apply(), which updates the in-memory store at once and persists to disk in the
 * background. A few accessors do more: one scales a stored percentage, one builds an HTTPS address
 * from the stored host, one reads a file from a stored path, and two round-trip values through
 * Gson JSON. A getter and its setter are linked only by sharing the same key string.
 */
package com.talraria.melretor.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.talraria.melretor.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state beyond the preferences handle, so any number of instances can coexist and agree.
 * The main hazard is type: reading a key with a getter of a different type than it was written
 * with makes SharedPreferences throw ClassCastException, and only getUserState catches that.
 */
public class Settings {

    /**
     * Public key strings, unlike the inline literals used elsewhere, so code outside this class
     * can name the same entries that getNetworkId, getNetworkName and their setters use.
     */
    public static final String NETWORK_ID = "network_id";
    public static final String NETWORK_NAME = "network_name";

    /**
     * Stored as a whole-number percentage; getDetectionThreshold divides by 100, so this default
     * yields 0.5f. DEFAULT_BEEP_VOLUME reuses the same 50.
     */
    public static final Integer DEFAULT_VAD_THRESHOLD = 50;
    /**
     * The same -1 appears, as the string "-1", in the fallback entry that getPushToTalkKeys
     * inserts when the saved key map is empty.
     */
    public static final Integer DEFAULT_PUSH_TO_TALK_KEY = -1;
    public static final Integer DEFAULT_ALERT_KEY = 0;
    /**
     * Empty and mutable; getPushToTalkKeys serializes it with Gson on every call to produce the
     * default JSON "{}", so putting entries into this shared map would change the default seen by
     * every later call.
     */
    public static final Map<String, String> DEFAULT_PUSH_TO_TALK_KEYS = new HashMap<>();
    public static final Integer DEFAULT_SAMPLE_RATE = 48000;
    public static final Integer DEFAULT_BITRATE = 8000;
    public static final Integer DEFAULT_FRAMES_PER_PACKET = 4;
    public static final Integer DEFAULT_MAX_BANDWIDTH = 32000;
    /**
     * Many later defaults point at an earlier constant instead of repeating a literal, forming
     * chains. Traced from here, every Boolean default that leads back to this one is false, e.g.
     * FORCE_TCP, HANDSET_MODE, STAY_AWAKE, IS_PREMIUM, every BLOCK_* flag and PLAY_MISSED_AUDIOS
     * at the end of the chain.
     */
    public static final Boolean DEFAULT_USE_ALTERNATE_MODE_CONFIG = false;
    /**
     * Static initializers run in textual order and Java rejects a simple-name reference to a
     * static field declared further down, so each constant must stay below the one it copies;
     * changing an early value such as this one silently changes every default chained after it.
     */
    public static final Boolean DEFAULT_USE_AUDIO_CONFIGS = DEFAULT_USE_ALTERNATE_MODE_CONFIG;
    public static final Integer DEFAULT_AMPLITUDE_BOOST = 100;
    /**
     * Reuses the 0 of DEFAULT_ALERT_KEY; CALL_QTY, LOGIN_QTY, LAST_CALL_TYPE, BATTERY_LEVEL,
     * INVITED_USERS_QUANTITY, CHANNELS_CREATED and MISSED_CALLS_QUANTITY all chain from it and are
     * 0.
     */
    public static final Integer DEFAULT_GAIN_BOOST = DEFAULT_ALERT_KEY;
    public static final Integer DEFAULT_BEEP_VOLUME = DEFAULT_VAD_THRESHOLD;
    /**
     * Reuses the 100 of DEFAULT_AMPLITUDE_BOOST, so input amplitude and voice volume start equal,
     * and changing AMPLITUDE_BOOST moves both.
     */
    public static final Integer DEFAULT_VOICE_VOLUME = DEFAULT_AMPLITUDE_BOOST;
    /**
     * Head of the true chain: FIRST_RUN, HALF_DUPLEX, PREPROCESSOR_ENABLED,
     * ENABLE_NOTIFICATIONS_SOUNDS, USE_HIGH_PRIORITY_NOTIFICATIONS, ALLOW_PRIVATE_CALL, the three
     * USE_AUDIO_REPLAY variants, GPS_ENABLED, ASK_DRAW_OVERLAY_PERMISSION, DRAW_OVERLAY_APPS and
     * ASK_SHOW_ADD_CONTACTS_DIALOG all resolve to true through it.
     */
    public static final Boolean DEFAULT_AUTO_RECONNECT = true;
    public static final Boolean DEFAULT_FORCE_TCP = DEFAULT_USE_AUDIO_CONFIGS;
    public static final Boolean DEFAULT_USE_TOR = DEFAULT_FORCE_TCP;
    public static final Boolean DEFAULT_FIRST_RUN = DEFAULT_AUTO_RECONNECT;
    public static final Boolean DEFAULT_HALF_DUPLEX = DEFAULT_FIRST_RUN;
    public static final Boolean DEFAULT_HANDSET_MODE = DEFAULT_USE_TOR;
    public static final Boolean DEFAULT_PREPROCESSOR_ENABLED = DEFAULT_HALF_DUPLEX;
    public static final Boolean DEFAULT_STAY_AWAKE = DEFAULT_HANDSET_MODE;
    public static final Boolean DEFAULT_ACCOUNT_CREATED = DEFAULT_STAY_AWAKE;
    /**
     * A -1 default, distinct from ZERO_LONG, lets a caller tell a timestamp that was never stored
     * from a stored 0.
     */
    public static final Long DEFAULT_LAST_MESSAGE_TIMESTAMP = (long) -1;
    /**
     * Returned as-is by getPhoneNumberList whenever the key is absent, so the same set instance
     * reaches every such caller; adding to it would alter the default for all later reads.
     */
    public static final Set<String> DEFAULT_PHONE_NUMBER_LIST = new HashSet<>();
    public static final Boolean DEFAULT_IS_AMBASSADOR = DEFAULT_ACCOUNT_CREATED;
    public static final Boolean DEFAULT_ENABLE_NOTIFICATIONS_SOUNDS = DEFAULT_PREPROCESSOR_ENABLED;
    public static final Boolean DEFAULT_USE_HIGH_PRIORITY_NOTIFICATIONS = DEFAULT_ENABLE_NOTIFICATIONS_SOUNDS;
    public static final Boolean DEFAULT_IS_NETWORK_ACCOUNT = DEFAULT_IS_AMBASSADOR;
    /**
     * Used in this class only to seed DEFAULT_LAST_LOGIN_DATE.
     */
    public static final Long ZERO_LONG = (long) 0;
    public static final Integer DEFAULT_CALL_QTY = DEFAULT_GAIN_BOOST;
    public static final Integer DEFAULT_LOGIN_QTY = DEFAULT_CALL_QTY;
    public static final Long DEFAULT_LAST_LOGIN_DATE = ZERO_LONG;
    public static final Boolean DEFAULT_IS_PREMIUM = DEFAULT_IS_NETWORK_ACCOUNT;
    public static final Boolean DEFAULT_IS_LOCK_USERS = DEFAULT_IS_PREMIUM;
    /**
     * A plain literal outside the chains, read by getTrialDays when no value was stored.
     */
    public static final Integer DEFAULT_TRIAL_DAYS = 7;
    public static final Boolean DEFAULT_ALLOW_PRIVATE_CALL = DEFAULT_USE_HIGH_PRIORITY_NOTIFICATIONS;
    public static final Boolean DEFAULT_USE_LOCATION = DEFAULT_IS_LOCK_USERS;
    public static final Boolean DEFAULT_BLOCK_SCREENSHOT = DEFAULT_USE_LOCATION;
    public static final Boolean DEFAULT_SERVER_USE_LOCATION = DEFAULT_BLOCK_SCREENSHOT;
    public static final Boolean DEFAULT_USE_LOCATION_MODULE = DEFAULT_SERVER_USE_LOCATION;
    /**
     * Inherits true from DEFAULT_ALLOW_PRIVATE_CALL; DEFAULT_USE_AUDIO_REPLAY_BASE and
     * DEFAULT_USE_AUDIO_REPLAY_ALT copy it in turn, so all three audio-replay defaults are true.
     */
    public final static Boolean DEFAULT_USE_AUDIO_REPLAY = DEFAULT_ALLOW_PRIVATE_CALL;
    public final static Boolean DEFAULT_USE_LOCATION_MODULE_ALT = DEFAULT_USE_LOCATION_MODULE;
    public final static Boolean DEFAULT_CHANNEL_PARTICIPANTS_ONLY = DEFAULT_USE_LOCATION_MODULE_ALT;
    /**
     * Same shared-instance rule as DEFAULT_PHONE_NUMBER_LIST: getUserFunctions hands this set out
     * when the key is absent.
     */
    public final static Set<String> DEFAULT_USER_FUNCTIONS = new HashSet<>();
    public final static Boolean DEFAULT_CONTROL_COMMUNICATION = DEFAULT_CHANNEL_PARTICIPANTS_ONLY;
    public final static Integer DEFAULT_LAST_CALL_TYPE = DEFAULT_LOGIN_QTY;
    public final static Boolean DEFAULT_WAS_PREMIUM = DEFAULT_CONTROL_COMMUNICATION;
    public final static Integer DEFAULT_BATTERY_LEVEL = DEFAULT_LAST_CALL_TYPE;
    public final static Boolean DEFAULT_BACKUP_WAS_PREMIUM = DEFAULT_WAS_PREMIUM;
    public final static Boolean DEFAULT_USE_MEDIA_BUTTON_BASE = DEFAULT_BACKUP_WAS_PREMIUM;
    public final static Integer DEFAULT_INVITED_USERS_QUANTITY = DEFAULT_BATTERY_LEVEL;
    public final static Integer DEFAULT_CHANNELS_CREATED = DEFAULT_INVITED_USERS_QUANTITY;
    public final static Boolean DEFAULT_USE_MEDIA_BUTTON = DEFAULT_USE_MEDIA_BUTTON_BASE;
    public final static Boolean DEFAULT_USE_MEDIA_BUTTON_ALERT = DEFAULT_USE_MEDIA_BUTTON;

    /**
     * Both first-auth defaults inherit false through the media-button chain, so a fresh store
     * reports isFirstAuth() and isFirstProAuth() as false until a setter stores true.
     */
    public final static Boolean DEFAULT_IS_FIRST_AUTH = DEFAULT_USE_MEDIA_BUTTON_ALERT;
    public final static Boolean DEFAULT_IS_FIRST_PRO_AUTH = DEFAULT_IS_FIRST_AUTH;

    public static final Boolean DEFAULT_USE_AUDIO_REPLAY_BASE = DEFAULT_USE_AUDIO_REPLAY;
    public static final Boolean DEFAULT_BLOCK_BUSY_CALL = DEFAULT_IS_FIRST_PRO_AUTH;
    public static final Boolean DEFAULT_BLOCK_CHAT = DEFAULT_BLOCK_BUSY_CALL;
    public static final Boolean DEFAULT_BLOCK_IMAGE = DEFAULT_BLOCK_CHAT;
    public final static Boolean DEFAULT_USE_AUDIO_REPLAY_ALT = DEFAULT_USE_AUDIO_REPLAY_BASE;

    public static final Boolean DEFAULT_AUTO_START_APP = DEFAULT_BLOCK_IMAGE;

    public static final Integer DEFAULT_MISSED_CALLS_QUANTITY = DEFAULT_CHANNELS_CREATED;

    public final static Boolean DEFAULT_BLOCK_TURNOFF = DEFAULT_AUTO_START_APP;
    public final static Boolean DEFAULT_BLOCK_LOGOUT = DEFAULT_BLOCK_TURNOFF;

    public final static Boolean DEFAULT_USER_TURNOFF_APP = DEFAULT_BLOCK_LOGOUT;

    /**
     * True through the audio-replay chain, and the two overlay defaults and the add-contacts
     * dialog default below copy it, so all four start true.
     */
    public final static Boolean DEFAULT_GPS_ENABLED = DEFAULT_USE_AUDIO_REPLAY_ALT;

    public final static Boolean DEFAULT_ASK_DRAW_OVERLAY_PERMISSION = DEFAULT_GPS_ENABLED;

    public final static Boolean DEFAULT_DRAW_OVERLAY_APPS = DEFAULT_ASK_DRAW_OVERLAY_PERMISSION;

    public final static Boolean DEFAULT_ASK_SHOW_ADD_CONTACTS_DIALOG = DEFAULT_DRAW_OVERLAY_APPS;

    /**
     * Starts false via DEFAULT_USER_TURNOFF_APP; getInstallReferrerCollected reads it under the
     * key "first_launch", not a key matching its name.
     */
    public final static Boolean DEFAULT_INSTALL_REFERRER_COLLECTED = DEFAULT_USER_TURNOFF_APP;


    public final static Boolean DEFAULT_OPEN_APP_WHEN_IN_CALL = DEFAULT_INSTALL_REFERRER_COLLECTED;

    public final static Boolean DEFAULT_PLAY_MISSED_AUDIOS = DEFAULT_OPEN_APP_WHEN_IN_CALL;


    /**
     * Public so callers can reach the store directly; any key they use must match the literal in
     * the matching accessor here, and writing a key with another type breaks that accessor's read.
     */
    public final SharedPreferences preferences;

    /**
     * getDefaultSharedPreferences resolves the app-wide default file from the context, so every
     * instance reads and writes the same entries.
     */
    public Settings(Context context) {

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Builds a fresh object on every call rather than keeping a singleton; this stays consistent
     * because the state lives in the shared preferences, not in the wrapper.
     */
    public static Settings getInstance(Context context) {

        return new Settings(context);
    }

    /**
     * A host name only, without scheme or path; getHTTPSAddress adds both, so a stored value that
     * already carries a scheme would end up with two.
     */
    public String getAPIAddress() {

        return preferences.getString("api_address", "api.voiceapp.example");
    }

    public String getAccessCode() {
        // Absence shows as an empty string, not null.
        return preferences.getString("access_code", "");
    }

    public Integer getAlertKey() {

        return preferences.getInt("alertKey", DEFAULT_ALERT_KEY);
    }

    /**
     * The stored int is an R.raw resource id; the default is a bundled sound, and setAlertSound
     * writes the same key.
     */
    public Integer getAlertSound() {

        return preferences.getInt("alert_sound", R.raw.unpaved);
    }

    /**
     * Defaults to 1 when unset; setAlertSoundDuration writes the same key.
     */
    public Integer getAlertSoundDuration() {

        return preferences.getInt("alert_sound_duration", 1);
    }

    public Boolean getAllowPrivateCall() {
        return preferences.getBoolean("allow_private_call", DEFAULT_ALLOW_PRIVATE_CALL);
    }

    /**
     * Uses a literal false default rather than one of the constants above.
     */
    public Boolean getAlreadyAuthenticated() {
        return preferences.getBoolean("already_authenticated", false);
    }

    /**
     * Picks the fallback by the default locale's language code: "pt" and "es" each get their own
     * default link and every other language gets the third. A stored "ambassador_link" value wins
     * in all three branches, so the locale only matters while none is saved.
     */
    public String getAmbassadorLink() {

        String currentLanguage = Locale.getDefault().getLanguage();

        if (currentLanguage.equals("pt"))
            return preferences.getString("ambassador_link", "https://ambassador-pt.voiceapp.example/");

        else if (currentLanguage.equals("es"))
            return preferences.getString("ambassador_link", "https://ambassador-es.voiceapp.example/");

        return preferences.getString("ambassador_link", "https://ambassador-en.voiceapp.example/");
    }

    /**
     * Reads the key "inputVolume", which setAmplitudeBoost writes; 100 when unset.
     */
    public int getAmplitudeBoostMultiplier() {

        return preferences.getInt("inputVolume", DEFAULT_AMPLITUDE_BOOST);
    }

    /**
     * Null rather than empty when unset, unlike most string getters here, so callers must
     * null-check before use.
     */
    public String getApiSecret() {
        return preferences.getString("network_api_secret", null);
    }

    public String getAppInviteLink() {

        // A stored value, when present, replaces the whole default.
        return preferences.getString("app_invite_link", "https://play.google.com/store/apps/details?id=com.example.voiceapp&referrer=bid=");
    }

    public Boolean getAskDrawOverlayPermission() {
        return preferences.getBoolean("ask_draw_overlay_permission", DEFAULT_ASK_DRAW_OVERLAY_PERMISSION);
    }

    public Boolean getAskShowAddContactsDialog() {
        return preferences.getBoolean("ask_show_add_contacts_dialog", DEFAULT_ASK_SHOW_ADD_CONTACTS_DIALOG);
    }

    /**
     * Empty string when unset; setAuthToken writes the same key.
     */
    public String getAuthToken() {
        return preferences.getString("auth_token", "");
    }

    public String getAuthType() {
        return preferences.getString("auth_type", "");
    }

    public String getAuthenticatedId() {

        return preferences.getString("authenticated_id", "");
    }

    public Boolean getAutoStartApp() {
        return preferences.getBoolean("auto_start_app", DEFAULT_AUTO_START_APP);
    }

    /**
     * Float entry with a 0F default; reading it after it was stored as another type throws.
     */
    public float getAverageCallTime() {

        return preferences.getFloat("average_call_time", 0F);
    }

    public float getBandwidthMultiplier() {

        return preferences.getFloat("bandwidthMultiplier", 1F);
    }

    public String getBatteryConfig() {
        return preferences.getString("battery_config", "");
    }

    public Integer getBatteryLevel() {
        return preferences.getInt("battery_level", DEFAULT_BATTERY_LEVEL);
    }

    /**
     * Defaults are bundled raw resource ids; setBeepSound writes the key read by getBeepSound.
     */
    public Integer getBeepEndSound() {

        return preferences.getInt("beep_end_sound", R.raw.beep_end_2);
    }

    public Integer getBeepSound() {

        return preferences.getInt("beep_sound", R.raw.beep_start_2);
    }

    public Integer getBeepVolume() {

        return preferences.getInt("beepVolume", DEFAULT_BEEP_VOLUME);
    }

    /**
     * An absent birthday returns a fixed non-empty placeholder text, so an isEmpty() check cannot
     * detect absence; getEmail and getLocation use the same placeholder.
     */
    public String getBirthday() {

        return preferences.getString("birthday", "Não há");
    }


    /**
     * The block_* flags all default to false through the constant chain, so nothing is blocked
     * until a setter stores true.
     */
    public Boolean getBlockBusyCall() {
        return preferences.getBoolean("block_busy_call", DEFAULT_BLOCK_BUSY_CALL);
    }

    public Boolean getBlockChat() {
        return preferences.getBoolean("block_chat", DEFAULT_BLOCK_CHAT);
    }

    public Boolean getBlockImage() {
        return preferences.getBoolean("block_image", DEFAULT_BLOCK_IMAGE);
    }


    public Boolean getBlockLogOut() {
        return preferences.getBoolean("block_logout", DEFAULT_BLOCK_LOGOUT);
    }

    public Boolean getBlockScreenshot() {
        return preferences.getBoolean("block_screenshot", DEFAULT_BLOCK_SCREENSHOT);
    }

    public Boolean getBlockTurnOff() {
        return preferences.getBoolean("block_turnoff", DEFAULT_BLOCK_TURNOFF);
    }

    public Integer getCallQty() {
        return preferences.getInt("call_quantity", DEFAULT_CALL_QTY);
    }

    /**
     * Returns the bytes of the file whose path is stored under "certificatePath", or null when the
     * file cannot be opened or read.
     */
    public byte[] getCertificate() {

        FileInputStream fIn;
        byte[] certificateBytes;

        try {

            // With no stored path the empty default is opened, which fails with
            // FileNotFoundException and leads to the null return below.
            fIn = new FileInputStream(preferences.getString("certificatePath", ""));
            // The buffer size comes from available(), the byte count the stream reports as
            // readable without blocking.
            certificateBytes = new byte[fIn.available()];

            fIn.read(certificateBytes);

            return certificateBytes;
        } catch (FileNotFoundException exception) {
            // No need to do anything
        } catch (IOException e) {

            // Other I/O errors are printed and also fall through to null, so callers get the same
            // null for every failure.
            e.printStackTrace();
        }

        // Reached after either catch; callers must treat null as no certificate.
        return null;
    }


    public Integer getChannelsCreated() {
        return preferences.getInt("channels_created", DEFAULT_CHANNELS_CREATED);
    }

    /**
     * Defaults form a pair with getCountryNameCode; setCountryCode and setCountryNameCode update
     * them separately and nothing here keeps them in step.
     */
    public String getCountryCode() {

        return preferences.getString("country_code", "55");
    }

    public String getCountryNameCode() {
        return preferences.getString("country_name_code", "BR");
    }

    public String getCurrentConnectionType() {
        return preferences.getString("current_connection_type", "");
    }

    /**
     * Converts the stored percentage under "vadThreshold" to a fraction; the cast to float happens
     * before dividing, so 50 gives 0.5f instead of the 0 that integer division would give.
     */
    public float getDetectionThreshold() {

        return ((float) preferences.getInt("vadThreshold", DEFAULT_VAD_THRESHOLD)) / 100;
    }

    public Boolean getDrawOverlayApps() {
        return preferences.getBoolean("draw_overlay_apps", DEFAULT_DRAW_OVERLAY_APPS);
    }

    public String getEmail() {

        return preferences.getString("email", "Não há");
    }

    public Boolean getEnableNotificationsSound() {

        return preferences.getBoolean("enable_notifications_sounds", DEFAULT_ENABLE_NOTIFICATIONS_SOUNDS);
    }

    /**
     * Empty string until setFCMToken stores a token; each call to that setter replaces the
     * previous one.
     */
    public String getFCMToken() {

        return preferences.getString("fcm_token", "");
    }

    /**
     * Decodes the JSON saved by setFavoriteDestination back into a Destination, or returns null
     * when nothing was saved; a stored string that is not valid JSON makes Gson throw here.
     */
    public Destination getFavoriteDestination() {
        String favorite = preferences.getString("favorite_destination", null);

        if (favorite != null)
            return new Gson().fromJson(favorite, Destination.class);

        return null;
    }

    public Integer getFramesPerPacket() {

        return preferences.getInt("framesPerPacket", DEFAULT_FRAMES_PER_PACKET);
    }

    /**
     * Reads "outputVolume", defaulting to 0 through DEFAULT_GAIN_BOOST.
     */
    public int getGainBoostMultiplier() {

        return preferences.getInt("outputVolume", DEFAULT_GAIN_BOOST);
    }

    public String getHTTPSAddress(String suffix) {

        return "https://" + getAPIAddress() + "/api/v2" + suffix;
    }

    /**
     * Stored under the key "bitrate"; 8000 from DEFAULT_BITRATE when unset.
     */
    public Integer getInputQuality() {

        return preferences.getInt("bitrate", DEFAULT_BITRATE);
    }

    /**
     * Uses the key "first_launch", shared with setInstallReferrerCollected; renaming either side
     * would make the flag read false again.
     */
    public Boolean getInstallReferrerCollected() {
        return preferences.getBoolean("first_launch", DEFAULT_INSTALL_REFERRER_COLLECTED);
    }

    /**
     * Hyphens are stripped on read as well as in setInstallationUid, so a value written with
     * hyphens elsewhere still comes back without them; a 36-character UUID string yields 32
     * characters.
     */
    public String getInstallationUid() {
        return preferences.getString("installation_uid", "").replace("-", "");
    }

    public String getInviteCode() {
        return preferences.getString("invite_code", null);
    }

    public String getInviteReference() {
        return preferences.getString("invite_reference", "");
    }

    public Integer getInvitedUsersQuantity() {
        return preferences.getInt("invited_users_quantity", DEFAULT_INVITED_USERS_QUANTITY);
    }

    public boolean getIsAmbassador() {

        return preferences.getBoolean("is_ambassador", DEFAULT_IS_AMBASSADOR);
    }

    public Boolean getIsLockUsers() {
        return preferences.getBoolean("is_lock_users", DEFAULT_IS_LOCK_USERS);
    }

    public Boolean getIsPremium() {
        // False through the constant chain until setIsPremium or set stores true.
        return preferences.getBoolean("is_premium", DEFAULT_IS_PREMIUM);
    }

    public String getLastCallDestination() {

        return preferences.getString("last_call_destination", "");
    }

    public String getLastCallDestinationName() {
        return preferences.getString("last_call_destination_name", "");
    }

    public Integer getLastCallType() {
        return preferences.getInt("last_call_type", DEFAULT_LAST_CALL_TYPE);
    }

    public String getLastChannelCaller() {

        return preferences.getString("last_channel_caller", "");
    }

    public String getLastChannelCallerName() {

        return preferences.getString("last_channel_caller_name", "");
    }

    /**
     * Primitive long defaulting to 0 via ZERO_LONG, while getLastMessageTimestamp uses -1.
     */
    public long getLastLoginDate() {
        return preferences.getLong("last_login_date", DEFAULT_LAST_LOGIN_DATE);
    }

    /**
     * Boxed Long with the -1 default described at DEFAULT_LAST_MESSAGE_TIMESTAMP.
     */
    public Long getLastMessageTimestamp() {

        return preferences.getLong("last_message_timestamp", DEFAULT_LAST_MESSAGE_TIMESTAMP);
    }

    /**
     * The key is "Location" with a capital L, matched by setLocation; the default is the same
     * placeholder text as birthday and email.
     */
    public String getLocation() {

        return preferences.getString("Location", "Não há");
    }

    /**
     * A bare 50 default, not tied to any constant above.
     */
    public Integer getLocationFrequency() {
        return preferences.getInt("location_frequency", 50);
    }

    public Integer getLoginQty() {
        return preferences.getInt("login_quantity", DEFAULT_LOGIN_QTY);
    }

    public Integer getMaxBandwidth() {

        return preferences.getInt("maxBandwidth", DEFAULT_MAX_BANDWIDTH);
    }

    public String getMessageType() {

        return preferences.getString("message_type", "");
    }

    public int getMicGain() {

        return preferences.getInt("mic_gain", 0);
    }

    public Integer getMissedCallsQuantity() {
        return preferences.getInt("missed_calls_quantity", DEFAULT_MISSED_CALLS_QUANTITY);
    }

    public String getNetworkCreatedAtDate() {
        return preferences.getString("network_created_at", "");
    }

    /**
     * Null when unset, whereas getNetworkName returns an empty string, so the two need different
     * absence checks.
     */
    public String getNetworkId() {

        return preferences.getString(NETWORK_ID, null);
    }

    public String getNetworkLogo() {

        return preferences.getString("network_logo", "");
    }

    public String getNetworkName() {

        return preferences.getString(NETWORK_NAME, "");
    }

    /**
     * The key literal "noise_suppresion" must match setNoiseSuppression character for character;
     * altering either spelling would strand the stored value.
     */
    public boolean getNoiseSuppression() {

        return preferences.getBoolean("noise_suppresion", false);
    }

    public Boolean getOpenAppWhenInCall() {

        return preferences.getBoolean("open_app_when_in_call", DEFAULT_OPEN_APP_WHEN_IN_CALL);
    }

    public String getPhoneNumber() {

        return preferences.getString("phone_number", "");
    }

    /**
     * Kept as a string set, so order is not preserved and duplicate numbers collapse into one
     * entry.
     */
    public Set<String> getPhoneNumberList() {
        return preferences.getStringSet("phone_number_list", DEFAULT_PHONE_NUMBER_LIST);
    }

    public Boolean getPlayMissedAudios() {
        return preferences.getBoolean("play_missed_audios", DEFAULT_PLAY_MISSED_AUDIOS);
    }

    /**
     * A single int key, separate from the JSON map that getPushToTalkKeys manages.
     */
    public Integer getPushToTalkKey() {

        return preferences.getInt("talkKey", DEFAULT_PUSH_TO_TALK_KEY);
    }

    /**
     * Returns the saved push-to-talk key map decoded from JSON, adding a fallback entry when the
     * map is empty.
     */
    public Map<String, String> getPushToTalkKeys() {

        Map<String, String> keysMap;
        // With nothing saved, the default is the JSON of the empty DEFAULT_PUSH_TO_TALK_KEYS, i.e.
        // "{}".
        String savedKeys = preferences.getString("talkKeys", new Gson().toJson(DEFAULT_PUSH_TO_TALK_KEYS));

        if (savedKeys != null) {

            // Decoding into a raw HashMap keeps JSON string values as Strings, which matches what
            // setPushToTalkKeys writes from a Map<String, String>.
            keysMap = new Gson().fromJson(savedKeys, HashMap.class);

            // Default action
            if (keysMap.size() == 0)
                keysMap.put("-1", "press");

            // Trace for a fresh store: "{}" decodes to an empty map, the fallback adds "-1" mapped
            // to "press", and that map is returned; the fallback is not written back, so the store
            // still holds no entry.
            return keysMap;

        } else
            return null;
    }

    public Integer getSampleRate() {

        return preferences.getInt("sampleRate", DEFAULT_SAMPLE_RATE);
    }

    public String getServerAddress() {

        return preferences.getString("server_address", "production.voiceapp.example");
    }

    /**
     * The port is kept as a string, default "20000"; callers that parse it to a number must handle
     * a stored value that is not numeric.
     */
    public String getServerPort() {

        return preferences.getString("server_port", "20000");
    }

    public Boolean getServerUseLocation() {

        return preferences.getBoolean("server_use_location", DEFAULT_SERVER_USE_LOCATION);
    }

    /**
     * Null when unset, unlike the empty-string defaults of most string getters.
     */
    public String getShareLink() {

        return preferences.getString("share_link", null);
    }

    public Boolean getStayAwake() {

        return preferences.getBoolean("stay_awake", DEFAULT_STAY_AWAKE);
    }

    public String getTargetId() {

        return preferences.getString("target_id", "");
    }

    /**
     * Maps the stored theme name to a style resource id: "lightDark", which is also the default,
     * gives Theme_Plumble, "dark" gives Theme_Plumble_Dark, and any other string gives -1, which
     * callers must check before applying it as a theme.
     */
    public Integer getTheme() {

        String theme = preferences.getString("theme", "lightDark");

        // Calling equals on the literal means a null theme string reaches the -1 branch instead of
        // throwing.
        if ("lightDark".equals(theme))
            return R.style.Theme_Plumble;

        else if ("dark".equals(theme))
            return R.style.Theme_Plumble_Dark;

        else
            return -1;
    }

    public String getToken() {

        return preferences.getString("token", "");
    }

    public Integer getTrialDays() {
        return preferences.getInt("trial_days", DEFAULT_TRIAL_DAYS);
    }

    public boolean getUploadProfileImage() {

        return preferences.getBoolean("upload_profile_image", false);
    }

    /**
     * Shares the key "useAudioConfigs" with setUseAudioConfig, whose name is singular.
     */
    public Boolean getUseAudioConfigs() {

        return preferences.getBoolean("useAudioConfigs", DEFAULT_USE_AUDIO_CONFIGS);
    }

    public Boolean getUseAudioReplay() {
        return preferences.getBoolean("use_audio_replay", DEFAULT_USE_AUDIO_REPLAY);
    }

    public Boolean getUseAudioStream() {

        return preferences.getBoolean("use_audio_stream", false);
    }

    public Boolean getUseHighPriorityNotifications() {

        return preferences.getBoolean("use_high_priority_notifications", DEFAULT_USE_HIGH_PRIORITY_NOTIFICATIONS);
    }

    public Boolean getUseLocation() {
        return preferences.getBoolean("use_location", DEFAULT_USE_LOCATION);
    }

    public Boolean getUseLocationModule() {
        return preferences.getBoolean("use_location_module", DEFAULT_USE_LOCATION_MODULE);
    }

    public Boolean getUseMediaButton() {
        return preferences.getBoolean("use_media_button", DEFAULT_USE_MEDIA_BUTTON);
    }

    public Boolean getUseMediaButtonAlert() {
        return preferences.getBoolean("use_media_button_alert", DEFAULT_USE_MEDIA_BUTTON_ALERT);
    }

    public Set<String> getUserFunctions() {
        return preferences.getStringSet("user_functions", DEFAULT_USER_FUNCTIONS);
    }

    public String getUserId() {

        return preferences.getString("user_id", "");
    }

    public String getUserReferrer() {

        return preferences.getString("referrer", "");
    }

    public String getUserRole() {

        return preferences.getString("user_role", "USER");
    }

    /**
     * Reads "user_state" and catches any exception, so a value stored under this key with another
     * type yields 0 instead of a ClassCastException; it is the one getter here that tolerates a
     * type mismatch.
     */
    public int getUserState() {

        // Starts at 0 so the catch path has a value to return.
        int userState = 0;

        try {

            userState = preferences.getInt("user_state", 0);

        } catch (Exception ignored) {
            // A stored value of another type falls back to 0.
        }

        return userState;
    }

    public Boolean getUserTurnOffApp() {
        return preferences.getBoolean("user_turnoff_app", DEFAULT_USER_TURNOFF_APP);
    }

    public String getUsername() {
        return preferences.getString("username", "");
    }

    public String getUtmCampaign() {

        return preferences.getString("utm_campaign", "");
    }

    public String getUtmMedium() {

        return preferences.getString("utm_medium", "");
    }

    public String getUtmSource() {

        return preferences.getString("utm_source", "");
    }

    public String getUtmTerm() {

        return preferences.getString("utm_term", "");
    }

    public Integer getVoiceVolume() {

        return preferences.getInt("voiceVolume", DEFAULT_VOICE_VOLUME);
    }

    public int getVolumeGain() {

        return preferences.getInt("volume_gain", 0);
    }

    public Boolean getWasPremium() {
        return preferences.getBoolean("was_premium", DEFAULT_WAS_PREMIUM);
    }

    public Boolean isAccountCreated() {

        return preferences.getBoolean("account_created", DEFAULT_ACCOUNT_CREATED);
    }

    public Boolean isAutoReconnectEnabled() {

        return preferences.getBoolean("autoReconnect", DEFAULT_AUTO_RECONNECT);
    }

    public Boolean isChannelParticipantsOnly() {
        return preferences.getBoolean("channel_participants_only", DEFAULT_CHANNEL_PARTICIPANTS_ONLY);
    }

    public Boolean isControlCommunication() {
        return preferences.getBoolean("control_communication", DEFAULT_CONTROL_COMMUNICATION);
    }

    public Boolean isFirstAuth() {
        return preferences.getBoolean("is_first_auth", DEFAULT_IS_FIRST_AUTH);
    }

    public Boolean isFirstProAuth() {
        return preferences.getBoolean("is_first_pro_auth", DEFAULT_IS_FIRST_PRO_AUTH);
    }

    /**
     * True through the constant chain, so a fresh store reports a first run until
     * setFirstRun(false) is stored.
     */
    public Boolean isFirstRun() {

        return preferences.getBoolean("firstRun", DEFAULT_FIRST_RUN);
    }

    public Boolean isGPSEnabled() {
        return preferences.getBoolean("gps_enabled", DEFAULT_GPS_ENABLED);
    }

    public Boolean isHalfDuplex() {

        return preferences.getBoolean("half_duplex", DEFAULT_HALF_DUPLEX);
    }

    public Boolean isHandsetMode() {

        return preferences.getBoolean("handset_mode", DEFAULT_HANDSET_MODE);
    }

    public Boolean isNetworkAccount() {

        return preferences.getBoolean("is_network_account", DEFAULT_IS_NETWORK_ACCOUNT);
    }

    public Boolean isNetworkCreated() {
        return preferences.getBoolean("network_created", false);
    }

    public Boolean isPreprocessorEnabled() {

        return preferences.getBoolean("preprocessor_enabled", DEFAULT_PREPROCESSOR_ENABLED);
    }

    /**
     * The key "forceTcp" is shared with setForceTCP; false when unset.
     */
    public Boolean isTcpForced() {

        return preferences.getBoolean("forceTcp", DEFAULT_FORCE_TCP);
    }

    public Boolean isTorEnabled() {

        return preferences.getBoolean("useTor", DEFAULT_USE_TOR);
    }


    /**
     * Uses a literal false default rather than one of the constants above.
     */
    public Boolean isTrialEnded() {
        return preferences.getBoolean("trial_ended", false);
    }

    public Boolean isUserRegistered() {
        return preferences.getBoolean("user_registered", false);
    }

    /**
     * Writes "is_premium", the same key as setIsPremium, so the two methods have the same effect.
     */
    public void set(Boolean isPremium) {
        preferences.edit().putBoolean("is_premium", isPremium).apply();
    }

    /**
     * Like every setter below, edits one key and calls apply(): the new value is visible to
     * getters at once, while the disk write runs in the background and is not awaited.
     */
    public void setAccessCode(String newValue) {
        preferences.edit().putString("access_code", newValue).apply();
    }

    public void setAccountCreated(Boolean newValue) {
        preferences.edit().putBoolean("account_created", newValue).apply();
    }

    /**
     * The boxed parameter is unboxed for putInt, so passing null throws NullPointerException; the
     * same holds for every Integer, Boolean and Long setter here.
     */
    public void setAlertKey(Integer newValue) {
        preferences.edit().putInt("alertKey", newValue).apply();
    }

    public void setAlertSound(Integer newValue) {
        preferences.edit().putInt("alert_sound", newValue).apply();
    }

    public void setAlertSoundDuration(Integer newValue) {
        preferences.edit().putInt("alert_sound_duration", newValue).apply();
    }

    public void setAllowPrivateCall(Boolean newValue) {
        preferences.edit().putBoolean("allow_private_call", newValue).apply();
    }

    public void setAlreadyAuthenticated(Boolean newValue) {
        preferences.edit().putBoolean("already_authenticated", newValue).apply();
    }

    /**
     * Writes "inputVolume", the key getAmplitudeBoostMultiplier reads.
     */
    public void setAmplitudeBoost(Integer newValue) {

        preferences.edit().putInt("inputVolume", newValue).apply();
    }

    public void setApiSecret(String network_api_secret) {

        preferences.edit().putString("network_api_secret", network_api_secret).apply();
    }

    public void setAskDrawOverlayPermission(boolean newValue) {
        preferences.edit().putBoolean("ask_draw_overlay_permission", newValue).apply();
    }

    public void setAskShowAddContactsDialog(boolean newValue) {
        preferences.edit().putBoolean("ask_show_add_contacts_dialog", newValue).apply();
    }

    public void setAuthToken(String newValue) {
        preferences.edit().putString("auth_token", newValue).apply();
    }

    public void setAuthType(String newValue) {
        preferences.edit().putString("auth_type", newValue).apply();
    }

    public void setAuthenticatedId(String authenticated_id) {

        preferences.edit().putString("authenticated_id", authenticated_id).apply();
    }

    public void setAutoStartApp(boolean newValue) {
        preferences.edit().putBoolean("auto_start_app", newValue).apply();
    }

    public void setBatteryConfig(String newValue) {
        preferences.edit().putString("battery_config", newValue).apply();
    }

    public void setBatteryLevel(Integer newValue) {
        preferences.edit().putInt("battery_level", newValue).apply();
    }

    public void setBeepSound(Integer newValue) {

        preferences.edit().putInt("beep_sound", newValue).apply();
    }

    public void setBirthday(String newValue) {

        preferences.edit().putString("birthday", newValue).apply();
    }

    public void setBlockBusyCall(Boolean newValue) {
        preferences.edit().putBoolean("block_busy_call", newValue).apply();
    }

    public void setBlockChat(Boolean newValue) {
        preferences.edit().putBoolean("block_chat", newValue).apply();
    }

    public void setBlockImage(Boolean newValue) {
        preferences.edit().putBoolean("block_image", newValue).apply();
    }

    public void setBlockLogOut(boolean newValue) {
        preferences.edit().putBoolean("block_logout", newValue).apply();
    }

    public void setBlockScreenshot(Boolean newValue) {
        preferences.edit().putBoolean("block_screenshot", newValue).apply();
    }

    public void setBlockTurnOff(boolean newValue) {
        preferences.edit().putBoolean("block_turnoff", newValue).apply();
    }

    public void setChannelParticipantsOnly(Boolean newValue) {
        preferences.edit().putBoolean("channel_participants_only", newValue).apply();
    }

    public void setChannelsCreated(Integer newValue) {
        preferences.edit().putInt("channels_created", newValue).apply();
    }

    public void setControlCommunication(Boolean newValue) {
        preferences.edit().putBoolean("control_communication", newValue).apply();
    }

    public void setCountryCode(String countryCode) {

        preferences.edit().putString("country_code", countryCode).apply();
    }

    public void setCountryNameCode(String countryNameCode) {
        preferences.edit().putString("country_name_code", countryNameCode).apply();
    }

    public void setCurrentConnectionType(String newValue) {
        preferences.edit().putString("current_connection_type", newValue).apply();
    }

    public void setDrawOverlayApps(boolean newValue) {
        preferences.edit().putBoolean("draw_overlay_apps", newValue).apply();
    }

    public void setEmail(String newValue) {

        preferences.edit().putString("email", newValue).apply();
    }

    public void setEnableNotificationsSounds(Boolean newValue) {

        preferences.edit().putBoolean("enable_notifications_sounds", newValue).apply();
    }

    public void setFCMToken(String newToken) {

        preferences.edit().putString("fcm_token", newToken).apply();
    }


    /**
     * Serialized with Gson so getFavoriteDestination can rebuild the object; each call replaces
     * the whole saved destination.
     */
    public void setFavoriteDestination(Destination destination) {
        final String fav = new Gson().toJson(destination);

        preferences.edit().putString("favorite_destination", fav).apply();
    }

    public void setFirstRun(Boolean newValue) {

        preferences.edit().putBoolean("firstRun", newValue).apply();
    }

    public void setForceTCP(boolean newValue) {

        preferences.edit().putBoolean("forceTcp", newValue).apply();
    }


    public void setGPSEnabled(Boolean newValue) {
        preferences.edit().putBoolean("gps_enabled", newValue).apply();
    }

    /**
     * Writes "first_launch", the key read by getInstallReferrerCollected.
     */
    public void setInstallReferrerCollected(boolean newValue) {
        preferences.edit().putBoolean("first_launch", newValue).apply();
    }

    public void setInstallationUid(String newUuid) {

        // Hyphens are removed before storing and getInstallationUid removes them again on read; a
        // null argument throws here before anything is written.
        final String uid = newUuid.replace("-", "");

        preferences.edit().putString("installation_uid", uid).apply();
    }

    public void setInviteCode(String inviteCode) {
        preferences.edit().putString("invite_code", inviteCode).apply();
    }

    public void setInviteReference(String inviteReference) {
        preferences.edit().putString("invite_reference", inviteReference).apply();
    }

    public void setInvitedUsersQuantity(Integer newValue) {
        preferences.edit().putInt("invited_users_quantity", newValue).apply();
    }

    public void setIsAmbassador(Boolean newValue) {

        preferences.edit().putBoolean("is_ambassador", newValue).apply();
    }

    public void setIsCallRecording(Boolean isCallRecording) {

        preferences.edit().putBoolean("is_call_recording", isCallRecording).apply();
    }

    public void setIsFirstAuth(Boolean newValue) {
        preferences.edit().putBoolean("is_first_auth", newValue).apply();
    }

    public void setIsFirstProAuth(Boolean newValue) {
        preferences.edit().putBoolean("is_first_pro_auth", newValue).apply();
    }

    public void setIsLockUsers(Boolean newValue) {
        preferences.edit().putBoolean("is_lock_users", newValue).apply();
    }

    public void setIsNetworkAccount(Boolean newValue) {

        preferences.edit().putBoolean("is_network_account", newValue).apply();
    }

    /**
     * Same key as set(Boolean).
     */
    public void setIsPremium(Boolean isPremium) {

        preferences.edit().putBoolean("is_premium", isPremium).apply();
    }


    public void setLastCallDestination(String newValue) {
        preferences.edit().putString("last_call_destination", newValue).apply();
    }

    public void setLastCallDestinationName(String newValue) {
        preferences.edit().putString("last_call_destination_name", newValue).apply();
    }

    public void setLastCallType(Integer newValue) {
        preferences.edit().putInt("last_call_type", newValue).apply();
    }

    public void setLastChannelCaller(String newValue) {

        preferences.edit().putString("last_channel_caller", newValue).apply();
    }

    public void setLastChannelCallerName(String newValue) {

        preferences.edit().putString("last_channel_caller_name", newValue).apply();
    }

    public void setLastLoginDate(long newValue) {
        preferences.edit().putLong("last_login_date", newValue).apply();
    }

    public void setLastMessageTimestamp(Long newValue) {

        preferences.edit().putLong("last_message_timestamp", newValue).apply();
    }

    public void setLocation(String newValue) {

        preferences.edit().putString("Location", newValue).apply();
    }

    public void setLocationFrequency(Integer newValue) {
        preferences.edit().putInt("location_frequency", newValue).apply();
    }

    public void setLoginQty(Integer newValue) {
        preferences.edit().putInt("login_quantity", newValue).apply();
    }

    public void setMicGain(int micGain) {

        preferences.edit().putInt("mic_gain", micGain).apply();
    }

    public void setMissedCallsQuantity(Integer newValue) {
        preferences.edit().putInt("missed_calls_quantity", newValue).apply();
    }

    public void setNetworkCreated(Boolean newValue) {
        preferences.edit().putBoolean("network_created", newValue).apply();
    }

    public void setNetworkCreatedAtDate(String newValue) {
        preferences.edit().putString("network_created_at", newValue).apply();
    }

    /**
     * Uses the public NETWORK_ID key; passing null makes the editor remove the entry, so
     * getNetworkId returns null again.
     */
    public void setNetworkId(String network_id) {
        preferences.edit().putString(NETWORK_ID, network_id).apply();
    }

    public void setNetworkLogo(String newValue) {

        preferences.edit().putString("network_logo", newValue).apply();
    }

    public void setNetworkName(String newValue) {

        preferences.edit().putString(NETWORK_NAME, newValue).apply();
    }

    /**
     * Must keep the same key spelling as getNoiseSuppression.
     */
    public void setNoiseSuppression(boolean newValue) {

        preferences.edit().putBoolean("noise_suppresion", newValue).apply();
    }

    public void setOpenAppWhenInCall(boolean newValue) {
        preferences.edit().putBoolean("open_app_when_in_call", newValue).apply();
    }

    public void setPhoneNumber(String newValue) {

        preferences.edit().putString("phone_number", newValue).apply();
    }

    /**
     * Replaces the whole set; to add one number, read the set, copy it, add to the copy and store
     * that, rather than changing the set that getPhoneNumberList returned.
     */
    public void setPhoneNumberList(Set<String> newValue) {
        preferences.edit().putStringSet("phone_number_list", newValue).apply();
    }

    public void setPlayMissedAudios(boolean newValue) {
        preferences.edit().putBoolean("play_missed_audios", newValue).apply();
    }

    public void setPushToTalkKey(Integer newValue) {
        preferences.edit().putInt("talkKey", newValue).apply();
    }

    /**
     * Serialized with Gson into the JSON that getPushToTalkKeys decodes; storing an empty map
     * makes that getter return its "-1" fallback entry.
     */
    public void setPushToTalkKeys(Map<String, String> pushToTalkKeys) {

        preferences.edit().putString("talkKeys", new Gson().toJson(pushToTalkKeys)).apply();
    }

    public void setServerAddress(String newValue) {

        preferences.edit().putString("server_address", newValue).apply();
    }

    public void setServerPort(String newValue) {

        preferences.edit().putString("server_port", newValue).apply();
    }

    public void setServerUseLocation(Boolean newValue) {

        preferences.edit().putBoolean("server_use_location", newValue).apply();
    }

    public void setShareLink(String shareLink) {
        preferences.edit().putString("share_link", shareLink).apply();
    }

    public void setStayAwake(Boolean newValue) {

        preferences.edit().putBoolean("stay_awake", newValue).apply();
    }

    public void setTargetId(String targetId) {

        preferences.edit().putString("target_id", targetId).apply();
    }

    public void setToken(String newToken) {

        preferences.edit().putString("token", newToken).apply();
    }

    public void setTrialDays(Integer newValue) {
        preferences.edit().putInt("trial_days", newValue).apply();
    }

    public void setTrialEnded(Boolean newValue) {
        preferences.edit().putBoolean("trial_ended", newValue).apply();
    }

    public void setUploadProfileImage(boolean newValue) {

        preferences.edit().putBoolean("upload_profile_image", newValue).apply();
    }

    /**
     * Writes "useClickToTalkConfig", the key read by useAlternateModeConfig; the method and key
     * names differ.
     */
    public void setUseAlternateMode(boolean newValue) {

        preferences.edit().putBoolean("useClickToTalkConfig", newValue).apply();
    }

    /**
     * Singular method name, plural key "useAudioConfigs", shared with getUseAudioConfigs.
     */
    public void setUseAudioConfig(Boolean newValue) {

        preferences.edit().putBoolean("useAudioConfigs", newValue).apply();
    }

    public void setUseAudioReplay(Boolean newValue) {
        preferences.edit().putBoolean("use_audio_replay", newValue).apply();
    }

    public void setUseAudioStream(Boolean newValue) {

        preferences.edit().putBoolean("use_audio_stream", newValue).apply();
    }

    public void setUseHighPriorityNotifications(Boolean newValue) {

        preferences.edit().putBoolean("use_high_priority_notifications", newValue).apply();
    }

    public void setUseIndoorLocation(Boolean newValue) {

        preferences.edit().putBoolean("use_indoor_location", newValue).apply();
    }

    public void setUseLocation(Boolean newValue) {

        preferences.edit().putBoolean("use_location", newValue).apply();
    }

    public void setUseLocationModule(Boolean newValue) {
        preferences.edit().putBoolean("use_location_module", newValue).apply();
    }

    public void setUseMediaButton(Boolean newValue) {
        preferences.edit().putBoolean("use_media_button", newValue).apply();
    }

    public void setUseMediaButtonAlert(Boolean newValue) {
        preferences.edit().putBoolean("use_media_button_alert", newValue).apply();
    }

    /**
     * Read back by getUserFunctions; the parameter is a raw Set, so its element type is not
     * checked at compile time.
     */
    public void setUserFunctions(Set newValue) {
        preferences.edit().putStringSet("user_functions", newValue).apply();
    }

    public void setUserId(String newValue) {

        preferences.edit().putString("user_id", newValue).apply();
    }

    public void setUserReferrer(String referrer) {

        preferences.edit().putString("referrer", referrer).apply();
    }

    public void setUserRegistered(Boolean userRegistered) {

        preferences.edit().putBoolean("user_registered", userRegistered).apply();
    }

    public void setUserRole(String userRole) {

        preferences.edit().putString("user_role", userRole).apply();
    }

    /**
     * Pairs with getUserState; storing through this method keeps the int type that getter expects.
     */
    public void setUserState(int newValue) {

        preferences.edit().putInt("user_state", newValue).apply();
    }

    public void setUserTurnOffApp(boolean newValue) {
        preferences.edit().putBoolean("user_turnoff_app", newValue).apply();
    }

    public void setUsername(String newValue) {
        preferences.edit().putString("username", newValue).apply();
    }

    /**
     * Each utm_* setter stores one value under its own key; getUtmCampaign, getUtmMedium,
     * getUtmSource and getUtmTerm return empty strings until set.
     */
    public void setUtmCampaign(String utm_campaign) {
        preferences.edit().putString("utm_campaign", utm_campaign).apply();
    }

    public void setUtmContent(String utm_content) {
        preferences.edit().putString("utm_content", utm_content).apply();
    }

    public void setUtmMedium(String utm_medium) {
        preferences.edit().putString("utm_medium", utm_medium).apply();
    }

    public void setUtmSource(String utm_source) {
        preferences.edit().putString("utm_source", utm_source).apply();
    }

    public void setUtmTerm(String utm_term) {
        preferences.edit().putString("utm_term", utm_term).apply();
    }

    /**
     * Read by getVolumeGain, which falls back to 0.
     */
    public void setVolumeGain(int newValue) {

        preferences.edit().putInt("volume_gain", newValue).apply();
    }

    public void setWasPremium(Boolean newValue) {
        preferences.edit().putBoolean("was_premium", newValue).apply();
    }

    /**
     * Reads "useClickToTalkConfig", which setUseAlternateMode writes; false when unset via
     * DEFAULT_USE_ALTERNATE_MODE_CONFIG, the head of the false chain.
     */
    public Boolean useAlternateModeConfig() {

        return preferences.getBoolean("useClickToTalkConfig", DEFAULT_USE_ALTERNATE_MODE_CONFIG);
    }
}
