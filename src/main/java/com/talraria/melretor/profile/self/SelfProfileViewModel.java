package com.talraria.melretor.profile.self;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melretor.melretorAPI.IMelretorObserver;
import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.FunctionDAO;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.service.tasks.account.DeleteAccountTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.Event;
import com.talraria.melretor.util.NameValuePair;
import com.talraria.melretor.util.ValidationUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class SelfProfileViewModel extends ViewModel {

    public Settings settings;
    public AccountRepository accountRepo;
    public UserRepository userRepo;
    public MelretorBackgroundService.MelretorBackgroundBinder service;

    public String targetId;
    public String targetName;
    public String targetNumberId;
    public String targetEmail;
    public Calendar calendar;

    public final MutableLiveData<Event<String>> navigateToChooseAuthentication = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> updateContactNameAction = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> onDeleteAccountFailedAction = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> userIdLayoutAction = new MutableLiveData<>();

    public void changePassword(String password) {
        // Nothing opens the change password dialog of this screen, and the binder has no password update.
    }

    /**
     * Deletes the account on the server; the listener hears when it is done or failed.
     */
    public void deleteAccount(String userId, DeleteAccountTask.DeleteAccountTaskListener listener) {
        new DeleteAccountTask(listener).deleteAccount(
                new NameValuePair("address", settings.getHTTPSAddress("/user/" + userId)),
                new NameValuePair("token", settings.getToken()));
    }

    /**
     * Deletes the profile image file of the account.
     */
    public void deletedAccountImage(Context context) {
        String userId = getUserId();
        File dir = context.getExternalFilesDir(null);
        TaskExecutorManager.getGeneralExecutor().execute(() -> {
            Account account = accountRepo.getAccountById(userId);
            if (dir != null && account != null && account.getProfileImage() != null) {
                new File(dir.getAbsolutePath() + "/Images/" + account.getId() + "/profile/"
                        + account.getProfileImage()).delete();
            }
        });
    }

    public Account getAccountById(String uid) {
        return accountRepo.getAccountById(uid);
    }

    public String getBirthday() {
        return settings.getBirthday();
    }

    public String getCountryCode() {
        return settings.getCountryCode();
    }

    public String getCountryNameCode() {
        return settings.getCountryNameCode();
    }

    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public LiveData<Event<String>> getNavigateToChooseAuthentication() {
        return navigateToChooseAuthentication;
    }

    public String getNetworkName() {
        return settings.getNetworkName();
    }

    public LiveData<Event<String>> getOnDeleteAccountFailedAction() {
        return onDeleteAccountFailedAction;
    }

    public String getTargetEmail() {
        if (targetEmail == null) {
            targetEmail = settings.getEmail();
        }
        return targetEmail;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetNumberId() {
        return targetNumberId;
    }

    public Date getTime() {
        return calendar.getTime();
    }

    public LiveData<Event<String>> getUpdateContactNameAction() {
        return updateContactNameAction;
    }

    public String getUserId() {
        return settings.getUserId();
    }

    public LiveData<Event<String>> getUserIdLayoutAction() {
        return userIdLayoutAction;
    }

    public String getUserRole() {
        return settings.getUserRole();
    }

    public String getUsername() {
        return settings.getUsername();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    public boolean isServiceNotNull() {
        return service != null;
    }

    public boolean isSettingsNotNull() {
        return settings != null;
    }

    /**
     * The account is deleted on the server: it leaves this device too, the service stops and the
     * user goes back to authentication.
     */
    public void onDeleteAccountDone() {
        String userId = getUserId();
        TaskExecutorManager.getGeneralExecutor().execute(() -> {
            Account account = accountRepo.getAccountById(userId);
            if (account != null) {
                accountRepo.deleteAccount(account);
            }
            settings.setUserId("");
            settings.setApiSecret("");
            settings.setUsername("");
            navigateToChooseAuthentication.postValue(new Event<>(userId));
        });
        if (service != null) {
            service.setReconnect(false);
            service.disconnect();
            service.stopService();
        }
    }

    public void registerObserver(IMelretorObserver observer) {
        if (service != null) {
            service.registerObserver(observer);
        }
    }

    public String saveBirthday(Date time) {
        String birthday = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(time);
        settings.setBirthday(birthday);
        return birthday;
    }

    public void saveEmail(String email) {
        settings.setEmail(email);
    }

    public void setAccountRepo(AccountDAO accountDao) {
        this.accountRepo = new AccountRepository(accountDao);
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setDayOfMonth(int dayOfMonth) {
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    public void setMonth(int month) {
        calendar.set(Calendar.MONTH, month);
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder service) {
        this.service = service;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setTargetEmail(String targetEmail) {
        this.targetEmail = targetEmail;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetNumberId(String targetNumberId) {
        this.targetNumberId = targetNumberId;
    }

    /**
     * Shows the phone number or the e-mail the free account was registered with.
     */
    public void setUserIdLayout() {
        if (!isNetworkAccount() && targetId != null) {
            userIdLayoutAction.setValue(new Event<>(ValidationUtil.isEmailValid(targetId) ? "email" : "phone"));
        }
    }

    public void setUserRepo(UserDAO userDao, ChannelDAO channelDao, FunctionDAO functionDao) {
        this.userRepo = new UserRepository(userDao, channelDao, functionDao);
    }

    public void setYear(int year) {
        calendar.set(Calendar.YEAR, year);
    }

    public void unregisterObserver(IMelretorObserver observer) {
        if (service != null) {
            service.unregisterObserver(observer);
        }
    }

    /**
     * Saves the new name of the user on this device and sends it to the server.
     */
    public void updateContactName(String name) {
        String userId = getUserId();
        String newName = name.trim();
        settings.setUsername(newName);
        if (service != null) {
            service.updateUserName(userId, newName);
        }
        TaskExecutorManager.getGeneralExecutor().execute(() -> {
            Account account = accountRepo.getAccountById(userId);
            if (account != null) {
                account.setName(newName);
                accountRepo.updateAccount(account);
            }
            userRepo.updateName(userId, newName);
            updateContactNameAction.postValue(new Event<>(newName));
        });
    }

    public boolean validateEmail(String email) {
        return ValidationUtil.isEmailValid(email);
    }

    public int validatePassword(String password) {
        String trimmed = password.trim();
        Pattern pattern = Pattern.compile("^[A-Za-z0-9-_,@#$%&* ]++$");

        if (trimmed.isEmpty() || !pattern.matcher(password).matches()) {
            return SelfProfileActivity.PASSWORD_INVALID;
        } else if (trimmed.length() < 6 || trimmed.length() > 12) {
            return SelfProfileActivity.PASSWORD_LENGTH_ERROR;
        }
        return SelfProfileActivity.PASSWORD_ACCEPTED;
    }

    public int validateUsername(String name) {
        String trimmed = name.trim();
        Pattern pattern = Pattern.compile("^[A-Za-z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff0-9-_, ]++$");

        if (trimmed.isEmpty()) {
            return SelfProfileActivity.NAME_EMPTY;
        } else if (!pattern.matcher(trimmed).matches()) {
            return SelfProfileActivity.NAME_SPECIAL_CHARACTERS;
        }
        return SelfProfileActivity.NAME_ACCEPTED;
    }
}
