/*
 * Supplies the recent-calls screen with audio messages from the Room database and turns them into
 * a list with day headings. The constructor, and later postValue, choose the query by account
 * kind. A network account asks for that network's audio messages of the current type, and any
 * other account asks for the free ones. formatDateTitles reads whatever value the current LiveData
 * holds and stamps a heading on each message that starts a new calendar day. It uses getDateTitle
 * for days older than yesterday.
 */
package com.talraria.melretor.home.fragments.recent.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.ContactRepository;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.settings.Settings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CallRecordViewModel extends ViewModel {

    /**
     * Raw LiveData whose value is read as a List of Message. It is replaced, not updated, each
     * time the query changes.
     */
    public LiveData callRecords;

    public final MessageRepository messageRepository;
    public final UserRepository userRepository;
    public final ChannelRepository channelRepository;
    public final ContactRepository contactRepository;

    public final String[] monthNames;
    public final Settings settings;
    /**
     * Message type passed to the repository query. postValue overwrites it before it builds the
     * new query.
     */
    public int messageType;

    public CallRecordViewModel(MelretorRoomDatabase db, Settings settings, int messageType, String[] monthNames) {
        messageRepository = new MessageRepository(db.messageDao());
        userRepository = new UserRepository(db.userDao(), db.channelDao(), db.functionDao());
        channelRepository = new ChannelRepository(db.channelDao(), db.userDao());
        contactRepository = new ContactRepository(db.userDao());
        this.settings = settings;
        this.messageType = messageType;
        this.monthNames = monthNames;

        if (settings.isNetworkAccount()) {
            callRecords = messageRepository.getNetworkAudioMessages(settings.getNetworkId(), this.messageType);
        } else {
            callRecords = messageRepository.getFreeAudioMessages(this.messageType);
        }
    }

    /**
     * Builds a new LiveData for the given type and stores it in callRecords. Callers must call
     * getCallRecords again to reach the new instance.
     */
    public void postValue(int messageType) {
        this.messageType = messageType;

        if (settings.isNetworkAccount()) {
            callRecords = messageRepository.getNetworkAudioMessages(settings.getNetworkId(), this.messageType);
        } else {
            callRecords = messageRepository.getFreeAudioMessages(this.messageType);
        }

    }

    /**
     * A null token is ignored, so the stored token stays as it was.
     */
    public void setToken(String token) {
        if (token != null) settings.setToken(token);
    }

    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    public boolean isSettingsNotNullAndIsNotNetworkAccount() {
        return settings != null && !settings.isNetworkAccount();
    }

    public boolean getAllowPrivateCall() {
        return settings.getAllowPrivateCall();
    }

    public LiveData getCallRecords() {
        return callRecords;
    }

    public User getUser(String id) {
        return userRepository.getUser(id);
    }

    public Channel getChannel(String channelId) {
        return channelRepository.getChannel(channelId);
    }

    /**
     * month is a zero-based Calendar.MONTH index into monthNames, so the array needs twelve names
     * starting with January. With the default locale pt_BR, day 5 and month 2 give "5 de "
     * followed by monthNames[2]. Any other locale gives monthNames[2] followed by " 5".
     */
    public String getDateTitle(int day, int month) {
        String currentLang = Locale.getDefault().toString();

        if ("pt_BR".equals(currentLang)) {
            return day + " de " + monthNames[month];
        }

        return monthNames[month] + " " + day;
    }

    /**
     * Returns the same Message objects in the LiveData's order, with titles set in place, or an
     * empty list when no value has loaded yet. A heading goes only on a message whose calendar day
     * differs from the message before it, so list order decides where headings fall. For messages
     * from today 10:00, today 09:00 and yesterday 20:00, the first gets todayString, the second
     * keeps its current title, and the third gets yesterdayString.
     */
    public List<Message> formatDateTitles(String todayString, String yesterdayString) {
        List<Message> result = new ArrayList<>();
        Calendar todayCalendar = Calendar.getInstance();
        Calendar yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);

        if (callRecords.getValue() != null) {
            Calendar lastMessageCalendar = null;
            for (Message message : (List<Message>) callRecords.getValue()) {
                Calendar messageCalendar = Calendar.getInstance();
                messageCalendar.setTimeZone(TimeZone.getDefault());
                messageCalendar.setTimeInMillis(message.getTimestamp());

                int messageDay = messageCalendar.get(Calendar.DAY_OF_MONTH);
                int messageMonth = messageCalendar.get(Calendar.MONTH);

                // Only the first message is checked against today. Each later day change chooses
                // between the yesterday label and a dated title.
                if (lastMessageCalendar == null) {
                    if (todayCalendar.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR)
                            && todayCalendar.get(Calendar.DAY_OF_YEAR) == messageCalendar.get(Calendar.DAY_OF_YEAR)) {
                        message.setDateTitle(todayString);
                    } else if (yesterdayCalendar.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR)
                            && yesterdayCalendar.get(Calendar.DAY_OF_YEAR) == messageCalendar.get(Calendar.DAY_OF_YEAR)) {
                        message.setDateTitle(yesterdayString);
                    } else {
                        message.setDateTitle(getDateTitle(messageDay, messageMonth));
                    }
                } else if (lastMessageCalendar.get(Calendar.YEAR) != messageCalendar.get(Calendar.YEAR)
                        || lastMessageCalendar.get(Calendar.DAY_OF_YEAR) != messageCalendar.get(Calendar.DAY_OF_YEAR)) {
                    if (yesterdayCalendar.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR)
                            && yesterdayCalendar.get(Calendar.DAY_OF_YEAR) == messageCalendar.get(Calendar.DAY_OF_YEAR)) {
                        message.setDateTitle(yesterdayString);
                    } else {
                        message.setDateTitle(getDateTitle(messageDay, messageMonth));
                    }
                }
                result.add(message);
                // Kept so the next message is compared by both year and day of year, which keeps
                // the same date in different years apart.
                lastMessageCalendar = messageCalendar;
            }
        }
        return result;
    }

}
