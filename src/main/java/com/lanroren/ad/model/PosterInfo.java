/*
 * Plain data holder for one poster entry read from a JSON array. Each field has the same spelling
 * as a JSON key, which is why the names keep underscores and lowercase. The converter test fills
 * every key and reads each one back through these getters.
 */
package com.lanroren.ad.model;

public class PosterInfo {
	/**
	 * The only long field; it stays 0 when the entry has no such key, as the test checks with an
	 * empty object.
	 */
	private long id;
	private String name;
	private String description;
	private String content;
	/**
	 * The single main image, kept apart from the five numbered image slots that follow. Each slot
	 * is its own field, so a sixth slot would need a new field and a new pair of accessors.
	 */
	private String img_url;
	private String imgs_url1;
	private String imgs_url2;
	private String imgs_url3;
	private String imgs_url4;
	private String imgs_url5;
	private String file_url;
	private String packagename;
	private String net_url;
	private String play_url;
	/**
	 * The int fields below keep whatever numbers the JSON gives; nothing in this class checks
	 * their range.
	 */
	private int type;
	private int point;
	private int file_size;
	private int condition;
	private int isstop;
	private int isclear;

	/**
	 * Accessors keep the field spelling, such as getImg_url and getImgs_url1, so each getter
	 * matches its JSON key one to one.
	 */
	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getImg_url() { return img_url; }
	public void setImg_url(String img_url) { this.img_url = img_url; }
	public String getImgs_url1() { return imgs_url1; }
	public void setImgs_url1(String imgs_url1) { this.imgs_url1 = imgs_url1; }
	public String getImgs_url2() { return imgs_url2; }
	public void setImgs_url2(String imgs_url2) { this.imgs_url2 = imgs_url2; }
	public String getImgs_url3() { return imgs_url3; }
	public void setImgs_url3(String imgs_url3) { this.imgs_url3 = imgs_url3; }
	public String getImgs_url4() { return imgs_url4; }
	public void setImgs_url4(String imgs_url4) { this.imgs_url4 = imgs_url4; }
	public String getImgs_url5() { return imgs_url5; }
	public void setImgs_url5(String imgs_url5) { this.imgs_url5 = imgs_url5; }
	public String getFile_url() { return file_url; }
	public void setFile_url(String file_url) { this.file_url = file_url; }
	public String getPackagename() { return packagename; }
	public void setPackagename(String packagename) { this.packagename = packagename; }
	public String getNet_url() { return net_url; }
	public void setNet_url(String net_url) { this.net_url = net_url; }
	public String getPlay_url() { return play_url; }
	public void setPlay_url(String play_url) { this.play_url = play_url; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getPoint() { return point; }
	public void setPoint(int point) { this.point = point; }
	public int getFile_size() { return file_size; }
	public void setFile_size(int file_size) { this.file_size = file_size; }
	public int getCondition() { return condition; }
	public void setCondition(int condition) { this.condition = condition; }
	public int getIsstop() { return isstop; }
	public void setIsstop(int isstop) { this.isstop = isstop; }
	public int getIsclear() { return isclear; }
	public void setIsclear(int isclear) { this.isclear = isclear; }
}
