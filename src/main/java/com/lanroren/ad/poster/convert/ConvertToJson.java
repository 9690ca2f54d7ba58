/*
 * Parses text into an org.json object or array. A parse failure is logged and returns null, so
 * callers test for null instead of catching JSONException.
 */
package com.lanroren.ad.poster.convert;

import com.lanroren.ad.util.Println;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertToJson {

	/** 文本转JSONObject，不是JSON对象时返回null */
	public static JSONObject toObject(String result) {
		try {
			return new JSONObject(result);
		} catch (JSONException e) {
			Println.E("JSONObject解析失败->ConvertToJson->toObject");
			return null;
		}
	}

	/** 文本转JSONArray，不是JSON数组时返回null */
	public static JSONArray toArray(String result) {
		try {
			return new JSONArray(result);
		} catch (JSONException e) {
			Println.E("JSONArray解析失败->ConvertToJson->toArray");
			return null;
		}
	}
}
