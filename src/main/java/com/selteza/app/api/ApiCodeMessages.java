/*
 * Fills 24 static lookup tables, each keyed by a server result code held as a string and valued
 * with an R.string resource id, once in the static initializer when the class is first
 * initialized. A caller picks the table for the request it sent and looks up the code from the
 * response. A code missing from that table makes HashMap.get return null, so callers must handle
 * that case. The final modifier fixes only each map reference; the contents remain changeable and
 * are shared by every caller through the static fields.
 */
package com.selteza.app.api;

import com.selteza.app.R;

import java.util.HashMap;

// Maps server result codes to string resources, one table per kind of request.
public class ApiCodeMessages {
    /**
     * Keys are compared as exact strings, so the six-digit "200001" and a four-digit "2001" are
     * different keys, and only the literal forms written in the initializer below will match.
     */
    public static final HashMap<String, Integer> accountErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> loginErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> basicErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> registerLoginErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> callErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> serverErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> gatewayErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> dataErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> partialDataErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> syncErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> systemErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> inviteErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> busyErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> mediaErrors = new HashMap<String, Integer>();
    /**
     * fallbackErrors holds the same three entries as serverErrors, so choosing either one gives
     * the same text for every code.
     */
    public static final HashMap<String, Integer> fallbackErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> bindingErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> authErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> quotaErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> uuidMessages = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> shareGameTimeMessages = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> storageErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> networkErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> presenceErrors = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> legacyErrors = new HashMap<String, Integer>();

