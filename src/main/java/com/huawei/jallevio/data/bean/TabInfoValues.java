/*
 * Lists the five bottom tabs in a fixed order and adds a lookup from int.
 */
package com.huawei.jallevio.data.bean;

/**
 * 底部tab标签值
 * 
 */
public enum TabInfoValues
{
    Home, /* 首页 */
    Category, /* 分类页 */
    Explore, /* 发现页 */
    Car, /* 购物车页 */
    Mine;/* 个人中心 */
    
    /**
     * Maps 0, 1, 2 and 3 to Home, Category, Explore and Car. Any other int, including negatives
     * and 4 or more, gives Mine, so 7 gives Mine.
     */
    public static TabInfoValues valueOf(int i)
    {
        TabInfoValues values;
        if(0 == i){
            values = Home;
        }else if(1 == i){
            values = Category;
        }else if(2 == i){
            values = Explore;
        }else if(3 == i){
            values = Car;
        }else{
            values = Mine;
        }
        return values;
    }
}
