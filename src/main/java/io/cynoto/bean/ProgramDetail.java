/*
 * Holds one program's detail record as a plain Serializable bean. Each field has a getter and
 * setter that read or store it without checks, and there is also a ProgramAd reference and a
 * toString that dumps every field. Nothing is computed or derived, and every field starts out
 * null.
 */
package io.cynoto.bean;

import java.io.Serializable;

/**
 * Every value, counts and flags included, is kept as a String and may be null, so callers parse
 * what they need. The fields are package-private, which lets any class in io.cynoto.bean set them
 * without going through the setters.
 */
public class ProgramDetail implements Serializable{
	
	
	/**
	 * Fixed identifier for Java serialization. Because it is set explicitly, adding or removing
	 * fields does not by itself make earlier serialized instances unreadable, but changing a
	 * field's type does.
	 */
	private static final long serialVersionUID = 1L;
	
	

	/**
	 * There is only the default constructor, so a new instance has every field null, id included,
	 * until a setter or a class in this package assigns them.
	 */
	String id;
	String attr;
	String code;
	String uni;
	/**
	 * isclose, epCnt and epTotal, like pralseCnt and booCnt below, are Strings here but ints in
	 * ProgramEpisodes. Copying between the two types therefore needs parsing, and Integer.parseInt
	 * throws NumberFormatException on null or non-numeric text.
	 */
	String isclose;
	String epCnt;
	String epTotal;
	String multirate;
	String title;
	String searchName;
	String dexcinfo;
	String duratioin;
	String imgth;
	String imgpo;
	String imghp;
	String imgre;
	String tags ;
	String directors ;
	String actors ;
	String area ;
	String language ;
	String pubdate ;
	/**
	 * playurl and fdncode are single program-level values. ProgramEpisodes.Episodes carries its
	 * own playurl and fdn_code for each episode, and nothing here links the two.
	 */
	String playurl ;
	String fdncode ;
	String length ;
	String source ;
	String cid ;
	String pcid ;
	String playCnt ;
	String pralseCnt;
	String booCnt;
	String pTime;
	String status;
	/**
	 * The image fields below are independent slots with no fallback between them, so a caller
	 * wanting an image must null-check the exact slot it reads.
	 */
	String small_image1;
	String small_image2;
	String small_image3;
	String big_image1;
	String big_image2;
	String big_image3;
	String xbox_image1;
	String xbox_image2;
	String xbox_image3;
	String xbox_image4;
	String xbox_image5;
	String xbox_image6;
	String xbox_image7;
	String xbox_image_1138_640;
	String xbox_image_424_640;
	String xbox_image_640_640;
	String xbox_image_424_100;

    /**
     * The only field that is not a String. Serializing an instance whose ad is non-null succeeds
     * only if the ad's runtime class is Serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    ProgramAd ad;

	/**
	 * Each getter returns the stored reference unchanged, null included. getAd returns the very
	 * ProgramAd object this instance holds, so changes made through it show up here.
	 */
	public String getActors() {
		return actors;
	}

    public ProgramAd getAd() {
        return ad;
    }

	public String getArea() {
		return area;
	}

	public String getAttr() {
		return attr;
	}

	public String getBig_image1() {
		return big_image1;
	}

	public String getBig_image2() {
		return big_image2;
	}

	public String getBig_image3() {
		return big_image3;
	}

	public String getBooCnt() {
		return booCnt;
	}

	public String getCid() {
		return cid;
	}

	public String getCode() {
		return code;
	}

	public String getDexcinfo() {
		return dexcinfo;
	}

	public String getDirectors() {
		return directors;
	}

	public String getDuratioin() {
		return duratioin;
	}

	public String getEpCnt() {
		return epCnt;
	}

	public String getEpTotal() {
		return epTotal;
	}

	public String getFdncode() {
		return fdncode;
	}

	public String getId() {
		return id;
	}

	public String getImghp() {
		return imghp;
	}

	public String getImgpo() {
		return imgpo;
	}

	public String getImgre() {
		return imgre;
	}

	public String getImgth() {
		return imgth;
	}

