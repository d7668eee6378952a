package com.huawei.jallevio.data;

public final class BuildConfig
{
  public static final String ACTIVITY_CODE = "S1812000050";
  
  public static final String ADDRESS_URL = "https://addr.shop.example/";
  
  public static final String AMS_URL = "https://act.shop.example/";
  
  public static final String APPLICATION_ID = "com.huawei.jallevio.data";
  
  public static final String BASE_URL = "https://mw.shop.example/";
  
  public static final String BASE_URL_HTTP = "http://mw.shop.example/";
  
  public static final String BUILD_TYPE = "release";
  
  public static final String DAP_URL = "https://dap.shop.example/";
  
  public static final boolean DEBUG = false;
  
  public static final String EASYBUY_URL = "https://aeasy.shop.example/";
  
  public static final String FLAVOR = "";
  
  public static final boolean HTTPS_TEST = false;
  
  public static final String IPCC_ONLINESEVICE_HOST = "51ipcc.cn";
  
  public static final String MCP_URL = "https://openapi.shop.example/";
  
  public static final String OFFLINESTORE_URL = "https://webpublic.shop.example/";
  
  public static final String ONLINESEVICE_URL = "https://robotim.shop.example/live800/ChaterServer";
  
  public static final String PTS_URL = "https://pts.shop.example/api/payment";
  
  public static final String REMARK_URL_NEW = "https://rms.shop.example/";
  
  public static final String RUSHBUY_URL = "https://buy.shop.example/";
  
  public static final String TMS_SERVICE_URL = "https://terms1.cloudhost.example";
  
  public static final String UP_URL = "https://hwid1.shop.example/";
  
  public static final String URL_VERSION_CODE = "490";
  
  public static final int VERSION_CODE = 1;
  
  public static final String VERSION_NAME = "1.0";
  
  public static final String VOUCHER_URL = "https://cashier.shop.example/cashier/";
  
  public static final String WAP_URL = "http://m.shop.example/";
  
  public static final String WAP_URL_HTTPS = "https://m.shop.example/";
  
  public static final String WEB_URL = "https://www.shop.example/";
  
  public static final String WX_URL = "https://pay.cloudhost.example/TradeServer";
  
  public static final String YY_URL = "https://yy.shop.example/";
}
