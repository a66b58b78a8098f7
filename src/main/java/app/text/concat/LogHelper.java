/*
 * Collects static helpers that append to a StringBuilder and then register the text with a
 * ConfigurableProvider, log it, or join strings. It also provides one instance whose mode picks
 * what its listener and mapping callbacks do. Several append helpers end by returning a fresh
 * builder seeded with the next text, so callers can chain one registration into the next.
 */
package app.text.concat;

import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;
import java.util.List;

import capture.CapturePipeline;
import functions.Mapper;
import no.nordicsemi.android.mesh.logger.MeshLogger;
import no.nordicsemi.android.mesh.transport.Message;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import observe.Subject;
import tokens.TokenParser;

import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

public final class LogHelper implements Subject.Notifier, Mapper, CapturePipeline.ResultListener.Checker {

    public final int mode;

    public LogHelper(int m) {
        mode = m;
    }

    /**
     * Appends tp's string form and registers the whole built text as the algorithm key, with
     * configName as its value. It returns a new builder holding next; the passed builder keeps its
     * text.
     */
    public static StringBuilder appendAndRegisterNext(TokenParser tp, String configName,
                                                      String next, StringBuilder builder,
                                                      ConfigurableProvider configurableProvider) {
        builder.append(tp);
        configurableProvider.addAlgorithm(builder.toString(), configName);
        return new StringBuilder(next);
    }

    /**
     * The argument order is the reverse of appendAndRegisterNext: configName is the key and the
     * built text is the value.
     */
    public static StringBuilder appendAndRegisterAlgorithm(StringBuilder first, String second,
                                                           ConfigurableProvider configurableProvider,
                                                           String configName,
                                                           String next) {
        first.append(second);
        configurableProvider.addAlgorithm(configName, first.toString());
        return new StringBuilder().append(next);
    }

    /**
     * Behaves like appendAndRegisterNext, except that the returned builder is seeded with initial.
     */
    public static StringBuilder appendAndRegister(TokenParser tp, String configName,
                                                  String initial, StringBuilder builder,
                                                  ConfigurableProvider configurableProvider) {
        builder.append(tp);
        configurableProvider.addAlgorithm(builder.toString(), configName);
        return new StringBuilder().append(initial);
    }

    /**
     * Appends s then v and registers the result under k; sb stays extended for the caller.
     */
    public static void appendAndAddAlgorithm(StringBuilder sb, String s, String v,
                                             ConfigurableProvider p, String k) {
        sb.append(s);
        sb.append(v);
        p.addAlgorithm(k, sb.toString());
    }

    public static TokenParser parseTokens(String tokens) {
        return new TokenParser(tokens).intern();
    }

    /**
     * Example: first "count=" and second 3 pass "count=3" to MeshLogger.verbose with third as its
     * first argument, and the call returns a builder holding next.
     */
    public static StringBuilder logVerboseCount(StringBuilder first, int second, String third,
                                                String next) {
        first.append(second);
        MeshLogger.verbose(third, first.toString());
        return new StringBuilder(next);
    }

    public static void appendSourceAddress(Message m, boolean shortAddress, StringBuilder s,
                                           String t) {
        s.append(MeshAddress.formatAddress(m.getSrc(), shortAddress));
        MeshLogger.verbose(t, s.toString());
    }

    /**
     * The combination gets the new config, but the list receives next, not combination. The return
     * value is a new, empty SurfaceCombination.
     */
    public static SurfaceCombination addSurfaceConfig(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize,
                                                      SurfaceCombination combination, ArrayList arrayList,
                                                      SurfaceCombination next) {
        combination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        arrayList.add(next);
        return new SurfaceCombination();
    }

    /**
     * Adds c as a one-character string and returns i advanced by n; for example, i = 4 and n = 2
     * give 6.
     */
    public static int appendCharAndAdvance(char c, ArrayList sb, int i, int n) {
        sb.add(String.valueOf(c));
        return i + n;
    }

    @Override
    public boolean check(TotalCaptureResult result) {
        return CapturePipeline.isResultReady(result, true);
    }

    /**
     * Mode 1 passes the subject to onUpdate; every other mode calls onClear and ignores subject.
     */
    @Override
    public void notifyListener(Subject.Listener listener, Subject subject) {
        switch (mode) {
            case 1:
                listener.onUpdate(subject);
                break;
            default:
                listener.onClear();
        }
    }

    /**
     * Only casts the argument, to TotalCaptureResult in mode 7 and to List otherwise, so an
     * argument of the wrong type throws ClassCastException. A null or matching argument always
     * yields null.
     */
    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 7:
                TotalCaptureResult result = (TotalCaptureResult) t;
                break;
            default:
                List<?> u = (List<?>) t;
        }
        return null;
    }

    public static String concatFloat(String a, float f) {
        return new StringBuilder(a).append(f).toString();
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat4(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends the runtime class name of param to message; for example, a KeyMaterial argument
     * gives a message ending in cipherparams.KeyMaterial.
     */
    public static String describeParameterType(CipherParameters param, String message) {
        return message.concat(param.getClass().getName());
    }

    /**
     * Logs at debug level with the count appended, so message "items: " and count 3 log "items:
     * 3".
     */
    public static void logDebugCount(int count, String message, String tag) {
        Log.d(tag, new StringBuilder(message).append(count).toString());
    }
}
