/*
 * A Map of query parameters that passes every call to an inner HashMap and can render itself as a
 * URL query string. put goes through putValue, so both write the same map, and the key, value and
 * entry views share that map's live data.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QueryMap implements java.util.Map<String, String> {
	/**
	 * A HashMap gives no ordering, so the order of parameters in the query string is not fixed.
	 */
	public Map<String, String> params = new HashMap<String, String>();

	public QueryMap() {

	}

	public void clear() {
		params.clear();
	}

	@Override
	public boolean containsKey(Object key) {
		return params.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return params.containsValue(value);
	}

	@Override
	public Set<Entry<String, String>> entrySet() {
		return params.entrySet();
	}

	@Override
	public String get(Object key) {
		return params.get(key);
	}

	@Override
	public boolean isEmpty() {
		return params.isEmpty();
	}

	public String putValue(String key, String value) {
		return params.put(key, value);
	}

	@Override
	public Set<String> keySet() {
		return params.keySet();
	}


	@Override
	public String put(String key, String value) {
		return putValue(key, value);
	}

	@Override
	public void putAll(Map<? extends String, ? extends String> map) {
		params.putAll(map);
	}

	@Override
	public String remove(Object key) {
		return params.remove(key);
	}

	@Override
	public int size() {
		return params.size();
	}

	@Override
	public Collection<String> values() {
		return params.values();
	}

	/**
	 * Joins entries with "&" and URL-encodes each value in UTF-8, where a space becomes "+". Keys
	 * are written as they are, and a null value leaves a bare key. For example, {q="a b",
	 * flag=null} renders as "q=a+b&flag", in either order.
	 */
	public String toQueryString() {
		StringBuilder builder = new StringBuilder();
		Set<String> keys = params.keySet();
		for (String paramName : keys) {
			// A separator goes in front of every parameter except the first, so the string has no
			// leading or trailing "&".
			if (builder.length() > 0) {
				builder.append("&");
			}
			builder.append(paramName);

			String value = params.get(paramName);
			if (value != null) {
				builder.append("=");
				try {
					builder.append(URLEncoder.encode(value, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return builder.toString();
	}
}
