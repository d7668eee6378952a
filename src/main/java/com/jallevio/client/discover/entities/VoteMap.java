/*
 * Pairs two string-to-string ArrayMaps, voteMap and voteUidMap, with a success flag, in the same
 * shape as ViewMap. Both maps are public fields besides their accessors, so code can bypass the
 * setters; success is package-private and false until set.
 */
package com.jallevio.client.discover.entities;

import android.util.ArrayMap;

public class VoteMap {
    public ArrayMap<String, String> voteMap;
    public ArrayMap<String, String> voteUidMap;

    boolean success;

    public ArrayMap<String, String> getVoteMap() {
        return voteMap;
    }

    public ArrayMap<String, String> getVoteUidMap() {
        return voteUidMap;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVoteMap(ArrayMap<String, String> voteMap) {
        this.voteMap = voteMap;
    }

    public void setVoteUidMap(ArrayMap<String, String> voteUidMap) {
        this.voteUidMap = voteUidMap;
    }
}
