/*
 * Converts server response strings and dates into app objects: a timestamp string into a Date, a
 * Date into year-month-day text, a JSON object into a JmUser, and a JSON array into a list of
 * PosterInfo. The JSON methods parse through ConvertToJson first. They return null when it gives
 * nothing or when the server status check fails.
 */
package com.lanroren.ad.poster.convert;

import com.lanroren.ad.model.JmUser;
import com.lanroren.ad.model.PosterInfo;
import com.lanroren.ad.util.Println;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertToObject {
	
	/**
	 * 通过将String类型转换成Date
	 * 
	 * @param dateString
	 *            String类型的时间
	 */
	public static Date toDate(String dateString) {
		// Stays null when parsing fails, so callers get null rather than an exception; for
		// example, a string holding only the date part without the time fails this pattern.
		Date date = null;
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = format.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将日期转换成String类型
	 * 
	 * @param date
	 *            日期
	 */
	public static String toDateString(Date date) {
		// Drops the time of day and writes year, month and day with Chinese unit characters
		// between them.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(date);
	}

	/**
	 * 将String类型转换成用户对象
	 */
	public static JmUser toJmUser(String result) {
		JSONObject object = ConvertToJson.toObject(result);
		JmUser jmUser = null;
		// Only a STATUS of exactly 1 yields a user; a missing STATUS reads as 0 through optInt, so
		// the method returns null.
		if (object != null && object.optInt("STATUS") == 1) {
			jmUser = new JmUser();
			jmUser.setmJmMoney(object.optDouble("JM_MONEY"));
			jmUser.setmPetName(object.optString("PET_NAME"));

			// Without USER_INFO the user is still returned, carrying only money and pet name, with
			// name, id and UNI left unset.
			JSONObject user = object.optJSONObject("USER_INFO");
			if (user != null) {
				jmUser.setmName(user.optString("USER_NAME"));
				jmUser.setmId(user.optLong("USER_ID"));
				jmUser.setmUserUNI(user.optString("USER_UNI"));
			}
		}
		return jmUser;
	}
	
	/**
	 * 将Json数据转化海报对象集合
	 */
	public static List toPosterInfoList(String result) {
		// A null array gives a null result, while an empty array gives an empty list.
		JSONArray mJsonArray = ConvertToJson.toArray(result);
		if (mJsonArray != null) {
			List<PosterInfo> posterlist = new ArrayList();
			for (int i = 0; i < mJsonArray.length(); i++) {
				JSONObject mJsonObject = null;
				try {
					// An element that is not an object throws here; it is logged and skipped, so
					// the list can be shorter than the array.
					mJsonObject = mJsonArray.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					Println.E("JSONObject获取数据失败->ConvertToObject->toAppInfoList");
				}
				if (mJsonObject != null) {
					PosterInfo appinfo = new PosterInfo();
					// The opt getters never throw: missing keys become 0 for numbers and an empty
					// string for text.
					appinfo.setId(mJsonObject.optLong("id"));// 获取id
					appinfo.setName(mJsonObject.optString("name"));// 获取名字
					appinfo.setDescription(mJsonObject
							.optString("description"));// 获取描述
					appinfo.setContent(mJsonObject.optString("content"));// 获取文字内容
					appinfo.setImg_url(mJsonObject.optString("img_url"));// 获取资源图片地址
					appinfo.setImgs_url1(mJsonObject.optString("imgs_url1"));
					appinfo.setImgs_url2(mJsonObject.optString("imgs_url2"));
					appinfo.setImgs_url3(mJsonObject.optString("imgs_url3"));
					appinfo.setImgs_url4(mJsonObject.optString("imgs_url4"));
					appinfo.setImgs_url5(mJsonObject.optString("imgs_url5"));
					appinfo.setFile_url(mJsonObject.optString("file_url"));// 获取资源地址
					appinfo.setPackagename(mJsonObject
							.optString("packagename"));// 获取包名
					appinfo.setNet_url(mJsonObject.optString("net_url"));
					appinfo.setPlay_url(mJsonObject.optString("play_url"));
					appinfo.setType(mJsonObject.optInt("type"));
					appinfo.setPoint(mJsonObject.optInt("point"));
					appinfo.setFile_size(mJsonObject.optInt("file_size"));
					appinfo.setCondition(mJsonObject.optInt("condition"));
					appinfo.setIsstop(mJsonObject.optInt("isstop"));
					appinfo.setIsclear(mJsonObject.optInt("isclear"));
					posterlist.add(appinfo);
				}
			}
			return posterlist;
		}
		return null;
	}
}
