package com.jallevio.client.home.entities;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 热词实体类
 */
@Table(name = "hotwords")
public class HotWordReturnEntity{

    @Column(name = "id",isId = true,autoGen = true)
    private int id;

    /**
     * The column name is fixed by the annotation as defalutSearchWord; changing that name would
     * point at a different column in tables that already exist.
     */
    @Column(name = "defalutSearchWord")
    private String defalutSearchWord;

    @Column(name = "hotWordList")
    private List<String> hotWordList;

    @Column(name = "success")
    private boolean success;

    public String getDefalutSearchWord() {
        return defalutSearchWord;
    }

    public List<String> getHotWordList() {
        return hotWordList;
    }

    public int getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDefalutSearchWord(String defalutSearchWord) {
        this.defalutSearchWord = defalutSearchWord;
    }

    public void setHotWordList(List<String> hotWordList) {
        this.hotWordList = hotWordList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
