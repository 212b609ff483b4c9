/*
 * Builds the JSON objects for a Google Pay readiness check and a payment request. Small builder
 * methods each return a freshly created object. The two request methods compose them: both start
 * from getBaseRequest and add allowedPaymentMethods. The readiness request uses the plain card
 * method, while the payment request uses the card method extended with a tokenization
 * specification, plus transaction and merchant info. No state is shared, since every call rebuilds
 * its JSON. JSON errors reach callers as null or an empty Optional.
 */
package com.talraria.melretor.payment;

import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay {
    public static JSONArray getAllowedAuthMethods() {
        JSONArray methods = new JSONArray();

        methods.put("PAN_ONLY");
        methods.put("CRYPTOGRAM_3DS");

        return methods;
    }

    public static JSONArray getAllowedCardNetworks() {
        JSONArray protocols = new JSONArray();

        protocols.put("AMEX");
        protocols.put("DISCOVER");
        protocols.put("INTERAC");
        protocols.put("JCB");
        protocols.put("MASTERCARD");
        protocols.put("VISA");

        return protocols;
    }

    /**
     * Both arrays are built anew on each call, so getTokenizedCardPaymentMethod can add to the
     * returned object without touching any other caller's copy.
     */
    public static JSONObject getCardPaymentMethod() {
        try {
            JSONObject cardPaymentMethod = new JSONObject();
            cardPaymentMethod.put("type", "CARD");

            JSONObject parameters = new JSONObject();
            parameters.put("allowedAuthMethods", getAllowedAuthMethods());
            parameters.put("allowedCardNetworks", getAllowedCardNetworks());

            cardPaymentMethod.put("parameters", parameters);

            return cardPaymentMethod;
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getBaseRequest() {
        try {
            JSONObject request = new JSONObject();
            // Both request methods inherit this version pair, major 2 and minor 0, by starting
            // from this object.
            request.put("apiVersion", 2);
            request.put("apiVersionMinor", 0);

            return request;
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getTokenizedCardPaymentMethod() {
        try {
            // Starts from the plain card method and adds only the tokenization spec, so the
            // payment request lists the same auth methods and networks as the readiness check.
            JSONObject cardPaymentMethod = getCardPaymentMethod();

            cardPaymentMethod.put("tokenizationSpecification", getTokenizationSpecification());

            return cardPaymentMethod;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Declares JSONException instead of catching it, so a failure reaches getPaymentDataRequest
     * and turns into Optional.empty there.
     */
    public static JSONObject getMerchantInfo() throws JSONException {
        return new JSONObject().put("merchantName", "Example Merchant");
    }

    public static JSONObject getTokenizationSpecification() {
        try {
            JSONObject tokenizationSpecification = new JSONObject();
            tokenizationSpecification.put("type", "PAYMENT_GATEWAY");

            JSONObject parameters = new JSONObject();
            parameters.put("gateway", "example");
            parameters.put("gatewayMerchantId", "exampleMerchantId");

            tokenizationSpecification.put("parameters", parameters);

            return tokenizationSpecification;
        } catch (JSONException e) {
            return null;
        }
    }

    public static Optional<JSONObject> getIsReadyToPayRequest() {
        try {
            JSONObject isReadyToPayRequest = getBaseRequest();
            // The readiness check lists the card method without tokenizationSpecification.
            isReadyToPayRequest.put(
                    "allowedPaymentMethods",
                    new JSONArray().put(getCardPaymentMethod()));

            return Optional.of(isReadyToPayRequest);

        } catch (JSONException e) {
            return Optional.empty();
        }
    }

    public static Optional<JSONObject> getPaymentDataRequest() {
        try {
            JSONObject paymentDataRequest = getBaseRequest();
            paymentDataRequest.put(
                    "allowedPaymentMethods",
                    new JSONArray().put(getTokenizedCardPaymentMethod())
            );
            // Transaction and merchant info are added only to the payment request, never to the
            // readiness request.
            paymentDataRequest.put("transactionInfo", getTransactionInfo());
            paymentDataRequest.put("merchantInfo", getMerchantInfo());
            return Optional.of(paymentDataRequest);
        } catch (JSONException e) {
            return Optional.empty();
        }
    }

    public static JSONObject getTransactionInfo() throws JSONException{
        JSONObject transactionInfo = new JSONObject();

        // The total is written as a decimal string rather than a number, and FINAL marks it as a
        // fixed amount, here in BRL.
        transactionInfo.put("totalPrice", "12.34");
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("currencyCode", "BRL");

        return transactionInfo;
    }
}
