package com.talraria.melretor.sms;

import android.telephony.SmsMessage;

public class MelretorSMSMessage {

    public static String TAG = "MelretorSMSMessage";

    public String body;
    public Long datetime;
    public String password;

    public MelretorSMSMessage(String body, Long datetime) {
        this.body = body;
        this.datetime = datetime;

        try {
            // Tokens are split on single spaces only, so "123456." is seven characters and is not
            // taken as a password.
            String messageArray[] = body.split(" ");
            this.password = "";

            // The password is a six digit number; the last one found
            // in the message is used.
            for (String object : messageArray){
                // Integer.parseInt accepts a leading sign, so "-12345" and "+12345" also count as
                // six-character passwords.
                if (object.length() == 6 && isInteger(object))
                {
                    this.password = object;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            this.password = "";
        }
    }

    /**
     * Returns false for null as well as for non-numeric text.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch(NumberFormatException | NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }

    /**
     * Lengths 80 through 120 inclusive pass; for example, 79 and 121 fail.
     */
    public static boolean validateMelretorMessage(String messageBody){
        // The message body must be 80 to 120 characters long.
        // The message body needs to contain "melretor" (in any case).
        // The message body needs to have a password.
        return messageBody.length() > 79
                && messageBody.length() < 121
                && messageBody.toLowerCase().contains("melretor")
                && hasPassword(messageBody);
    }

    /**
     * Returns null when the body fails validation; callers must check for null.
     */
    public static MelretorSMSMessage createFromSmsMessage(SmsMessage smsMessage) {
        MelretorSMSMessage message = null;
        if (validateMelretorMessage(smsMessage.getMessageBody())) {
            message = new MelretorSMSMessage(smsMessage.getMessageBody(), smsMessage.getTimestampMillis());
        }
        return message;
    }

    /**
     * Uses the same token rule as the constructor, so a message that passes validation always
     * yields a non-empty password.
     */
    public static boolean hasPassword(String messageBody){
        boolean hasPassword = false;
        String messageArray[] = messageBody.split(" ");

        for (String object : messageArray){
            if (object.length() == 6 && isInteger(object))
            {
                hasPassword = true;
            }
        }

        return hasPassword;
    }
}
