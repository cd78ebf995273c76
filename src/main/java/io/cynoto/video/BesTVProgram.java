/*
 * Holds the parsed program-list reply: a success flag and data with program items, sub-categories
 * and the page index that the list screens read.
 */
package io.cynoto.video;

import java.util.List;

public class BesTVProgram {

    public String success;
    public Data data;

    public static class Data {

        public List<VideoBesTVCategory.Items> items;
        public List<Categorie> sub_categories;
        public String page_index;

    }

    public static class Categorie {

        public String name;
        public String cid;
        public String nick_name;
        public String level;
        public String icon;

    }

}
