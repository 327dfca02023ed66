package com.brarania.app.panorama.krpano100;

/**
 * The web page's stored login state, {"user":{"token":"..."}}.
 */
public class UserToken {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    /**
     * The user part of the stored state.
     */
    public static class UserBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
