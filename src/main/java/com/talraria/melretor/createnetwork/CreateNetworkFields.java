package com.talraria.melretor.createnetwork;

/**
 * The company sign-up form, sent as JSON by CreateNetworkTask (field names in snake case).
 */
public class CreateNetworkFields {

    public final String networkName;
    public final String username;
    public final String password;
    public final String email;
    public final String employees;
    public final String segment;
    public final String subSegment;
    public final String role;
    public final String platform;
    public final String phoneNumber;
    public final String referrer;
    public final String utmSource;
    public final String utmMedium;
    public final String utmCampaign;
    public final String utmTerm;
    public final Boolean authOtpValidation;

    public CreateNetworkFields(String networkName, String username, String password, String email, String employees,
                               String segment, String subSegment, String role, String platform, String phoneNumber,
                               String referrer, String utmSource, String utmMedium, String utmCampaign,
                               String utmTerm, Boolean authOtpValidation) {
        this.networkName = networkName;
        this.username = username;
        this.password = password;
        this.email = email;
        this.employees = employees;
        this.segment = segment;
        this.subSegment = subSegment;
        this.role = role;
        this.platform = platform;
        this.phoneNumber = phoneNumber;
        this.referrer = referrer;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.utmTerm = utmTerm;
        this.authOtpValidation = authOtpValidation;
    }
}
