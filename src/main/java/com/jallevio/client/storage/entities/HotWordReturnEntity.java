/*
 * Holds the reply to a hot word request. It has the same three fields as HotSearchEntity: a
 * success flag, a default search word and the hot word list. Jackson skips any unknown JSON
 * properties when filling it.
 */
package com.jallevio.client.storage.entities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 类描述：获取热搜词返回对象
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotWordReturnEntity {

    private boolean success;
    /**
     * Jackson binds this field as defalutSearchWord, the property name it derives from the getter
     * and setter, so the incoming key must use that spelling.
     */
    private String defalutSearchWord;
    private List<String> hotWordList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDefalutSearchWord() {
        return defalutSearchWord;
    }

    public void setDefalutSearchWord(String defalutSearchWord) {
        this.defalutSearchWord = defalutSearchWord;
    }

    public List<String> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<String> hotWordList) {
        this.hotWordList = hotWordList;
    }
}
