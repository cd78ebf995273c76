/*
 * Gives each forum content kind a fixed numeric id: 1101 app comments, 1102 posts, 1103 replies.
 */
package io.cynoto.constant;

public enum ForumType {
    APP_COMMENT(1101),
    FORUM_POST(1102),
    FORUM_REPLY(1103),
    ;

    private int id;

    private ForumType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
