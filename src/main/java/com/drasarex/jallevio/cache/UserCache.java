/*
 * Declares one private constant file name string and no other members.
 */
package com.drasarex.jallevio.cache;

public class UserCache {
    private static final String FILE = "user_cache";
}
