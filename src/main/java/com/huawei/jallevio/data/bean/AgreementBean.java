package com.huawei.jallevio.data.bean;

/**
 * AgreementBean
 */
public class AgreementBean {
}