    static {
        // The static field initializers above run before this block because Java runs static
        // initializers in textual order, so every map exists before its first put. Every one of
        // the 24 tables maps "500001", "9998" and "9999" to the same three resources, so those
        // codes resolve alike in any table.
        accountErrors.put("200001", R.string.api_code_2001);
        // The combined resource api_code_2002_2003 is used for "200002" here and in loginErrors,
        // and for "200003" in registerLoginErrors, so both codes show one message.
        accountErrors.put("200002", R.string.api_code_2002_2003);
        // Lookup example: accountErrors.get("200004") returns R.string.dlg_reg_registered, the
        // only value in these tables outside the api_code_ resource group.
        accountErrors.put("200004", R.string.dlg_reg_registered);
        accountErrors.put("200005", R.string.api_code_2005);
        accountErrors.put("200006", R.string.api_code_2006);
        accountErrors.put("500001", R.string.api_code_5001);
        accountErrors.put("9998", R.string.api_code_9998);
        accountErrors.put("9999", R.string.api_code_9999);

        // loginErrors shares five entries with accountErrors, adds "300001" and "300002", and
        // lacks "200004" to "200006", which therefore return null here.
        loginErrors.put("200001", R.string.api_code_2001);
        loginErrors.put("200002", R.string.api_code_2002_2003);
        loginErrors.put("300001", R.string.api_code_login_3001);
        loginErrors.put("300002", R.string.api_code_login_3002);
        loginErrors.put("500001", R.string.api_code_5001);
        loginErrors.put("9998", R.string.api_code_9998);
        loginErrors.put("9999", R.string.api_code_9999);

        // basicErrors is the four-entry set that authErrors, uuidMessages and
        // shareGameTimeMessages repeat exactly.
        basicErrors.put("200001", R.string.api_code_2001);
        basicErrors.put("500001", R.string.api_code_5001);
        basicErrors.put("9998", R.string.api_code_9998);
        basicErrors.put("9999", R.string.api_code_9999);

        registerLoginErrors.put("200001", R.string.api_code_2001);
        registerLoginErrors.put("200003", R.string.api_code_2002_2003);
        registerLoginErrors.put("300001", R.string.api_code_login_3001);
        registerLoginErrors.put("500001", R.string.api_code_5001);
        registerLoginErrors.put("9998", R.string.api_code_9998);
        registerLoginErrors.put("9999", R.string.api_code_9999);

        // "300001" maps to api_code_call_3001 here but to api_code_login_3001 in loginErrors and
        // registerLoginErrors, so the text a user sees for one code depends on which table the
        // caller chose.
        callErrors.put("300001", R.string.api_code_call_3001);
        callErrors.put("300003", R.string.api_code_call_3003);
        callErrors.put("500007", R.string.api_code_5007);
        callErrors.put("500008", R.string.api_code_5008);
        callErrors.put("500001", R.string.api_code_5001);
        callErrors.put("9998", R.string.api_code_9998);
        callErrors.put("9999", R.string.api_code_9999);

        // serverErrors, gatewayErrors, systemErrors, busyErrors, fallbackErrors, storageErrors,
        // networkErrors and legacyErrors each hold only the three shared entries, so any other
        // code returns null from them.
        serverErrors.put("500001", R.string.api_code_5001);
        serverErrors.put("9998", R.string.api_code_9998);
        serverErrors.put("9999", R.string.api_code_9999);
        gatewayErrors.put("500001", R.string.api_code_5001);
        gatewayErrors.put("9998", R.string.api_code_9998);
        gatewayErrors.put("9999", R.string.api_code_9999);
        // The order of puts has no effect on lookups. A second put with a key already present
        // would replace the earlier resource, because each HashMap key maps to a single value.
        dataErrors.put("500002", R.string.api_code_5002);
        dataErrors.put("500003", R.string.api_code_5003);
        dataErrors.put("500001", R.string.api_code_5001);
        dataErrors.put("500009", R.string.api_code_5009);
        dataErrors.put("9998", R.string.api_code_9998);
        dataErrors.put("9999", R.string.api_code_9999);
        // partialDataErrors and syncErrors are dataErrors without "500003" and "500009".
        partialDataErrors.put("500002", R.string.api_code_5002);
        partialDataErrors.put("500001", R.string.api_code_5001);
        partialDataErrors.put("9998", R.string.api_code_9998);
        partialDataErrors.put("9999", R.string.api_code_9999);
        syncErrors.put("500002", R.string.api_code_5002);
        syncErrors.put("500001", R.string.api_code_5001);
        syncErrors.put("9998", R.string.api_code_9998);
        syncErrors.put("9999", R.string.api_code_9999);
        systemErrors.put("500001", R.string.api_code_5001);
        systemErrors.put("9998", R.string.api_code_9998);
        systemErrors.put("9999", R.string.api_code_9999);
        // "500004" and "500006" appear only in inviteErrors.
        inviteErrors.put("500004", R.string.api_code_5004);
        inviteErrors.put("500006", R.string.api_code_5006);
        inviteErrors.put("500001", R.string.api_code_5001);
        inviteErrors.put("9998", R.string.api_code_9998);
        inviteErrors.put("9999", R.string.api_code_9999);
        busyErrors.put("500001", R.string.api_code_5001);
        busyErrors.put("9998", R.string.api_code_9998);
        busyErrors.put("9999", R.string.api_code_9999);
        // Resource api_code_xxxx is also the value for "500002" in quotaErrors and for "200010" in
        // presenceErrors, so those three codes share one message.
        mediaErrors.put("500005", R.string.api_code_xxxx);
        mediaErrors.put("500001", R.string.api_code_5001);
        mediaErrors.put("9998", R.string.api_code_9998);
        mediaErrors.put("9999", R.string.api_code_9999);
        fallbackErrors.put("500001", R.string.api_code_5001);
        fallbackErrors.put("9998", R.string.api_code_9998);
        fallbackErrors.put("9999", R.string.api_code_9999);

        bindingErrors.put("200001", R.string.api_code_2001);
        bindingErrors.put("500001", R.string.api_code_5001);
        // "600002" appears only in bindingErrors; every other table returns null for it.
        bindingErrors.put("600002", R.string.api_code_6002);
        bindingErrors.put("9998", R.string.api_code_9998);
        bindingErrors.put("9999", R.string.api_code_9999);

        authErrors.put("200001", R.string.api_code_2001);
        authErrors.put("500001", R.string.api_code_5001);
        authErrors.put("9998", R.string.api_code_9998);
        authErrors.put("9999", R.string.api_code_9999);

        // The 6000xx codes "600003" to "600005" appear only in quotaErrors.
        quotaErrors.put("600003", R.string.api_code_6003);
        quotaErrors.put("600004", R.string.api_code_6004);
        quotaErrors.put("600005", R.string.api_code_6005);
        quotaErrors.put("200001", R.string.api_code_2001);
        quotaErrors.put("500001", R.string.api_code_5001);
        // Here "500002" maps to api_code_xxxx, while dataErrors, partialDataErrors and syncErrors
        // map it to api_code_5002, so that code's text also depends on the table.
        quotaErrors.put("500002", R.string.api_code_xxxx);
        quotaErrors.put("9998", R.string.api_code_9998);
        quotaErrors.put("9999", R.string.api_code_9999);

        // uuidMessages and shareGameTimeMessages match authErrors and basicErrors entry for entry.
        uuidMessages.put("200001", R.string.api_code_2001);
        uuidMessages.put("500001", R.string.api_code_5001);
        uuidMessages.put("9998", R.string.api_code_9998);
        uuidMessages.put("9999", R.string.api_code_9999);
        shareGameTimeMessages.put("200001", R.string.api_code_2001);
        shareGameTimeMessages.put("500001", R.string.api_code_5001);
        shareGameTimeMessages.put("9998", R.string.api_code_9998);
        shareGameTimeMessages.put("9999", R.string.api_code_9999);
        storageErrors.put("500001", R.string.api_code_5001);
        storageErrors.put("9998", R.string.api_code_9998);
        storageErrors.put("9999", R.string.api_code_9999);
        networkErrors.put("500001", R.string.api_code_5001);
        networkErrors.put("9998", R.string.api_code_9998);
        networkErrors.put("9999", R.string.api_code_9999);
        // "200010" appears only in presenceErrors, so looking it up in another table returns null.
        presenceErrors.put("200010", R.string.api_code_xxxx);
        presenceErrors.put("500001", R.string.api_code_5001);
        presenceErrors.put("9998", R.string.api_code_9998);
        presenceErrors.put("9999", R.string.api_code_9999);
        // legacyErrors is filled last and holds only the three shared entries.
        legacyErrors.put("500001", R.string.api_code_5001);
        legacyErrors.put("9998", R.string.api_code_9998);
        legacyErrors.put("9999", R.string.api_code_9999);
    }
}
