/*
 * Turns a span into a SpanEvent of type "api" for reporting. When ConfigOptions is enabled,
 * assemble first refreshes the SpanContext shared through JallevioApm by calling fillContext. It
 * then copies the span's ids, operation and timing into an Api block, and copies device, app and
 * user fields from that SpanContext into the event. Any exception is logged at ERROR through the
 * given logger, and null is returned instead of an event.
 */
package com.jallevio.client.apm.processor;

import android.app.Application;
import android.content.Context;

import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.SpanContext;
import com.jallevio.client.apm.JallevioApm;
import com.jallevio.client.apm.event.SpanEvent;
import com.jallevio.client.apm.logger.ILogger;
import com.jallevio.client.apm.logger.LoggerLevel;
import com.jallevio.client.apm.span.ISpan;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.apm.utils.BuildInfoUtils;
import unnamed.DateUtils;
import com.jallevio.client.apm.utils.EmuiUtils;
import com.jallevio.client.apm.utils.NetworkUtils;

/**
 * assemble data processor
 */
public class AssembleDataProcessor implements IAssembleData {

    /**
     * assemble data
     * @param span {@link ISpan}
     * @param context {@link Context}
     * @param logger {@link ILogger}
     * @return data model
     */
    @Override
    public SpanEvent assemble(ISpan span, Context context, ILogger logger) {
        try {
            // The shared context is only refreshed while enabled; when disabled the event carries
            // whatever values the context already holds.
            if (ConfigOptions.getInstance().isEnabled()) {
                fillContext();
            }
            SpanEvent event = new SpanEvent();
            event.setType("api");

            SpanEvent.Api api = new SpanEvent.Api();
            // With a null span the Api block keeps its defaults and no timestamp is set, but the
            // event is still built and returned.
            if (span != null) {
                api.setSpanId(span.getSpanId());
                api.setParentSpanId(span.getParentSpanId());
                api.setE2eId(span.getTraceId());
                // Success is set to true and the error code to empty for every span, whatever
                // status the span ended with.
                api.setSuccess(true);
                api.setErrorCode("");
                api.setName(span.getOperation());
                api.setRttMill(span.getRttMillis());
                // The event timestamp comes from the span's end time, not its start time.
                event.setTimeStamp(DateUtils.formatMillis(span.getEndTime()));
            }
            SpanEvent.Api.AnnotationInfo annotation = new SpanEvent.Api.AnnotationInfo();
            annotation.setSpanType("method");
            api.setAnnotation(annotation);
            event.setApi(api);
            // Read after fillContext, so the copied fields reflect the refreshed values.
            SpanContext ctx = JallevioApm.getInstance().getSpanContext();
            if (ctx != null) {
                event.setPortalVersion(ctx.getPortalVersion());
                event.setUid(ctx.getUid());
                event.setTid(ctx.getTid());
                event.setModelName(ctx.getModelName());
                event.setModelVersion(ctx.getModelVersion());
                event.setOs(ctx.getOs());
                event.setOsv(ctx.getOsv());
                event.setOuv(ctx.getOuv());
                // Network type is read again from the passed context rather than taken from the
                // SpanContext's own network field.
                event.setNt(NetworkUtils.getNetworkType(context));
            }
            return event;
        } catch (Exception e) {
            // The exception is logged with its cause and stack trace.
            logger.log(LoggerLevel.ERROR, "assemble data error", e);
        }
        return null;
    }

    /**
     * Writes app version, OS name and version, device, model, EMUI version, network type and, when
     * a proxy exists, tid and uid into the shared SpanContext. It uses the context without a null
     * check; when called from assemble, any exception lands in assemble's catch.
     */
    public final void fillContext() {
        SpanContext ctx = JallevioApm.getInstance().getSpanContext();
        Application application = JallevioApm.getApplication();
        JallevioApm.ProxyInterface proxyInterface = JallevioApm.getInstance().getProxyInterface();
        ctx.setPortalVersion(AppUtils.getVersionName(application));
        // HarmonyOS devices report the Huawei display version; all others report the Android
        // release string.
        if (EmuiUtils.isHarmonyOs()) {
            ctx.setOs("HarmonyOS");
            ctx.setOsv(EmuiUtils.getDisplayVersion());
        } else {
            ctx.setOs("Android");
            ctx.setOsv(BuildInfoUtils.getRelease());
        }
        ctx.setModelName(BuildInfoUtils.getDevice());
        ctx.setModelVersion(BuildInfoUtils.getModel());
        ctx.setOuv(EmuiUtils.getEmuiVersion());
        // Without a proxy, tid and uid keep whatever values the context held before.
        if (null != proxyInterface) {
            ctx.setTid(proxyInterface.getTid());
            ctx.setUid(proxyInterface.getUid());
        }
        ctx.setNt(NetworkUtils.getNetworkType(application));
    }
}
