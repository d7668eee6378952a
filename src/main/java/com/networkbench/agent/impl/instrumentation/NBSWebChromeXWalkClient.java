/*
 * Injects a page-monitoring script into an XWalkView as it loads, and registers the Java object
 * that the script reports to under the name nbsJsBridge. The script stops at once when nbsJsBridge
 * is undefined, so addXWalkViewBridge must run on the view before the pages it should measure.
 * initJSMonitorXWalk is meant to be called on each progress update: from the threshold upward it
 * turns JavaScript on and injects the script. The static injectMax counter limits this to ten
 * injections until a call reports progress 100. That counter is shared by every view.
 */
package com.networkbench.agent.impl.instrumentation;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.ValueCallback;

import com.networkbench.agent.impl.f.f;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.h;
import com.networkbench.agent.impl.util.s;

import org.xwalk.core.XWalkView;

public class NBSWebChromeXWalkClient {
    /**
     * Injections since the last reset, shared across all views. For example, progress calls of 30,
     * 50, 70 and 100 give four injections, and the call at 100 then sets the count back to 0. If a
     * load never reports 100, the count carries into the next load.
     */
    private static int injectMax=0;
    /**
     * Public and mutable minimum progress. With the default of 25, a call at progress 10 does
     * nothing, while calls at 25 or higher can inject.
     */
    public static int progressControl = 25;

