/*
 * Immutable contact value moved between contact data and a JSON form with single-letter keys.
 * fromJson reads optional fields and requires a user id or a positive raw id; toJson writes back
 * only non-empty name and detail fields, positive ids and a true star flag. create and
 * createFromIds build instances marked hidden, while the constructor takes every field in order.
 */
package com.selteza.app.sync;

import android.text.TextUtils;

import com.selteza.app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人Bean
 */
public final class RawContact {
    public long getRawContactId() {
        return rawContactId;
    }

    public long getContactId() {
        return contactId;
    }
    
    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }
    
    public String getLastName() {
        return lastName;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public String getMiddleName() {
        return middleName;
    }
    
    public String getOrganization() {
        return organization;
    }
    
    public String getAddress() {
        return address;
    }
    
    public String getEmail() {
        return email;
    }
    
    public String getStatus() {
        return status;
    }
    
    public String getAlias() {
        return alias;
    }
    
    public boolean isStarred() {
		return starred;
	}

	public boolean isHidden() {
		return hidden;
	}

	public long getLastUpdated() {
        return lastUpdated;
    }
    
    /**
     * Falls back from displayName to firstName, then to lastName. Example: displayName "" and
     * firstName null returns lastName, which may itself be null.
     */
    public String getBestName() {
        return !TextUtils.isEmpty(displayName) ? displayName : (TextUtils.isEmpty(firstName) ? lastName : firstName);
    }
    
    /**
     * 转Json
     */
    public JSONObject toJson() {
        // userId, displayName, status, alias and lastUpdated are never written, so fromJson
        // accepts this output only when rawContactId is positive.
        JSONObject ret = new JSONObject();
        try {
            if (!TextUtils.isEmpty(firstName)) {
                ret.put("f", firstName);
            }
            if (!TextUtils.isEmpty(lastName)) {
            	ret.put("l", lastName);
            }
            if (!TextUtils.isEmpty(middleName)) {
            	ret.put("m", middleName);
            }
            if (!TextUtils.isEmpty(organization)) {
            	ret.put("o", organization);
            }
        	if (!TextUtils.isEmpty(address)) {
            	ret.put("h", address);
            }
        	if (!TextUtils.isEmpty(email)) {
            	ret.put("e", email);
            }
            // Ids of 0 or less, including the -1 default used by fromJson and the factories, are
            // left out.
            if (rawContactId > 0) {
                ret.put("i", rawContactId);
            }
            if (contactId > 0) {
                ret.put("c", contactId);
            }
            if (starred) {
            	ret.put("d", starred);
            }
        } catch (Exception e) {
            Logger.error(TAG);
            // On failure the partly filled object is still returned.
            Logger.error("Error converting RawContact to JSONObject" + e.toString());
        }
        return ret;
    }
    
    /**
     * The name parameter fills displayName. No value is checked, and nulls are stored as given.
     */
    public RawContact(String userId, String name, String firstName, String lastName, String middleName, String organization, 
    		String address, String email, String status, String alias, 
    		boolean starred, long rawContactId, long contactId, long lastUpdated, boolean hidden) {
        this.userId = userId;
        this.displayName = name;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.organization = organization;
		this.address = address;
		this.email = email;
		this.status = status;
		this.alias = alias;
		this.starred = starred;
        this.rawContactId = rawContactId;
        this.contactId = contactId;
        this.lastUpdated = lastUpdated;
        this.hidden = hidden;
    }

    /**
     * 从Json中解析出联系人
     */
    public static RawContact fromJson(JSONObject json) {
        // Returns null instead of throwing when parsing fails or required ids are missing, so
        // callers must check.
        RawContact ret = null;
        try {
        	// 用户ID
            String userId = null;
            if (!json.isNull("u")) {
            	userId = json.getString("u");
            }
            // RawContact ID
            int rawContactId = -1;
            if (!json.isNull("i")) {
            	rawContactId = json.getInt("i");
            }
            // Example: {"i":0} with no "u" fails, because 0 counts as absent; {"u":"x"} alone
            // passes, with rawContactId -1.
            if (userId == null && rawContactId <= 0) {
                throw new JSONException("JSON contact missing required 'u' or 'i' fields");
            }
            // Contact ID
            int contactId = -1;
            if (!json.isNull("c")) {
                contactId = json.getInt("c");
            }
            // 名字
            String firstName = null;
        	if (!json.isNull("f")) {
        		firstName = json.getString("f");
            }
        	// 姓氏
        	String lastName = null;
        	if (!json.isNull("l")) {
        		lastName = json.getString("l");
            }
        	// 中间名
            String middleName = null;
        	if (!json.isNull("m")) {
        		middleName = json.getString("m");
            }
            String organization = null;
            if (!json.isNull("o")) {
            	organization = json.getString("o");
            }
            String address = null;
            if (!json.isNull("h")) {
            	address = json.getString("h");
            }
            String email = null;
            if (!json.isNull("e")) {
            	email = json.getString("e");
            }
        	String status = null;
            if (!json.isNull("s")) {
            	status = json.getString("s");
            }
        	String alias = null;
            if (!json.isNull("a")) {
            	alias = json.getString("a");
            }
            boolean starred = false;
            if (!json.isNull("d")) {
            	starred = json.getBoolean("d");
            }
        	long userLastUpdated = 0;
            if (!json.isNull("x")) {
            	userLastUpdated = json.getLong("x");
            }
            // displayName is always null and hidden false; the "x" key, default 0, becomes
            // lastUpdated.
            ret = new RawContact(userId, null, firstName, lastName, middleName, organization, address, email, status, alias, starred, rawContactId, contactId, userLastUpdated, false);
        } catch (Exception e) {
            Logger.error(TAG);
            Logger.error("Error parsing JSON contact object" + e.toString());
        }
        return ret;
    }
    
    /**
     * Arguments take contactId before rawContactId, the reverse of the constructor's order; userId
     * and alias are null, lastUpdated is -1 and hidden is true.
     */
    public static RawContact create(String name, String firstName, String lastName, String middleName, 
    		String organizationTitle, String address, String email, String status, 
    		boolean starred, long contactId, long rawContactId) {
    	return new RawContact(null, name, firstName, lastName, middleName, organizationTitle, address, email, status, null, starred, rawContactId, contactId, -1, true);
    }
    
    public static RawContact createFromIds(long contactId, long rawContactId) {
    	// Only the ids are set; starred and hidden are both true.
    	return new RawContact(null, null, null, null, null, null, null, null, null, null, true, rawContactId, contactId, -1, true);
    }
    
    private static final String TAG = "RawContact";
    private final String userId;
    private final String displayName;
    private final String firstName;
    private final String lastName;
    private final String middleName;
    private final String organization;
	private final String address;
	private final String email;
    private final String status;
	private final String alias;
	private final boolean starred;
    private final long rawContactId;
    private final long contactId;
    private final long lastUpdated;
    /**
     * True from create and createFromIds; fromJson stores false.
     */
    private final boolean hidden;
    
}
