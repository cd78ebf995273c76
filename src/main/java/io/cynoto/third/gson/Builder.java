/*
 * One enum constant holds two Gson instances, each built once with the same field naming strategy.
 * They differ only in date format: date only, or date and time to the second.
 */
package io.cynoto.third.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public enum Builder {
	
	DEFAULT;
	
	private Gson defaultGson = new GsonBuilder().setFieldNamingStrategy(
			new UnderscoreToCamelCaseStrategy()).setDateFormat("yyyy-MM-dd").create();
	
	private Gson datetimeGson = new GsonBuilder().setFieldNamingStrategy(
			new UnderscoreToCamelCaseStrategy()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	
	public Gson getDateTimeInstance() {
		return datetimeGson;
	}

	public Gson getDefaultInstance() {
		return defaultGson;
	}

}
