/*
 * Turns an event ID into a business reporting strategy and runs it. initStrategy looks the ID up
 * in strategyMap, upper-cases the strategy name to a BussinessStrategyEnum constant, loads that
 * constant's class by name and stores a new instance in agcBusinessStrategy. reportBusiness then
 * passes the context and AGConnectCrash reporter to that instance, so initStrategy has to run
 * first; with no stored strategy the report is logged and skipped. The strategy field is state
 * that carries over from one call to the next.
 */
package unnamed;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import android.content.Context;
import android.util.Log;

import com.jallevio.client.monitor.crash.AgcBusinessStrategy;
import com.jallevio.client.monitor.crash.BussinessStrategyEnum;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AgcCrashContext {
    /**
     * Maps event ID to strategy name; each value must upper-case to a BussinessStrategyEnum
     * constant. Values are not always the key plus "Strategy", e.g. UnknownAuthHostException maps
     * to UnknownAuthHostStrategy, so a lookup needs the exact key.
     */
    public final Map<String, String> strategyMap = new HashMap<>();

    /**
     * Null until an initStrategy call succeeds; a later call that fails or returns early leaves
     * the previous instance in place, so reportBusiness then runs that older strategy.
     */
    public AgcBusinessStrategy agcBusinessStrategy;

    public AgcCrashContext() {
        strategyMap.put("DataException","DataExceptionStrategy");
        strategyMap.put("InterfaceException","InterfaceExceptionStrategy");
        strategyMap.put("APMSException","APMSExceptionStrategy");
        strategyMap.put("HomePageEvent","HomePageEventStrategy");
        strategyMap.put("HomePageEvent0","HomePageEventStrategy0");
        strategyMap.put("HomePageEvent1","HomePageEventStrategy1");
        strategyMap.put("HomePageEvent2","HomePageEventStrategy2");
        strategyMap.put("BlankRetryEvent","BlankRetryEventStrategy");
        strategyMap.put("HomePageRnEvent","HomePageRnEventStrategy");
        strategyMap.put("HomePageSimpleRnEvent","HomePageSimpleRnEventStrategy");
        strategyMap.put("HomePageSimpleRnEvent1","HomePageSimpleRnEventStrategy1");
        strategyMap.put("HomePageRecyclerEvent","HomePageRecyclerEventStrategy");
        strategyMap.put("NetInterfaceEvent","NetInterfaceEventStrategy");
        strategyMap.put("OracleScreenLoadingEvent","OracleScreenLoadingEventStrategy");
        strategyMap.put("HomePageRecommend","HomePageRecommendStrategy");
        strategyMap.put("RequestBackOver5s","RequestBackOver5sStrategy");
        strategyMap.put("ImageHalfEvent","ImageHalfEventStrategy");
        strategyMap.put("WhitePageEvent","WhitePageEventStrategy");
        strategyMap.put("UnknownAuthHostException","UnknownAuthHostStrategy");
        strategyMap.put("HotUpdateQuery","HotUpdateQueryStrategy");
        strategyMap.put("HotUpdateStrategy","HotUpdateStrategyStrategy");
        strategyMap.put("HotUpdateBoxesOpen","HotUpdateBoxesOpenStrategy");
        strategyMap.put("HotUpdateBoxesOpenDownload","HotUpdateBoxesOpenDownloadStrategy");
        strategyMap.put("HotUpdateBoxesOpenCancel","HotUpdateBoxesOpenCancelStrategy");
        strategyMap.put("HotUpdateSwitchOperation","HotUpdateSwitchOperationStrategy");
        strategyMap.put("HotUpdatesDownloadCompleted","HotUpdateDownloadCompletedStrategy");
        strategyMap.put("HotUpdateBundleLoad","HotUpdateBundleLoadStrategy");
        strategyMap.put("HotUpdateBundleLoadException","HotUpdateBundleLoadExceptionStrategy");
        strategyMap.put("VRPageLoadFailEvent","VRPageLoadFailEventStrategy");
        strategyMap.put("VRPageLoadSuccessEvent","VRPageLoadSuccessEventStrategy");
        strategyMap.put("RnDetailDataTime","RnDetailDataTimeStrategy");
        strategyMap.put("RnDetailError","RnDetailErrorStrategy");
        strategyMap.put("RnDetailLoadTime","RnDetailLoadTimeStrategy");
        strategyMap.put("VideoPlayFailEvent","VideoPlayFailEventStrategy");
        strategyMap.put("RNJSException","RNJSExceptionStrategy");

    }

    public void initStrategy(String eventId) {
        LogManager.Logger.logDebug("AgcCrashContext","getAgcBusinessStrategy begin");
        String strategyType = null;
        if(eventId == null) {
            return;
        }
        // DataException has a map entry, but this branch skips it, so that ID leaves
        // agcBusinessStrategy unchanged.
        if(!eventId.equals("DataException")){
            strategyType = strategyMap.get(eventId);
            LogManager.Logger.logDebug("AgcCrashContext","strategyType: " + strategyType);
            if(strategyType == null){
                LogManager.Logger.logDebug("AgcCrashContext","strategyType null");
                return;
            }
            try{
                // Upper-cased with the root locale, e.g. "RnDetailErrorStrategy" becomes
                // "RNDETAILERRORSTRATEGY". No matching constant throws IllegalArgumentException,
                // caught by the last catch.
                BussinessStrategyEnum strategyEnum = BussinessStrategyEnum.valueOf(strategyType.toUpperCase(Locale.ROOT));
                String className = strategyEnum.getClassName();
                LogManager.Logger.logDebug("AgcCrashContext","className: " + className);
                // Class.forName needs the fully qualified name from the enum, and newInstance
                // needs a public no-argument constructor; a class that is not an
                // AgcBusinessStrategy fails the cast with ClassCastException, which the last catch
                // handles.
                Class<?> agcCrashservice = Class.forName(className);
                agcBusinessStrategy = (AgcBusinessStrategy) agcCrashservice.newInstance();
            }catch (IllegalAccessException e) {
                LogManager.Logger.logDebug("AgcCrashContext","IllegalAccessException");
            } catch (InstantiationException e) {
                LogManager.Logger.logDebug("AgcCrashContext","InstantiationException");
            } catch (ClassNotFoundException e) {
                LogManager.Logger.logDebug("AgcCrashContext","ClassNotFoundException");
            }catch (Exception e){
                LogManager.Logger.logDebug("AgcCrashContext","Exception else");
            }
        }
    }

    public void reportBusiness(Context context, AGConnectCrash reporter) {
        if(agcBusinessStrategy == null){
            LogManager.Logger.logDebug("AgcCrashContext","agcCrashStrategy null");
            return;
        }
        Log.i("JallevioLog","AgcCrashContext onAgcBussinessReport begin");
        // Runs on the caller's thread; if the strategy throws, the exception propagates and the
        // end log line is not written.
        agcBusinessStrategy.onAgcBussinessReport(context, reporter);
        Log.i("JallevioLog","AgcCrashContextonAgcBussinessReport end");
    }
}