    public static void initJSMonitorXWalk(final XWalkView view, int newProgress) {
        // Requires KitKat or later, and does nothing when NBSWebChromeClient.isMeizu is set or
        // progress is below the threshold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !NBSWebChromeClient.isMeizu && newProgress >= progressControl) {
            // Every exception from the checks or the injection is swallowed, so the progress
            // callback that calls this never fails. injectScriptFile catches its own errors, so a
            // failed evaluation still counts toward injectMax.
            try {
                // Returns without injecting or touching the counter unless s.b(h.i().O()) holds.
                // addXWalkViewBridge uses the same gate, so the script and the bridge appear
                // together.
                if (!s.b(h.i().O())) {
                    return;
                }

                // Returns without injecting when HTTP network collection is disabled in Harvest.
                // This check is also shared with addXWalkViewBridge.
                if(!Harvest.isHttp_network_enabled()){
                    return;
                }

                f.k("webview  initJSMonitor gather  begin !!");

                // The injected code runs through evaluateJavascript and needs JavaScript to work.
                if (view.getSettings().getJavaScriptEnabled()) {
                    f.d("javascript has enable!");
                } else {
                    // Turns JavaScript on for this view's settings. It stays on for later pages
                    // loaded in the same view.
                    view.getSettings().setJavaScriptEnabled(true);
                }

                // Repeated runs inside one page do not stack. The script first checks
                // window._ty_rum and returns if it is already set, so only the first run that
                // finds nbsJsBridge installs its listeners.
                if(injectMax<10){
                    injectScriptFile(view);
                    injectMax++;
                }

                // The reset runs after this call's own injection. The call at 100 still injects if
                // the count is below ten, and the next load starts again from zero.
                if (newProgress >= 100) {
                    injectMax=0;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * API 19 matches the KitKat check in initJSMonitorXWalk, the only caller.
     */
    @TargetApi(19)
    private static void injectScriptFile(XWalkView view) {
        // A failure is logged by message only; the stack trace is not kept.
        try {
            f.d("injectScriptFile begin");
            // Inside page head, the script records a start time, a page-view id in UUID form and
            // thresholds read from nbsJsBridge.sfp, sfs, its and spt. First paint is taken from
            // the first requestAnimationFrame call, or else from document and resource timing.
            // First screen is the latest end time among visible images above the fold. On load it
            // reports once through logJsResult, skipping pages whose domComplete or loadEventEnd
            // is not above zero.
            view.evaluateJavascript("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    "script.innerHTML = !function(e){function r(e){switch(typeof e){case\"object\":if(!e)return\"null\";if(e instanceof Array){for(var t=\"[\",n=0;n<e.length;n++)t+=(n>0?\",\":\"\")+r(e[n]);return t+\"]\"}if(e instanceof Date)return e.getTime().toString();var t=\"{\",n=0;for(var i in e)if(\"function\"!=typeof e[i]){var o=r(e[i]);t+=(n>0?\",\":\"\")+r(i)+\":\"+o,n++}return t+\"}\";case\"string\":return'\"'+e.replace(/([\\\"\\\\])/g,\"\\\\$1\").replace(/\\n/g,\"\\\\n\")+'\"';case\"number\":return e.toString();case\"boolean\":return e?\"true\":\"false\";case\"function\":return r(e.toString());case\"undefined\":default:return'\"undefined\"'}}function t(){return Date.now?Date.now():(new Date).valueOf()}function n(){var e=0;if(b.firstPaint)e=b.firstPaint;else if(w){var r=w.timing;e=r.domLoading,w.getEntriesByName&&y.each(p.querySelectorAll(\"head>link, head>script\"),function(t){var n;if(\"LINK\"==t.tagName?n=t.href:\"SCRIPT\"!=t.tagName||t.defer||t.async||(n=t.src),n){var i=w.getEntriesByName(n);if(1==i.length){var o=i[0].responseEnd+r.navigationStart;o>e&&(e=o)}}}),e-=r.navigationStart,b.firstPaint=Math.round(e)}return e}function i(r){var t=\"none\";if(e.getComputedStyle){var n=r.ownerDocument.defaultView;n&&n.opener||(n=e),t=n.getComputedStyle(r).display}else r.currentStyle&&(t=r.currentStyle.display);return t&&\"none\"==t}function o(r){var t;if(\"undefined\"!=typeof r.getBoundingClientRect){t=r.getBoundingClientRect();var n=e.pageYOffset;return t.top+(0===n?0:n||p.scrollTop||0)-(p.clientTop||0)}}function s(r){if(b.fs)return b.fs;b.firstPaint||n();var t=b.firstPaint,s=document.createElement(\"img\");if(!s.getBoundingClientRect)return t;if(w&&w.getEntriesByName){var a=e.innerHeight,u=[];y.each(p.querySelectorAll(\"img\"),function(e){!i(e)&&\"\"!=e.src&&o(e)<a&&u.push(e.src)}),y.each(u,function(e){var n=w.getEntriesByName(e);if(n.length){var i=n[0].responseEnd;n[0].fetchStart<=r&&i>t&&(t=i)}})}return b.fs=Math.round(t),t}function a(){return w.timing&&w.timing.navigationStart||b.st}function u(e){var r=[],t={};y.each(e,function(e){var r=m(e[1],e[2],e[3],e[6]);t[r]?t[r][4]+=1:t[r]=[e[1],e[2],e[3],e[4]==p.URL?\"#\":e[4],1,e[5],e[6],e[7],e[8],e[9]]});for(var n in t)r.push(t[n]);return r}function f(){if(this.errors.length){var e=u(this.errors),r=this;try{nbsJsBridge.logDebug(\"after dom error:\"+(e?y.stringify(e):\"\")),y.each(e,function(e){nbsJsBridge.logJsError(_,p.URL,e[8],e[0],e[1],e[2],e[3],e[5],e[4],e[7],\"\",a(),e[9])})}catch(t){}r.errors=[]}}function c(){R.initend()}function d(){\"complete\"===p.readyState&&R.initend()}function l(e){function r(){R.send()}return!!b.load_time||(R.initend(),b.load_time=t(),void(9===e?r():setTimeout(r,0)))}function g(){L||(J=!0,l(9)),y.bind(f,R)(),L=1}function h(e){if(e[6]){var r=e[4],t=e[5];if(t&&\"string\"==typeof t&&r){t=t.split(/\\n/);var n=URL_REG.exec(t[0]);n||(n=URL_REG.exec(t[1])),n&&n[1]!=r&&(e[4]=n[1]||r,e[2]=n[2]||e[2],e[3]=n[3]||e[3])}}}function m(e,r,t,n){return String(e)+String(r)+String(t)+String(n)}function v(r){nbsJsBridge.logDebug(\"onErrorEvent\");var n=arguments,i=\"unknown\",o=[t()];if(0!=n.length){if(\"string\"==typeof r);else if(r instanceof Event||e.ErrorEvent&&r instanceof ErrorEvent){if(o[1]=r.message||(r.error&&r.error.constructor.name)+(r.error&&r.error.message)||\"\",o[2]=r.lineno?r.lineno:0,o[3]=r.colno?r.colno:0,o[4]=r.filename||r.error&&r.error.fileName||r.target&&r.target.baseURI||\"\",!o[4]&&ignoreError)return void y.log(\"on error: filename is empty and ignored\");o[4]==p.URL&&(o[4]=\"#\"),r.error?(o[5]=r.error.stack,o[6]=r.error.moduleName):(o[5]=null,o[6]=null);var s=m(o[1],o[2],o[3],o[6]);if(o[7]=0,T||(o[7]=1,T=!0),D[s]=!0,o[1]===i&&o[4]===i)return;h(o),r.error?o[8]=r.error.name:o[8]=null,o[9]=t()-a()}R.errors.push(o)}}if(!e._ty_rum&&\"undefined\"!=typeof nbsJsBridge){var p=document;if(\"\"==p.URL)return void nbsJsBridge.logDebug(\"doc.URL is empty\");var y={wrap:function(e,r,t,n,i){try{var o=r[t]}catch(s){if(!e)return!1}if(!o&&!e)return!1;if(o&&o._ty_wrap)return!1;try{r[t]=n(o,i)}catch(s){return!1}return r[t]._ty_wrap=[o],!0},unwrap:function(e,r){try{var t=e[r]._ty_wrap;t&&(e[r]=t[0])}catch(n){}},each:function(e,r){if(e){var t;for(t=0;t<e.length&&(!e[t]||!r(e[t],t,e));t+=1);}},sh:function(e,r,t,n){return e.addEventListener?e.addEventListener(r,t,n):!!e.attachEvent&&e.attachEvent(\"on\"+r,t)},stringify:r,trim:E?function(e){return null==e?\"\":E.call(e)}:function(e){return null==e?\"\":e.toString().replace(/^\\s+/,\"\").replace(/\\s+$/,\"\")},extend:function(e,r){if(e&&r)for(var t in r)r.hasOwnProperty(t)&&(e[t]=r[t]);return e},bind:function(e,r){return function(){return e.apply(r,arguments)}}},b=e._ty_rum={st:t(),ra:[]},S={fp_threshold:nbsJsBridge.sfp(),fs_threshold:nbsJsBridge.sfs(),dr_threshold:nbsJsBridge.its(),sp_threshold:nbsJsBridge.spt()};nbsJsBridge.logDebug(\"fp:\"+S.fp_threshold+\", fs:\"+S.fs_threshold+\", dr:\"+S.dr_threshold+\", sp:\"+S.sp_threshold);var E=String.prototype.trim;String.prototype.startsWith||(String.prototype.startsWith=function(e,r){return r=r||0,this.indexOf(e,r)===r});var B=function(){function e(e){return e<0?NaN:e<=30?0|Math.random()*(1<<e):e<=53?(0|Math.random()*(1<<30))+(0|Math.random()*(1<<e-30))*(1<<30):NaN}function r(e,r){for(var t=e.toString(16),n=r-t.length,i=\"0\";n>0;n>>>=1,i+=i)1&n&&(t=i+t);return t}return function(){return r(e(32),8)+\"-\"+r(e(16),4)+\"-\"+r(16384|e(12),4)+\"-\"+r(32768|e(14),4)+\"-\"+r(e(48),12)}}(),_=B(),w=e.performance?e.performance:e.Performance;w&&(y.sh(w,\"resourcetimingbufferfull\",function(){var e=w.getEntriesByType(\"resource\");e&&(b.ra=b.ra.concat(e),w.clearResourceTimings())},!1),y.sh(w,\"webkitresourcetimingbufferfull\",function(){var e=w.getEntriesByType(\"resource\");e&&(b.ra=b.ra.concat(e),w.webkitClearResourceTimings())},!1));for(var R={ready:function(){return b.load_time},initend:function(){b.end_time||(b.end_time=t())},send:function(){function e(){function e(e){return nbsJsBridge.logDebug(e+\" 调试 \"+(n[e]>0?n[e]-t:-1)),n[e]>0?n[e]-t:-1}var r={};if(w&&w.timing){var n=w.timing;t=n.navigationStart;var i=e(\"domainLookupStart\"),o=e(\"domainLookupEnd\"),s=e(\"redirectStart\"),a=e(\"redirectEnd\"),u=e(\"connectStart\"),f=e(\"connectEnd\");r={ns:t,ul:p.URL,pvid:_,f:e(\"fetchStart\"),qs:e(\"requestStart\"),rs:e(\"responseStart\"),re:e(\"responseEnd\"),os:e(\"domContentLoadedEventStart\"),oe:e(\"domContentLoadedEventEnd\"),oi:e(\"domInteractive\"),oc:e(\"domComplete\"),doml:e(\"domLoading\"),ls:e(\"loadEventStart\"),le:e(\"loadEventEnd\"),tus:e(\"unloadEventStart\"),tue:e(\"unloadEventEnd\"),ressize:!0,ce:-1,cs:-1,ds:-1,de:-1,sl:-1,es:-1,ee:-1,sli:0},f-u>=0&&(r.cs=u,r.ce=f),o-i>=0&&(r.ds=i,r.de=o),(a-s>=0||a>0)&&(r.es=s,r.ee=a),0==r.le&&(r.ue=b.load_time-t),b.firstPaint&&(b.firstPaint=b.firstPaint-t),n.secureConnectionStart&&(r.sl=e(\"secureConnectionStart\"))}return R.ct&&(r.ct=R.ct-t),r}function r(e){function r(e){return a[e]>0?a[e]:0}var t=w;if(t&&t.getEntriesByType){var n={},i=b.ra,o=t.getEntriesByType(\"resource\");o&&(i=i.concat(o),t.clearResourceTimings?t.clearResourceTimings():t.webkitClearResourceTimings&&t.webkitClearResourceTimings()),n.res=[];for(var s=0;s<i.length;s++){var a=i[s],u={o:r(\"startTime\"),rt:a.initiatorType,n:a.name,dr:r(\"duration\"),f:r(\"fetchStart\"),ds:r(\"domainLookupStart\"),de:r(\"domainLookupEnd\"),cs:r(\"connectStart\"),ce:r(\"connectEnd\"),sl:r(\"secureConnectionStart\"),qs:r(\"requestStart\"),rs:r(\"responseStart\"),re:r(\"responseEnd\"),ts:a.transferSize||0,es:a.encodedBodySize||0,des:a.decodedBodySize||0};n.res.push(u)}return n}return null}if(nbsJsBridge.logDebug(\"send begin\"),this.sended)return!1;if(!this.ready())return!1;var t=b.st,i={};try{var o=e();if(o.oc<=0||o.le<=0)return void nbsJsBridge.logDebug(\"val is inval, ret\");var a=0;n()>=S.fp_threshold&&(a+=2),s(o.le)>=S.fs_threshold&&(a+=4),o.os>=S.dr_threshold&&(a+=8),o.le>=S.sp_threshold&&(a+=1),a>0&&(i=r(o.ls>0?o.ls:b.load_time-t),o.sli=a);var c={fp:b.firstPaint,fs:b.fs,dr:o.le};y.extend(o,c),nbsJsBridge.logDebug(\"current-pg:\"+y.stringify(o))}catch(d){}i=i?y.stringify(i):\"\";var l={};l.rm=i;var g=[];o.je=0,!J&&this.errors.length&&(g=u(this.errors),o.je=g.length,nbsJsBridge.logDebug(\"before dom error:\"+(g?y.stringify(g):\"\")),this.errors=[]),l.em=g?y.stringify(g):\"\",(o.ul.startsWith(\"http\")||o.ul.startsWith(\"file:\"))&&(o.header=\"\",l.cpm=o?y.stringify(o):\"\",nbsJsBridge.logJsResult(l?y.stringify(l):\"\"));var h=y.bind(f,this);return h(),setInterval(h,1e4),this.sended=!0,this.sa(1),!0},sa:function(e){!this.ready()&&!e},errors:[]},L=null,J=!1,D={},T=!1,C=[[\"load\",l],[\"beforeunload\",g],[\"pagehide\",g],[\"unload\",g]],N=0;N<C.length;N++)y.sh(e,C[N][0],C[N][1],!1);e.addEventListener?(nbsJsBridge.logDebug(\"window.addE\"),y.sh(e,\"error\",v,!1)):nbsJsBridge.logDebug(\"window.onerr\");for(var P=[[\"DOMContentLoaded\",c],[\"readystatechange\",d]],N=0;N<P.length;N++)y.sh(p,P[N][0],P[N][1],!1);y.wrap(!1,e,\"requestAnimationFrame\",function(r){return function(){return b.firstPaint=t(),e.requestAnimationFrame=r,r.apply(this,arguments)}})}}(window);;parent.appendChild(script)" +
                    "})()",
                    new ValueCallback<String>() {
                        // The result of the evaluation is ignored; the script reports through
                        // nbsJsBridge instead.
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
        } catch (Exception e) {
            // e.getMessage() is passed as it is, so an exception without a message is logged
            // without text.
            f.d(e.getMessage());
        }
    }

    /**
     * The script sends values in a flag sum: first paint at or above its threshold adds 2, first
     * screen adds 4, DOMContentLoaded start adds 8 and load end adds 1. A nonzero sum attaches
     * resource timings. Errors from window error events are grouped by message, line, column and
     * module with a count. They are sent via logJsError every ten seconds and on unload.
     */
    public static void addXWalkViewBridge(XWalkView view){
        // This uses the same two checks as initJSMonitorXWalk, but not its API-level, isMeizu or
        // progress conditions.
        if (s.b(h.i().O()) && Harvest.isHttp_network_enabled()) {
            // The name must stay nbsJsBridge, because the injected script looks up exactly this
            // global and returns when it is missing. A new bridge object is created on each call.
            view.addJavascriptInterface(new NBSJavaScriptBridge_XWalk(), "nbsJsBridge");
        }
    }

}
