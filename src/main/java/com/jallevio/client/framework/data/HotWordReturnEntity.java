package com.jallevio.client.framework.data;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "hotwords")
public class HotWordReturnEntity {
    /**
     * Primary key; autoGen lets the database assign it when the row is inserted.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    
    @Column(name = "currentSearchWord")
    private String currentSearchWord;
    
    @Column(name = "success")
    private boolean success;
    
    @Column(name = "defaultSearchWord")
    private List<String> defaultSearchWord;
    
    @Column(name = "defaultSearchWordsVO")
    private List<HotWord> defaultSearchWordsVO;
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public String getCurrentSearchWord()
    {
        return currentSearchWord;
    }
    
    public void setCurrentSearchWord(String currentSearchWord)
    {
        this.currentSearchWord = currentSearchWord;
    }
    
    public boolean isSuccess()
    {
        return success;
    }
    
    public void setSuccess(boolean success)
    {
        this.success = success;
    }
    
    public List<String> getDefaultSearchWord()
    {
        return defaultSearchWord;
    }
    
    public void setDefaultSearchWord(List<String> defaultSearchWord)
    {
        this.defaultSearchWord = defaultSearchWord;
    }
    
    public List<HotWord> getDefaultSearchWordsVO()
    {
        return defaultSearchWordsVO;
    }
    
    public void setDefaultSearchWordsVO(List<HotWord> defaultSearchWordsVO)
    {
        this.defaultSearchWordsVO = defaultSearchWordsVO;
    }
}
