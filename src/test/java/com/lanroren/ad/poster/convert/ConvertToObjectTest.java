/*
 * Checks ConvertToObject's user, poster list and date conversions under Robolectric, so the
 * Android platform classes the converters use are available in a local test.
 */
package com.lanroren.ad.poster.convert;

import static org.junit.Assert.*;

import com.lanroren.ad.model.JmUser;
import com.lanroren.ad.model.PosterInfo;

import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertToObjectTest {

	@Test
	public void toJmUser() {
		// A reply with status 1 fills all five fields, the nested USER_INFO ones included.
		JmUser u = ConvertToObject.toJmUser("{\"STATUS\":1,\"JM_MONEY\":2.5,\"PET_NAME\":\"cat\","
				+ "\"USER_INFO\":{\"USER_NAME\":\"bo\",\"USER_ID\":7,\"USER_UNI\":\"u1\"}}");
		assertEquals(2.5, u.getmJmMoney(), 0);
		assertEquals("cat", u.getmPetName());
		assertEquals("bo", u.getmName());
		assertEquals(7, u.getmId());
		assertEquals("u1", u.getmUserUNI());
		// Without USER_INFO the nested fields keep their defaults, null and 0, while the top-level
		// ones are still read.
		u = ConvertToObject.toJmUser("{\"STATUS\":1,\"JM_MONEY\":3,\"PET_NAME\":\"dog\"}");
		assertEquals(3, u.getmJmMoney(), 0);
		assertEquals("dog", u.getmPetName());
		assertNull(u.getmName());
		assertEquals(0, u.getmId());
		assertNull(u.getmUserUNI());
		// Null comes back for status 2, for a missing status, for an array and for text that is
		// not JSON.
		assertNull(ConvertToObject.toJmUser("{\"STATUS\":2}"));
		assertNull(ConvertToObject.toJmUser("{\"JM_MONEY\":3}"));
		assertNull(ConvertToObject.toJmUser("[1]"));
		assertNull(ConvertToObject.toJmUser("oops"));
	}

	@Test
	public void toPosterInfoList() throws Exception {
		String[] s = { "name", "description", "content", "img_url", "imgs_url1", "imgs_url2",
				"imgs_url3", "imgs_url4", "imgs_url5", "file_url", "packagename", "net_url", "play_url" };
		String[] n = { "id", "type", "point", "file_size", "condition", "isstop", "isclear" };
		JSONObject o = new JSONObject();
		// Each text key gets its own name as its value and the numeric keys get 1..7 in order, so
		// any swapped mapping shows up as a mismatch.
		for (String k : s) o.put(k, k);
		for (int i = 0; i < n.length; i++) o.put(n[i], i + 1);
		List<PosterInfo> list = ConvertToObject.toPosterInfoList(
				new JSONArray().put(o).put(5).put("x").put(new JSONObject()).toString());
		assertEquals(2, list.size());
		PosterInfo p = list.get(0);
		assertArrayEquals(s, new String[] { p.getName(), p.getDescription(), p.getContent(),
				p.getImg_url(), p.getImgs_url1(), p.getImgs_url2(), p.getImgs_url3(), p.getImgs_url4(),
				p.getImgs_url5(), p.getFile_url(), p.getPackagename(), p.getNet_url(), p.getPlay_url() });
		assertArrayEquals(new long[] { 1, 2, 3, 4, 5, 6, 7 }, new long[] { p.getId(), p.getType(),
				p.getPoint(), p.getFile_size(), p.getCondition(), p.getIsstop(), p.getIsclear() });
		assertEquals(0, list.get(1).getId());
		// A missing text key gives an empty string here rather than null.
		assertEquals("", list.get(1).getName());
		// An empty array gives an empty list, while an object or text that is not JSON gives null.
		assertTrue(ConvertToObject.toPosterInfoList("[]").isEmpty());
		assertNull(ConvertToObject.toPosterInfoList("{}"));
		assertNull(ConvertToObject.toPosterInfoList("oops"));
	}

	@Test
	public void toDate() {
		// GregorianCalendar months count from 0, so 2 is March, matching 03 in the text.
		assertEquals(new GregorianCalendar(2015, 2, 7, 8, 9, 10).getTime(),
				ConvertToObject.toDate("2015-03-07 08:09:10"));
		// Text with no time part, with slashes, or empty gives null.
		assertNull(ConvertToObject.toDate("2015-03-07"));
		assertNull(ConvertToObject.toDate("2015/03/07 08:09:10"));
		assertNull(ConvertToObject.toDate(""));
	}

	@Test
	public void toDateString() {
		// Only year, month and day appear, so the 23:59 time does not show in the result.
		assertEquals("2015年03月07日",
				ConvertToObject.toDateString(new GregorianCalendar(2015, 2, 7, 23, 59).getTime()));
	}
}
