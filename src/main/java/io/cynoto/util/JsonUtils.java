/*
 * Null-tolerant wrappers over org.json. Each method returns a default, an empty string or null
 * instead of throwing. A missing key shows up as a JSONException from get or getJSONObject, which
 * is caught. A JSON null is filtered with isNull. A value of the wrong type fails inside the typed
 * getter and also falls back.
 */
package io.cynoto.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
	public static int optInt(JSONObject jsonObject, String key, int defaultValue) {
		int result = defaultValue;
		try {
			// get throws for a missing key, so the other checks run only when the key is present.
			// A numeric string such as "12" is coerced to 12; a non-numeric value leaves
			// defaultValue.
			if (jsonObject != null && jsonObject.get(key) != null
					&& !jsonObject.isNull(key)) {
				result = jsonObject.getInt(key);
			}
		} catch (JSONException ex) {
		} 
		return result;
	}
	
	/**
	 * Returns "" for a null object, a missing key or a JSON null. Non-string values come back in
	 * their string form, for example 5 becomes "5".
	 */
	public static String optString(JSONObject jsonObject , String key){
		String result = "";
		try {
			if( jsonObject == null){
				result = "";
			}else {
				if (jsonObject.get(key) == null){
					result = "";
				}else if (jsonObject.isNull(key) ){
					result = "";
				}else{
					result = jsonObject.getString(key);
				}
			}
		} catch (JSONException ex) {
			// ignore
		}
		return result;
	}
	
	  /**
     * 将类型为string的转为JsonObject
     * @param json
     * @return
     */
    public static JSONObject parseJsonObject(String json){
    	JSONObject resultObject = null;
    	try {
    		// Null or empty input returns null without parsing. Malformed JSON also gives null.
    		if( json != null && !"".equals(json)){
    			resultObject = new JSONObject(json);
    		}
		} catch (Exception e) {
		}
    	return resultObject;
    }
    /**
     * 获取json数组中的第i个json对象
     * @param jsonArray
     * @param position
     * @return
     */
    public static JSONObject getJsonObjectAt(JSONArray jsonArray,int position){
    	JSONObject resultObject = null;
    	if(jsonArray == null || position < 0){
    		return resultObject;
    	}
    	
    	try {
			// An index past the end, or an element that is not an object, gives null.
			if (position < jsonArray.length()){
				resultObject = jsonArray.getJSONObject(position);
			}
		} catch (JSONException e) {
		}
    	return resultObject;
    }
    
    public static void putValue(JSONObject jsonObject ,String key, Object value){
    	try {
			// Any failure is ignored, including a null jsonObject, so the put silently does
			// nothing.
			jsonObject.put(key, value);
		} catch (Exception e) {
			
		}
    }
    
    public static boolean optBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
		boolean result = defaultValue;
		try {
			if (jsonObject != null && jsonObject.get(key) != null
					&& !jsonObject.isNull(key)) {
				result = jsonObject.getBoolean(key);
			}
		} catch (JSONException ex) {
		}

		return result;
	}
    
    public static JSONObject parseJsonObjectFromTokener(String token){
		JSONObject jsonData = null;
		try {
			JSONTokener jsonParser = new JSONTokener(token);
			// If the top-level value is not an object, for example an array, the cast fails and
			// null is returned.
			jsonData = (JSONObject) jsonParser.nextValue();
		} catch (Exception e) {
		}
		return jsonData;
	}
    
    public static JSONObject getJsonObject(JSONObject jsonData,String key){
    	JSONObject jsonObject = null;
    	try {
    		// getJSONObject throws when the key is missing or holds a non-object, so both cases
    		// return null.
    		if(jsonData != null && jsonData.getJSONObject(key)!=null && !jsonData.isNull(key)){
        		jsonObject = jsonData.getJSONObject(key);
            }
		} catch (JSONException e) {
		}
    	
    	return jsonObject;
    }
 
    public static int getIntOrZero(JSONObject jsonObject, String key){
    	return optInt(jsonObject, key, 0);
    }
    
    public static JSONArray getJsonArray(JSONObject jsonObject,String key){
    	JSONArray jsonArray = null;
    	try {
    		if(jsonObject !=null && jsonObject.get(key)!=null && !jsonObject.isNull(key)){
    			// A value that is present but is not an array makes getJSONArray throw, and null
    			// is returned.
    			jsonArray = jsonObject.getJSONArray(key);
    		}
		} catch (JSONException e) {
			
		}
    	return jsonArray;
    }
}
