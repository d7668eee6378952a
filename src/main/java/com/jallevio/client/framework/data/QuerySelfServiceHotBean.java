/*
 * Result holder with a code, a success flag and one nested RuHotWordDTO that wraps a list of
 * strings. Reaching the strings takes getRuHotWord().getResultList(), and either step returns null
 * when nothing was set.
 */
package com.jallevio.client.framework.data;

import java.io.Serializable;
import java.util.List;

public class QuerySelfServiceHotBean implements Serializable {
    private static final long serialVersionUID = 8746399347024859771L;
    private String code;
    private RuHotWordDTO ruHotWord;
    private boolean success;

    public static class RuHotWordDTO implements Serializable {
        private static final long serialVersionUID = 6548771518063045591L;
        /**
         * The list is stored and returned by reference, so edits made through the getter change
         * this object.
         */
        private List<String> resultList;

        public List<String> getResultList() {
            return resultList;
        }

        public void setResultList(List<String> resultList) {
            this.resultList = resultList;
        }
    }

    public String getCode() {
        return code;
    }

    public RuHotWordDTO getRuHotWord() {
        return ruHotWord;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRuHotWord(RuHotWordDTO ruHotWord) {
        this.ruHotWord = ruHotWord;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
