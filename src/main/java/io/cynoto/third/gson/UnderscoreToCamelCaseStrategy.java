package io.cynoto.third.gson;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * Maps a camelCase Java field to its snake_case JSON key (returnCode <-> return_code).
 */
public class UnderscoreToCamelCaseStrategy implements FieldNamingStrategy {

	@Override
	public String translateName(Field f) {
		String name = f.getName();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isUpperCase(c)) {
				if (i > 0) {
					sb.append('_');
				}
				sb.append(Character.toLowerCase(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