	public String getIsclose() {
		return isclose;
	}

	public String getLanguage() {
		return language;
	}

	public String getLength() {
		return length;
	}

	public String getMultirate() {
		return multirate;
	}

	public String getPcid() {
		return pcid;
	}

	public String getPlayCnt() {
		return playCnt;
	}

	public String getPlayurl() {
		return playurl;
	}

	public String getPralseCnt() {
		return pralseCnt;
	}

	public String getPubdate() {
		return pubdate;
	}

	public String getSearchName() {
		return searchName;
	}

	public String getSmall_image1() {
		return small_image1;
	}

	public String getSmall_image2() {
		return small_image2;
	}

	public String getSmall_image3() {
		return small_image3;
	}

	public String getSource() {
		return source;
	}

	public String getStatus() {
		return status;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getUni() {
		return uni;
	}

	public String getXbox_image1() {
		return xbox_image1;
	}

	public String getXbox_image2() {
		return xbox_image2;
	}
	public String getXbox_image3() {
		return xbox_image3;
	}

	public String getXbox_image4() {
		return xbox_image4;
	}

	public String getXbox_image5() {
		return xbox_image5;
	}

	public String getXbox_image6() {
		return xbox_image6;
	}

	public String getXbox_image7() {
		return xbox_image7;
	}

	public String getXbox_image_1138_640() {
		return xbox_image_1138_640;
	}

	public String getXbox_image_424_100() {
		return xbox_image_424_100;
	}


	public String getXbox_image_424_640() {
		return xbox_image_424_640;
	}


	public String getXbox_image_640_640() {
		return xbox_image_640_640;
	}


	/**
	 * The pTime accessors keep a lower-case p after get and set, matching the field name. Renaming
	 * either side changes the property name that reflection-based bean tools derive from it.
	 */
	public String getpTime() {
		return pTime;
	}
    
    /**
     * Setters store their argument as given, with no trimming, validation or null check, so
     * passing null clears a field. Short of reflection, they are the only way for code outside
     * io.cynoto.bean to change a field.
     */
    public void setActors(String actors) {
		this.actors = actors;
	}
    /**
     * Stores the given ProgramAd by reference without copying, so the caller and this instance
     * then share one object.
     */
    public void setAd(ProgramAd ad) {
        this.ad = ad;
    }

	public void setArea(String area) {
		this.area = area;
	}
	

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public void setBig_image1(String big_image1) {
		this.big_image1 = big_image1;
	}

	public void setBig_image2(String big_image2) {
		this.big_image2 = big_image2;
	}

	public void setBig_image3(String big_image3) {
		this.big_image3 = big_image3;
	}

	public void setBooCnt(String booCnt) {
		this.booCnt = booCnt;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDexcinfo(String dexcinfo) {
		this.dexcinfo = dexcinfo;
	}

	public void setDirectors(String directors) {
		this.directors = directors;
	}

	public void setDuratioin(String duratioin) {
		this.duratioin = duratioin;
	}

	public void setEpCnt(String epCnt) {
		this.epCnt = epCnt;
	}

	public void setEpTotal(String epTotal) {
		this.epTotal = epTotal;
	}

	public void setFdncode(String fdncode) {
		this.fdncode = fdncode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImghp(String imghp) {
		this.imghp = imghp;
	}

	public void setImgpo(String imgpo) {
		this.imgpo = imgpo;
	}

	

	public void setImgre(String imgre) {
		this.imgre = imgre;
	}

	public void setImgth(String imgth) {
		this.imgth = imgth;
	}

	public void setIsclose(String isclose) {
		this.isclose = isclose;
	}
	

	public void setLanguage(String language) {
		this.language = language;
	}

	

	public void setLength(String length) {
		this.length = length;
	}

	public void setMultirate(String multirate) {
		this.multirate = multirate;
	}

	public void setPcid(String pcid) {
		this.pcid = pcid;
	}

	public void setPlayCnt(String playCnt) {
		this.playCnt = playCnt;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public void setPralseCnt(String pralseCnt) {
		this.pralseCnt = pralseCnt;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public void setSmall_image1(String small_image1) {
		this.small_image1 = small_image1;
	}

	public void setSmall_image2(String small_image2) {
		this.small_image2 = small_image2;
	}

	public void setSmall_image3(String small_image3) {
		this.small_image3 = small_image3;
	}

	public void setSource(String source) {
		this.source = source;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUni(String uni) {
		this.uni = uni;
	}

	public void setXbox_image1(String xbox_image1) {
		this.xbox_image1 = xbox_image1;
	}

	public void setXbox_image2(String xbox_image2) {
		this.xbox_image2 = xbox_image2;
	}
	public void setXbox_image3(String xbox_image3) {
		this.xbox_image3 = xbox_image3;
	}

	

	public void setXbox_image4(String xbox_image4) {
		this.xbox_image4 = xbox_image4;
	}
	


	public void setXbox_image5(String xbox_image5) {
		this.xbox_image5 = xbox_image5;
	}

	public void setXbox_image6(String xbox_image6) {
		this.xbox_image6 = xbox_image6;
	}

	public void setXbox_image7(String xbox_image7) {
		this.xbox_image7 = xbox_image7;
	}

	public void setXbox_image_1138_640(String xbox_image_1138_640) {
		this.xbox_image_1138_640 = xbox_image_1138_640;
	}

	public void setXbox_image_424_100(String xbox_image_424_100) {
		this.xbox_image_424_100 = xbox_image_424_100;
	}

	public void setXbox_image_424_640(String xbox_image_424_640) {
		this.xbox_image_424_640 = xbox_image_424_640;
	}

	public void setXbox_image_640_640(String xbox_image_640_640) {
		this.xbox_image_640_640 = xbox_image_640_640;
	}

	public void setpTime(String pTime) {
		this.pTime = pTime;
	}

	/**
	 * Builds one line listing every field in declaration order, with ad last. String concatenation
	 * renders null fields as the text null and calls ad's own toString when it is set. The label
	 * reads ProgramInfo and the ad entry is keyed ProgramAd, so log searches must use those words
	 * rather than the class or field names.
	 */
	@Override
	public String toString() {
		return "ProgramInfo [id=" + id + ", attr=" + attr + ", code=" + code
				+ ", uni=" + uni + ", isclose=" + isclose + ", epCnt=" + epCnt
				+ ", epTotal=" + epTotal + ", multirate=" + multirate
				+ ", title=" + title + ", searchName=" + searchName
				+ ", dexcinfo=" + dexcinfo + ", duratioin=" + duratioin
				+ ", imgth=" + imgth + ", imgpo=" + imgpo + ", imghp=" + imghp
				+ ", imgre=" + imgre + ", tags=" + tags + ", directors="
				+ directors + ", actors=" + actors + ", area=" + area
				+ ", language=" + language + ", pubdate=" + pubdate
				+ ", playurl=" + playurl + ", fdncode=" + fdncode + ", length="
				+ length + ", source=" + source + ", cid=" + cid + ", pcid="
				+ pcid + ", playCnt=" + playCnt + ", pralseCnt=" + pralseCnt
				+ ", booCnt=" + booCnt + ", pTime=" + pTime + ", status="
				+ status + ", small_image1=" + small_image1
				+ ", small_image2=" + small_image2 + ", small_image3="
				+ small_image3 + ", big_image1=" + big_image1 + ", big_image2="
				+ big_image2 + ", big_image3=" + big_image3 + ", xbox_image1="
				+ xbox_image1 + ", xbox_image2=" + xbox_image2
				+ ", xbox_image3=" + xbox_image3 + ", xbox_image4="
				+ xbox_image4 + ", xbox_image5=" + xbox_image5
				+ ", xbox_image6=" + xbox_image6 + ", xbox_image7="
				+ xbox_image7 + ", xbox_image_1138_640=" + xbox_image_1138_640
				+ ", xbox_image_424_640=" + xbox_image_424_640
				+ ", xbox_image_640_640=" + xbox_image_640_640
				+ ", xbox_image_424_100=" + xbox_image_424_100 + ", ProgramAd="
				+ ad + "]";
	}
	
	
	


}
