/*
 * Pairs an int journey_id with a UserMode user.
 */
package com.lorrerix.android.module.model;

import com.lorrerix.android.api.model.UserMode;

public class UserViewModel {

    public int journey_id;

    public UserMode user;
}
