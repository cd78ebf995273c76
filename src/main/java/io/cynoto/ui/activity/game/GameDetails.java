/*
 * Holds the detail record for one game as public, mutable fields with no logic of its own, plus
 * two inner classes for the guide entries and related-game entries it lists.
 */
package io.cynoto.ui.activity.game;

import java.util.List;

public class GameDetails {
    //游戏id
    public String task_id;
    //游戏包名
    public String apk_name;
    //游戏名称
    public String apk_labels;
    //游戏图标
    public String apk_icon_http;
    //游戏大小
    public String apk_size;
    //游戏下载量
    public String apk_download;
    //游戏图片
    public List<String> apk_images_http;
    //游戏描述
    public String apk_detail;
    public String  apk_head_http;
    //积分兑换活动链接
    public String gift_url;
    //积分兑换活动数量
    public int gift_count;

    //最近新闻链接
    public String news_url;
    //最近新闻条数
    public int news_count;

    //攻略集合
    public List<gameNews> news;

    public List<relationApks> relation_apks;

    /**
     * This is a non-static inner class, so Java code can only create an instance through an
     * enclosing GameDetails.
     */
    public class gameNews {
        //攻略链接
        public String news_url;
        //攻略标题
        public String news_title;
        //攻略图标
        public String news_icon_http;
        //攻略描述
        public String news_description;
    }

    public class relationApks {
        //相关游戏链接
        public String relation_apk_url;
        //相关游戏名称
        public String relation_apk_name;
        //相关游戏图标
        public String relation_apk_icon_http;
    }
}
