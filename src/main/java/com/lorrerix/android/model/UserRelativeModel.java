package com.lorrerix.android.model;

import java.io.Serializable;

/**
 * A user in a follow/fans relation list.
 */
public class UserRelativeModel implements Serializable {
    public String id;
    public String avatar;
    public String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
