/*
 * Numbers statistics action kinds with codes 1 to 7, ADVIEW being 7. Declaration order differs
 * from code order (API is third but has code 4), so ordinal() is not the code.
 */
package io.cynoto.message;

/**
 *         (1,"点击"),
 *         (2, "下载"),
 *         (3,"netinfo接口"),
 *         (4, "接口"),
 *         (5,"图片展示"),
 *         (6,"视频播放");
 */
public enum StatisAction {
	
	CLICK(1),
	
	DOWNLOAD(2),
	
	API(4),
	
	IMAGE(5),
	
	VIDEO(6),
	
	NETINFO(3),
	
	ADVIEW(7)
	
	;

	/**
	 * Returns null for any code outside 1 to 7.
	 */
	public static StatisAction fromCode(int code) {
		StatisAction result = null;
		for (StatisAction t : StatisAction.values()) {
			if (t.getCode() == code) {
				result = t;
				break;
			}
		}
		return result;
	}

	private int code;

	private StatisAction(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
