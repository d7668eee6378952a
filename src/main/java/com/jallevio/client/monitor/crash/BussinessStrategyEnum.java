/*
 * Links each business strategy key to the fully qualified class name of one strategy, kept as a
 * plain string. The compiler does not check these strings, so renaming or moving a strategy class
 * means updating its entry here by hand. Each constant holds only this name; it neither loads nor
 * creates the class.
 */
package com.jallevio.client.monitor.crash;

/**
 * Constants are matched by exact name, and their ordinals follow declaration order, so inserting a
 * constant mid-list shifts the ordinals of every constant after it.
 */
public enum BussinessStrategyEnum {
    APMSEXCEPTIONSTRATEGY("com.jallevio.client.monitor.crash.APMSExceptionStrategy"),
    DATAEXCEPTIONSTRATEGY("com.jallevio.client.monitor.crash.DataExceptionStrategy"),
    INTERFACEEXCEPTIONSTRATEGY("com.jallevio.client.monitor.crash.InterfaceExceptionStrategy"),
    HOMEPAGEEVENTSTRATEGY("com.jallevio.client.monitor.crash.HomePageEventStrategy"),
    HOMEPAGEEVENTSTRATEGY0("com.jallevio.client.monitor.crash.HomePageEventStrategy0"),
    HOMEPAGEEVENTSTRATEGY1("com.jallevio.client.monitor.crash.HomePageEventStrategy1"),
    HOMEPAGEEVENTSTRATEGY2("com.jallevio.client.monitor.crash.HomePageEventStrategy2"),
    BLANKRETRYEVENTSTRATEGY("com.jallevio.client.monitor.crash.BlankRetryEventStrategy"),
    HOMEPAGERNEVENTSTRATEGY("com.jallevio.client.monitor.crash.HomePageRnEventStrategy"),
    HOMEPAGESIMPLERNEVENTSTRATEGY("com.jallevio.client.monitor.crash.HomePageSimpleRnEventStrategy"),
    HOMEPAGESIMPLERNEVENTSTRATEGY1("com.jallevio.client.monitor.crash.HomePageSimpleRnEventStrategy1"),
    HOMEPAGERECYCLEREVENTSTRATEGY("com.jallevio.client.monitor.crash.HomePageRecyclerEventStrategy"),
    NETINTERFACEEVENTSTRATEGY("com.jallevio.client.monitor.crash.NetInterfaceEventStrategy"),
    ORACLESCREENLOADINGEVENTSTRATEGY("com.jallevio.client.monitor.crash.OracleScreenLoadingEventStrategy"),
    HOMEPAGERECOMMENDSTRATEGY("com.jallevio.client.monitor.crash.HomePageRecommendStrategy"),
    REQUESTBACKOVER5SSTRATEGY("com.jallevio.client.monitor.crash.RequestBackOver5sStrategy"),
    IMAGEHALFEVENTSTRATEGY("com.jallevio.client.monitor.crash.ImageHalfEventStrategy"),
    WHITEPAGEEVENTSTRATEGY("com.jallevio.client.monitor.crash.WhitePageEventStrategy"),
    UNKNOWNAUTHHOSTSTRATEGY("com.jallevio.client.monitor.crash.UnknownAuthHostStrategy"),
    /**
     * This entry and the next eight, through HOTUPDATESWITCHOPERATIONSTRATEGY, name classes in the
     * crash.hotupdate subpackage instead of crash itself.
     */
    HOTUPDATEBOXESOPENCANCELSTRATEGY("com.jallevio.client.monitor.crash.hotupdate.HotUpdateBoxesOpenCancelStrategy"),
    HOTUPDATEBOXESOPENDOWNLOADSTRATEGY("com.jallevio.client.monitor.crash.hotupdate.HotUpdateBoxesOpenDownloadStrategy"),
    HOTUPDATEBOXESOPENSTRATEGY("com.jallevio.client.monitor.crash.hotupdate.HotUpdateBoxesOpenStrategy"),
    HOTUPDATEBUNDLELOADEXCEPTIONSTRATEGY("com.jallevio.client.monitor.crash.hotupdate.HotUpdateBundleLoadExceptionStrategy"),
    HOTUPDATEBUNDLELOADSTRATEGY("com.jallevio.client.monitor.crash.hotupdate.HotUpdateBundleLoadStrategy"),
    HOTUPDATEDOWNLOADCOMPLETEDSTRATEGY("com.jallevio.client.monitor.crash.hotupdate.HotUpdateDownloadCompletedStrategy"),
    HOTUPDATEQUERYSTRATEGY("com.jallevio.client.monitor.crash.hotupdate.HotUpdateQueryStrategy"),
    HOTUPDATESTRATEGYSTRATEGY("com.jallevio.client.monitor.crash.hotupdate.HotUpdateStrategyStrategy"),
    HOTUPDATESWITCHOPERATIONSTRATEGY("com.jallevio.client.monitor.crash.hotupdate.HotUpdateSwitchOperationStrategy"),
    VRPAGELOADFAILEVENTSTRATEGY("com.jallevio.client.monitor.crash.VRPageLoadFailEventStrategy"),
    VRPAGELOADSUCCESSEVENTSTRATEGY("com.jallevio.client.monitor.crash.VRPageLoadSuccessEventStrategy"),
    RNDETAILDATATIMESTRATEGY("com.jallevio.client.monitor.crash.RnDetailDataTimeStrategy"),
    RNDETAILERRORSTRATEGY("com.jallevio.client.monitor.crash.RnDetailErrorStrategy"),
    RNDETAILLOADTIMESTRATEGY("com.jallevio.client.monitor.crash.RnDetailLoadTimeStrategy"),
    VIDEOPLAYFAILEVENTSTRATEGY("com.jallevio.client.monitor.crash.VideoPlayFailEventStrategy"),
    RNJSEXCEPTIONSTRATEGY("com.jallevio.client.monitor.crash.RNJSExceptionStrategy");

    /**
     * Stores the string through setClassName, so the initial value and later changes go through
     * the same setter.
     */
    BussinessStrategyEnum(String temp) {
        setClassName(temp);
    }
    /**
     * Public, so any caller can change a constant's class name while the app runs. Each constant
     * exists once per class loader, so the change is seen by every later getClassName caller.
     * final only stops constant bodies from overriding it.
     */
    public final void setClassName(String temp) {
        className = temp;
    }

    private String className;

    /**
     * Returns the name given in the constructor unless setClassName has since replaced it.
     */
    public String getClassName() {
        return this.className;
    }
}
