package com.talraria.melretor;

public class FirebaseAnalyticsEvents {
    public static String USER_REGISTERED = "sign_up";
    public static String VERIFICATION_CODE_RECEIVED = "verification_code_received";
    public static String PHONE_NUMBER_SENT = "phonenumber_sent";
    public static String ADD_CONTACT_CLICKED = "add_contact_clicked";
    public static String TURN_OFF_CLICKED = "turn_off_clicked";
    public static String MAKING_CHANNEL_CALL = "making_channel_call";
    public static String MAKING_PRIVATE_CALL = "making_private_call";
    public static String RECEIVING_CHANNEL_CALL = "receiving_channel_call";
    public static String RECEIVING_PRIVATE_CALL = "receiving_private_call";
    public static String NETWORK_REGISTERED = "network_sign_up";
    public static String CREATE_CHANNEL_CLICKED = "create_channel_clicked";
    public static String ADDED_USER= "user_added";
    public static String PROMOTION_OPTION_CLICKED = "promotion_option_clicked";
    public static String FEEDBACK_OPTION_CLICKED = "feedback_option_clicked";
    public static String CREATE_FREE_CHANNEL_CLICKED = "create_free_channel_clicked";
    public static String CREATE_BUBBLE_ICON_CLICKED = "create_bubble_icon_clicked";
    public static String DELETE_ALL_CALL_RECORDS_CLICKED = "delete_all_call_records_clicked";
    public static String CHOOSE_CONTACT_CLICKED = "choose_contact_clicked";
    public static String TRIAL_END_CLICKED = "trial_end_clicked";
    public static String ADD_USER_CLICKED = "add_user_clicked";
    public static String CALL_TIME = "call_time";
    public static String ACCOUNT_DELETED= "account_deleted";
    public static String ADDED_CONTACT= "contact_added";
    public static String CONTACT_PHOTO_CLICKED = "contact_photo_clicked";
    public static String FEEDBACK_SENT = "feedback_sent";
    public static String ECHO_CLICKED = "echo_clicked";
    public static String CONTACT_INVITE_SENT = "contact_invite_sent";
    public static String CONFIGURATION_CLICKED = "configuration_clicked";
}
