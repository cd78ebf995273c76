/*
 * Holds one ad record whose type is kept as its raw string and mapped to the Type enum only when
 * read.
 */
package io.cynoto.bean;

import android.text.TextUtils;

/** 广告实体 */
public class Ad {

    private int id;
    private String type;
    private ItemAction itemaction;
    private String url;

    public int getId() {
        return id;
    }

    public ItemAction getItemaction() {
        return itemaction;
    }

    /**
     * Converts the stored string on every call, so an unknown, empty or null type yields null
     * rather than throwing.
     */
    public Type getType() {
        return Type.getByValue(type);
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemaction(ItemAction itemaction) {
        this.itemaction = itemaction;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public enum Type {
        START_UP("start_up"),
        SCORE("score"),
        KEY_ONLINE("key_online");

        private final String value;

        private Type(String value){
            this.value = value;
        }

        /**
         * Matches case-insensitively against each constant's string, e.g. "Score" returns SCORE.
         * Empty or null input skips the loop and returns null.
         */
        public static Type getByValue(String value) {
            Type category = null;

            if (!TextUtils.isEmpty(value)) {
                for (Type cate : Type.values()) {
                    if (cate.getValue().equalsIgnoreCase(value)) {
                        category = cate;
                        break;
                    }
                }
            }

            return category;
        }

        public String getValue() {
            return value;
        }
    }

}
